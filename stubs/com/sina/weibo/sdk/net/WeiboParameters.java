// Stand-in for the Weibo SDK's WeiboParameters (com.sina.weibo.sdk, not served): the parameters of an open
// API call.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

public class WeiboParameters {
    private final String mAppKey;
    private final LinkedHashMap<String, Object> mParams = new LinkedHashMap<>();

    public WeiboParameters(String appKey) {
        mAppKey = appKey;
    }

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public void put(String key, long value) {
        mParams.put(key, value);
    }
}
