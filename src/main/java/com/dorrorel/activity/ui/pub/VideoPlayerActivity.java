/*
 * Hosts a video player fragment chosen by the "type" value in the navigation params. TYPE_YOUKU
 * picks YoukuVideoPlayFragment and any other value picks CommonVideoPlayFragment. onCreate parses
 * the params before it calls super.onCreate, so getClassName and buildArguments see the parsed
 * values whenever the superclass uses them afterwards.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.core.utils.ToastUtil;

/**
 * 视频播放页面，通过type类型来选择是优酷还是七牛
 */
public class VideoPlayerActivity extends FragmentContainerActivity {
    public static final String KEY_VID = "key_vid";
    private static final int TYPE_YOUKU = 1;
    private static final int TYPE_QINIU = 2;
    public NBSTraceUnit _nbs_trace;
    private JsonObject mJsonObject;
    /**
     * Used when there are no params at all. If params exist but have no "type", the default is
     * TYPE_YOUKU instead.
     */
    private int mVideoType = TYPE_QINIU;
    private JsParamsParser mParser;

    public static void open(ActivityHelper helper, String vid, Bundle args,
                            int requestCode) {
        open(helper, vid, VideoPlayerActivity.class, args, requestCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Swipe-back is turned off before the superclass onCreate runs.
        setSwipeBackEnableSupport(false);
        mJsonObject = NavigationUtil.getParams(getIntent());
        if (mJsonObject != null) {
            mParser = new JsParamsParser(mJsonObject.toString());
            mVideoType = mParser.getInt("type", TYPE_YOUKU);
            // On a 64-bit device a TYPE_YOUKU video shows a long toast and finishes the activity.
            if (mVideoType == TYPE_YOUKU && DeviceUtilKt.is64bit()) {
                ToastUtil.toastLongMessage("外部视频暂不支持播放");
                finish();
            }
        }
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected String getClassName(Intent intent) {
        if (mVideoType == TYPE_YOUKU) {
            return YoukuVideoPlayFragment.class.getName();
        }
        return CommonVideoPlayFragment.class.getName();
    }

    @Override
    protected Bundle buildArguments(Intent intent) {
        // With params, the intent extras are copied into the arguments, or a new Bundle is used if
        // there are none, and the "id" param is added under KEY_VID. Without params the superclass
        // builds the arguments.
        if (mJsonObject != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) bundle = new Bundle();
            bundle.putString(KEY_VID, mParser.getString("id"));
            return bundle;
        }
        return super.buildArguments(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();        
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
