/*
 * Maps GifStickerCategory objects to the GIF_STICKER_CATEGORY table for greenDAO's AbstractDao.
 * The base class calls these hooks to create or drop the table, bind an entity into a statement,
 * rebuild an entity from a cursor row and store the key SQLite assigns on insert. Properties, the
 * CREATE TABLE text, both bindValues overloads and the cursor reads share one column order, so a
 * change to any of them has to be made in all of them. A null _id means the row is not stored yet.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.GifStickerCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIF_STICKER_CATEGORY".
 */
@SuppressWarnings("ALL")
public class GifStickerCategoryDao extends AbstractDao<GifStickerCategory, Long> {

    public static final String TABLENAME = "GIF_STICKER_CATEGORY";

    /**
     * Properties of entity GifStickerCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column position. _id is column 0, bound at
         * statement index 1 and read at offset + 0. categoryName is column 1, bound at index 2 and
         * read at offset + 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property CategoryName = new Property(1, String.class, "categoryName", false, "CATEGORY_NAME");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * to every entity.
     */
    private DaoSession daoSession;

    public GifStickerCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public GifStickerCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"GIF_STICKER_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CATEGORY_NAME\" TEXT);"; // 1: categoryName
        // Only a Database object that is itself an android SQLiteDatabase goes through the
        // instrumentation helper. Any other implementation runs the SQL through its own execSQL.
        // dropTable chooses the same way.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIF_STICKER_CATEGORY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GifStickerCategory entity) {
        // The base class can reuse one compiled statement for many entities. Clearing first makes
        // a field skipped as null bind as SQL NULL instead of keeping the previous entity's value,
        // so a null _id lets SQLite choose the key.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GifStickerCategory entity) {
        // Binds exactly as the DatabaseStatement overload does, so the two must be kept in step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }
    }

    @Override
    protected final void attachEntity(GifStickerCategory entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the row: with offset 3 the key
        // comes from column 3. A NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GifStickerCategory readEntity(Cursor cursor, int offset) {
        GifStickerCategory entity = new GifStickerCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // categoryName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GifStickerCategory entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GifStickerCategory entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, so SQLite's row id is the key itself, and storing
        // rowId gives the entity its new _id.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GifStickerCategory entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GifStickerCategory entity) {
        // Unlike getKey, this method reads from entity without a null check, so a null entity is
        // not accepted here.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
