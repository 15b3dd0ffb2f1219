/*
 * Maps XBBDraft entities to the XBBDRAFT table for greenDAO, where the only column is the
 * autoincrement _id. createTable and dropTable issue the DDL, bindValues puts the id into a
 * statement, readEntity rebuilds an entity from the cursor column at the given offset, and
 * updateKeyAfterInsert stores the row id SQLite chose. attachEntity passes the DAO session to the
 * entity.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.XBBDraft;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "XBBDRAFT".
 */
@SuppressWarnings("ALL")
public class XBBDraftDao extends AbstractDao<XBBDraft, Long> {

    public static final String TABLENAME = "XBBDRAFT";

    /**
     * Properties of entity XBBDraft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single column: ordinal 0 is the cursor offset readEntity uses, and ordinal plus one
         * gives bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    private DaoSession daoSession;

    public XBBDraftDao(DaoConfig config) {
        super(config);
    }
    
    public XBBDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A table with just the key column; inserting an entity with a null id still creates a
        // row, which gets the next AUTOINCREMENT value.
        String sql = "CREATE TABLE " + constraint + "\"XBBDRAFT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);"; // 0: id
        // Both branches run the same SQL; which executor is used depends only on whether db is
        // also an Android SQLiteDatabase.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XBBDRAFT\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XBBDraft entity) {
        // Clearing the reused statement first means a null id binds as NULL instead of the last
        // entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XBBDraft entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(XBBDraft entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public XBBDraft readEntity(Cursor cursor, int offset) {
        // Uses only cursor column offset + 0; a NULL key becomes a null id.
        XBBDraft entity = new XBBDraft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, XBBDraft entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(XBBDraft entity, long rowId) {
        // For example, inserting a draft with a null id into a freshly created table gives rowId
        // 1, which is written back as its id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(XBBDraft entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XBBDraft entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
