// Part of the ActiveAndroid stand-in (com.activeandroid, not served): maps a Model class to its table
// through @Table/@Column, writes rows and reads them back.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TableInfo {
    static final String ID = "Id";

    private TableInfo() {
    }

    public static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    /** The @Column fields of the class and its superclasses up to Model. */
    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static String createSql(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    static ContentValues values(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            String name = field.getAnnotation(Column.class).name();
            Object value = field.get(model);
            if (value instanceof Model) {
                value = ((Model) value).getId();
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(name, ((Number) value).longValue());
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    /** SQL arguments as text: a Model stands for its Id, a boolean for 1 or 0. */
    public static String[] args(Object... args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Model) {
                arg = ((Model) arg).getId();
            } else if (arg instanceof Boolean) {
                arg = (Boolean) arg ? 1 : 0;
            }
            strings[i] = arg == null ? null : arg.toString();
        }
        return strings;
    }

    /** One object per row of the cursor; a column holding another Model's Id loads that Model. */
    public static <T extends Model> List<T> load(Class<T> type, Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columns(type);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                    if (index >= 0) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        boolean isNull = cursor.isNull(index);
        if (type == int.class || type == Integer.class) {
            return isNull && type == Integer.class ? null : cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return isNull && type == Long.class ? null : cursor.getLong(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return isNull && type == Boolean.class ? null : cursor.getInt(index) != 0;
        }
        if (type == double.class || type == Double.class) {
            return isNull && type == Double.class ? null : cursor.getDouble(index);
        }
        if (type == float.class || type == Float.class) {
            return isNull && type == Float.class ? null : cursor.getFloat(index);
        }
        if (isNull) {
            return null;
        }
        // Each related row is read with its own query, recursively through that row's Model
        // columns, where ActiveAndroid reuses an object from its cache when one is there.
        if (Model.class.isAssignableFrom(type)) {
            @SuppressWarnings("unchecked")
            Class<? extends Model> modelType = (Class<? extends Model>) type;
            List<? extends Model> related = load(modelType, ActiveAndroid.getDatabase().rawQuery(
                    "SELECT * FROM " + tableName(modelType) + " WHERE " + ID + "=?",
                    new String[]{cursor.getString(index)}));
            return related.isEmpty() ? null : related.get(0);
        }
        return cursor.getString(index);
    }
}
