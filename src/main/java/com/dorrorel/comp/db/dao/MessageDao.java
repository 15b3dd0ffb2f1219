/*
 * Maps Message objects to the fifteen-column MESSAGE table for greenDAO's AbstractDao. The base
 * class calls these hooks to create or drop the table, bind an entity into a statement, rebuild
 * one from a cursor row and store the key SQLite assigns. The key is the nullable Long index in
 * column _id, and the separate nullable id column ID plays no part in key handling. Columns behind
 * primitive fields are NOT NULL and are always bound and read directly. Columns behind Long or
 * String fields may hold NULL.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE".
 */
@SuppressWarnings("ALL")
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index is the primary key mapped to _id. Id maps to the ordinary column ID and is not the
         * key.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        /**
         * A primitive type here (long, int, boolean) marks a column declared NOT NULL. A boxed
         * Long or a String marks a nullable one.
         */
        public final static Property IndexId = new Property(2, long.class, "indexId", false, "INDEX_ID");
        public final static Property OwnerId = new Property(3, long.class, "ownerId", false, "OWNER_ID");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property Picture = new Property(6, String.class, "picture", false, "PICTURE");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property Width = new Property(8, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(9, int.class, "height", false, "HEIGHT");
        public final static Property Millis = new Property(10, long.class, "millis", false, "MILLIS");
        public final static Property Stamp = new Property(11, long.class, "stamp", false, "STAMP");
        public final static Property State = new Property(12, int.class, "state", false, "STATE");
        /**
         * The boolean is kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsOpposite = new Property(13, boolean.class, "isOpposite", false, "IS_OPPOSITE");
        public final static Property Is_vip = new Property(14, int.class, "is_vip", false, "IS_VIP");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then passes null to every
     * entity.
     */
    private DaoSession daoSession;

    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER," + // 1: id
                "\"INDEX_ID\" INTEGER NOT NULL," + // 2: indexId
                "\"OWNER_ID\" INTEGER NOT NULL," + // 3: ownerId
                "\"USER_ID\" INTEGER NOT NULL," + // 4: userId
                "\"MESSAGE\" TEXT," + // 5: message
                "\"PICTURE\" TEXT," + // 6: picture
                "\"PATH\" TEXT," + // 7: path
                "\"WIDTH\" INTEGER NOT NULL," + // 8: width
                "\"HEIGHT\" INTEGER NOT NULL," + // 9: height
                "\"MILLIS\" INTEGER NOT NULL," + // 10: millis
                "\"STAMP\" INTEGER NOT NULL," + // 11: stamp
                "\"STATE\" INTEGER NOT NULL," + // 12: state
                "\"IS_OPPOSITE\" INTEGER NOT NULL," + // 13: isOpposite
                "\"IS_VIP\" INTEGER NOT NULL);"; // 14: is_vip
        // Only a Database object that is itself an android SQLiteDatabase goes through the
        // instrumentation helper. Otherwise the SQL runs through db.execSQL. dropTable decides the
        // same way.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // The base class can reuse a statement across entities. Clearing first makes each null
        // field skipped below bind as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null index leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key on
        // insert.
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // Primitive getters cannot yield null, so these columns are always bound, which satisfies
        // their NOT NULL constraints.
        stmt.bindLong(3, entity.getIndexId());
        stmt.bindLong(4, entity.getOwnerId());
        stmt.bindLong(5, entity.getUserId());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(7, picture);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        // The int fields widen to long for binding. Width, height, state and is_vip all land in
        // INTEGER columns.
        stmt.bindLong(9, entity.getWidth());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getMillis());
        stmt.bindLong(12, entity.getStamp());
        stmt.bindLong(13, entity.getState());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(14, entity.getIsOpposite() ? 1L: 0L);
        stmt.bindLong(15, entity.getIs_vip());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // Binds the same values at the same indexes as the DatabaseStatement overload, and must be
        // kept identical to it.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getIndexId());
        stmt.bindLong(4, entity.getOwnerId());
        stmt.bindLong(5, entity.getUserId());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(7, picture);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getWidth());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getMillis());
        stmt.bindLong(12, entity.getStamp());
        stmt.bindLong(13, entity.getState());
        stmt.bindLong(14, entity.getIsOpposite() ? 1L: 0L);
        stmt.bindLong(15, entity.getIs_vip());
    }

    @Override
    protected final void attachEntity(Message entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. With offset 0 the key is column
        // 0, and a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // The arguments follow the Message constructor's parameter order. The NOT NULL columns are
        // read without an isNull check, which relies on the table constraint. With offset 0,
        // is_vip is read from column 14.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.getLong(offset + 2), // indexId
            cursor.getLong(offset + 3), // ownerId
            cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // picture
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.getInt(offset + 8), // width
            cursor.getInt(offset + 9), // height
            cursor.getLong(offset + 10), // millis
            cursor.getLong(offset + 11), // stamp
            cursor.getInt(offset + 12), // state
            cursor.getShort(offset + 13) != 0, // isOpposite
            cursor.getInt(offset + 14) // is_vip
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Fills an existing entity. Every field is overwritten, and a nullable field becomes null
        // when its column is NULL.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIndexId(cursor.getLong(offset + 2));
        entity.setOwnerId(cursor.getLong(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPicture(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWidth(cursor.getInt(offset + 8));
        entity.setHeight(cursor.getInt(offset + 9));
        entity.setMillis(cursor.getLong(offset + 10));
        entity.setStamp(cursor.getLong(offset + 11));
        entity.setState(cursor.getInt(offset + 12));
        // Any nonzero value reads as true: 1 gives true and 0 gives false.
        entity.setIsOpposite(cursor.getShort(offset + 13) != 0);
        entity.setIs_vip(cursor.getInt(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Only index takes the new row id, because _id is INTEGER PRIMARY KEY. The ID column keeps
        // whatever was bound for it.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        if(entity != null) {
            // Returns the _id key, not getId. A null entity or one not yet inserted gives null.
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // Reads from entity without a null check, so a null entity is not handled here.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
