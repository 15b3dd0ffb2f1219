/*
 * Maps Subscribes entities to rows of the SUBSCRIBES table for greenDAO. createTable and dropTable
 * issue the DDL, the bindValues overloads copy an entity's fields into a prepared statement, and
 * readKey and the readEntity overloads rebuild an entity from a cursor row. All of them rely on
 * one column order: id is table column 0 and bind index 1, and version is column 1 and bind index
 * 2. A new column therefore has to be added to the DDL, Properties and all four bind and read
 * methods together. After an insert, updateKeyAfterInsert writes the new row id back, and
 * attachEntity passes the stored session to the entity.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.article.data.Subscribes;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBSCRIBES".
 */
@SuppressWarnings("ALL")
public class SubscribesDao extends AbstractDao<Subscribes, Long> {

    public static final String TABLENAME = "SUBSCRIBES";

    /**
     * Properties of entity Subscribes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position readEntity reads (offset + 0), and the matching bind
         * index is always ordinal + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as a primitive int backed by a NOT NULL column, so readEntity reads it with
         * getInt and no null check.
         */
        public final static Property Version = new Property(1, int.class, "version", false, "VERSION");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity hands null to the entity.
     */
    private DaoSession daoSession;

    public SubscribesDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"SUBSCRIBES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION\" INTEGER NOT NULL);"; // 1: version
        // Both branches run the same SQL: a db that is also an Android SQLiteDatabase is passed to
        // NBSSQLiteInstrumentation.execSQL, and any other Database uses its own execSQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIBES\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Subscribes entity) {
        // Prepared statements are reused, so clearing first makes every index this call skips bind
        // as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id, index 1 stays NULL and SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Subscribes entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersion());
    }

    @Override
    protected final void attachEntity(Subscribes entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Subscribes readEntity(Cursor cursor, int offset) {
        Subscribes entity = new Subscribes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Subscribes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Subscribes entity, long rowId) {
        // rowId is the key SQLite assigned, so an entity inserted with a null id leaves here with,
        // say, id 7, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Subscribes entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Subscribes entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
