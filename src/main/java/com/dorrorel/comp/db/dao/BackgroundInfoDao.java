/*
 * Maps BackgroundInfo objects to the nine-column BACKGROUND_INFO table through greenDAO's
 * AbstractDao. bindValues writes an entity into a statement in column order, readEntity builds or
 * refills an entity from a cursor row starting at an offset, and updateKeyAfterInsert copies
 * SQLite's generated row id back after an insert. The three int fields, type, layoutType and
 * isBlackTheme, map to NOT NULL columns and are always written. The id and the five text fields
 * are nullable and are written only when present. The DaoSession given at construction is handed
 * to each entity that attachEntity receives.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.BackgroundInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BACKGROUND_INFO".
 */
@SuppressWarnings("ALL")
public class BackgroundInfoDao extends AbstractDao<BackgroundInfo, Long> {

    public static final String TABLENAME = "BACKGROUND_INFO";

    /**
     * Properties of entity BackgroundInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class instead of Integer marks a primitive field. It pairs with the NOT NULL column
         * in createTable and with the unconditional bind and read below; LayoutType and
         * IsBlackTheme follow the same rule.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property StartColor = new Property(3, String.class, "startColor", false, "START_COLOR");
        public final static Property EndColor = new Property(4, String.class, "endColor", false, "END_COLOR");
        public final static Property PictureUrl = new Property(5, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property LayoutType = new Property(6, int.class, "layoutType", false, "LAYOUT_TYPE");
        public final static Property IsBlackTheme = new Property(7, int.class, "isBlackTheme", false, "IS_BLACK_THEME");
        public final static Property MoreControlColor = new Property(8, String.class, "moreControlColor", false, "MORE_CONTROL_COLOR");
    }

    /**
     * Null when built with the one-argument constructor.
     */
    private DaoSession daoSession;

    public BackgroundInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BackgroundInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and the bind indexes. The _id key
        // is AUTOINCREMENT, so a row inserted with a NULL id receives a new id from SQLite.
        String sql = "CREATE TABLE " + constraint + "\"BACKGROUND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL," + // 1: type
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"START_COLOR\" TEXT," + // 3: startColor
                "\"END_COLOR\" TEXT," + // 4: endColor
                "\"PICTURE_URL\" TEXT," + // 5: pictureUrl
                "\"LAYOUT_TYPE\" INTEGER NOT NULL," + // 6: layoutType
                "\"IS_BLACK_THEME\" INTEGER NOT NULL," + // 7: isBlackTheme
                "\"MORE_CONTROL_COLOR\" TEXT);"; // 8: moreControlColor
        // SQLiteDatabase instances go through NBSSQLiteInstrumentation.execSQL; any other Database
        // runs the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BACKGROUND_INFO\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BackgroundInfo entity) {
        // Clears values left on this reused statement by the last entity, so each nullable field
        // skipped below is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields cannot be null, so they are bound without a check. Index 2 is the TYPE
        // column: Property ordinal 1 plus one.
        stmt.bindLong(2, entity.getType());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String startColor = entity.getStartColor();
        if (startColor != null) {
            stmt.bindString(4, startColor);
        }
 
        String endColor = entity.getEndColor();
        if (endColor != null) {
            stmt.bindString(5, endColor);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(6, pictureUrl);
        }
        // layoutType and isBlackTheme go to indexes 7 and 8, which are Property ordinals 6 and 7
        // plus one.
        stmt.bindLong(7, entity.getLayoutType());
        stmt.bindLong(8, entity.getIsBlackTheme());
        String moreControlColor = entity.getMoreControlColor();
        if (moreControlColor != null) {
            stmt.bindString(9, moreControlColor);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type; edits
     * must go into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BackgroundInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String startColor = entity.getStartColor();
        if (startColor != null) {
            stmt.bindString(4, startColor);
        }
 
        String endColor = entity.getEndColor();
        if (endColor != null) {
            stmt.bindString(5, endColor);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(6, pictureUrl);
        }
        stmt.bindLong(7, entity.getLayoutType());
        stmt.bindLong(8, entity.getIsBlackTheme());
        String moreControlColor = entity.getMoreControlColor();
        if (moreControlColor != null) {
            stmt.bindString(9, moreControlColor);
        }
    }

    @Override
    protected final void attachEntity(BackgroundInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BackgroundInfo readEntity(Cursor cursor, int offset) {
        // The NOT NULL int columns at offsets 1, 6 and 7 are read with getInt and no null check,
        // and every other column maps NULL to null. A non-zero offset shifts every read. For
        // example, offset 9 reads _id from column 9 and moreControlColor from column 17.
        BackgroundInfo entity = new BackgroundInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startColor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endColor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pictureUrl
            cursor.getInt(offset + 6), // layoutType
            cursor.getInt(offset + 7), // isBlackTheme
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // moreControlColor
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BackgroundInfo entity, int offset) {
        // Fills an existing instance with the same columns and null handling as the
        // constructor-based readEntity, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPictureUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLayoutType(cursor.getInt(offset + 6));
        entity.setIsBlackTheme(cursor.getInt(offset + 7));
        entity.setMoreControlColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BackgroundInfo entity, long rowId) {
        // Stores SQLite's rowid as the entity key. An insert that receives rowid 12 leaves getId()
        // returning 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BackgroundInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BackgroundInfo entity) {
        // A null id tells callers such as greenDAO's save that the entity has not been inserted
        // yet, so save inserts it instead of updating.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
