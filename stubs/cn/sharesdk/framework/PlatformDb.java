// Stand-in for ShareSDK's PlatformDb (cn.sharesdk, not served): the account data a platform keeps after
// sign-in. No sign-in is ever granted here, so it stays empty.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> mData = new HashMap<>();

    public String get(String key) {
        return mData.get(key);
    }

    public String getToken() {
        return mData.get("token");
    }

    public String getUserId() {
        return mData.get("userID");
    }

    public String exportData() {
        return new JSONObject(mData).toString();
    }

    void clear() {
        mData.clear();
    }
}
