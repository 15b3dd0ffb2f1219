/*
 * Owns the app's greenDAO database: getHelper hands out one shared helper, onCreate builds every
 * table for a fresh install, and onUpgrade moves an existing database forward one schema step at a
 * time. Each step is an independent if on oldVersion, so a database several versions behind runs
 * every later step in ascending order within a single call, and the order of the blocks is the
 * order of migration. Overriding onUpgrade replaces the parent DevOpenHelper behaviour of dropping
 * and recreating all tables, so existing data is kept except where a block drops a table itself.
 */
package com.dorrorel.comp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.dao.AccountDao;
import com.dorrorel.comp.db.dao.ActionDao;
import com.dorrorel.comp.db.dao.BackgroundInfoDao;
import com.dorrorel.comp.db.dao.BottomViewDao;
import com.dorrorel.comp.db.dao.CarHistoryDao;
import com.dorrorel.comp.db.dao.CarSeriesHistoryDao;
import com.dorrorel.comp.db.dao.CommonForumDao;
import com.dorrorel.comp.db.dao.CommonNoteDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DraftDao;
import com.dorrorel.comp.db.dao.FootprintDao;
import com.dorrorel.comp.db.dao.GifStickerCategoryDao;
import com.dorrorel.comp.db.dao.HotCityDao;
import com.dorrorel.comp.db.dao.MessageDao;
import com.dorrorel.comp.db.dao.MessageDraftDao;
import com.dorrorel.comp.db.dao.MessageIndexDao;
import com.dorrorel.comp.db.dao.MotoCarContrastDao;
import com.dorrorel.comp.db.dao.MotoHistoryDao;
import com.dorrorel.comp.db.dao.MusicDao;
import com.dorrorel.comp.db.dao.NavigationBottomInfoDao;
import com.dorrorel.comp.db.dao.ParagraphDao;
import com.dorrorel.comp.db.dao.SearchHistoryDao;
import com.dorrorel.comp.db.dao.StickerCategoryDao;
import com.dorrorel.comp.db.dao.StickerDao;
import com.dorrorel.comp.db.dao.VideoCallRecordDao;
import com.dorrorel.comp.db.dao.XBBDraftDao;

import org.greenrobot.greendao.database.Database;

/**
 * 应用数据库更新
 */
public class AppSQLiteOpenHelper extends DaoMaster.DevOpenHelper {

    /**
     * File name of the database passed to the parent helper; changing it opens a different, empty
     * database.
     */
    private static final String NAME = "xcar-db";

    /**
     * Created lazily by getHelper and held in a static field from then on.
     */
    private static AppSQLiteOpenHelper mHelper;

    /**
     * Schema version numbers compared with oldVersion in onUpgrade; the values, not the constant
     * names, decide which blocks run, and they must rise in the same order as the blocks below.
     */
    private static final int V_950 = 19;
    private static final int V_842 = 10;
    private static final int V_851 = 11;
    private static final int V_903 = 12;
    private static final int V_906 = 13;
    private static final int V_910 = 14;
    private static final int V_911 = 15;
    private static final int V_920 = 16;
    private static final int V_924 = 17;
    private static final int V_927 = 18;
    private static final int V_960 = 20;
    private static final int V_970 = 21;
    private static final int V_970_1 = 22;
    // 贴纸，表情包表
    private static final int V_972 = 23;
    private static final int V_973 = 24;
    private static final int V_980 = 25;
    private static final int V_10_1 = 26;
    private static final int V_10_2 = 27;
    // 多段提交迁移建表
    private static final int V_10_5 = 28;
    private static final int V_10_6 = 29;
    private static final int V_10_7 = 30;


    /**
     * Get AppSQLiteOpenHelper built-in
     */
    public static AppSQLiteOpenHelper getHelper(Context context) {
        // The outer check skips locking once the helper exists; the inner one stops two threads
        // that both saw null from each building a helper.
        if (mHelper == null) {
            synchronized (AppSQLiteOpenHelper.class) {
                if (mHelper == null) {
                    // The application context is stored so the shared helper does not keep an
                    // Activity or other short-lived context alive.
                    mHelper = new AppSQLiteOpenHelper(context.getApplicationContext(), NAME, null);
                }
            }
        }
        return mHelper;
    }

