package cn.lorreren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.lorreren.android.d.HttpHelper;
import cn.lorreren.android.device.MsimGetter;
import cn.lorreren.android.e.FileUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

import standin.ProfileServer;

@RunWith(RobolectricTestRunner.class)
public class FMAgentTest {
    // The crash handler keeps the default handler it found when FMAgent first registered it.
    private static final List<Throwable> passedOn = Collections.synchronizedList(new ArrayList<Throwable>());
    private static final Thread.UncaughtExceptionHandler previous = (thread, ex) -> passedOn.add(ex);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ProfileServer server;

    @Before
    public void setUp() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        // as in a new process, the first onEvent registers the crash handler
        Field started = FMAgent.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(null, false);
        server = new ProfileServer(folder.newFile("profiles.txt"));
        server.start();
        System.setProperty("lorreren.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.GET_TASKS");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lorreren.server");
    }

    @Test
    public void onEventReportsTheProfileAndReturnsTheServiceToken() throws Exception {
        String token = FMAgent.onEvent();

        List<Map<String, String>> profiles = server.records("profile");
        assertEquals(1, profiles.size());
        Map<String, String> profile = profiles.get(0);
        assertEquals(profile.get("token"), token);
        assertEquals("com.selnono.ugo", profile.get("bundle"));
        assertEquals(FMAgent.getSession_ID(), profile.get("session_id"));
        assertEquals(String.valueOf(4L << 30), profile.get("total_memory"));
        assertTrue(profile.get("storage").matches("\\d+,\\d+"));
        assertTrue(profile.get("time_zone").startsWith("dstDiff="));
        assertEquals(String.valueOf(Sensor.TYPE_ACCELEROMETER), profile.get("sensors"));
        assertTrue(profile.get("user_agent").length() > 0);
        assertTrue(profile.get("packages").contains("com.selnono.ugo"));
        assertEquals("com.selnono.ugo_1", profile.get("app_version"));

        // the same device gets the same token, also after an app is installed
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        assertEquals(token, FMAgent.onEvent());
        assertTrue(server.records("profile").get(1).get("packages").contains("com.example.installed"));
        // and after Bluetooth is switched on, which makes its address readable
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH");
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:33:44:55");
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals(token, FMAgent.onEvent());
        assertEquals("00:11:22:33:44:55", server.records("profile").get(2).get("bluetooth"));
    }

    @Test
    public void crashOnTheRegisteredThreadIsUploadedThenPassedOn() throws Exception {
        FMAgent.onEvent();
        Thread main = Looper.getMainLooper().getThread();
        RuntimeException crash = new RuntimeException("boom", new IllegalStateException("cause"));

        main.getUncaughtExceptionHandler().uncaughtException(main, crash);

        assertSame(crash, passedOn.get(passedOn.size() - 1));
        List<Map<String, String>> crashes = server.records("crash");
        for (int i = 0; i < 50 && crashes.isEmpty(); i++) {
            Thread.sleep(100);
            crashes = server.records("crash");
        }
        assertEquals(1, crashes.size());
        assertTrue(crashes.get(0).get("data").startsWith("java.lang.RuntimeException: boom"));
        assertTrue(crashes.get(0).get("data").contains("Caused by : java.lang.IllegalStateException: cause"));
        assertTrue(crashes.get(0).get("deviceinfo").endsWith("^^com.selnono.ugo_1"));
        assertEquals(FMAgent.getSession_ID(), crashes.get(0).get("session_id"));
    }

    @Test
    public void rootAndEmulatorChecksSeeNoSuAndNoQemuFiles() {
        assertFalse(FileUtil.isRooted());
        // only index 7 (the CPU frequency file, flagged when missing) can show on this host
        String expected = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq").exists() ? "null" : "7";
        assertEquals(expected, FileUtil.getQemuFlags());
    }

    @Test
    public void multiSimInfoIsEmptyWithoutTheMsimClass() {
        assertTrue(MsimGetter.getMultiSimInfo(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void postReturnsNullOnANon200Answer() {
        Map<String, String> empty = Collections.emptyMap();
        assertNull(HttpHelper.post(server.url() + "/android/profile.json", empty));
        assertNull(HttpHelper.post(server.url() + "/unknown", Collections.singletonMap("a", "b")));
    }
}
