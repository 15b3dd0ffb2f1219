/*
 * Keeps search history in the "history" preferences file, one key per text with its search time as
 * a long. getHistory turns every entry into a name/time map, sorts newest first, and trims both
 * the list and the stored entries to MAX_HISTORY. Saving a text again overwrites its time instead
 * of adding a second entry.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistoryUtil {

    public static final String CAR_NAME = "name";

    public static final String SEARCH_TIME = "time";

    private static HistoryUtil historyUtil;

    public static final int MAX_HISTORY = 20;

    private SharedPreferences mHistoryPreferences;

    /**
     * The first call's context is kept; later calls return that same instance.
     */
    public static HistoryUtil getInstance(Context context) {
        if (historyUtil == null) {
            historyUtil = new HistoryUtil(context);
        }
        return historyUtil;
    }

    public HistoryUtil(Context context) {
        mHistoryPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    /**
     * 清除历史
     */
    public void clearHistory() {
        mHistoryPreferences.edit().clear().apply();
    }

    /**
     * 保存历史记录
     */
    public void saveHistory(String text, long time) {
        mHistoryPreferences.edit().putLong(text, time).apply();
    }

    /**
     * 获得历史记录
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> getHistoryForSp() {
        // The values saved by saveHistory are Long, which is what compareList casts them back to.
        return (Map<String, String>) mHistoryPreferences.getAll();
    }

    /**
     * 删除历史
     */
    private void removeHistoryForSp(String text) {
        mHistoryPreferences.edit().remove(text).apply();
    }

    public ArrayList<Map<String, Object>> getHistory() {
        ArrayList<Map<String, Object>> historys = new ArrayList<Map<String, Object>>();
        Map<String, String> map = getHistoryForSp();
        Map<String, Object> historyMap;
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = iterator.next();
            historyMap = new HashMap<String, Object>();
            historyMap.put(CAR_NAME, entry.getKey());
            historyMap.put(SEARCH_TIME, entry.getValue());
            historys.add(historyMap);
        }
        // The sort runs before trimming so the entries removed are the oldest.
        compareList(historys);
        // 历史记录的最大的值
        if (historys.size() > MAX_HISTORY) {
            // Walks from the end so each removal leaves lower indices intact. For example, with 23
            // entries, indices 22, 21 and 20 are removed from the list and from preferences,
            // leaving 20.
            for (int i = historys.size() - 1; i >= MAX_HISTORY; i--) {
                removeHistoryForSp(historys.get(i).get(CAR_NAME).toString());
                historys.remove(i);
            }
        }
        return historys;
    }

    private void compareList(List<Map<String, Object>> list) {
        Collections.sort(list, new Comparator<Map<String, Object>>() {

            @Override
            public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
                // Newest first: for lhs 100 and rhs 200 the sorted pair starts with 100, which
                // equals lhs, so 1 is returned and lhs goes after rhs.
                Long Big = (Long) lhs.get(SEARCH_TIME);
                Long small = (Long) rhs.get(SEARCH_TIME);
                Long[] bb = {Big, small};
                Arrays.sort(bb);
                if (bb[0].equals(Big)) {
                    return 1;
                }
                return -1;
            }
        });
    }
}
