/*
 * Builds the greenDAO session that provides RemoteDao. The constructor clones the Remote config
 * from the map, sets up its identity scope with the given type, creates the DAO bound to this
 * session and registers it for Remote; clear empties that identity scope.
 */
package com.calvemex.weathers.gen;

import com.calvemex.weathers.entity.Remote;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig remoteDaoConfig;

    private final RemoteDao remoteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the config held in the shared
        // map.
        remoteDaoConfig = daoConfigMap.get(RemoteDao.class).clone();
        remoteDaoConfig.initIdentityScope(type);

        remoteDao = new RemoteDao(remoteDaoConfig, this);

        registerDao(Remote.class, remoteDao);
    }
    
    public void clear() {
        remoteDaoConfig.clearIdentityScope();
    }

    public RemoteDao getRemoteDao() {
        return remoteDao;
    }

}
