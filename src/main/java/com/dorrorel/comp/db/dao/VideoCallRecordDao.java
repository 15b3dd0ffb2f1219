/*
 * Maps VideoCallRecord entities to rows of the VIDEO_CALL_RECORD table for greenDAO. createTable
 * and dropTable issue the DDL, bindValues writes an entity into a prepared statement, and readKey
 * and readEntity turn a cursor row back into an entity. The twelve columns keep one order
 * everywhere: the Properties ordinal equals the cursor offset and is one less than the bind index,
 * so callInfo is ordinal 10, offset + 10 and bind index 11. The id and the ten text columns may be
 * NULL, while endStatus is a NOT NULL integer. updateKeyAfterInsert and attachEntity finish an
 * insert by writing back the row id and handing the entity the session.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.VideoCallRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_CALL_RECORD".
 */
@SuppressWarnings("ALL")
public class VideoCallRecordDao extends AbstractDao<VideoCallRecord, Long> {

    public static final String TABLENAME = "VIDEO_CALL_RECORD";

    /**
     * Properties of entity VideoCallRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 must stay in the same order as the CREATE TABLE columns, because
         * readEntity reads offset + ordinal and bindValues binds at ordinal + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FromId = new Property(1, String.class, "fromId", false, "FROM_ID");
        public final static Property ToId = new Property(2, String.class, "toId", false, "TO_ID");
        public final static Property FromType = new Property(3, String.class, "fromType", false, "FROM_TYPE");
        public final static Property ToType = new Property(4, String.class, "toType", false, "TO_TYPE");
        public final static Property RoomId = new Property(5, String.class, "roomId", false, "ROOM_ID");
        public final static Property StatisticalId = new Property(6, String.class, "statisticalId", false, "STATISTICAL_ID");
        public final static Property ParentId = new Property(7, String.class, "parentId", false, "PARENT_ID");
        /**
         * Times are stored as TEXT and passed through as strings; nothing here parses or checks
         * their format.
         */
        public final static Property CallTime = new Property(8, String.class, "callTime", false, "CALL_TIME");
        public final static Property DurationTime = new Property(9, String.class, "durationTime", false, "DURATION_TIME");
        public final static Property CallInfo = new Property(10, String.class, "callInfo", false, "CALL_INFO");
        /**
         * The only non-key column that cannot be NULL; as a primitive int it has no null state,
         * and readEntity reads it with getInt without an isNull check.
         */
        public final static Property EndStatus = new Property(11, int.class, "endStatus", false, "END_STATUS");
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity gives the entity
     * a null session.
     */
    private DaoSession daoSession;

    public VideoCallRecordDao(DaoConfig config) {
        super(config);
    }
    
    public VideoCallRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must follow the Properties ordinals; only _id and END_STATUS carry
        // constraints, and every other column accepts NULL.
        String sql = "CREATE TABLE " + constraint + "\"VIDEO_CALL_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM_ID\" TEXT," + // 1: fromId
                "\"TO_ID\" TEXT," + // 2: toId
                "\"FROM_TYPE\" TEXT," + // 3: fromType
                "\"TO_TYPE\" TEXT," + // 4: toType
                "\"ROOM_ID\" TEXT," + // 5: roomId
                "\"STATISTICAL_ID\" TEXT," + // 6: statisticalId
                "\"PARENT_ID\" TEXT," + // 7: parentId
                "\"CALL_TIME\" TEXT," + // 8: callTime
                "\"DURATION_TIME\" TEXT," + // 9: durationTime
                "\"CALL_INFO\" TEXT," + // 10: callInfo
                "\"END_STATUS\" INTEGER NOT NULL);"; // 11: endStatus
        // Both branches execute the same statement: when db is also an Android SQLiteDatabase it
        // goes to NBSSQLiteInstrumentation.execSQL, otherwise to Database.execSQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CALL_RECORD\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCallRecord entity) {
        // The statement is reused across entities, so clearing first is what makes each skipped
        // null field bind as NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 NULL, so SQLite assigns the AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fromId = entity.getFromId();
        if (fromId != null) {
            // Each text field is bound only when non-null; an empty string is still bound and
            // stored as an empty string, not as NULL.
            stmt.bindString(2, fromId);
        }
 
        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(3, toId);
        }
 
        String fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindString(4, fromType);
        }
 
        String toType = entity.getToType();
        if (toType != null) {
            stmt.bindString(5, toType);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(6, roomId);
        }
 
        String statisticalId = entity.getStatisticalId();
        if (statisticalId != null) {
            stmt.bindString(7, statisticalId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(8, parentId);
        }
 
        String callTime = entity.getCallTime();
        if (callTime != null) {
            stmt.bindString(9, callTime);
        }
 
        String durationTime = entity.getDurationTime();
        if (durationTime != null) {
            stmt.bindString(10, durationTime);
        }
 
        String callInfo = entity.getCallInfo();
        if (callInfo != null) {
            stmt.bindString(11, callInfo);
        }
        // Bound unconditionally to match the NOT NULL column; index 12 is ordinal 11 plus one.
        stmt.bindLong(12, entity.getEndStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCallRecord entity) {
        // Makes the same bindings as the DatabaseStatement overload, but for an Android
        // SQLiteStatement; both overloads must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(2, fromId);
        }
 
        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(3, toId);
        }
 
        String fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindString(4, fromType);
        }
 
        String toType = entity.getToType();
        if (toType != null) {
            stmt.bindString(5, toType);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(6, roomId);
        }
 
        String statisticalId = entity.getStatisticalId();
        if (statisticalId != null) {
            stmt.bindString(7, statisticalId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(8, parentId);
        }
 
        String callTime = entity.getCallTime();
        if (callTime != null) {
            stmt.bindString(9, callTime);
        }
 
        String durationTime = entity.getDurationTime();
        if (durationTime != null) {
            stmt.bindString(10, durationTime);
        }
 
        String callInfo = entity.getCallInfo();
        if (callInfo != null) {
            stmt.bindString(11, callInfo);
        }
        stmt.bindLong(12, entity.getEndStatus());
    }

    @Override
    protected final void attachEntity(VideoCallRecord entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is always at
        // offset + 0 even when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoCallRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so for a row read at offset 3, callInfo comes from
        // cursor column 13 and endStatus from column 14.
        VideoCallRecord entity = new VideoCallRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fromId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // roomId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // statisticalId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // callTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // durationTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // callInfo
            cursor.getInt(offset + 11) // endStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoCallRecord entity, int offset) {
        // Overwrites every field of an existing entity, so the row's values replace any in-memory
        // changes and NULL cells become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoomId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatisticalId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCallTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDurationTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCallInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Read without an isNull check because END_STATUS is NOT NULL.
        entity.setEndStatus(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoCallRecord entity, long rowId) {
        // rowId is the key SQLite assigned; writing it into the entity means a record inserted
        // with a null id now has one, so hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoCallRecord entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoCallRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
