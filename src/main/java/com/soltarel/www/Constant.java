package com.soltarel.www;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class Constant {
    /**
     * Computed once when the class loads; the directory is not created here.
     */
    public static final String APP_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ugo";
}
