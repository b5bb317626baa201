/*
 * Stores the application context passed to init so getContext can return it later. Also offers
 * helpers to make the app's root folder and to read an asset file as UTF-8 text.
 */
package com.soltarel.www.common.utils;

import android.content.Context;

import com.soltarel.www.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        // Stores the application context rather than the passed one. getContext returns null until
        // init runs.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** The app's folder on external storage, made when missing. */
    public static File getAppRootPath(Context context) {
        File root = new File(Constant.APP_ROOT_PATH);
        // mkdirs also makes any missing parent folders and leaves an existing folder as it is.
        root.mkdirs();
        return root;
    }

    /** The text of an asset file. */
    public static String getFileJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked exception wrapping the
            // IOException.
            throw new IllegalStateException(e);
        }
    }
}
