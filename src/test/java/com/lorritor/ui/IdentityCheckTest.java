/*
 * Drives the identity SDK's screens under Robolectric against a local IdentityServer. Each test
 * calls one SuperBuilder entry point, opens the SuperActivity it started, and feeds NV21 frames
 * built by Frames to the card-scan and liveness fragments through the shadow cameras. Results
 * reach the builder's listener, which fills results and sides; tests poll these with waitFor while
 * advancing the main looper. setUp points the SDK at the server through the lorritor.server
 * property and registers a back camera at index 0 and a front camera at index 1. tearDown cancels
 * running tasks before stopping the server.
 */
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
import android.view.View;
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
    /**
     * The number the generated card prints and the server is expected to return. Its final 'X' is
     * drawn by Frames.card as grey 20 + 16 × 10 = 180, brighter than any digit cell.
     */
    private static final String ZHANG_SAN = "11010519491231002X";

    private IdentityServer server;
    private Application app;
    /**
     * One JSON string per listener call, in arrival order. result() reads the last one, so a test
     * with two flows sees the second.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Two bitmaps per listener call, front then back, so indices 0 and 1 belong to the first
     * result.
     */
    private final List<Bitmap> sides = new ArrayList<>();
    private SuperBuilder builder;

    @Before
    public void setUp() throws Exception {
        // A fresh temporary directory per test, so the server's identity.txt starts empty each
        // time while the seed data file stays shared.
        File data = Files.createTempDirectory("identity").toFile();
        server = (IdentityServer) new IdentityServer(new File(data, "identity.txt"), new File("stubs/host/standin/identity-data.json")).start();
        // Set before any builder call, so every request the SDK makes in this test goes to this
        // server's /super/ path.
        System.setProperty("lorritor.server", server.url() + "/super/");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Clearing first drops camera infos left by an earlier test, so indices 0 and 1 are
        // exactly the back and front cameras added here.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // The listener only records. Tests read results and sides afterwards instead of asserting
        // inside the callback, which may run off the test thread.
        builder = new SuperBuilder("user-1", "merchant-demo-key", "https://merchant.example/notify", (json, front1, back1) -> {
            results.add(json);
            sides.add(front1);
            sides.add(back1);
        });
        // Each test starts with no preset name or number. Tests that need one call setIDCard again
        // before the entry point.
        builder.setIDCard(null, null);
        builder.isShowConfirm(false);
    }

    @After
    public void tearDown() {
        // as the SDK's screen does when it closes: a task still running must not answer the next
        // test's listener (the result listener is static) after this server is gone
        com.lorritor.net.AsyncTaskManager.getInstance().cancelAll();
        server.stop();
    }

    /**
     * Polls up to 600 times. Each round sleeps 20 ms of real time for background threads and
     * advances the main looper 20 ms, so it gives up after about 600 × 20 ms = 12 s. The final
     * assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Advances only the looper's clock without sleeping, so background threads get no extra wall
     * time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Consumes the next started intent, so each call must follow exactly one entry-point call.
     * setup() takes the activity through create, start and resume.
     */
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

    /**
     * The shadow surface is never created on its own, so this fires surfaceCreated on each
     * registered callback. The list is copied so a callback that changes the registrations cannot
     * break the loop.
     */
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
        // 1.6 s of looper time passes before the focus callback. The frame is sent only after
        // focus reports success.
        idle(1600);
        shadowOf(scan.camera).invokeAutoFocusCallback(true, scan.camera);
        // The frame is built at the camera's configured preview size, so the NV21 buffer has width
        // × height × 3 / 2 bytes, as the preview callback receives.
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        shadowOf(scan.camera).invokePreviewCallback(Frames.cardFrame(size.width, size.height, Frames.card(front, idNo, skin)));
    }

    /** Scans both sides of the card; the scan screen is left once the back is read. */
    private void scanCard(SuperActivity host, String idNo, int skin) throws Exception {
        CardAutoScanFragment scan = screen(host);
        surfaceCreated(scan.surfaceView);
        showCard(scan, true, idNo, skin);
        // The back is offered only once scan.camera is set again; the failure test shows the field
        // is null while a side is being handled.
        waitFor(() -> scan.camera != null);
        showCard(scan, false, idNo, skin);
        // Stops on any of three outcomes because flows end differently: faceAuth shows a confirm
        // dialog, idRecognize delivers a result, and other flows replace the scan fragment.
        waitFor(() -> screen(host) != scan || !results.isEmpty() || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /** Does the actions the liveness screen asks for with the given face. */
    private void passLiveness(SuperActivity host, int skin) throws Exception {
        LiveFragment live = screen(host);
        // The shadow SoundPool never loads sounds itself, so the start sound is reported loaded
        // here.
        SoundPool sounds = field(live, "mSoundPool");
        shadowOf(sounds).notifyResourceLoaded(R.raw.face_mp3_start, true);
        surfaceCreated(live.getView().findViewById(R.id.surface));
        live.getView().findViewById(R.id.tv_start).performClick();
        Camera camera = field(live, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A centred face with eyes open and mouth closed. It is the neutral frame sent before each
        // prompt is read.
        byte[] still = Frames.faceFrame(size.width, size.height, skin, 0, true, false);
        shadowOf(camera).invokePreviewCallback(still);
        // Three prompts are answered. Each starts with a real-time sleep of 3.1 s for the first
        // and 2.1 s for the others, then a neutral frame and a looper idle, so tv_tip shows the
        // current prompt before it is read and answered.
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

    /**
     * Maps the prompt text to frames. A blink gets an open then a shut frame, and a smile gets one
     * frame with the 45/200-height mouth. Any other text gets head turns: the right prompt makes
     * left false and sends only the turn-1 frame, the left prompt only turn -1, and unknown text
     * sends both.
     */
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

        // With confirm turned off in setUp, a dialog still appears after the card. It must contain
        // the name the server holds for this number, and its positive button leads to liveness.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("张三"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        passLiveness(host, Frames.SKIN);
        waitFor(() -> !results.isEmpty());

        JSONObject result = new JSONObject(results.get(0));
        // A ret_code of 000000 is the success code checked across these tests.
        assertEquals("000000", result.getString("ret_code"));
        assertEquals(ZHANG_SAN, result.getString("id_no"));
        assertTrue(host.isFinishing());
    }

    private void typeIdentity(SuperActivity host, String name, String idNo) {
        LiveFragment live = screen(host);
        ((TextView) live.getView().findViewById(R.id.et_name)).setText(name);
        ((TextView) live.getView().findViewById(R.id.et_id)).setText(idNo);
        live.getView().findViewById(R.id.btn_next).performClick();
        idle(10);
    }

    private JSONObject result() throws Exception {
        waitFor(() -> !results.isEmpty());
        return new JSONObject(results.get(results.size() - 1));
    }

    @Test
    public void recognizeHandsBackTheCardAndAuthIdSubmitsIt() throws Exception {
        builder.idRecognize(app);
        SuperActivity host = opened();
        scanCard(host, ZHANG_SAN, Frames.SKIN);

        JSONObject card = result();
        assertEquals("张三", card.getString("id_name"));
        assertEquals("北京市公安局朝阳分局", card.getString("branch_issued"));
        // The recognize flow passes both side images to the listener, unlike faceAuth where only
        // the JSON is checked.
        assertNotNull(sides.get(0));
        assertNotNull(sides.get(1));

        // a photo the service does not hold is refused
        String request = SuperBuilder.REQUEST_ID_AUTH;
        SuperBuilder.REQUEST_ID_AUTH = request.replace(new JSONObject(request).getString("back_card"), "unknown.jpg");
        assertEquals("500007", new JSONObject(builder.idRecognizeAuth(app)).getString("ret_code"));
        SuperBuilder.REQUEST_ID_AUTH = request;

        // the order is its user's only
        SuperBuilder.REQUEST_ID_AUTH = new JSONObject(request).put("user_id", "user-2").toString();
        assertEquals("500005", new JSONObject(builder.idRecognizeAuth(app)).getString("ret_code"));
        SuperBuilder.REQUEST_ID_AUTH = request;

        JSONObject auth = new JSONObject(builder.idRecognizeAuth(app));
        assertEquals("000000", auth.getString("ret_code"));
        assertEquals(ZHANG_SAN, auth.getString("id_no"));
        // A successful submit clears the static request to null.
        assertEquals(null, SuperBuilder.REQUEST_ID_AUTH);
    }

    @Test
    public void singleSideRecognitionReadsEachSide() throws Exception {
        builder.idSingleRecognize(app);
        scanCard(opened(), ZHANG_SAN, Frames.SKIN);

        assertEquals(ZHANG_SAN, result().getString("id_no"));
    }

    @Test
    public void aPresetNumberOtherThanTheCardsGivesTheUnmatchedTip() throws Exception {
        // The preset number differs from the card scanned first. That front alone triggers the
        // unmatched tip, and the scan stays open for the right card.
        builder.setIDCard("李四", "440106198501012344");
        builder.faceAuth(app);
        SuperActivity host = opened();
        CardAutoScanFragment scan = screen(host);
        surfaceCreated(scan.surfaceView);
        showCard(scan, true, ZHANG_SAN, Frames.SKIN);
        TextView tip = scan.getView().findViewById(R.id.tv_tip_long_time);
        waitFor(() -> app.getString(R.string.super_tip_unmatched_id_no).equals(tip.getText().toString()));

        // the right card, scanned next, passes
        waitFor(() -> scan.camera != null);
        // The right card uses OTHER_SKIN for its portrait, so its face differs from the first
        // card's.
        showCard(scan, true, "440106198501012344", Frames.OTHER_SKIN);
        waitFor(() -> scan.camera != null);
        showCard(scan, false, "440106198501012344", Frames.OTHER_SKIN);
        waitFor(() -> screen(host) instanceof LiveFragment);
    }

    @Test
    public void repeatedBackFailuresAskForTheBackThenGiveUp() throws Exception {
        builder.faceAuth(app);
        SuperActivity host = opened();
        CardAutoScanFragment scan = screen(host);
        surfaceCreated(scan.surfaceView);
        showCard(scan, true, ZHANG_SAN, Frames.SKIN);
        // Each round shows the front where the back is wanted. Rounds 1, 2 and 4 only reopen the
        // camera. Round 3 shows the scan-back dialog and round 5 the retry dialog. Clicking the
        // positive button on the second dialog finishes the activity.
        for (int failure = 1; failure <= 5; failure++) {
            waitFor(() -> scan.camera != null);
            // the front again, where the back is wanted
            showCard(scan, true, ZHANG_SAN, Frames.SKIN);
            // The camera field goes null while the wrong side is handled. Waiting for it keeps
            // each round's frame from being read twice.
            waitFor(() -> scan.camera == null);
            if (failure == 3 || failure == 5) {
                waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals(app.getString(failure == 3 ? R.string.super_scan_back_pls : R.string.super_retry), shadowOf(dialog).getTitle().toString());
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle(10);
            }
        }
        assertTrue(host.isFinishing());
    }

    @Test
    public void authApartChecksLivenessOnly() throws Exception {
        // faceAuthApart asks for no card or number: liveness alone produces a result, here with
        // the other skin colour.
        builder.faceAuthApart(app);
        SuperActivity host = opened();
        passLiveness(host, Frames.OTHER_SKIN);

        assertEquals("活体检测通过", result().getString("ret_msg"));
    }

    @Test
    public void simpleAuthRefusesAnInvalidNumberThenComparesWithTheRegister() throws Exception {
        builder.faceAuthSimple(app);
        SuperActivity host = opened();
        // This number differs from ZHANG_SAN only in its final character. It is refused by a
        // toast, and the screen stays for a second entry.
        typeIdentity(host, "张三", "110105194912310021");
        assertEquals(app.getString(R.string.super_invalid_id_no_input), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        typeIdentity(host, "张三", ZHANG_SAN);
        passLiveness(host, Frames.SKIN);
        assertEquals("000000", result().getString("ret_code"));

        // now verified, the same user is identified by the face alone
        builder.faceIdentify(app);
        passLiveness(opened(), Frames.SKIN);
        assertEquals("000000", result().getString("ret_code"));
    }

    @Test
    public void simpleAuthWithoutAFaceOnFileAsksForTheCardAndRefusesAnotherPersons() throws Exception {
        builder.setIDCard("李四", "440106198501012344");
        builder.faceAuthSimple(app);
        SuperActivity host = opened();
        // No face is on file for the preset number, so after liveness the flow moves to the card
        // scan.
        passLiveness(host, Frames.OTHER_SKIN);
        waitFor(() -> screen(host) instanceof CardAutoScanFragment);

        // the service refuses another person's card for the order of the number given
        CardAutoScanFragment scan = screen(host);
        surfaceCreated(scan.surfaceView);
        // A card whose number is not the preset one is refused with the detect-failed tip. The
        // matching card, shown next on both sides, completes the flow with the preset name.
        showCard(scan, true, ZHANG_SAN, Frames.SKIN);
        TextView tip = scan.getView().findViewById(R.id.tv_tip_long_time);
        waitFor(() -> app.getString(R.string.super_detect_failed).equals(tip.getText().toString()));
        waitFor(() -> scan.camera != null);
        showCard(scan, true, "440106198501012344", Frames.OTHER_SKIN);
        waitFor(() -> scan.camera != null);
        showCard(scan, false, "440106198501012344", Frames.OTHER_SKIN);
        JSONObject result = result();
        assertEquals("000000", result.getString("ret_code"));
        assertEquals("李四", result.getString("id_name"));
    }

    @Test
    public void separateSimpleAuthCanCheckTheNameAlone() throws Exception {
        builder.setIDCard("张三", ZHANG_SAN);
        builder.faceAuthSeparateSimple(app);
        SuperActivity host = opened();
        LiveFragment live = screen(host);
        // btn_auth_pass appears only after the screen's own check has run, so the test waits for
        // it before clicking.
        View skip = live.getView().findViewById(R.id.btn_auth_pass);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();

        assertEquals("姓名与身份证号一致", result().getString("ret_msg"));
    }

    @Test
    public void separateSimpleAuthRefusesATokenTheServiceDidNotIssue() throws Exception {
        builder.setIDCard("张三", ZHANG_SAN);
        builder.faceAuthSeparateSimple(app);
        SuperActivity host = opened();
        View skip = ((LiveFragment) screen(host)).getView().findViewById(R.id.btn_auth_pass);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // Overwrites the token the activity received from the server, so the name check is sent
        // with a token the server never issued.
        host.token = "forged";
        skip.performClick();

        assertEquals("500005", result().getString("ret_code"));
    }

    @Test
    public void separateSimpleAuthEndsWithTheRefusalOfANameThatIsNotTheNumbers() throws Exception {
        // The preset name does not belong to this number, so 500004 arrives right after opening,
        // with no screen interaction.
        builder.setIDCard("李四", ZHANG_SAN);
        builder.faceAuthSeparateSimple(app);
        opened();

        assertEquals("500004", result().getString("ret_code"));
    }

    @Test
    public void specialIdentifyComparesTheFaceWithTheHostsPhoto() throws Exception {
        // A 64 × 64 JPEG of solid SKIN in the app's files directory serves as the host's photo
        // that the live face is compared with.
        File photo = new File(app.getFilesDir(), "user.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            int[] pixels = new int[64 * 64];
            java.util.Arrays.fill(pixels, 0xFF000000 | Frames.SKIN);
            Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        builder.setIDCard("张三", ZHANG_SAN);
        builder.setPhoto(photo.getPath());
        builder.faceIdentifySpecial(app);
        passLiveness(opened(), Frames.SKIN);

        assertEquals("认证通过", result().getString("ret_msg"));
    }

    @Test
    public void bankCardRecognitionReadsTheCardNumberAndRefusesACardWithoutOneAndAnIdCard() throws Exception {
        builder.bankCardRecognition(app);
        SuperActivity host = opened();
        CardAutoScanFragment scan = screen(host);
        surfaceCreated(scan.surfaceView);
        // the screen names the bank card and shows no ID card sides
        assertEquals("请将银行卡放入框内，自动拍摄", ((TextView) scan.getView().findViewById(R.id.tv_take_card_tips)).getText().toString());
        assertEquals("请扫描银行卡卡号面", ((TextView) scan.getView().findViewById(R.id.tv_front_back_tips)).getText().toString());
        assertEquals(View.GONE, scan.getView().findViewById(R.id.v_front).getVisibility());
        assertEquals(View.GONE, scan.getView().findViewById(R.id.v_back).getVisibility());
        TextView tip = scan.getView().findViewById(R.id.tv_tip_long_time);
        // a plain card (no portrait, no number), then an ID card (a portrait, a number)
        for (String number : new String[] {"", ZHANG_SAN}) {
            waitFor(() -> scan.camera != null);
            tip.setText("");
            showCard(scan, true, number, number.isEmpty() ? 0xDCDCDC : Frames.SKIN);
            waitFor(() -> "识别失败，请重新对准银行卡".equals(tip.getText().toString()));
        }
        // Neither refused card reached the listener.
        assertTrue(results.isEmpty());

        waitFor(() -> scan.camera != null);
        // A 16-digit number with a background-coloured portrait is accepted and returned as
        // card_no.
        showCard(scan, true, "6222020200112233", 0xDCDCDC);
        assertEquals("6222020200112233", result().getString("card_no"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void cancelAllStopsTheRunningTasks() throws Exception {
        // The latch guarantees doInBackground is running before cancelAll, so cancellation hits a
        // running task rather than a queued one.
        java.util.concurrent.CountDownLatch running = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask<Void, Void, Void> task = new android.os.AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                running.countDown();
                try {
                    // The long sleep keeps the task running until cancellation.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    // cancelled
                }
                return null;
            }
        };
        // Registered with the manager before execute, so cancelAll can reach it.
        com.lorritor.net.AsyncTaskManager.getInstance().addAsyncTask(task);
        task.execute();
        running.await();

        com.lorritor.net.AsyncTaskManager.getInstance().cancelAll();
        assertTrue(task.isCancelled());
    }

    @Test
    public void videoProofFindsTheFaceChecksItAndUploads() throws Exception {
        builder.setIDCard("张三", ZHANG_SAN);
        // A completed simple auth comes first, so the user is verified before the video proof. It
        // also accounts for the first of the two results awaited later.
        builder.faceAuthSimple(app);
        passLiveness(opened(), Frames.SKIN);
        assertEquals("000000", result().getString("ret_code"));

        // Registers a low-quality 320 × 240 profile for camera 0, so the recorder has a profile to
        // configure from.
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_LOW,
                org.robolectric.shadows.ShadowCamcorderProfile.createProfile(1, android.media.CamcorderProfile.QUALITY_LOW,
                        2, 30, 320, 240, 384000, 2, 1, 64000, 8000, 1));
        builder.setTextForVideoProof("本人确认借款");
        builder.videoProof(app);
        SuperActivity host = opened();
        VideoProofFragment video = screen(host);
        surfaceCreated(video.getView().findViewById(R.id.video_view));
        View record = video.getView().findViewById(R.id.tv_record);
        record.performClick();
        // The recording runs for 2.1 s of real time before the second click stops it.
        Thread.sleep(2100);
        // what the recorder wrote
        String path = new File(app.getFilesDir(), "VIDEO.mp4").getPath();
        // An 8-byte file starting with an ftyp box header; its length is what the server records
        // as video_bytes.
        Files.write(new File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // A 320 × 240 frame with a SKIN square from (80, 40) to (240, 200) on a dark ground. It is
        // served at 500000 µs, so the face check finds a face in the recording.
        int[] face = new int[320 * 240];
        java.util.Arrays.fill(face, 0xFF101010);
        for (int y = 40; y < 200; y++) {
            for (int x = 80; x < 240; x++) {
                face[y * 320 + x] = 0xFF000000 | Frames.SKIN;
            }
        }
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, 500000,
                Bitmap.createBitmap(face, 320, 240, Bitmap.Config.ARGB_8888));
        // The second click stops recording; after the check the button text changes to the upload
        // label.
        record.performClick();
        waitFor(() -> app.getString(R.string.super_upload).equals(((TextView) record).getText().toString()));

        // The third click uploads. The result list then holds the earlier auth and the proof.
        record.performClick();
        waitFor(() -> results.size() == 2);
        JSONObject proof = result();
        assertEquals("000000", proof.getString("ret_code"));
        assertEquals("T", proof.getString("result_auth"));
        // The server stores the proof text as info_order and the uploaded file's length as
        // video_bytes.
        assertEquals("本人确认借款", server.records("video").get(0).get("info_order"));
        assertEquals("8", server.records("video").get(0).get("video_bytes"));
    }
}