    public AppSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        // Passing true asks for CREATE TABLE IF NOT EXISTS, so tables already present are left
        // alone.
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (oldVersion < 5) {
            XBBDraftDao.createTable(db, true);
        }

        if (oldVersion < 6) {
            MessageIndexDao.createTable(db, true);
            MessageDao.createTable(db, true);
            MessageDraftDao.createTable(db, true);
        }

        if (oldVersion < 8) {
            // MigrationHelper rebuilds the table to the DAO's current columns and copies the rows
            // back, which is how new columns reach an existing table without losing data.
            MigrationHelper.migrate(db, MessageDao.class);
        }

        if (oldVersion < 9) {
            SearchHistoryDao.createTable(db, true);
        }

        if (oldVersion < V_851) {
            MigrationHelper.migrate(db, SearchHistoryDao.class);
        }

        if (oldVersion < V_903) {
            CommonForumDao.createTable(db, true);
        }

        if (oldVersion < V_906) {
            HotCityDao.createTable(db, true);
        }

        // Example: a database at version 15 passes 15 < 16 and runs this block, then every later
        // one (17, 18, 19, 21, 23 and on to 30); a database already at 16 skips it.
        if (oldVersion < V_920) {
            BottomViewDao.createTable(db, true);
            NavigationBottomInfoDao.createTable(db, true);
            MigrationHelper.migrate(db, FootprintDao.class);
            MigrationHelper.migrate(db, CommonForumDao.class);
            MigrationHelper.migrate(db, CarSeriesHistoryDao.class);
            MigrationHelper.migrate(db, CarHistoryDao.class);
            // The updates come after the migrations above, so they act on the rebuilt tables and
            // set IS_DELETE to 0 on every existing row; execSql catches its own exceptions, so one
            // failing statement does not stop the rest.
            try {
                execSql(db, "UPDATE READ SET IS_DELETE = 0");
                execSql(db, "UPDATE COMMON_FORUM SET IS_DELETE = 0");
                execSql(db, "UPDATE CAR_HISTORY SET IS_DELETE = 0");
                execSql(db, "UPDATE CAR_SERIES_HISTORY SET IS_DELETE = 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < V_924) {
            ActionDao.createTable(db, true);
        }

        if (oldVersion < V_927) {
            MigrationHelper.migrate(db, AccountDao.class);
        }

        if (oldVersion < V_950) {
            MotoHistoryDao.createTable(db, true);
            MotoCarContrastDao.createTable(db, true);
            BackgroundInfoDao.createTable(db, true);
        }

        if (oldVersion < V_970) {
            MusicDao.createTable(db, true);
        }

        // Example: oldVersion 22 gives 22 < 23, creating both sticker tables, and then also runs
        // the 25 to 30 blocks that follow.
        if (oldVersion < V_972) {
            StickerCategoryDao.createTable(db, true);
            StickerDao.createTable(db, true);
        }

        if (oldVersion < V_980) {
            // DraftDao is migrated here and again under V_10_7, so a database older than 25
            // rebuilds that table twice in one upgrade.
            MigrationHelper.migrate(db, DraftDao.class);
        }

        if (oldVersion < V_10_1) {
            VideoCallRecordDao.createTable(db, true);
        }

        if (oldVersion < V_10_2) {
            GifStickerCategoryDao.createTable(db, true);
        }

        if (oldVersion < V_10_5) {
            MigrationHelper.migrate(db, ParagraphDao.class);
        }

        if (oldVersion < V_10_6) {
            // Passing false issues DROP TABLE without IF EXISTS; databases at 19 or above already
            // have the table from an earlier upgrade or onCreate, and older ones create it in the
            // V_950 block earlier in this pass. The recreate that follows discards every stored
            // row.
            BackgroundInfoDao.dropTable(db, false);
            BackgroundInfoDao.createTable(db, true);
        }

        if (oldVersion < V_10_7) {
            MigrationHelper.migrate(db, DraftDao.class);
            CommonNoteDao.createTable(db, true);
        }
    }

    /**
     * Runs raw SQL for the UPDATE statements above; any exception is printed and swallowed so the
     * upgrade keeps going.
     */
    private void execSql(Database db, String sql) {
        try {
            // A raw SQLiteDatabase is routed through NBSSQLiteInstrumentation.execSQL; any other
            // Database implementation runs the statement through its own execSQL.
            if (!((Object) db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
