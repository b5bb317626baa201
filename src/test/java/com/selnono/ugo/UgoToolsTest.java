/*
 * Checks three utilities under Robolectric: how ChannelTool looks up the channel in default
 * preferences, then in a CHANNEL file on external storage, then falls back to a default; how
 * OtherCache reports changes to the home pop record; and IdcardValidator's checks and its 15-to-18
 * digit conversion.
 */
package com.selnono.ugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.selnono.ugo.engine.cache.OtherCache;
import com.selnono.ugo.engine.preference.DefaultPreference;
import com.selnono.ugo.engine.tools.ChannelTool;
import com.selnono.ugo.model.cache.HomePopHisModel;
import com.selnono.ugo.tool.IdcardValidator;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UgoToolsTest {

    @Test
    public void channelComesFromPreferenceThenFileThenDefault() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // as in a new process, the preference singleton is made for this application
        Field instance = DefaultPreference.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        File file = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/CHANNEL");

        // nothing stored and no channel in the APK: the default, written to both stores
        assertEquals("GARVETOR", ChannelTool.getChannel(app));
        assertEquals("GARVETOR", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // the preference wins over the file
        Files.write(file.toPath(), "huawei".getBytes(StandardCharsets.UTF_8));
        // The first call stored the default in preferences, so the file's "huawei" is ignored.
        assertEquals("GARVETOR", ChannelTool.getChannel(app));

        // without the preference, the file's channel is taken and saved
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        assertEquals("huawei", ChannelTool.getChannel(app));
        // Once read from the file, the channel is written back under APP_CHANNEL, so the next call
        // finds it in preferences.
        assertEquals("huawei", PreferenceManager.getDefaultSharedPreferences(app).getString("APP_CHANNEL", null));
    }

    @Test
    public void homePopShowsAreCountedInTheCache() {
        assertNull(OtherCache.INSTANCE.getHomePop());
        HomePopHisModel shown = new HomePopHisModel();
        shown.id = 12;
        shown.showCount = 1;

        // put returns true when the record is new or its showCount changed, and false when the
        // same id and count are stored again.
        assertTrue(OtherCache.INSTANCE.putHomePop(shown));
        assertFalse(OtherCache.INSTANCE.putHomePop(shown));
        shown.showCount = 2;
        assertTrue(OtherCache.INSTANCE.putHomePop(shown));

        assertEquals(12, OtherCache.INSTANCE.getHomePop().id);
        assertEquals(2, OtherCache.INSTANCE.getHomePop().showCount);
    }

    @Test
    public void idNumbersFollowGb11643() {
        assertTrue(IdcardValidator.isValid("11010519491231002X"));
        // A 15-digit number gets "19" put before its two-digit year and a check character added at
        // the end: 110105 49 1231 002 becomes 110105 1949 1231 002X.
        assertEquals("11010519491231002X", IdcardValidator.convert15To18("110105491231002"));
        // a 15-digit number's year is of the 1900s: 1938, and no 29 February in 1900
        assertEquals("110101193803154566", IdcardValidator.convert15To18("110101380315456"));
        assertFalse(IdcardValidator.isValid("110101000229456"));
        // Same digits as the valid number, but the check character is 1 instead of X.
        assertFalse(IdcardValidator.isValid("110105194912310021"));
        // Month 13 fails the date check even though the check character is X.
        assertFalse(IdcardValidator.isValid("11010519491331002X"));
    }
}
