/*
 * Maps SystemMsg entities to rows of the SYSTEM_MSG SQLite table for greenDAO. Properties fixes
 * each field's column index and name. createTable builds the columns in that same order, the two
 * bindValues overloads write fields to statement parameters 1 to 10 in that order, and readKey and
 * readEntity read them back at offset+0 to offset+9. A null id lets SQLite assign the row id,
 * which updateKeyAfterInsert copies back into the entity. Strings may be null, while the two flags
 * are always stored as 0 or 1.
 */
package com.fenrerix.spicycommunity.projcode.my.message.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_MSG".
 */
public class SystemMsgDao extends AbstractDao<SystemMsg, Long> {

    /**
     * Table name used by the SQL below; the quoted name in createTable and dropTable must match
     * it.
     */
    public static final String TABLENAME = "SYSTEM_MSG";

    /**
     * Properties of entity SystemMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the "_id" column; every ordinal must equal the
         * column position that readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Authorid = new Property(1, String.class, "authorid", false, "AUTHORID");
        public final static Property Note = new Property(2, String.class, "note", false, "NOTE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property NewX = new Property(4, String.class, "newX", false, "NEW_X");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Dateline = new Property(6, String.class, "dateline", false, "DATELINE");
        public final static Property From_idtype = new Property(7, String.class, "from_idtype", false, "FROM_IDTYPE");
        /**
         * The two flags are primitive booleans, so they have no null state and their columns are
         * NOT NULL.
         */
        public final static Property IsAccept = new Property(8, boolean.class, "isAccept", false, "IS_ACCEPT");
        public final static Property IsRefuse = new Property(9, boolean.class, "isRefuse", false, "IS_REFUSE");
    }


    public SystemMsgDao(DaoConfig config) {
        super(config);
    }

    public SystemMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, for
        // example on a second open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AUTHORID\" TEXT," + // 1: authorid
                "\"NOTE\" TEXT," + // 2: note
                "\"TYPE\" TEXT," + // 3: type
                "\"NEW_X\" TEXT," + // 4: newX
                "\"AUTHOR\" TEXT," + // 5: author
                "\"DATELINE\" TEXT," + // 6: dateline
                "\"FROM_IDTYPE\" TEXT," + // 7: from_idtype
                "\"IS_ACCEPT\" INTEGER NOT NULL," + // 8: isAccept
                "\"IS_REFUSE\" INTEGER NOT NULL);"); // 9: isRefuse
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMsg entity) {
        // Clearing first matters because statements are reused: a null field skips its bind, and
        // without this the previous entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound inserts NULL into the INTEGER PRIMARY KEY, so SQLite picks
        // the row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String authorid = entity.getAuthorid();
        if (authorid != null) {
            stmt.bindString(2, authorid);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(3, note);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String newX = entity.getNewX();
        if (newX != null) {
            stmt.bindString(5, newX);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }

        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(7, dateline);
        }

        String from_idtype = entity.getFrom_idtype();
        if (from_idtype != null) {
            stmt.bindString(8, from_idtype);
        }
        // Booleans become 1 or 0 so the NOT NULL columns always get a value; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(9, entity.getIsAccept() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsRefuse() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemMsg entity) {
        // Same column order and null handling as the DatabaseStatement overload; a change to one
        // must also be made in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String authorid = entity.getAuthorid();
        if (authorid != null) {
            stmt.bindString(2, authorid);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(3, note);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String newX = entity.getNewX();
        if (newX != null) {
            stmt.bindString(5, newX);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }

        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(7, dateline);
        }

        String from_idtype = entity.getFrom_idtype();
        if (from_idtype != null) {
            stmt.bindString(8, from_idtype);
        }
        stmt.bindLong(9, entity.getIsAccept() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsRefuse() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's range, so only offset+0 is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemMsg readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order from id to isRefuse. The offset lets the entity
        // start mid-row: for example, offset 3 reads the id from column 3 and isRefuse from column
        // 12.
        SystemMsg entity = new SystemMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // authorid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // note
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // newX
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dateline
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // from_idtype
            cursor.getShort(offset + 8) != 0, // isAccept
            cursor.getShort(offset + 9) != 0 // isRefuse
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemMsg entity, int offset) {
        // Overwrites every field of an existing entity in place rather than building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuthorid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNote(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewX(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateline(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFrom_idtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsAccept(cursor.getShort(offset + 8) != 0);
        entity.setIsRefuse(cursor.getShort(offset + 9) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(SystemMsg entity, long rowId) {
        // After an insert with a null id, SQLite might assign row 5; the entity's id then becomes
        // 5, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemMsg entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemMsg entity) {
        // Dereferences entity, so callers must pass a non-null one; an entity with no id counts as
        // not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets rows of this table be updated, not only inserted and deleted.
        return true;
    }

}
