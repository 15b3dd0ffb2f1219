/*
 * Maps Sticker objects to the STICKER table through greenDAO's AbstractDao, keyed by _id, with
 * every column nullable. The static createTable and dropTable methods manage the schema.
 * bindValues fills write statements, readKey and readEntity read a cursor row from a given offset,
 * and updateKeyAfterInsert copies the new row id into the entity. Two relationship queries, one
 * for StickerCategory and one for GifStickerCategory, each list the stickers whose CATEGORY_ID
 * equals a given id. Each query is built once under the DAO's lock and then used through a
 * per-thread copy.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.Sticker;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "STICKER".
 */
@SuppressWarnings("ALL")
public class StickerDao extends AbstractDao<Sticker, Long> {

    public static final String TABLENAME = "STICKER";

    /**
     * Properties of entity Sticker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * StickerId is a separate nullable column from the _id primary key, and nothing here ties
         * one to the other.
         */
        public final static Property StickerId = new Property(1, Long.class, "stickerId", false, "STICKER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property PreviewImage = new Property(3, String.class, "previewImage", false, "PREVIEW_IMAGE");
        /**
         * Ordinal 4, so it is bound at position 5 and read at offset + 4.
         */
        public final static Property CategoryId = new Property(4, Long.class, "categoryId", false, "CATEGORY_ID");
    }

    /**
     * Null under the one-argument constructor; attachEntity passes it on either way.
     */
    private DaoSession daoSession;

    /**
     * Cache for _queryStickerCategory_Items, created on its first call.
     */
    private Query<Sticker> stickerCategory_ItemsQuery;
    /**
     * Cache for _queryGifStickerCategory_Items, a separate object with the same CATEGORY_ID
     * condition.
     */
    private Query<Sticker> gifStickerCategory_ItemsQuery;

    public StickerDao(DaoConfig config) {
        super(config);
    }
    
    public StickerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so every field is a boxed or reference type, null-checked on both
        // read and write.
        String sql = "CREATE TABLE " + constraint + "\"STICKER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"STICKER_ID\" INTEGER," + // 1: stickerId
                "\"NAME\" TEXT," + // 2: name
                "\"PREVIEW_IMAGE\" TEXT," + // 3: previewImage
                "\"CATEGORY_ID\" INTEGER);"; // 4: categoryId
        // db goes to NBSSQLiteInstrumentation.execSQL when it is an SQLiteDatabase, and runs the
        // SQL itself otherwise.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKER\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sticker entity) {
        // Clearing first makes every field left unbound below go in as NULL instead of a value
        // from the previous entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long stickerId = entity.getStickerId();
        if (stickerId != null) {
            stmt.bindLong(2, stickerId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String previewImage = entity.getPreviewImage();
        if (previewImage != null) {
            stmt.bindString(4, previewImage);
        }
 
        // Both relationship queries filter on this column with an equality test, which never
        // matches NULL, so a sticker with a null categoryId appears in no category list.
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sticker entity) {
        // Same binding order as the DatabaseStatement overload; change both together.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long stickerId = entity.getStickerId();
        if (stickerId != null) {
            stmt.bindLong(2, stickerId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String previewImage = entity.getPreviewImage();
        if (previewImage != null) {
            stmt.bindString(4, previewImage);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
    }

    @Override
    protected final void attachEntity(Sticker entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's five columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Sticker readEntity(Cursor cursor, int offset) {
        // Each of the five columns is null-checked; at offset 2 the key comes from cursor column 2
        // and categoryId from column 6.
        Sticker entity = new Sticker( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stickerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // previewImage
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // categoryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Sticker entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStickerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPreviewImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Sticker entity, long rowId) {
        // The insert's row id is written back through set_id and also returned.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Sticker entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Sticker entity) {
        // Dereferences entity without a null check, so a null entity throws NullPointerException.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "items" to-many relationship of StickerCategory. */
    public List<Sticker> _queryStickerCategory_Items(Long categoryId) {
        // Locking on the DAO means two threads making the first call at the same time still build
        // only one query.
        synchronized (this) {
            if (stickerCategory_ItemsQuery == null) {
                QueryBuilder<Sticker> queryBuilder = queryBuilder();
                // The null is a placeholder; setParameter(0, categoryId) below supplies the real
                // value on each call.
                queryBuilder.where(Properties.CategoryId.eq(null));
                stickerCategory_ItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so the parameter set next cannot
        // disturb another thread using the same query.
        Query<Sticker> query = stickerCategory_ItemsQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        // list runs the query and loads all matching stickers at once.
        return query.list();
    }

    /** Internal query to resolve the "items" to-many relationship of GifStickerCategory. */
    public List<Sticker> _queryGifStickerCategory_Items(Long categoryId) {
        // Same lazy, locked build as _queryStickerCategory_Items, but stored in its own field.
        synchronized (this) {
            if (gifStickerCategory_ItemsQuery == null) {
                QueryBuilder<Sticker> queryBuilder = queryBuilder();
                // Filters on the same CATEGORY_ID column as the StickerCategory query, so the two
                // methods return the same rows for the same id.
                queryBuilder.where(Properties.CategoryId.eq(null));
                gifStickerCategory_ItemsQuery = queryBuilder.build();
            }
        }
        Query<Sticker> query = gifStickerCategory_ItemsQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        return query.list();
    }

}
