/*
 * Maps Account entities to the ACCOUNT table. createTable and dropTable build and remove the
 * table. bindValues writes the eleven fields to statement parameters 1 to 11, and readEntity reads
 * them back from cursor columns offset+0 to offset+10. uid is the primary key, stored in _id, and
 * after an insert the new row id is written back into it. Nullable fields are left unbound when
 * null, so they are stored as SQL NULL.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT".
 */
@SuppressWarnings("ALL")
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * createTable and dropTable repeat this name as quoted literals, so a rename must change them
     * too.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It must equal the bind index minus one and the
         * cursor offset that readEntity uses.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Cookie = new Property(3, String.class, "cookie", false, "COOKIE");
        public final static Property Auth = new Property(4, String.class, "auth", false, "AUTH");
        public final static Property Telephone = new Property(5, String.class, "telephone", false, "TELEPHONE");
        /**
         * time is a primitive long, so its column is NOT NULL and it is always bound.
         */
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        /**
         * The Integer properties from here down are nullable: a null is stored as NULL and read
         * back as null.
         */
        public final static Property IsVip = new Property(7, Integer.class, "isVip", false, "IS_VIP");
        public final static Property IsInsider = new Property(8, Integer.class, "isInsider", false, "IS_INSIDER");
        public final static Property LastSignDay = new Property(9, Integer.class, "lastSignDay", false, "LAST_SIGN_DAY");
        public final static Property SelfMediaLevel = new Property(10, Integer.class, "selfMediaLevel", false, "SELF_MEDIA_LEVEL");
    }

    /**
     * The DAO keeps this only to hand it to attached entities. It stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ACCOUNT" (...), so
        // calling it on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"ICON\" TEXT," + // 2: icon
                "\"COOKIE\" TEXT," + // 3: cookie
                "\"AUTH\" TEXT," + // 4: auth
                "\"TELEPHONE\" TEXT," + // 5: telephone
                "\"TIME\" INTEGER NOT NULL," + // 6: time
                "\"IS_VIP\" INTEGER," + // 7: isVip
                "\"IS_INSIDER\" INTEGER," + // 8: isInsider
                "\"LAST_SIGN_DAY\" INTEGER," + // 9: lastSignDay
                "\"SELF_MEDIA_LEVEL\" INTEGER);"; // 10: selfMediaLevel
        // Casting through Object lets this check compile whatever the static types are. Only an
        // SQLiteDatabase is routed through the instrumentation wrapper; any other Database runs
        // execSQL directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Statements are reused, so the bindings are cleared first. Otherwise a field skipped for
        // being null would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
 
        String userName = entity.getUserName();
        // For example, userName "a" with icon null binds parameter 2 to "a" and leaves parameter 3
        // unbound, so ICON is stored as NULL.
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String cookie = entity.getCookie();
        if (cookie != null) {
            stmt.bindString(4, cookie);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(5, auth);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(6, telephone);
        }
        stmt.bindLong(7, entity.getTime());
 
        Integer isVip = entity.getIsVip();
        if (isVip != null) {
            // The null check has to come before unboxing, which would throw on null. The int is
            // then widened to long.
            stmt.bindLong(8, isVip);
        }
 
        Integer isInsider = entity.getIsInsider();
        if (isInsider != null) {
            stmt.bindLong(9, isInsider);
        }
 
        Integer lastSignDay = entity.getLastSignDay();
        if (lastSignDay != null) {
            stmt.bindLong(10, lastSignDay);
        }
 
        Integer selfMediaLevel = entity.getSelfMediaLevel();
        if (selfMediaLevel != null) {
            stmt.bindLong(11, selfMediaLevel);
        }
    }

    /**
     * This overload does the same binding for a platform SQLiteStatement. Both overloads must keep
     * the same parameter order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String cookie = entity.getCookie();
        if (cookie != null) {
            stmt.bindString(4, cookie);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(5, auth);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(6, telephone);
        }
        stmt.bindLong(7, entity.getTime());
 
        Integer isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindLong(8, isVip);
        }
 
        Integer isInsider = entity.getIsInsider();
        if (isInsider != null) {
            stmt.bindLong(9, isInsider);
        }
 
        Integer lastSignDay = entity.getLastSignDay();
        if (lastSignDay != null) {
            stmt.bindLong(10, lastSignDay);
        }
 
        Integer selfMediaLevel = entity.getSelfMediaLevel();
        if (selfMediaLevel != null) {
            stmt.bindLong(11, selfMediaLevel);
        }
    }

    @Override
    protected final void attachEntity(Account entity) {
        // After the base class attaches the entity, the entity is given the session this DAO
        // belongs to.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset. The offset lets the same code read an Account
        // placed further along a joined row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // For the Integer columns getInt would return 0 on a NULL value, so isNull is what keeps
        // null apart from 0.
        Account entity = new Account( //
            cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cookie
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // auth
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // telephone
            cursor.getLong(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isVip
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isInsider
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // lastSignDay
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // selfMediaLevel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor path
        // above, so the two must change together.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCookie(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTelephone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // time and uid are read with getLong directly because their columns are NOT NULL.
        entity.setTime(cursor.getLong(offset + 6));
        entity.setIsVip(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsInsider(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLastSignDay(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSelfMediaLevel(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which makes it the rowid, so the returned row id becomes
        // the uid. For example, inserting with uid 42 gives row id 42, and uid stays 42.
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Account entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Account entity) {
        // uid is a primitive long and is never null, so this DAO rejects hasKey calls outright.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that Account entities can be updated in place.
        return true;
    }
    
}
