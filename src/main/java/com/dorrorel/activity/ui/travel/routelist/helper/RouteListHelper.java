/*
 * Builds the row list for route editing: day rows parsed from JSON, or one default day when the
 * JSON is empty, followed by a single add row at the end. Every created row takes the next value
 * of a static counter as its stable id, and the counter is never reset, so ids stay distinct
 * across calls in the same process. buildDayInfo inserts a new day just before the last row, which
 * keeps the add row last.
 */
package com.dorrorel.activity.ui.travel.routelist.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrorel.activity.ui.travel.routelist.entity.RouteBaseData;
import com.dorrorel.activity.ui.travel.routelist.entity.RouteEditDay;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RouteListHelper {
    public static final int ITEM_TYPE_DAY = 0x65;
    public static final int ITEM_TYPE_ADD = 0x66;
    private static long mStableId = 0L;
    private static int mDayNum;

    public static List<RouteBaseData> initListData(String json) {
        // Reset first so getDayNum reports zero when the JSON is empty or yields no days; the
        // default day made for empty JSON is not counted.
        mDayNum = 0;
        List<RouteBaseData> list = new ArrayList<>();
        fillDayInfo(json, list);
        buildAdd(list);
        return list;
    }

    private static void fillDayInfo(String json, List<RouteBaseData> list) {
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<RouteEditDay>>() {
            }.getType();
            List<RouteEditDay> mResultList = gson.fromJson(json, type);
            // A null or empty parse result, such as "[]", adds no day rows, leaving only the add
            // row.
            if (mResultList != null && mResultList.size() > 0) {
                for (int i = 0; i < mResultList.size(); i++) {
                    mStableId++;
                    mResultList.get(i).setStableId(mStableId);
                    // Parsed days get ITEM_TYPE_DAY whatever type the JSON gave.
                    mResultList.get(i).setType(ITEM_TYPE_DAY);
                    list.add(mResultList.get(i));
                }
                mDayNum = mResultList.size();
            }
        } else {
            RouteEditDay d = new RouteEditDay(ITEM_TYPE_DAY, "day");
            mStableId++;
            d.setStableId(mStableId);
            list.add(d);
        }
    }

    public static void buildDayInfo(List<RouteBaseData> list) {
        RouteEditDay d = new RouteEditDay(ITEM_TYPE_DAY, "day");
        mStableId++;
        d.setStableId(mStableId);
        // Example: for [day, add] of size 2, inserting at index 1 gives [day, newDay, add]. The
        // list must be non-empty, since index -1 is rejected.
        list.add(list.size()-1, d);
    }

    public static void buildAdd(List<RouteBaseData> list) {
        RouteBaseData add = new RouteBaseData(ITEM_TYPE_ADD, "add");
        mStableId++;
        add.setStableId(mStableId);
        list.add(add);
    }

    public static int getDayNum() {
        return mDayNum;
    }
}
