/*
 * Maps Footprint entities to rows of the table READ. createTable and dropTable issue the DDL; both
 * bindValues overloads copy an entity's five fields into statement slots 1 to 5; readKey and the
 * readEntity methods read cursor columns from offset back into fields. Column order must agree
 * across Properties, the DDL, the bind slots and the cursor offsets. The auto-increment _id column
 * is the key, and updateKeyAfterInsert copies the new row id into the entity's index.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.common.data.Footprint;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ".
 */
@SuppressWarnings("ALL")
public class FootprintDao extends AbstractDao<Footprint, Long> {

    /**
     * The DDL strings below spell the name out literally, so renaming the table means changing
     * them too.
     */
    public static final String TABLENAME = "READ";

    /**
     * Properties of entity Footprint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag), stored in _id. Each ordinal equals its
         * cursor offset, and adding one gives its bind slot.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Millis = new Property(3, Long.class, "millis", false, "MILLIS");
        public final static Property IsDelete = new Property(4, Boolean.class, "isDelete", false, "IS_DELETE");
    }

    /**
     * Null when the one-argument constructor was used, in which case attachEntity hands null to
     * each entity.
     */
    private DaoSession daoSession;


    public FootprintDao(DaoConfig config) {
        super(config);
    }
    
    public FootprintDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the CREATE does nothing when the table already exists, so
        // repeating schema creation does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"READ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" TEXT," + // 1: id
                "\"TYPE\" TEXT," + // 2: type
                "\"MILLIS\" INTEGER," + // 3: millis
                "\"IS_DELETE\" INTEGER);"; // 4: isDelete
        // The (Object) cast lets this check compile, since SQLiteDatabase is a final class that
        // does not implement Database. The same SQL runs on either branch.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Footprint entity) {
        // Statements are reused across entities, and a null field skips its bind. Clearing first
        // makes a skipped slot bind NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            // A null index leaves _id NULL, so SQLite picks the next row id on insert.
            stmt.bindLong(1, index);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Long millis = entity.getMillis();
        if (millis != null) {
            stmt.bindLong(4, millis);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            // Stored as 1 for true and 0 for false; null stays NULL.
            stmt.bindLong(5, isDelete ? 1L: 0L);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement; any change to one overload must be mirrored in the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Footprint entity) {
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Long millis = entity.getMillis();
        if (millis != null) {
            stmt.bindLong(4, millis);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(5, isDelete ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(Footprint entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which is nonzero when
        // they follow other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Footprint readEntity(Cursor cursor, int offset) {
        Footprint entity = new Footprint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // millis
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isDelete
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Footprint entity, int offset) {
        // Every field is overwritten, with null written wherever a column is NULL, so an existing
        // object can be refreshed from a row.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMillis(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIsDelete(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Footprint entity, long rowId) {
        // For example, inserting an entity whose index is null and which SQLite stores as row 42
        // sets its index to 42 and returns 42.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Footprint entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Footprint entity) {
        // Unlike getKey, this throws NullPointerException for a null entity. A null index means
        // the entity has not been inserted yet.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
