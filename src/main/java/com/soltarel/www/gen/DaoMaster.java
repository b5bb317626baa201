/*
 * Ties the greenDAO database to its single registered DAO class. The constructor registers
 * KeyWordModelDao's config, newSession hands those configs to a DaoSession, and OpenHelper creates
 * the table on first open.
 */
package com.soltarel.www.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's database (schema version 1): its tables and sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(KeyWordModelDao.class);
    }

    public DaoSession newSession() {
        // Sessions default to a session-wide identity scope, so within a session each loaded row
        // maps to one cached entity.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database, creating its tables the first time. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false creates the table without IF NOT EXISTS, as onCreate runs when the
            // database is first created.
            KeyWordModelDao.createTable(db, false);
        }
    }
}
