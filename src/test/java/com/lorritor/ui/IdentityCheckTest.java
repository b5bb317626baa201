package com.lorritor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.lorritor.R;
import com.lorritor.api.SuperBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import standin.IdentityServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityCheckTest {
    private static final String ZHANG_SAN = "11010519491231002X";

    private IdentityServer server;
    private Application app;
    private final List<String> results = new ArrayList<>();
    private final List<Bitmap> sides = new ArrayList<>();
    private SuperBuilder builder;

    @Before
    public void setUp() throws Exception {
        File data = Files.createTempDirectory("identity").toFile();
        server = (IdentityServer) new IdentityServer(new File(data, "identity.txt"), new File("stubs/host/standin/identity-data.json")).start();
        System.setProperty("lorritor.server", server.url() + "/super/");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        builder = new SuperBuilder("user-1", "merchant-demo-key", "https://merchant.example/notify", (json, front1, back1) -> {
            results.add(json);
            sides.add(front1);
            sides.add(back1);
        });
        builder.setIDCard(null, null);
        builder.isShowConfirm(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SuperActivity opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SuperActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SuperActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T screen(SuperActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.super_container);
    }

    private static void surfaceCreated(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** The card side is held in the guide once the camera has focused. */
    private static void showCard(CardAutoScanFragment scan, boolean front, String idNo, int skin) {
        idle(1600);
        shadowOf(scan.camera).invokeAutoFocusCallback(true, scan.camera);
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        shadowOf(scan.camera).invokePreviewCallback(Frames.cardFrame(size.width, size.height, Frames.card(front, idNo, skin)));
    }

    /** Scans both sides of the card; the scan screen is left once the back is read. */
    private void scanCard(SuperActivity host, String idNo, int skin) throws Exception {
        CardAutoScanFragment scan = screen(host);
        surfaceCreated(scan.surfaceView);
        showCard(scan, true, idNo, skin);
        waitFor(() -> scan.camera != null);
        showCard(scan, false, idNo, skin);
        waitFor(() -> screen(host) != scan || !results.isEmpty() || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /** Does the actions the liveness screen asks for with the given face. */
    private void passLiveness(SuperActivity host, int skin) throws Exception {
        LiveFragment live = screen(host);
        SoundPool sounds = field(live, "mSoundPool");
        shadowOf(sounds).notifyResourceLoaded(R.raw.face_mp3_start, true);
        surfaceCreated(live.getView().findViewById(R.id.surface));
        live.getView().findViewById(R.id.tv_start).performClick();
        Camera camera = field(live, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] still = Frames.faceFrame(size.width, size.height, skin, 0, true, false);
        shadowOf(camera).invokePreviewCallback(still);
        for (int step = 0; step < 3; step++) {
            Thread.sleep(step == 0 ? 3100 : 2100);
            shadowOf(camera).invokePreviewCallback(still);
            idle(10);
            String asked = ((TextView) live.getView().findViewById(R.id.tv_tip)).getText().toString();
            for (byte[] frame : framesFor(asked, size, skin)) {
                shadowOf(camera).invokePreviewCallback(frame);
            }
            idle(10);
        }
    }

    private List<byte[]> framesFor(String asked, Camera.Size size, int skin) {
        List<byte[]> frames = new ArrayList<>();
        int w = size.width, h = size.height;
        if (asked.equals(app.getString(R.string.super_face_blink))) {
            frames.add(Frames.faceFrame(w, h, skin, 0, true, false));
            frames.add(Frames.faceFrame(w, h, skin, 0, false, false));
        } else if (asked.equals(app.getString(R.string.super_face_smile))) {
            frames.add(Frames.faceFrame(w, h, skin, 0, true, true));
        } else {
            boolean left = !asked.equals(app.getString(R.string.super_face_right));
            boolean right = !asked.equals(app.getString(R.string.super_face_left));
            if (left) {
                frames.add(Frames.faceFrame(w, h, skin, -1, true, false));
            }
            if (right) {
                frames.add(Frames.faceFrame(w, h, skin, 1, true, false));
            }
        }
        return frames;
    }

    @Test
    public void faceAuthScansTheCardThenChecksTheLivingFaceAgainstIt() throws Exception {
        builder.faceAuth(app);
        SuperActivity host = opened();
        scanCard(host, ZHANG_SAN, Frames.SKIN);

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("张三"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        passLiveness(host, Frames.SKIN);
        waitFor(() -> !results.isEmpty());

        JSONObject result = new JSONObject(results.get(0));
        assertEquals("000000", result.getString("ret_code"));
        assertEquals(ZHANG_SAN, result.getString("id_no"));
        assertTrue(host.isFinishing());
    }
}
