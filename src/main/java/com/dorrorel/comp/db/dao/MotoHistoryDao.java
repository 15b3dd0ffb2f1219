/*
 * Maps MotoHistory objects to the six-column MOTO_HISTORY table through greenDAO's AbstractDao,
 * with the same steps as the other DAOs in this package: schema statements, statement binding,
 * cursor reading and key handling after insert. The id is a primitive long and always written,
 * while isDelete is a Boolean that can be true, false or null, stored as 1, 0 or NULL. Property
 * ordinals, CREATE TABLE column order, bind indexes (ordinal plus one) and cursor offsets must
 * stay aligned across all methods.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.MotoHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOTO_HISTORY".
 */
@SuppressWarnings("ALL")
public class MotoHistoryDao extends AbstractDao<MotoHistory, Long> {

    /**
     * Must match the name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "MOTO_HISTORY";

    /**
     * Properties of entity MotoHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is a primitive long, so there is no null key and no AUTOINCREMENT for this table.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property Millis = new Property(4, long.class, "millis", false, "MILLIS");
        /**
         * IsDelete is the only boxed non-text field, so it alone among the flags and numbers can
         * be null.
         */
        public final static Property IsDelete = new Property(5, Boolean.class, "isDelete", false, "IS_DELETE");
    }

    /**
     * Set only by the two-argument constructor; otherwise attachEntity hands entities a null
     * session.
     */
    private DaoSession daoSession;

    public MotoHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public MotoHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id and MILLIS are NOT NULL to match their primitive fields; IS_DELETE has no constraint
        // so that a null isDelete can be stored.
        String sql = "CREATE TABLE " + constraint + "\"MOTO_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"PRICE\" TEXT," + // 3: price
                "\"MILLIS\" INTEGER NOT NULL," + // 4: millis
                "\"IS_DELETE\" INTEGER);"; // 5: isDelete
        // A non-SQLiteDatabase runs the SQL directly; an SQLiteDatabase goes through
        // NBSSQLiteInstrumentation.execSQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOTO_HISTORY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MotoHistory entity) {
        // Clearing first resets every parameter to NULL, which is what lets a null name, imageUrl,
        // price or isDelete be stored as NULL just by skipping its bind.
        stmt.clearBindings();
        // Always bound, so the row is written under the entity's id, 0 included.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
        stmt.bindLong(5, entity.getMillis());
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            // Example: TRUE binds 1, FALSE binds 0, and null leaves index 6 NULL.
            stmt.bindLong(6, isDelete ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MotoHistory entity) {
        // Mirror of the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
        stmt.bindLong(5, entity.getMillis());
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(6, isDelete ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(MotoHistory entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read at offset, the first of this entity's columns; _id is NOT NULL, so no null check is
        // made.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MotoHistory readEntity(Cursor cursor, int offset) {
        // Column offset+5 maps NULL to null and any other value to value != 0, so all three states
        // of isDelete survive a round trip.
        MotoHistory entity = new MotoHistory( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.getLong(offset + 4), // millis
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isDelete
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MotoHistory entity, int offset) {
        // Refills an existing object in place, overwriting every field with the same null rules as
        // the constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMillis(cursor.getLong(offset + 4));
        entity.setIsDelete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MotoHistory entity, long rowId) {
        // Copies the rowid of the new row, which equals _id for an INTEGER PRIMARY KEY, into the
        // entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MotoHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MotoHistory entity) {
        // Every call throws; the primitive id cannot show whether the entity is stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
