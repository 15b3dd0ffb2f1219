/*
 * Hosts CommentImagesFragment in a fragment container screen and turns either a caller's Bundle or
 * JSON navigation params carried by the intent into the fragment's arguments. buildArguments maps
 * the JSON keys id, imageUrl and from onto the bundle keys the fragment reads. A from value of
 * xview, in any letter case, switches the fragment to source 15 with per-image comments. The
 * lifecycle overrides wrap each superclass call in tracing begin and end hooks.
 */
package com.dorrorel.activity.ui.images;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;

public class CommentImagesActivity extends FragmentContainerActivity {

    private static final String KEY_FROM = "from";

    private static final String KEY_FROM_XVIEW = "xview";

    private static final String KEY_FROM_DEFAULT = "default";

    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper contextHelper, Bundle bundle) {
        // Routes through the container's generic open helper with the fragment class name, so the
        // container knows which fragment to create from the bundle.
        open(contextHelper, CommentImagesFragment.class.getName(), CommentImagesActivity.class, bundle, 1);
    }

    @Override
    protected String getClassName(Intent intent) {
        // The intent is ignored: every launch of this screen shows CommentImagesFragment.
        return CommentImagesFragment.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Swipe-back is switched off before super.onCreate runs, so the setting is already in
        // place while the container sets itself up.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected Bundle buildArguments(Intent intent) {
        // Params exist only on the JSON navigation route; without them the superclass builds the
        // arguments, as with bundles passed through open.
        JsonObject params = NavigationUtil.getParams(intent);
        if (params != null) {
            Bundle bundle = intent.getExtras();
            // Existing extras are reused so that keys the caller put in survive next to the parsed
            // ones.
            if (bundle == null) bundle = new Bundle();
            JsParamsParser parser = new JsParamsParser(params.toString());
            bundle.putLong("id", parser.getLong("id"));
            bundle.putString("image", parser.getString("imageUrl"));
            // A missing from falls back to default, so only an explicit xview (for example
            // "XView") takes the branch below.
            String from = parser.getString(KEY_FROM, KEY_FROM_DEFAULT);
            if (from.toLowerCase().equals(KEY_FROM_XVIEW)) {
                // Source 15 is the value the fragment checks for footprint recording, showing the
                // comment bar, and the xContent track name; INDEPENDENT makes counts and posts per
                // image.
                bundle.putInt("source", 15);
                bundle.putInt(CommentImagesFragment.KEY_COMMENT_TYPE, CommentImagesFragment.INDEPENDENT);
            }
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
