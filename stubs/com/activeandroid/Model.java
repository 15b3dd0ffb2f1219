// Stand-in for ActiveAndroid's Model (com.activeandroid, not served): a row of the @Table of its class,
// keyed by the "Id" column; save() inserts or updates it, delete() removes it.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    private Long mId;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Forgets the row id, so the next save() inserts a new row. */
    public final void clearId() {
        mId = null;
    }

    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values;
        try {
            values = TableInfo.values(this);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = TableInfo.tableName(getClass());
        if (mId == null) {
            mId = db.insert(table, null, values);
        } else {
            db.update(table, values, TableInfo.ID + "=?", new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        ActiveAndroid.getDatabase().delete(TableInfo.tableName(getClass()), TableInfo.ID + "=?",
                new String[]{String.valueOf(mId)});
    }

    /** Removes the row with this id from the table of type. */
    public static void delete(Class<? extends Model> type, long id) {
        ActiveAndroid.getDatabase().delete(TableInfo.tableName(type), TableInfo.ID + "=?",
                new String[]{String.valueOf(id)});
    }
}
