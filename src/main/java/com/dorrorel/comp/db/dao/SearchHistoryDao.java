/*
 * Maps SearchHistory objects to the SEARCH_HISTORY table through greenDAO's AbstractDao, keyed by
 * _id. The static createTable and dropTable methods manage the schema. The base class calls
 * bindValues to fill write statements, and readKey or readEntity to turn a cursor row, starting at
 * a given offset, back into an entity. Only MILLS and TYPE are NOT NULL; every other column, the
 * IS_SERIES flag among them, may hold NULL and round-trips as a Java null. updateKeyAfterInsert
 * copies the assigned row id back into the entity.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY".
 */
@SuppressWarnings("ALL")
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        /**
         * mills is a primitive long in an INTEGER column, which SQLite stores as up to 64 bits, so
         * no range is lost.
         */
        public final static Property Mills = new Property(2, long.class, "mills", false, "MILLS");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property SeriesId = new Property(4, Long.class, "seriesId", false, "SERIES_ID");
        /**
         * A boxed Boolean, unlike ProvinceLetter's primitive flag, so it has three states: null,
         * true and false.
         */
        public final static Property IsSeries = new Property(5, Boolean.class, "isSeries", false, "IS_SERIES");
        public final static Property ResultType = new Property(6, Long.class, "resultType", false, "RESULT_TYPE");
    }

    private DaoSession daoSession;

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals: VALUE is column 1 and MILLS column 2,
        // bound at positions 2 and 3.
        String sql = "CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VALUE\" TEXT," + // 1: value
                "\"MILLS\" INTEGER NOT NULL," + // 2: mills
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"SERIES_ID\" INTEGER," + // 4: seriesId
                "\"IS_SERIES\" INTEGER," + // 5: isSeries
                "\"RESULT_TYPE\" INTEGER);"; // 6: resultType
        // Routed through NBSSQLiteInstrumentation.execSQL when db is itself an SQLiteDatabase, and
        // run directly otherwise.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing resets all seven parameters to NULL, so any nullable field left unbound below
        // is written as NULL rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        // mills and type are primitives and are always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getMills());
        stmt.bindLong(4, entity.getType());
 
        Long seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindLong(5, seriesId);
        }
 
        // A null isSeries stays unbound and is stored as NULL, while true becomes 1 and false
        // becomes 0.
        Boolean isSeries = entity.isSeries();
        if (isSeries != null) {
            stmt.bindLong(6, isSeries ? 1L: 0L);
        }
 
        Long resultType = entity.getResultType();
        if (resultType != null) {
            stmt.bindLong(7, resultType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Repeats the DatabaseStatement binding for a raw SQLiteStatement; both overloads must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        stmt.bindLong(3, entity.getMills());
        stmt.bindLong(4, entity.getType());
 
        Long seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindLong(5, seriesId);
        }
 
        Boolean isSeries = entity.isSeries();
        if (isSeries != null) {
            stmt.bindLong(6, isSeries ? 1L: 0L);
        }
 
        Long resultType = entity.getResultType();
        if (resultType != null) {
            stmt.bindLong(7, resultType);
        }
    }

    @Override
    protected final void attachEntity(SearchHistory entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is 0 for a plain query and larger when these columns follow another entity's in
        // the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // At offset 0, an IS_SERIES of NULL gives isSeries null, 0 gives false and 1 gives true;
        // MILLS and TYPE are read without null checks because the schema forbids NULL there.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.getLong(offset + 2), // mills
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // seriesId
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isSeries
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // resultType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMills(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setSeriesId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // The isNull check comes first, so NULL stays null instead of going through getShort and
        // ending up as a boolean.
        entity.setIsSeries(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setResultType(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The row id returned by the insert becomes the entity's id and is also the value
        // returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
