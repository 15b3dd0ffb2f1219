// Stand-in for the Zhuge analytics SDK's ZhugeSDK (com.zhuge.analysis, not served): an analytics
// service with no backend here, so events are dropped; no device or session id is ever assigned.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }

    public void track(Context context, String eventName, Map<String, Object> properties) {
    }

    public void startTrack(String eventName) {
    }

    public void endTrack(String eventName, JSONObject properties) {
    }

    public void identify(Context context, String userId, JSONObject properties) {
    }

    public void identify(Context context, String userId, Map<String, ?> properties) {
    }

    public void setSuperProperty(JSONObject properties) {
    }

    public void setThirdPartyPushUserId(PushChannel channel, String userId) {
    }

    public void flush(Context context) {
    }

    /** Device id; empty while no SDK has assigned one. */
    public String getDid() {
        return "";
    }

    /** Session id; 0 while no session is open. */
    public long getSid() {
        return 0;
    }

    public enum PushChannel {
        JPUSH
    }

    /** Object the app exposes to web pages as "zhugeTracker". */
    public static class ZhugeJS {
    }
}
