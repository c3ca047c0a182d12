/*
 * Wraps the greenDAO SystemMsgDao for stored SystemMsg rows behind one shared instance. On first
 * use, instance() creates the singleton, opens the writable database through DBManager and builds
 * a session to get the DAO, and it keeps all of these in static fields. Every other method works
 * on that static DAO, so instance() must have run before any of them.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.presenter;

import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.my.message.dao.DaoMaster;
import com.fenrerix.spicycommunity.projcode.my.message.dao.DaoSession;
import com.fenrerix.spicycommunity.projcode.my.message.dao.SystemMsgDao;
import com.fenrerix.spicycommunity.projcode.my.message.db.DBManager;
import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SystemMsgManager {

        private static DBManager sDBManager ;
        private static SystemMsgDao sMsgDao ;
        private static SystemMsgManager sSystemMsgManager = null;
        private SystemMsgManager() {
        }

        /**
         * Double-checked creation of the singleton; the DBManager and the DAO are then filled in
         * only while still null, so the first call sets everything up and later calls return the
         * same object.
         */
        public static SystemMsgManager instance() {
            if (sSystemMsgManager == null) {
                synchronized (SystemMsgManager.class) {
                    if (sSystemMsgManager == null) sSystemMsgManager = new SystemMsgManager();
                }
            }

            if (sDBManager == null)
                sDBManager = DBManager.getInstance(MyApplication.getMyApplication());
            if (sMsgDao == null){
                DaoMaster daoMaster = new DaoMaster(sDBManager.getWritableDatabase());
                DaoSession sDaoSession = daoMaster.newSession();
                sMsgDao = sDaoSession.getSystemMsgDao();

            }
            return sSystemMsgManager;
        }

        /**
         * 添加数据至数据库
         */
        public void saveMsg(SystemMsg data) {
            // greenDAO insert fails when a row with the same key already exists; use
            // saveorUpdateMsg for entries that may already be stored.
            sMsgDao.insert(data);
        }

        /**
         * 添加数据至数据库
         */
        public void saveMsg(List<SystemMsg> datas) {
            // Inserts the whole list in one transaction, so a failing row leaves none of the list
            // stored.
            sMsgDao.insertInTx(datas);
        }

        public void saveorUpdateMsg(SystemMsg data) {
            sMsgDao.insertOrReplace(data);
        }

        public void saveorUpdateMsg(List<SystemMsg> datas) {

            // saveInTx updates entities that already carry a key and inserts those that do not,
            // all in one transaction.
            sMsgDao.saveInTx(datas);
        }

        /**
         * 从数据库中删除数据
         */
        public void deleteMsg(SystemMsg data) {
            sMsgDao.delete(data);
        }

        /**
         * 从数据库中删除数据
         */
        public void deleteMsg(List<SystemMsg> datas) {
            sMsgDao.deleteInTx(datas);
        }

        /**
         * 更新数据库中的数据
         */
        public void updateMsg(SystemMsg data) {
            sMsgDao.update(data);
        }

        /**
         * 更新数据库中的数据
         */
        public void updateMsg(List<SystemMsg> datas) {
            sMsgDao.updateInTx(datas);
        }

        /**
         * 查询所有数据库中的数据
         */
        public List<SystemMsg> queryMsgAll() {
            sMsgDao.queryBuilder();
            return sMsgDao.loadAll();
        }

        /**
         * 按 dateline 查询数据库中的数据
         */
        public List<SystemMsg> queryMsgWhere(String key) {
            QueryBuilder<SystemMsg> queryBuilder = sMsgDao.queryBuilder();
            queryBuilder.where(SystemMsgDao.Properties.Dateline.eq(key));
            return  queryBuilder.list();
        }
        /**
         * 按 dateline 查询第一条数据，没有则返回 null
         */
        public SystemMsg queryMsgWhereOne(String key) {
            QueryBuilder<SystemMsg> queryBuilder = sMsgDao.queryBuilder();
            queryBuilder.where(SystemMsgDao.Properties.Dateline.eq(key));
            // Runs the query twice, once to test for rows and once to take the first, and returns
            // null when no row has that dateline.
            return  queryBuilder.list().size() >0 ? queryBuilder.list().get(0) :null;
        }

    }
