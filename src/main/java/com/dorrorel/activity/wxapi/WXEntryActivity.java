/*
 * Handles messages that the WeChat app delivers through the ShareSDK handler base class, and
 * brings this app forward in response. A show-message request that carries an app-extend object
 * has its extra info turned into a view intent on a fixed startup URI, plus a toast of that info
 * in develop mode. A get-message request just relaunches the app's own launcher entry. Each
 * lifecycle override wraps the matching super call in performance-tracing calls, so the trace
 * covers the base class's work.
 */
package com.dorrorel.activity.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.comp.share.ShareCore;

@NBSInstrumented
public class WXEntryActivity extends WechatHandlerActivity {
    /**
     * No code in this class reads or writes this field.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * The message's mediaObject must be a WXAppExtendObject, or the cast throws
     * ClassCastException; onShowMessageFromWXReq checks the type before it calls here. The extra
     * info is appended as the query string without encoding, so an extInfo of "id=5" gives a URI
     * that ends in "startup?id=5". Null or empty info starts nothing.
     */
    public final void startAppFromExtInfo(WXMediaMessage message) {
        String extInfo = ((WXAppExtendObject) (message.mediaObject)).extInfo;
        if (!TextUtils.isEmpty(extInfo)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appauto://m.auto.example/startup?" + extInfo));
            startActivity(intent);
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // Uses the launch intent of this same package, the entry the launcher opens, and
            // passes no message content along.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend payloads are handled; any other media type is ignored without feedback.
        if (msg.mediaObject != null && msg.mediaObject instanceof WXAppExtendObject) {
            WXAppExtendObject appInfo = (WXAppExtendObject)msg.mediaObject;
            startAppFromExtInfo(msg);
            // The toast with the raw extra info shows only when ShareCore reports develop mode.
            if (ShareCore.INSTANCE.shareCoreDevelop()) {
                Toast.makeText(this, appInfo.extInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span, and the end marker comes after it.
        NBSTraceEngine.startTracing(WXEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WXEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WXEntryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WXEntryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WXEntryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WXEntryActivity.class.getName());
        super.onStop();
    }
}
