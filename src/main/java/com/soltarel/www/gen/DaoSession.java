/*
 * Builds the session's KeyWordModelDao from the master's shared config and registers it for
 * KeyWordModel entities.
 */
package com.soltarel.www.gen;

import com.soltarel.www.bean.KeyWordModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the app's database, with its DAOs.
 */
public class DaoSession extends AbstractDaoSession {
    private final KeyWordModelDao keyWordModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Clones the config so that this session's identity scope is its own and is not shared
        // with other sessions built from the same map.
        DaoConfig keyWordModelDaoConfig = daoConfigMap.get(KeyWordModelDao.class).clone();
        keyWordModelDaoConfig.initIdentityScope(type);
        keyWordModelDao = new KeyWordModelDao(keyWordModelDaoConfig, this);
        // Registering lets the session's generic entity calls find this DAO by entity class.
        registerDao(KeyWordModel.class, keyWordModelDao);
    }

    public KeyWordModelDao getKeyWordModelDao() {
        return keyWordModelDao;
    }
}
