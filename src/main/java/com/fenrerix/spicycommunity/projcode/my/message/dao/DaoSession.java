/*
 * One unit of database work over the two DAOs. It clones each DAO's config from the master's map,
 * gives the clone its own identity scope of the requested type, builds the DAO on it and registers
 * it under its entity class. clear empties both identity caches.
 */
package com.fenrerix.spicycommunity.projcode.my.message.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig scanHistoryBeanDaoConfig;
    private final DaoConfig systemMsgDaoConfig;

    private final ScanHistoryBeanDao scanHistoryBeanDao;
    private final SystemMsgDao systemMsgDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache apart from other sessions made from the same master;
        // a class missing from the map throws NullPointerException here.
        scanHistoryBeanDaoConfig = daoConfigMap.get(ScanHistoryBeanDao.class).clone();
        scanHistoryBeanDaoConfig.initIdentityScope(type);

        systemMsgDaoConfig = daoConfigMap.get(SystemMsgDao.class).clone();
        systemMsgDaoConfig.initIdentityScope(type);

        scanHistoryBeanDao = new ScanHistoryBeanDao(scanHistoryBeanDaoConfig, this);
        systemMsgDao = new SystemMsgDao(systemMsgDaoConfig, this);

        registerDao(ScanHistoryBean.class, scanHistoryBeanDao);
        registerDao(SystemMsg.class, systemMsgDao);
    }
    
    /**
     * After this, loads build new entity objects instead of returning cached ones.
     */
    public void clear() {
        scanHistoryBeanDaoConfig.clearIdentityScope();
        systemMsgDaoConfig.clearIdentityScope();
    }

    public ScanHistoryBeanDao getScanHistoryBeanDao() {
        return scanHistoryBeanDao;
    }

    public SystemMsgDao getSystemMsgDao() {
        return systemMsgDao;
    }

}
