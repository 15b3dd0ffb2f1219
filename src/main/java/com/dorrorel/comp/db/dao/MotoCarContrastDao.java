/*
 * Maps MotoCarContrast objects to rows of the MOTO_CAR_CONTRAST table for greenDAO's AbstractDao,
 * which calls the methods here. createTable and dropTable manage the schema, bindValues writes an
 * entity's eleven fields into statement parameters, and readKey and the two readEntity methods
 * turn cursor columns back into objects. updateKeyAfterInsert and attachEntity finish each insert
 * or load. Every method relies on one column order: property ordinal n is column n in CREATE
 * TABLE, bind index n+1 and cursor column offset+n, so a new field must go in at the same place
 * everywhere.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.MotoCarContrast;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOTO_CAR_CONTRAST".
 */
@SuppressWarnings("ALL")
public class MotoCarContrastDao extends AbstractDao<MotoCarContrast, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out again instead of
     * using this constant.
     */
    public static final String TABLENAME = "MOTO_CAR_CONTRAST";

    /**
     * Properties of entity MotoCarContrast.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is also the cursor offset used in readEntity. Id is a primitive long, so
         * every entity carries a key value, even when it is 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property BrandId = new Property(1, long.class, "brandId", false, "BRAND_ID");
        public final static Property Year = new Property(2, String.class, "year", false, "YEAR");
        public final static Property BrandName = new Property(3, String.class, "brandName", false, "BRAND_NAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Price = new Property(6, String.class, "price", false, "PRICE");
        public final static Property SaleType = new Property(7, int.class, "saleType", false, "SALE_TYPE");
        public final static Property Millis = new Property(8, long.class, "millis", false, "MILLIS");
        public final static Property CheckedMillis = new Property(9, long.class, "checkedMillis", false, "CHECKED_MILLIS");
        /**
         * Stored as INTEGER 1 or 0 and read back as true for any nonzero value.
         */
        public final static Property Checked = new Property(10, boolean.class, "checked", false, "CHECKED");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null
     * and attachEntity passes null on to each entity.
     */
    private DaoSession daoSession;

    public MotoCarContrastDao(DaoConfig config) {
        super(config);
    }
    
    public MotoCarContrastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite uses it as the rowid. The
        // numeric columns are NOT NULL to match their primitive fields, while the five text
        // columns may hold NULL.
        String sql = "CREATE TABLE " + constraint + "\"MOTO_CAR_CONTRAST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"BRAND_ID\" INTEGER NOT NULL," + // 1: brandId
                "\"YEAR\" TEXT," + // 2: year
                "\"BRAND_NAME\" TEXT," + // 3: brandName
                "\"NAME\" TEXT," + // 4: name
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"PRICE\" TEXT," + // 6: price
                "\"SALE_TYPE\" INTEGER NOT NULL," + // 7: saleType
                "\"MILLIS\" INTEGER NOT NULL," + // 8: millis
                "\"CHECKED_MILLIS\" INTEGER NOT NULL," + // 9: checkedMillis
                "\"CHECKED\" INTEGER NOT NULL);"; // 10: checked
        // A Database that is not an SQLiteDatabase runs the statement itself; an SQLiteDatabase is
        // handed to NBSSQLiteInstrumentation.execSQL with the same SQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOTO_CAR_CONTRAST\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MotoCarContrast entity) {
        // Resets every parameter to NULL first; otherwise a reused statement would keep the
        // previous entity's text in any slot skipped below for a null field.
        stmt.clearBindings();
        // Bind indexes are one-based, one above the ordinal: id at ordinal 0 goes to index 1, and
        // checked at ordinal 10 goes to index 11. The id is always bound, so the row takes the
        // entity's own id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBrandId());
 
        String year = entity.getYear();
        // A null year is simply not bound and so is written as NULL; the other four text fields
        // follow the same rule.
        if (year != null) {
            stmt.bindString(3, year);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(7, price);
        }
        stmt.bindLong(8, entity.getSaleType());
        stmt.bindLong(9, entity.getMillis());
        stmt.bindLong(10, entity.getCheckedMillis());
        // true is stored as 1 and false as 0, the form readEntity tests with != 0.
        stmt.bindLong(11, entity.getChecked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MotoCarContrast entity) {
        // Same bindings as the DatabaseStatement overload, for a plain SQLiteStatement; a change
        // to one must be made to the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBrandId());
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(3, year);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(7, price);
        }
        stmt.bindLong(8, entity.getSaleType());
        stmt.bindLong(9, entity.getMillis());
        stmt.bindLong(10, entity.getCheckedMillis());
        stmt.bindLong(11, entity.getChecked() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(MotoCarContrast entity) {
        super.attachEntity(entity);
        // After AbstractDao's own attach step, gives the entity the session this DAO was built
        // with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. No null check is done
        // because _id is NOT NULL and the field is a primitive.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MotoCarContrast readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, _id is column 0 and CHECKED is column 10; if five other columns
        // come first, offset is 5 and CHECKED is read from column 15. Text columns go through
        // isNull so that NULL stays null.
        MotoCarContrast entity = new MotoCarContrast( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // brandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // year
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brandName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // price
            cursor.getInt(offset + 7), // saleType
            cursor.getLong(offset + 8), // millis
            cursor.getLong(offset + 9), // checkedMillis
            cursor.getShort(offset + 10) != 0 // checked
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MotoCarContrast entity, int offset) {
        // Overwrites every field of an existing object, with the same columns and null rules as
        // the constructor form above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setBrandId(cursor.getLong(offset + 1));
        entity.setYear(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSaleType(cursor.getInt(offset + 7));
        entity.setMillis(cursor.getLong(offset + 8));
        entity.setCheckedMillis(cursor.getLong(offset + 9));
        entity.setChecked(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MotoCarContrast entity, long rowId) {
        // rowId is the rowid SQLite gave the new row, which for an INTEGER PRIMARY KEY equals _id;
        // for example, rowId 42 sets id to 42 and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MotoCarContrast entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MotoCarContrast entity) {
        // Every call throws, because a primitive id cannot show whether the entity is stored;
        // callers cannot use this to tell new entities from stored ones.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true on every call, so AbstractDao treats MotoCarContrast as updateable.
        return true;
    }
    
}
