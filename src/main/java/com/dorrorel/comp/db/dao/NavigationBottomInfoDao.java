/*
 * Maps NavigationBottomInfo objects to the ten-column NAVIGATION_BOTTOM_INFO table through
 * greenDAO's AbstractDao. Each entity holds md, five title strings, selected and unselected color
 * strings and an Integer named activity. Every field, the Long id included, is a reference type,
 * so any of them may be null, and no column but the key has a constraint. As in MusicDao, the key
 * is an AUTOINCREMENT Long: an entity inserted with a null id gets one from SQLite, and
 * updateKeyAfterInsert stores it back. Properties, createTable, the bind indexes (ordinal plus
 * one) and the cursor offsets keep one column order that must stay aligned.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.NavigationBottomInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NAVIGATION_BOTTOM_INFO".
 */
@SuppressWarnings("ALL")
public class NavigationBottomInfoDao extends AbstractDao<NavigationBottomInfo, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "NAVIGATION_BOTTOM_INFO";

    /**
     * Properties of entity NavigationBottomInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give both the CREATE TABLE order and the cursor offsets used in
         * readEntity; bind indexes are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Md = new Property(1, String.class, "md", false, "MD");
        public final static Property Title1 = new Property(2, String.class, "title1", false, "TITLE1");
        public final static Property Title2 = new Property(3, String.class, "title2", false, "TITLE2");
        public final static Property Title3 = new Property(4, String.class, "title3", false, "TITLE3");
        public final static Property Title4 = new Property(5, String.class, "title4", false, "TITLE4");
        public final static Property Title5 = new Property(6, String.class, "title5", false, "TITLE5");
        public final static Property SelectedColor = new Property(7, String.class, "selectedColor", false, "SELECTED_COLOR");
        public final static Property UnSelectedColor = new Property(8, String.class, "unSelectedColor", false, "UN_SELECTED_COLOR");
        /**
         * Activity is a boxed Integer, bound with bindLong and read with getInt, with NULL kept as
         * null.
         */
        public final static Property Activity = new Property(9, Integer.class, "activity", false, "ACTIVITY");
    }

    /**
     * Set only by the two-argument constructor; otherwise attachEntity passes null to each entity.
     */
    private DaoSession daoSession;

    public NavigationBottomInfoDao(DaoConfig config) {
        super(config);
    }
    
    public NavigationBottomInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against an existing table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint; AUTOINCREMENT keeps SQLite from reusing the ids of deleted
        // rows. All other columns accept NULL.
        String sql = "CREATE TABLE " + constraint + "\"NAVIGATION_BOTTOM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MD\" TEXT," + // 1: md
                "\"TITLE1\" TEXT," + // 2: title1
                "\"TITLE2\" TEXT," + // 3: title2
                "\"TITLE3\" TEXT," + // 4: title3
                "\"TITLE4\" TEXT," + // 5: title4
                "\"TITLE5\" TEXT," + // 6: title5
                "\"SELECTED_COLOR\" TEXT," + // 7: selectedColor
                "\"UN_SELECTED_COLOR\" TEXT," + // 8: unSelectedColor
                "\"ACTIVITY\" INTEGER);"; // 9: activity
        // A non-SQLiteDatabase runs the SQL directly; an SQLiteDatabase goes through
        // NBSSQLiteInstrumentation.execSQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NAVIGATION_BOTTOM_INFO\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NavigationBottomInfo entity) {
        // Resets every parameter to NULL, so each field skipped below for being null is written as
        // NULL and not as a value left from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String md = entity.getMd();
        if (md != null) {
            stmt.bindString(2, md);
        }
 
        String title1 = entity.getTitle1();
        if (title1 != null) {
            // title1 at ordinal 2 binds to index 3 and is read back from offset+2; a null title
            // leaves its slot NULL, as with every field here.
            stmt.bindString(3, title1);
        }
 
        String title2 = entity.getTitle2();
        if (title2 != null) {
            stmt.bindString(4, title2);
        }
 
        String title3 = entity.getTitle3();
        if (title3 != null) {
            stmt.bindString(5, title3);
        }
 
        String title4 = entity.getTitle4();
        if (title4 != null) {
            stmt.bindString(6, title4);
        }
 
        String title5 = entity.getTitle5();
        if (title5 != null) {
            stmt.bindString(7, title5);
        }
 
        String selectedColor = entity.getSelectedColor();
        if (selectedColor != null) {
            stmt.bindString(8, selectedColor);
        }
 
        String unSelectedColor = entity.getUnSelectedColor();
        if (unSelectedColor != null) {
            stmt.bindString(9, unSelectedColor);
        }
 
        Integer activity = entity.getActivity();
        if (activity != null) {
            // The Integer unboxes and widens to long; for example, 2 is stored as INTEGER 2.
            stmt.bindLong(10, activity);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NavigationBottomInfo entity) {
        // Mirror of the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String md = entity.getMd();
        if (md != null) {
            stmt.bindString(2, md);
        }
 
        String title1 = entity.getTitle1();
        if (title1 != null) {
            stmt.bindString(3, title1);
        }
 
        String title2 = entity.getTitle2();
        if (title2 != null) {
            stmt.bindString(4, title2);
        }
 
        String title3 = entity.getTitle3();
        if (title3 != null) {
            stmt.bindString(5, title3);
        }
 
        String title4 = entity.getTitle4();
        if (title4 != null) {
            stmt.bindString(6, title4);
        }
 
        String title5 = entity.getTitle5();
        if (title5 != null) {
            stmt.bindString(7, title5);
        }
 
        String selectedColor = entity.getSelectedColor();
        if (selectedColor != null) {
            stmt.bindString(8, selectedColor);
        }
 
        String unSelectedColor = entity.getUnSelectedColor();
        if (unSelectedColor != null) {
            stmt.bindString(9, unSelectedColor);
        }
 
        Integer activity = entity.getActivity();
        if (activity != null) {
            stmt.bindLong(10, activity);
        }
    }

    @Override
    protected final void attachEntity(NavigationBottomInfo entity) {
        super.attachEntity(entity);
        // After AbstractDao's own attach step, hands the entity this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is a boxed Long, so a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NavigationBottomInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's ten columns begin; with offset 0, id is column 0 and
        // activity is column 9, and with offset 3 they are columns 3 and 12. Each column goes
        // through isNull, so NULL becomes null for every field.
        NavigationBottomInfo entity = new NavigationBottomInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // md
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title4
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title5
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // selectedColor
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unSelectedColor
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // activity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NavigationBottomInfo entity, int offset) {
        // Refills an existing object, overwriting all ten fields with the same null rules as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMd(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSelectedColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnSelectedColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActivity(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NavigationBottomInfo entity, long rowId) {
        // Stores the rowid of the new row, which equals _id, so an entity inserted with a null id
        // carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NavigationBottomInfo entity) {
        // Returns null for a null entity and for an entity whose id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NavigationBottomInfo entity) {
        // True once an id is set; a null entity throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true on every call, so AbstractDao treats NavigationBottomInfo as updateable.
        return true;
    }
    
}
