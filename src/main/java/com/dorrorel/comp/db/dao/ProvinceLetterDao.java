/*
 * Maps ProvinceLetter objects to the PROVINCE_LETTER table through greenDAO's AbstractDao, keyed
 * by _id. The static createTable and dropTable methods manage the schema. bindValues fills write
 * statements from an entity, and readKey and readEntity rebuild one from a cursor row starting at
 * a given offset. The boolean isHeader is stored as an INTEGER, 1 or 0. No relationship query
 * lives here, because ProvinceDao is what lists the provinces whose LETTER_ID equals a letter's
 * id.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.ProvinceLetter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROVINCE_LETTER".
 */
@SuppressWarnings("ALL")
public class ProvinceLetterDao extends AbstractDao<ProvinceLetter, Long> {

    public static final String TABLENAME = "PROVINCE_LETTER";

    /**
     * Properties of entity ProvinceLetter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SectionPosition = new Property(1, int.class, "sectionPosition", false, "SECTION_POSITION");
        public final static Property Letter = new Property(2, String.class, "letter", false, "LETTER");
        /**
         * Declared boolean.class but kept in an INTEGER column, so every read and write converts
         * it.
         */
        public final static Property IsHeader = new Property(3, boolean.class, "isHeader", false, "IS_HEADER");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    public ProvinceLetterDao(DaoConfig config) {
        super(config);
    }
    
    public ProvinceLetterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SECTION_POSITION and IS_HEADER are NOT NULL because they come from primitive fields, so
        // readEntity reads them without a null check.
        String sql = "CREATE TABLE " + constraint + "\"PROVINCE_LETTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SECTION_POSITION\" INTEGER NOT NULL," + // 1: sectionPosition
                "\"LETTER\" TEXT," + // 2: letter
                "\"IS_HEADER\" INTEGER NOT NULL);"; // 3: isHeader
        // An SQLiteDatabase instance goes through NBSSQLiteInstrumentation.execSQL; any other
        // Database runs the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE_LETTER\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProvinceLetter entity) {
        // Without this, a null letter would leave the previous entity's letter bound at position 3
        // of the reused statement.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite assigns the AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSectionPosition());
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(3, letter);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(4, entity.isHeader() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProvinceLetter entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSectionPosition());
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(3, letter);
        }
        // Must match the DatabaseStatement overload above, position for position.
        stmt.bindLong(4, entity.isHeader() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(ProvinceLetter entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then stores the session in it; with
        // the one-argument constructor that session is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProvinceLetter readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value in IS_HEADER reads as true, so 1 gives true and 0 gives false.
        ProvinceLetter entity = new ProvinceLetter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sectionPosition
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // letter
            cursor.getShort(offset + 3) != 0 // isHeader
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProvinceLetter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSectionPosition(cursor.getInt(offset + 1));
        entity.setLetter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same conversion as the constructor form: nonzero means true.
        entity.setIsHeader(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProvinceLetter entity, long rowId) {
        // The row id returned by the insert becomes the entity's key, so an entity inserted with a
        // null id ends up holding its new id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProvinceLetter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProvinceLetter entity) {
        // Throws NullPointerException for a null entity, whereas getKey returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
