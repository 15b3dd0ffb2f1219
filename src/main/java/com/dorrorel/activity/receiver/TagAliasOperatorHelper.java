/*
 * Receives JPush alias results forwarded as a JPushMessage and only logs them under the "push"
 * tag; the one shared instance comes from getInstance.
 */
package com.dorrorel.activity.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 处理极光推送 Tag、Alias 操作的结果（JPushOperatorReceiver 转交过来）。
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "push";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 设置别名的结果，记到日志里
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "onAliasOperatorResult: " + jPushMessage);
    }
}
