/*
 * Maps Channel entities to the CHANNEL table for greenDAO's AbstractDao. Here _id is AUTOINCREMENT
 * and held in a nullable Long index, so a new channel can be inserted without a key: bindValues
 * leaves parameter 1 NULL, SQLite assigns the row id, and updateKeyAfterInsert copies it back into
 * the entity. readKey, readEntity and hasKey treat a NULL or null index as no key yet. DDL runs
 * directly or through NBSSQLiteInstrumentation depending on the handle type.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.article.data.Channel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL".
 */
@SuppressWarnings("ALL")
public class ChannelDao extends AbstractDao<Channel, Long> {

    public static final String TABLENAME = "CHANNEL";

    /**
     * Properties of entity Channel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Nullable Long key; null means the channel has not been inserted yet.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property ChannelId = new Property(1, long.class, "channelId", false, "CHANNEL_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        /**
         * Primitive boolean stored in a NOT NULL INTEGER column as 1 or 0, so neither binding nor
         * reading has a null case.
         */
        public final static Property Subscribed = new Property(5, boolean.class, "subscribed", false, "SUBSCRIBED");
    }

    /**
     * Null when the one-argument constructor is used, and then passed as null to each attached
     * entity.
     */
    private DaoSession daoSession;

    public ChannelDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"CHANNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"CHANNEL_ID\" INTEGER NOT NULL," + // 1: channelId
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"POSITION\" INTEGER NOT NULL," + // 4: position
                "\"SUBSCRIBED\" INTEGER NOT NULL);"; // 5: subscribed
        // Instrumented execution applies only when the handle is a raw SQLiteDatabase; any other
        // Database runs the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Channel entity) {
        // Clearing first lets a null index or name stay unbound, which SQLite stores as NULL.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        // A null index leaves _id NULL, so SQLite picks the key; with AUTOINCREMENT it is larger
        // than any id the table has used, for example 6 after ids up to 5 even if row 5 was
        // deleted.
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getChannelId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getSubscribed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Channel entity) {
        // Mirrors the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getChannelId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getSubscribed() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Channel entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, matching the nullable key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Property ordinal; subscribed turns the stored
        // integer back into a boolean with != 0.
        Channel entity = new Channel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.getLong(offset + 1), // channelId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // position
            cursor.getShort(offset + 5) != 0 // subscribed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Channel entity, int offset) {
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setSubscribed(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Channel entity, long rowId) {
        // Stores the SQLite-assigned id, so after insert the index is non-null and hasKey returns
        // true.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Channel entity) {
        if(entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Channel entity) {
        // An entity whose index is null counts as not yet stored.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
