/*
 * Rewrites one car's favorite flag inside a cached comparison JSON and stores it back under the
 * same key. Call setState before the job runs; until then mId is 0 and mFavorite is false.
 */
package com.dorrorel.activity.job;

import androidx.annotation.NonNull;

import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.cache.DiskCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarCompareCacheUpdateJob extends BaseJob {
    private final String mKey;
    private final DiskCache mDiskCache;
    private boolean mFavorite;
    private int mId;

    public CarCompareCacheUpdateJob(@NonNull String key,
                                    @NonNull DiskCache diskCache) {
        mKey = key;
        mDiskCache = diskCache;
    }

    public void setState(int id, boolean favorite) {
        mId = id;
        mFavorite = favorite;
    }

    @Override
    public void onRun() throws Throwable {
        // A missing or malformed entry makes the JSONObject constructor throw, so onRun fails
        // before anything is written.
        String data = mDiskCache.getDataFromDisk(mKey);

        JSONObject source = new JSONObject(data);
        JSONObject dataObject = source.getJSONObject("data");
        source.keys();
        JSONArray parameters = dataObject.getJSONArray("parameters");
        if (parameters != null && parameters.length() > 0) {
            int length = parameters.length();
            JSONObject parameter;
            int carId;
            for (int i = 0; i < length; ++i) {
                parameter = parameters.getJSONObject(i);
                // optInt yields 0 when carId is absent, and only the first parameter whose carId
                // equals mId is changed before the loop stops.
                carId = parameter.optInt("carId");
                if (carId == mId) {
                    // Stored as 1 or 0 rather than as a boolean.
                    parameter.put("isCollected", mFavorite ? 1 : 0);
                    break;
                }
            }
        }

        mDiskCache.addToCache(mKey, string2Unicode(source.toString()));
    }

    public static String string2Unicode(String string) {
        StringBuilder unicode = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            if (TextUtil.isChinese(c) || c == '○'
                    || c == '●') {
                unicode.append("\\u").append(Integer.toHexString(c));// 转换为16进制整型字符串
                continue;
            }
            unicode.append(c);
        }
        return unicode.toString();
    }
}
