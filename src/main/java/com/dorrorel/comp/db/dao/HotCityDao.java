/*
 * Maps HotCity objects to the six-column HOT_CITY table for greenDAO's AbstractDao, which calls
 * these hooks for table setup, statement binding, cursor reading and key handling. The key field
 * is cityId, but it lives in the column _id, so Properties.CityId names _id and there is no
 * CITY_ID column. Every column is nullable: each field is bound only when non-null, and an SQL
 * NULL reads back as null. The column order in Properties, the CREATE TABLE text, the binds and
 * the reads must stay identical.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.HotCity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOT_CITY".
 */
@SuppressWarnings("ALL")
public class HotCityDao extends AbstractDao<HotCity, Long> {

    public static final String TABLENAME = "HOT_CITY";

    /**
     * Properties of entity HotCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 5 in the same order as the CREATE TABLE columns. A property with
         * ordinal n binds at statement index n + 1 and is read at cursor offset + n.
         */
        public final static Property CityId = new Property(0, Long.class, "cityId", true, "_id");
        public final static Property FullName = new Property(1, String.class, "fullName", false, "FULL_NAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SimplifiedName = new Property(3, String.class, "simplifiedName", false, "SIMPLIFIED_NAME");
        public final static Property ProvinceId = new Property(4, Long.class, "provinceId", false, "PROVINCE_ID");
        public final static Property ProvinceName = new Property(5, String.class, "provinceName", false, "PROVINCE_NAME");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then hands null to every
     * entity.
     */
    private DaoSession daoSession;

    public HotCityDao(DaoConfig config) {
        super(config);
    }
    
    public HotCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"HOT_CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cityId
                "\"FULL_NAME\" TEXT," + // 1: fullName
                "\"NAME\" TEXT," + // 2: name
                "\"SIMPLIFIED_NAME\" TEXT," + // 3: simplifiedName
                "\"PROVINCE_ID\" INTEGER," + // 4: provinceId
                "\"PROVINCE_NAME\" TEXT);"; // 5: provinceName
        // Only a Database object that is itself an android SQLiteDatabase is routed through the
        // instrumentation helper. Any other Database runs the SQL directly. dropTable uses the
        // same test.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_CITY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotCity entity) {
        // The base class may reuse a statement across entities. Clearing first means a null field
        // that is skipped below binds as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // When cityId is null, index 1 stays NULL and SQLite assigns the next AUTOINCREMENT key on
        // insert.
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String simplifiedName = entity.getSimplifiedName();
        if (simplifiedName != null) {
            stmt.bindString(4, simplifiedName);
        }
 
        // provinceId is a Long, so it binds as an integer at index 5, matching the INTEGER
        // PROVINCE_ID column.
        Long provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(5, provinceId);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(6, provinceName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotCity entity) {
        // Mirrors the DatabaseStatement overload field for field and index for index, so the two
        // have to change together.
        stmt.clearBindings();
 
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String simplifiedName = entity.getSimplifiedName();
        if (simplifiedName != null) {
            stmt.bindString(4, simplifiedName);
        }
 
        Long provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(5, provinceId);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(6, provinceName);
        }
    }

    @Override
    protected final void attachEntity(HotCity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the row's offset. A NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HotCity readEntity(Cursor cursor, int offset) {
        // The arguments must follow the HotCity constructor's parameter order, which matches the
        // column order. For example, with offset 2 cityId comes from column 2 and provinceName
        // from column 7.
        HotCity entity = new HotCity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fullName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // simplifiedName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // provinceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // provinceName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HotCity entity, int offset) {
        // Overwrites every field of an existing entity, including with null, so no value from
        // before the read survives.
        entity.setCityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFullName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSimplifiedName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvinceId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProvinceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HotCity entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, SQLite's row id equals the new key, and it is
        // written into cityId.
        entity.setCityId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HotCity entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getCityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HotCity entity) {
        // Dereferences entity without a null check, so the caller must pass a non-null entity.
        return entity.getCityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
