/*
 * Maps ScanHistoryBean to a one-column table whose "_id" is an INTEGER PRIMARY KEY. createTable
 * and dropTable issue the DDL. The bind methods write an entity's id into insert and update
 * statements, the read methods rebuild an entity from a cursor, and updateKeyAfterInsert copies
 * the row id SQLite assigned back onto the entity.
 */
package com.fenrerix.spicycommunity.projcode.my.message.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCAN_HISTORY_BEAN".
 */
public class ScanHistoryBeanDao extends AbstractDao<ScanHistoryBean, Long> {

    public static final String TABLENAME = "SCAN_HISTORY_BEAN";

    /**
     * Properties of entity ScanHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must match the column created below and the cursor offset the
         * read methods use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public ScanHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public ScanHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "SCAN_HISTORY_BEAN"
        // ("_id" INTEGER PRIMARY KEY );.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanHistoryBean entity) {
        // Clearing first matters when a statement is reused: a null id must leave the slot NULL,
        // not the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite chooses the key; a set id such as 12345 is stored as
        // is, and a duplicate collides on the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanHistoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScanHistoryBean readEntity(Cursor cursor, int offset) {
        ScanHistoryBean entity = new ScanHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScanHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(ScanHistoryBean entity, long rowId) {
        // For example, an entity inserted with a null id that SQLite stores as row 7 now reports
        // id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScanHistoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
