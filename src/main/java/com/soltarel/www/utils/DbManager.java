package com.soltarel.www.utils;

import android.content.Context;

import com.soltarel.www.gen.DaoMaster;
import com.soltarel.www.gen.DaoSession;

/**
 * The app's database session, opened once.
 */
public class DbManager {
    private static final String DB_NAME = "ugo.db";
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }
}
