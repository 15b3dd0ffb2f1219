// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn, not served): rebuilds
// each DAO's table with its current columns and copies the rows of the columns the old table shares.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * For each DAO, renames an existing table to a _TEMP copy, creates the current table through the
 * DAO's static createTable, copies the columns both tables share, then drops the copy; a DAO with
 * no existing table just gets a fresh one.
 */
public final class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean existed = tableExists(db, table);
            if (existed) {
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            createTable(db, daoClass);
            if (existed) {
                List<String> common = new ArrayList<>(columns(db, temp));
                common.retainAll(Arrays.asList(config.allColumns));
                if (!common.isEmpty()) {
                    StringBuilder cols = new StringBuilder();
                    for (String c : common) {
                        if (cols.length() > 0) {
                            cols.append(',');
                        }
                        cols.append('"').append(c).append('"');
                    }
                    db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static void createTable(Database db, Class<?> daoClass) {
        try {
            Method m = daoClass.getMethod("createTable", Database.class, boolean.class);
            m.invoke(null, db, false);
        } catch (Exception e) {
            throw new RuntimeException("createTable failed for " + daoClass.getName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int idx = c.getColumnIndex("name");
            while (c.moveToNext()) {
                names.add(c.getString(idx));
            }
        } finally {
            c.close();
        }
        return names;
    }
}
