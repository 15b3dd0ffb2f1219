/*
 * Fills four caller-supplied lists with car brand and series names for search. Names come first
 * from properties, either the preloaded Properties passed in or a file read from assets, and then
 * from distinct names in the car_search table. Each source adds the name to a flat list and a
 * two-string pair to a paired list; properties give key and value, database rows repeat the name.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.dorrorel.activity.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class CarSearchUtil {
    /**
     * Both sources append to the same lists, properties entries first and database rows after
     * them, so a name present in both appears twice; the lists are not cleared first.
     */
    public static void initData(Context context, List<String> mBrandData, List<String[]> mBrandDatas, List<String> mSeriesData, List<String[]> mSeriesDatas) {
        parseProperties(context, "car_search_brand.properties", Constants.PROPERTIES_BRAND, mBrandData, mBrandDatas);
        parseProperties(context, "car_search_series.properties", Constants.PROPERTIES_SERIES, mSeriesData, mSeriesDatas);

        queryAllBrandName(mBrandData, mBrandDatas);
        queryAllSeriesName(mSeriesData, mSeriesDatas);
    }

    private static void parseProperties(Context context, String fileName, Properties properties, List<String> allData, List<String[]> datas) {
        // Without a preloaded Properties the named asset file is read instead.
        if (null == properties) {
            AssetManager assetManager = context.getAssets();
            properties = new Properties();

            try {
                InputStream in = assetManager.open(fileName);
                // Properties.load reads the stream as ISO-8859-1, and formatStr turns each key and
                // value back into UTF-8 text; an IOException stops parsing and keeps the entries
                // already added.
                properties.load(in);

                // Entry order follows the Properties hash table, not the order of the file.
                for (Enumeration<?> en = properties.propertyNames(); en.hasMoreElements(); ) {
                    String key = (String) en.nextElement();
                    String value = properties.getProperty(key);
                    allData.add(formatStr(key));
                    datas.add(new String[]{formatStr(key), formatStr(value)});
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            for (Enumeration<?> en = properties.propertyNames(); en.hasMoreElements(); ) {
                String key = (String) en.nextElement();
                String value = properties.getProperty(key);
                try {
                    allData.add(formatStr(key));
                    datas.add(new String[]{formatStr(key), formatStr(value)});
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void queryAllBrandName(List<String> mBrandData, List<String[]> mBrandDatas) {
        android.database.sqlite.SQLiteDatabase it = com.activeandroid.ActiveAndroid.getDatabase();
        android.database.Cursor cursor = null;
        // A SQLiteDatabase is queried through the instrumentation class's static rawQuery; the
        // other branch calls rawQuery on the object directly.
        if (!(it instanceof android.database.sqlite.SQLiteDatabase)) {
            cursor = it.rawQuery("select distinct bname from car_search order by _id", null);
        } else
            cursor = com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) it, "select distinct bname from car_search order by _id", null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                mBrandData.add(cursor.getString(0));
                // The table gives only a name, so it fills both halves of the pair.
                mBrandDatas.add(new String[]{cursor.getString(0), cursor.getString(0)});
            }
            cursor.close();
        }
    }

    private static void queryAllSeriesName(List<String> mSeriesData, List<String[]> mSeriesDatas) {

        android.database.sqlite.SQLiteDatabase it = com.activeandroid.ActiveAndroid.getDatabase();
        android.database.Cursor cursor = null;
        if (!(it instanceof android.database.sqlite.SQLiteDatabase)) {
            cursor = it.rawQuery("select distinct name from car_search order by _id", null);
        } else
            cursor = com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) it, "select distinct name from car_search order by _id", null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                mSeriesData.add(cursor.getString(0));
                mSeriesDatas.add(new String[]{cursor.getString(0), cursor.getString(0)});
            }
            cursor.close();
        }
    }

    /**
     * Re-reads text decoded as ISO-8859-1 as UTF-8, e.g. restoring a Chinese brand name from a
     * properties file saved in UTF-8.
     */
    private static String formatStr(String key) throws UnsupportedEncodingException {
        return new String(key.getBytes("ISO-8859-1"), "utf-8");
    }
}
