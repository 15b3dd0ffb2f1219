/*
 * Hosts PostDetailFragmentNew as a container activity and builds the fragment's arguments from
 * navigation params when the intent carries them. Objects that register through
 * registerIActivityResult receive every onActivityResult this activity gets, in registration
 * order. The list is cleared on destroy, so registrations do not outlive the activity.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.articles.IActivityResult;
import com.dorrorel.comp.articles.IActivityResultHelper;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends FragmentContainerActivity implements IActivityResultHelper {

    public NBSTraceUnit _nbs_trace;
    /**
     * Holds registered listeners. Registration skips null and duplicates, so each listener is
     * called at most once per result.
     */
    private List<IActivityResult> mIActivityResults = new ArrayList<>();

    public static void open(ContextHelper helper, Bundle data) {
        // Always opens for a result, with PostDetailFragmentNew as the hosted fragment. The
        // request code and the final argument are passed through unchanged.
        openForResult(helper, 1009, PostDetailFragmentNew.class.getName(), PostDetailActivity.class, data, 1);
    }

    @Override
    public void registerIActivityResult(IActivityResult activityResult) {
        if (activityResult != null && !mIActivityResults.contains(activityResult)) {
            mIActivityResults.add(activityResult);
        }
    }

    @Override
    public void unregisterIActivityResult(IActivityResult activityResult) {
        mIActivityResults.remove(activityResult);
    }

    /**
     * super is not called, so results reach only the registered listeners.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityResult result : mIActivityResults) {
            result.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super so that listeners are released once the activity is destroyed.
        mIActivityResults.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button closes the activity instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    protected String getClassName(Intent intent) {
        // The intent is ignored, so this activity hosts only the post detail fragment.
        return PostDetailFragmentNew.class.getName();
    }

    @Override
    protected Bundle buildArguments(Intent intent) {
        boolean isTravel = false;
        // A URI whose host matches the fixed value marks the post as opened from that host. The
        // flag is applied only when params are present.
        Uri data = intent.getData();
        if (data != null && "m.travel.example".equals(data.getHost())) {
            isTravel = true;
        }
        JsonObject params = NavigationUtil.getParams(intent);
        if (params != null) {
            // Starts from the intent extras, or an empty bundle if there are none, so existing
            // extras reach the fragment along with the id.
            Bundle bundle = intent.getExtras();
            if (bundle == null) bundle = new Bundle();
            JsParamsParser parser = new JsParamsParser(params.toString());
            long postId = parser.getLong("id");
            // Falls back to "postId" when "id" yields 0. For example, params with postId 42 and no
            // id put 42 under "id".
            postId = postId == 0L ? parser.getLong("postId") : postId;
            bundle.putLong("id", postId);
            if (isTravel) {
                bundle.putInt("key_from_type", 1);
            }
            return bundle;
        } else {
            // Without navigation params, the container's default argument building is used.
            return super.buildArguments(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu is enabled but has no items.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap their super calls with tracing hooks.
     */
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
