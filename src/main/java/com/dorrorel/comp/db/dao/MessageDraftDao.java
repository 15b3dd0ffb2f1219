/*
 * Maps MessageDraft objects to the eight-column MESSAGE_DRAFT table for greenDAO's AbstractDao,
 * which calls these hooks for table setup, binding, cursor reading and key updates. The key is the
 * nullable Long index in column _id, and SQLite fills it in on insert. messageId, ownerId, userId
 * and millis are primitive fields in NOT NULL columns and are always bound. message, picture and
 * path are nullable text. Properties, the CREATE TABLE text, both binds and the reads share one
 * column order.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.MessageDraft;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_DRAFT".
 */
@SuppressWarnings("ALL")
public class MessageDraftDao extends AbstractDao<MessageDraft, Long> {

    public static final String TABLENAME = "MESSAGE_DRAFT";

    /**
     * Properties of entity MessageDraft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index is the primary key in _id. MessageId is an ordinary NOT NULL column and not a key.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        /**
         * The property ordinal is the column position. messageId is column 1, bound at index 2 and
         * read at offset + 1.
         */
        public final static Property MessageId = new Property(1, long.class, "messageId", false, "MESSAGE_ID");
        public final static Property OwnerId = new Property(2, long.class, "ownerId", false, "OWNER_ID");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property Message = new Property(4, String.class, "message", false, "MESSAGE");
        public final static Property Picture = new Property(5, String.class, "picture", false, "PICTURE");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property Millis = new Property(7, long.class, "millis", false, "MILLIS");
    }

    /**
     * Null after the one-argument constructor, and in that case attachEntity gives each entity
     * null.
     */
    private DaoSession daoSession;

    public MessageDraftDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"MESSAGE_DRAFT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"MESSAGE_ID\" INTEGER NOT NULL," + // 1: messageId
                "\"OWNER_ID\" INTEGER NOT NULL," + // 2: ownerId
                "\"USER_ID\" INTEGER NOT NULL," + // 3: userId
                "\"MESSAGE\" TEXT," + // 4: message
                "\"PICTURE\" TEXT," + // 5: picture
                "\"PATH\" TEXT," + // 6: path
                "\"MILLIS\" INTEGER NOT NULL);"; // 7: millis
        // Only a Database object that is itself an android SQLiteDatabase is sent through the
        // instrumentation helper. Any other Database executes the SQL itself. dropTable makes the
        // same choice.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DRAFT\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageDraft entity) {
        // Statements may be reused by the base class. Clearing first leaves every skipped null
        // field as SQL NULL instead of the prior entity's value.
        stmt.clearBindings();
 
        // Leaving index unbound when null lets SQLite generate the AUTOINCREMENT key.
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        // These primitive fields can never be null, so they are bound unconditionally, as their
        // NOT NULL columns require.
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindLong(4, entity.getUserId());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(6, picture);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
        stmt.bindLong(8, entity.getMillis());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageDraft entity) {
        // Must bind the same fields at the same indexes as the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindLong(4, entity.getUserId());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(6, picture);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
        stmt.bindLong(8, entity.getMillis());
    }

    @Override
    protected final void attachEntity(MessageDraft entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the row's first entity column. A NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageDraft readEntity(Cursor cursor, int offset) {
        // The arguments must match the MessageDraft constructor order. The NOT NULL columns are
        // read without isNull checks, and with offset 0 millis comes from column 7.
        MessageDraft entity = new MessageDraft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.getLong(offset + 1), // messageId
            cursor.getLong(offset + 2), // ownerId
            cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // message
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picture
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.getLong(offset + 7) // millis
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageDraft entity, int offset) {
        // Overwrites all eight fields of an existing entity. A NULL text column sets its field to
        // null.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.getLong(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicture(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMillis(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageDraft entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the SQLite row id is the key and becomes the entity's
        // index.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageDraft entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one whose index is not set yet.
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageDraft entity) {
        // Dereferences entity without a null check, so the caller must supply a non-null entity.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
