// Stand-in for ActiveAndroid's From (com.activeandroid, not served): the WHERE / ORDER BY part of a
// Select or Delete; the where arguments are bound as SQL parameters.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private String mWhere;
    private Object[] mArgs = new Object[0];
    private String mOrderBy;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = args;
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /** The selected rows, or null for a Delete. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String table = TableInfo.tableName(mType);
        String[] args = TableInfo.args(mArgs);
        if (mDelete) {
            ActiveAndroid.getDatabase().delete(table, mWhere, args);
            return null;
        }
        String sql = "SELECT * FROM " + table + (mWhere == null ? "" : " WHERE " + mWhere)
                + (mOrderBy == null ? "" : " ORDER BY " + mOrderBy);
        return (List<T>) TableInfo.load(mType, ActiveAndroid.getDatabase().rawQuery(sql, args));
    }
}
