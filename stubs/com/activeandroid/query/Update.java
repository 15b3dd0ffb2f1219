// Stand-in for ActiveAndroid's Update (com.activeandroid, not served): UPDATE of a Model's table, with the
// SET and WHERE arguments bound as SQL parameters.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Update {
    private final Class<? extends Model> mType;
    private String mSet;
    private String mWhere;
    private final List<Object> mArgs = new ArrayList<>();

    public Update(Class<? extends Model> table) {
        mType = table;
    }

    public Update set(String set, Object... args) {
        mSet = set;
        mArgs.addAll(Arrays.asList(args));
        return this;
    }

    public Update where(String where, Object... args) {
        mWhere = where;
        mArgs.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        String sql = "UPDATE " + TableInfo.tableName(mType) + " SET " + mSet + (mWhere == null ? "" : " WHERE " + mWhere);
        ActiveAndroid.getDatabase().execSQL(sql, TableInfo.args(mArgs.toArray()));
    }
}
