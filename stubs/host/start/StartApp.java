package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.MallServer;

/**
 * The start command's launcher: the host's part of starting the app, as Android would, and no
 * more. It starts the mall stand-in on loopback (mall.server points at it), grants the permissions
 * the manifest asks for, as an install would, and sends the MAIN/LAUNCHER intent twice: a first
 * run and a later one. Each screen the app starts is opened in turn; what each shows is written to
 * the folder of the property start.out (default target/start): a PNG and the texts of its views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File out = new File(System.getProperty("start.out", "target/start"));
    private int shots;
    private ActivityController<? extends Activity> controller;

    @Test
    public void start() throws Exception {
        MallServer.shared();
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        run(app, launcher, "first");
        run(app, launcher, "later");
    }

    /**
     * Opens the launcher's screen and each screen it starts, pausing the one before as Android
     * would, until one stays for ten seconds; each is shot after three.
     */
    private void run(Application app, Intent intent, String name) throws Exception {
        ActivityController<? extends Activity> screen = open(intent);
        for (int idle = 0; idle < 400; idle++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (idle < 120) {
                    shoot(screen.get(), name);
                }
                screen = open(next);
                idle = 0;
            } else if (idle == 120) {
                shoot(screen.get(), name);
            }
        }
    }

    private ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        if (controller != null) {
            controller.pause().stop();
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(screen, intent).setup();
        return controller;
    }

    /** The screen as a PNG, and the texts its visible views show, one a line. */
    private void shoot(Activity screen, String name) throws IOException {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        String file = String.format("%02d-%s-%s", ++shots, name, screen.getClass().getSimpleName());
        try (OutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        Files.write(new File(out, file + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("start: " + file + "\n" + texts);
    }

    private static void texts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
