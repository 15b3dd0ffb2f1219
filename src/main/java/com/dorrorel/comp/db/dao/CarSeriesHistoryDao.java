/*
 * Maps CarSeriesHistory entities to rows of the CAR_SERIES_HISTORY table for greenDAO's
 * AbstractDao, which drives the insert, load, update and delete calls. createTable and dropTable
 * build DDL text and run it directly, or through NBSSQLiteInstrumentation when the handle is an
 * SQLiteDatabase. On writes, the two bindValues overloads copy entity fields into statement
 * parameters; on reads, readKey and readEntity pull columns back by offset. The column order in
 * createTable, the Property ordinals, the bind indexes and the cursor offsets must all stay
 * aligned.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.CarSeriesHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAR_SERIES_HISTORY".
 */
@SuppressWarnings("ALL")
public class CarSeriesHistoryDao extends AbstractDao<CarSeriesHistory, Long> {

    public static final String TABLENAME = "CAR_SERIES_HISTORY";

    /**
     * Properties of entity CarSeriesHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is a primitive long mapped to _id, declared PRIMARY KEY NOT NULL without
         * AUTOINCREMENT, so the caller must supply each id before insert.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property SaleType = new Property(4, int.class, "saleType", false, "SALE_TYPE");
        public final static Property Millis = new Property(5, long.class, "millis", false, "MILLIS");
        /**
         * Nullable Boolean with three states: null is stored as SQL NULL, true as 1, false as 0.
         */
        public final static Property IsDelete = new Property(6, Boolean.class, "isDelete", false, "IS_DELETE");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    public CarSeriesHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public CarSeriesHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"CAR_SERIES_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"PRICE\" TEXT," + // 3: price
                "\"SALE_TYPE\" INTEGER NOT NULL," + // 4: saleType
                "\"MILLIS\" INTEGER NOT NULL," + // 5: millis
                "\"IS_DELETE\" INTEGER);"; // 6: isDelete
        // Plain Database wrappers run the statement themselves; a raw SQLiteDatabase is passed
        // with the same SQL text to NBSSQLiteInstrumentation.execSQL instead.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_SERIES_HISTORY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarSeriesHistory entity) {
        // Clearing first makes every parameter skipped below for a null field bind as NULL,
        // instead of keeping the previous entity's value when the statement is reused.
        stmt.clearBindings();
        // Bind indexes are one-based, so each is the Property ordinal plus one; the id is bound
        // unconditionally because a primitive long cannot be null.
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
        stmt.bindLong(5, entity.getSaleType());
        stmt.bindLong(6, entity.getMillis());
 
        // For example, isDelete true binds 1 at index 7, false binds 0, and null leaves index 7
        // cleared, so the column reads back as NULL.
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(7, isDelete ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarSeriesHistory entity) {
        // Same mapping as the DatabaseStatement overload for the platform statement type; a change
        // to one must be repeated in the other.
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
        stmt.bindLong(5, entity.getSaleType());
        stmt.bindLong(6, entity.getMillis());
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(7, isDelete ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(CarSeriesHistory entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity, giving it this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since the _id column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CarSeriesHistory readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row, 0 for a plain query; with
        // offset 7, name is read from column 8 and isDelete from column 13.
        CarSeriesHistory entity = new CarSeriesHistory( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.getInt(offset + 4), // saleType
            cursor.getLong(offset + 5), // millis
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isDelete
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarSeriesHistory entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, using the same offsets
        // and null handling as the constructor form above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSaleType(cursor.getInt(offset + 4));
        entity.setMillis(cursor.getLong(offset + 5));
        entity.setIsDelete(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarSeriesHistory entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the row id written
        // back equals the id that was bound.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarSeriesHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarSeriesHistory entity) {
        // Throws on every call, so code using this DAO cannot test key presence through it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class reload rows into existing instances through the
        // three-argument readEntity.
        return true;
    }
    
}
