/*
 * Maps CommonForum entities to rows of the COMMON_FORUM table for greenDAO. The static createTable
 * and dropTable issue the DDL, the bindValues methods copy an entity's fields into an insert or
 * update statement, and the readEntity methods rebuild an entity from a cursor row. All of them
 * share one column order: _id, FORUM_NAME, TIME and IS_DELETE are bind indexes 1 to 4, cursor
 * offsets 0 to 3 and Property ordinals 0 to 3, so a column change has to be made in every place at
 * once. After an insert, the SQLite row id is written back into the entity as its forum id.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.CommonForum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CommonForumDao extends AbstractDao<CommonForum, Long> {

    /**
     * Set only by the two-argument constructor; with the config-only constructor it stays null,
     * and attachEntity then gives entities a null session.
     */
    public DaoSession daoSession;

    public static final String TABLENAME = "COMMON_FORUM";

    public CommonForumDao(DaoConfig config) {
        super(config);
    }

    public CommonForumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void attachEntity(CommonForum entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "COMMON_FORUM"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"COMMON_FORUM\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"FORUM_NAME\" TEXT," +
                "\"TIME\" TEXT," +
                "\"IS_DELETE\" INTEGER);";
        // Only a Database object that is itself an Android SQLiteDatabase goes through
        // NBSSQLiteInstrumentation.execSQL; any other Database implementation runs the SQL through
        // its own execSQL.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_FORUM\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CommonForum entity) {
        // Clearing first matters because null fields are skipped below: without it, a reused
        // statement would keep the previous entity's value in that slot instead of writing NULL.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getForumId());

        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(2, forumName);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            // True is stored as 1 and false as 0; a null Boolean leaves slot 4 unbound, which
            // SQLite writes as NULL.
            stmt.bindLong(4, isDelete ? 1L : 0L);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CommonForum entity) {
        // Same binding as the DatabaseStatement overload but for the platform SQLiteStatement;
        // both overloads must be kept in step.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getForumId());

        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(2, forumName);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(4, isDelete ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is the first
        // of them.
        return cursor.getLong(offset + 0);
    }

    @Override
    public CommonForum readEntity(Cursor cursor, int offset) {
        // Any non-zero IS_DELETE reads as true, so 1 gives true, 0 gives false and NULL stays
        // null; _id is read without a null check because the column is NOT NULL.
        CommonForum entity = new CommonForum(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommonForum entity, int offset) {
        // Refills an existing instance in place, using the same column rules as the constructing
        // overload.
        entity.setForumId(cursor.getLong(offset + 0));
        entity.setForumName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDelete(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
    }

    @Override
    public Long getKey(CommonForum entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getForumId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonForum entity) {
        // Every call throws; the key is a primitive long, so an entity always carries one, and
        // callers must not use this check for this type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final Long updateKeyAfterInsert(CommonForum entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the row id, so an insert
        // that returns row id 42 leaves the entity with forumId 42.
        entity.setForumId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the session update existing rows from entities of this type.
        return true;
    }

    /**
     * Column descriptors for building queries; the first number is the column's position and
     * matches the cursor offsets above, and only ForumId is flagged as the primary key, mapped to
     * _id.
     */
    public static class Properties {
        public final static Property ForumId = new Property(0, long.class, "forumId", true, "_id");
        public final static Property ForumName = new Property(1, String.class, "forumName", false, "FORUM_NAME");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property IsDelete = new Property(3, Boolean.class, "isDelete", false, "IS_DELETE");
    }
}
