/*
 * Maps MessageIndex objects to the nine-column MESSAGE_INDEX table for greenDAO's AbstractDao. The
 * base class calls these hooks to create or drop the table, bind an entity into statements,
 * rebuild it from cursor rows and record the key SQLite assigns. The key is the nullable Long
 * index in _id, and the nullable ID column is separate from it. reported and initialized are
 * booleans kept as 1 or 0 in NOT NULL INTEGER columns. Column order is shared by Properties, the
 * CREATE TABLE text, both binds and the reads.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.MessageIndex;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_INDEX".
 */
@SuppressWarnings("ALL")
public class MessageIndexDao extends AbstractDao<MessageIndex, Long> {

    public static final String TABLENAME = "MESSAGE_INDEX";

    /**
     * Properties of entity MessageIndex.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index maps to the primary key _id. Id maps to the ordinary nullable column ID.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property OwnerId = new Property(2, long.class, "ownerId", false, "OWNER_ID");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property UserPortrait = new Property(5, String.class, "userPortrait", false, "USER_PORTRAIT");
        /**
         * Boolean properties are stored as INTEGER. Ordinal 6 binds at index 7 and is read at
         * offset + 6.
         */
        public final static Property Reported = new Property(6, boolean.class, "reported", false, "REPORTED");
        public final static Property LoopId = new Property(7, long.class, "loopId", false, "LOOP_ID");
        public final static Property Initialized = new Property(8, boolean.class, "initialized", false, "INITIALIZED");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then passes null to each
     * entity.
     */
    private DaoSession daoSession;

    public MessageIndexDao(DaoConfig config) {
        super(config);
    }
    
    public MessageIndexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"MESSAGE_INDEX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER," + // 1: id
                "\"OWNER_ID\" INTEGER NOT NULL," + // 2: ownerId
                "\"USER_ID\" INTEGER NOT NULL," + // 3: userId
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"USER_PORTRAIT\" TEXT," + // 5: userPortrait
                "\"REPORTED\" INTEGER NOT NULL," + // 6: reported
                "\"LOOP_ID\" INTEGER NOT NULL," + // 7: loopId
                "\"INITIALIZED\" INTEGER NOT NULL);"; // 8: initialized
        // Only a Database object that is itself an android SQLiteDatabase is routed through the
        // instrumentation helper. Other Database implementations run the SQL directly. dropTable
        // uses the same test.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_INDEX\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageIndex entity) {
        // The base class may reuse this statement. Clearing it first makes each skipped null field
        // bind as SQL NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        // A null index stays unbound, so SQLite assigns the next AUTOINCREMENT key on insert.
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // The primitive long fields are always bound, which keeps OWNER_ID and USER_ID non-null.
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindLong(4, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userPortrait = entity.getUserPortrait();
        if (userPortrait != null) {
            stmt.bindString(6, userPortrait);
        }
        // SQLite has no boolean type: true is written as 1 and false as 0, both here and for
        // initialized.
        stmt.bindLong(7, entity.getReported() ? 1L: 0L);
        stmt.bindLong(8, entity.getLoopId());
        stmt.bindLong(9, entity.getInitialized() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageIndex entity) {
        // Must stay identical to the DatabaseStatement overload in fields, indexes and null
        // handling.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindLong(4, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userPortrait = entity.getUserPortrait();
        if (userPortrait != null) {
            stmt.bindString(6, userPortrait);
        }
        stmt.bindLong(7, entity.getReported() ? 1L: 0L);
        stmt.bindLong(8, entity.getLoopId());
        stmt.bindLong(9, entity.getInitialized() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(MessageIndex entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at this entity's first column in the row. A NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageIndex readEntity(Cursor cursor, int offset) {
        // The arguments follow the MessageIndex constructor order. NOT NULL columns are read
        // without isNull checks, and the two flags become true for any nonzero value.
        MessageIndex entity = new MessageIndex( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.getLong(offset + 2), // ownerId
            cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userPortrait
            cursor.getShort(offset + 6) != 0, // reported
            cursor.getLong(offset + 7), // loopId
            cursor.getShort(offset + 8) != 0 // initialized
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageIndex entity, int offset) {
        // Overwrites every field of an existing entity. Nullable columns holding NULL set their
        // field to null.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.getLong(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserPortrait(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A stored 1 reads as true and 0 as false, and any other nonzero value also reads as true.
        entity.setReported(cursor.getShort(offset + 6) != 0);
        entity.setLoopId(cursor.getLong(offset + 7));
        entity.setInitialized(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageIndex entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id is the new key and is written to index.
        // The ID column is left as it was bound.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageIndex entity) {
        if(entity != null) {
            // Returns the _id key, not getId. A null entity or one not yet inserted gives null.
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageIndex entity) {
        // Reads from entity without a null check, so a null entity is not handled here.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
