/*
 * Maps Province objects to rows of the PROVINCE table through greenDAO's AbstractDao, with the
 * primary key in column _id. The static createTable and dropTable methods manage the schema. On
 * writes the base class calls bindValues to fill insert or update statements. On reads it calls
 * readKey and readEntity with the cursor offset where this entity's columns begin. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, and
 * _queryProvinceLetter_ProvinceList lists the provinces whose LETTER_ID matches a given letter id
 * through one lazily built query.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.Province;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PROVINCE".
 */
@SuppressWarnings("ALL")
public class ProvinceDao extends AbstractDao<Province, Long> {

    public static final String TABLENAME = "PROVINCE";

    /**
     * Properties of entity Province.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in the CREATE TABLE statement and the
         * cursor offset added in readEntity; the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sort = new Property(1, int.class, "sort", false, "SORT");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LetterId = new Property(3, Long.class, "letterId", false, "LETTER_ID");
        public final static Property SectionPosition = new Property(4, int.class, "sectionPosition", false, "SECTION_POSITION");
    }

    /**
     * Set only by the two-argument constructor, so with the one-argument constructor attachEntity
     * passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built at most once, on the first call of _queryProvinceLetter_ProvinceList, under this DAO's
     * lock.
     */
    private Query<Province> provinceLetter_ProvinceListQuery;

    public ProvinceDao(DaoConfig config) {
        super(config);
    }
    
    public ProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SORT and SECTION_POSITION are NOT NULL because they hold Java ints, while _id, NAME and
        // LETTER_ID may be NULL; AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        String sql = "CREATE TABLE " + constraint + "\"PROVINCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SORT\" INTEGER NOT NULL," + // 1: sort
                "\"NAME\" TEXT," + // 2: name
                "\"LETTER_ID\" INTEGER," + // 3: letterId
                "\"SECTION_POSITION\" INTEGER NOT NULL);"; // 4: sectionPosition
        // When the Database object is itself an SQLiteDatabase the statement is routed through
        // NBSSQLiteInstrumentation.execSQL; otherwise it runs directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Province entity) {
        // Clearing first leaves every parameter NULL unless bound below, so a null field never
        // keeps the value bound for a previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and is stored as NULL, which lets SQLite assign the next
        // AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are one-based, so each is the Properties ordinal plus one: sort, ordinal
        // 1, goes to position 2.
        stmt.bindLong(2, entity.getSort());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long letterId = entity.getLetterId();
        if (letterId != null) {
            stmt.bindLong(4, letterId);
        }
        stmt.bindLong(5, entity.getSectionPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Province entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; keep
        // both in step when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSort());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long letterId = entity.getLetterId();
        if (letterId != null) {
            stmt.bindLong(4, letterId);
        }
        stmt.bindLong(5, entity.getSectionPosition());
    }

    @Override
    protected final void attachEntity(Province entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Province readEntity(Cursor cursor, int offset) {
        // The int columns are read without a null check since the schema makes them NOT NULL,
        // while the nullable ones become null for SQL NULL; at offset 3, sort comes from cursor
        // column 4.
        Province entity = new Province( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sort
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // letterId
            cursor.getInt(offset + 4) // sectionPosition
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Province entity, int offset) {
        // Overwrites an existing instance field by field, in the same column order as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSort(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetterId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSectionPosition(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Province entity, long rowId) {
        // The row id from the insert becomes the entity's id; inserting with a null id into a new,
        // empty table gives row id 1, so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Province entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Province entity) {
        // Unlike getKey, this does not check for a null entity and throws NullPointerException on
        // one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "provinceList" to-many relationship of ProvinceLetter. */
    public List<Province> _queryProvinceLetter_ProvinceList(Long letterId) {
        synchronized (this) {
            // The query is built once with a placeholder for LETTER_ID; the real value is supplied
            // per call through parameter 0.
            if (provinceLetter_ProvinceListQuery == null) {
                QueryBuilder<Province> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LetterId.eq(null));
                provinceLetter_ProvinceListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting parameter 0 here does not
        // change the query another thread is running.
        Query<Province> query = provinceLetter_ProvinceListQuery.forCurrentThread();
        query.setParameter(0, letterId);
        return query.list();
    }

}
