/*
 * Declares the greenDAO schema at version 27 and ties the DAO classes to one database. The
 * constructor registers each DAO class so the base class can build its configuration, and
 * newSession hands those configurations to a DaoSession. createAllTables and dropAllTables call
 * each DAO's static table method in turn, and OpenHelper runs the create step when a new database
 * file is made. DevOpenHelper handles an upgrade by dropping every table and creating them again,
 * so stored rows are discarded. newDevSession strings these together: it opens the database
 * through DevOpenHelper, wraps it in a DaoMaster and returns a session.
 */
package com.dorrorel.comp.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 27): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number is given to the base DaoMaster and to the open helpers; the platform
     * compares it with the version saved in the database file, and an existing file holding a
     * lower number, such as 26, gets onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 27;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every table gets the same ifNotExists flag; with false, a table that already exists
        // makes its CREATE statement fail.
        ChannelDao.createTable(db, ifNotExists);
        SubscribesDao.createTable(db, ifNotExists);
        FootprintDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        HotCityDao.createTable(db, ifNotExists);
        StickerDao.createTable(db, ifNotExists);
        BackgroundInfoDao.createTable(db, ifNotExists);
        XBBDraftDao.createTable(db, ifNotExists);
        GifStickerCategoryDao.createTable(db, ifNotExists);
        CarSeriesHistoryDao.createTable(db, ifNotExists);
        ProvinceLetterDao.createTable(db, ifNotExists);
        CommonForumDao.createTable(db, ifNotExists);
        BottomViewDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        MotoHistoryDao.createTable(db, ifNotExists);
        StickerCategoryDao.createTable(db, ifNotExists);
        MotoCarContrastDao.createTable(db, ifNotExists);
        ActionDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        MessageIndexDao.createTable(db, ifNotExists);
        CarContrastDao.createTable(db, ifNotExists);
        ParagraphDao.createTable(db, ifNotExists);
        CarHistoryDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        DraftDao.createTable(db, ifNotExists);
        VideoCallRecordDao.createTable(db, ifNotExists);
        MusicDao.createTable(db, ifNotExists);
        MessageDraftDao.createTable(db, ifNotExists);
        NavigationBottomInfoDao.createTable(db, ifNotExists);
        CommonNoteDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Each DAO drops its own table with the same ifExists flag; with true, a table absent from
        // the file is skipped instead of raising an error, so an older file that lacks some tables
        // can still be cleared.
        ChannelDao.dropTable(db, ifExists);
        SubscribesDao.dropTable(db, ifExists);
        FootprintDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        HotCityDao.dropTable(db, ifExists);
        StickerDao.dropTable(db, ifExists);
        BackgroundInfoDao.dropTable(db, ifExists);
        XBBDraftDao.dropTable(db, ifExists);
        GifStickerCategoryDao.dropTable(db, ifExists);
        CarSeriesHistoryDao.dropTable(db, ifExists);
        ProvinceLetterDao.dropTable(db, ifExists);
        CommonForumDao.dropTable(db, ifExists);
        BottomViewDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        MotoHistoryDao.dropTable(db, ifExists);
        StickerCategoryDao.dropTable(db, ifExists);
        MotoCarContrastDao.dropTable(db, ifExists);
        ActionDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        MessageIndexDao.dropTable(db, ifExists);
        CarContrastDao.dropTable(db, ifExists);
        ParagraphDao.dropTable(db, ifExists);
        CarHistoryDao.dropTable(db, ifExists);
        ProvinceDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
        DraftDao.dropTable(db, ifExists);
        VideoCallRecordDao.dropTable(db, ifExists);
        MusicDao.dropTable(db, ifExists);
        MessageDraftDao.dropTable(db, ifExists);
        NavigationBottomInfoDao.dropTable(db, ifExists);
        CommonNoteDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens a session through a {@link DevOpenHelper}, which drops all tables on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DatabaseOpenHelper helper = new DevOpenHelper(context, name);
        // getWritableDb opens or creates the file and, through the helper, runs onCreate for a new
        // file or onUpgrade when its stored version is lower than SCHEMA_VERSION, all before any
        // session exists.
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Registration follows the same order as createAllTables; each registered class gets an
        // entry in daoConfigMap, which newSession passes on, so a DAO class left out here has no
        // configuration in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(SubscribesDao.class);
        registerDaoClass(FootprintDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(HotCityDao.class);
        registerDaoClass(StickerDao.class);
        registerDaoClass(BackgroundInfoDao.class);
        registerDaoClass(XBBDraftDao.class);
        registerDaoClass(GifStickerCategoryDao.class);
        registerDaoClass(CarSeriesHistoryDao.class);
        registerDaoClass(ProvinceLetterDao.class);
        registerDaoClass(CommonForumDao.class);
        registerDaoClass(BottomViewDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(MotoHistoryDao.class);
        registerDaoClass(StickerCategoryDao.class);
        registerDaoClass(MotoCarContrastDao.class);
        registerDaoClass(ActionDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(MessageIndexDao.class);
        registerDaoClass(CarContrastDao.class);
        registerDaoClass(ParagraphDao.class);
        registerDaoClass(CarHistoryDao.class);
        registerDaoClass(ProvinceDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(DraftDao.class);
        registerDaoClass(VideoCallRecordDao.class);
        registerDaoClass(MusicDao.class);
        registerDaoClass(MessageDraftDao.class);
        registerDaoClass(NavigationBottomInfoDao.class);
        registerDaoClass(CommonNoteDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key again can return the
        // same cached entity object instead of a new one.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another scope, such as IdentityScopeType.None to skip that
        // per-session caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables} from {@link #onCreate}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION means every helper built from this class opens the file at
            // the current schema version.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only for a new, empty database, where none of
            // the tables can already exist.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true, so tables that never existed in the old version do not
            // stop the upgrade; every row in every table is lost at this step.
            dropAllTables(db, true);
            // Recreates the tables through OpenHelper.onCreate, so an upgrade from version 26 to
            // 27 ends with the same empty tables a fresh install would have.
            onCreate(db);
        }
    }

}
