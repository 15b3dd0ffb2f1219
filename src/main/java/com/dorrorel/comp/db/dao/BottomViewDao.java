/*
 * Maps BottomView objects to the BOTTOM_VIEW table, with columns _id, IMAGE and POSITION, through
 * greenDAO's AbstractDao. Every field is nullable: bindValues leaves a null field unbound, and the
 * read methods turn a NULL column back into null. After an insert, the row id SQLite assigns is
 * written into the entity. attachEntity gives each entity the DaoSession kept here.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.BottomView;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOTTOM_VIEW".
 */
@SuppressWarnings("ALL")
public class BottomViewDao extends AbstractDao<BottomView, Long> {

    public static final String TABLENAME = "BOTTOM_VIEW";

    /**
     * Properties of entity BottomView.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        /**
         * Integer instead of int makes position nullable, which matches the POSITION column having
         * no NOT NULL in createTable.
         */
        public final static Property Position = new Property(2, Integer.class, "position", false, "POSITION");
    }

    /**
     * Null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public BottomViewDao(DaoConfig config) {
        super(config);
    }
    
    public BottomViewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id key is AUTOINCREMENT, so inserting a BottomView whose id is null lets SQLite
        // pick the next id; the column order must match the Property ordinals.
        String sql = "CREATE TABLE " + constraint + "\"BOTTOM_VIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMAGE\" TEXT," + // 1: image
                "\"POSITION\" INTEGER);"; // 2: position
        // SQLiteDatabase instances go through NBSSQLiteInstrumentation.execSQL; other Database
        // types run the SQL directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOTTOM_VIEW\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BottomView entity) {
        // Clearing first means a field skipped by the null checks is stored as NULL, not as the
        // value bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer is unboxed and widened to long, so position 3 is bound as 3L; a null
            // position is left NULL.
            stmt.bindLong(3, position);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above for the platform SQLiteStatement type, so
     * changes must go into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BottomView entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(3, position);
        }
    }

    @Override
    protected final void attachEntity(BottomView entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BottomView readEntity(Cursor cursor, int offset) {
        // position is read with getInt only when the column is not NULL, which keeps the
        // null-or-number distinction of the Integer field. The offset shifts all three reads:
        // offset 4 reads _id, IMAGE and POSITION from columns 4, 5 and 6.
        BottomView entity = new BottomView( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // position
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BottomView entity, int offset) {
        // Refills an existing instance with the same reads as the constructor form; keep both in
        // step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BottomView entity, long rowId) {
        // Stores the generated rowid on the entity and returns it as the key. For example, rowid 5
        // makes getId() return 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BottomView entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BottomView entity) {
        // A null id marks the entity as not yet stored, which greenDAO's save uses to pick insert
        // over update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
