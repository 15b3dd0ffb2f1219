/*
 * Maps CommonNote entities to the COMMON_NOTE table for greenDAO's AbstractDao. The key forumId is
 * a primitive long in a PRIMARY KEY NOT NULL column with no AUTOINCREMENT, so each note is stored
 * under the id the caller sets, and the key is always bound and read without a null check.
 * forumName and time are stored as TEXT and isDelete as a nullable 0/1 INTEGER. DDL runs directly
 * or through NBSSQLiteInstrumentation depending on the handle type.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.CommonNote;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMMON_NOTE".
 */
@SuppressWarnings("ALL")
public class CommonNoteDao extends AbstractDao<CommonNote, Long> {

    public static final String TABLENAME = "COMMON_NOTE";

    /**
     * Properties of entity CommonNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, mapped to _id; a plain insert of a second note with the same forumId breaks
         * the primary-key constraint.
         */
        public final static Property ForumId = new Property(0, long.class, "forumId", true, "_id");
        public final static Property ForumName = new Property(1, String.class, "forumName", false, "FORUM_NAME");
        /**
         * Kept as TEXT, so ordering by this column compares strings rather than numbers.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * Nullable: null is stored as NULL, true as 1 and false as 0.
         */
        public final static Property IsDelete = new Property(3, Boolean.class, "isDelete", false, "IS_DELETE");
    }

    /**
     * Null when the one-argument constructor is used, and then passed as null to each attached
     * entity.
     */
    private DaoSession daoSession;

    public CommonNoteDao(DaoConfig config) {
        super(config);
    }
    
    public CommonNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"COMMON_NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: forumId
                "\"FORUM_NAME\" TEXT," + // 1: forumName
                "\"TIME\" TEXT," + // 2: time
                "\"IS_DELETE\" INTEGER);"; // 3: isDelete
        // Only a raw SQLiteDatabase goes through NBSSQLiteInstrumentation; other Database handles
        // execute the SQL directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_NOTE\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonNote entity) {
        // Clearing first makes any parameter skipped below for a null field bind as NULL instead
        // of a stale value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getForumId());
 
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(2, forumName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        // For example, isDelete false binds 0 at index 4, and null leaves index 4 cleared so the
        // column stays NULL.
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(4, isDelete ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonNote entity) {
        // Mirrors the DatabaseStatement overload; a change to one must be repeated in the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getForumId());
 
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(2, forumName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(4, isDelete ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(CommonNote entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CommonNote readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 0 isDelete comes from column 3
        // and is turned back into a Boolean with != 0.
        CommonNote entity = new CommonNote( //
            cursor.getLong(offset + 0), // forumId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // forumName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isDelete
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CommonNote entity, int offset) {
        entity.setForumId(cursor.getLong(offset + 0));
        entity.setForumName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDelete(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CommonNote entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so the rowid, which means the value written back
        // matches the forumId that was bound.
        entity.setForumId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CommonNote entity) {
        if(entity != null) {
            return entity.getForumId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonNote entity) {
        // Throws on every call, so key presence cannot be tested through this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances through the three-argument
        // readEntity.
        return true;
    }
    
}
