/*
 * Shows SearchFragment inside a fragment container activity with swipe-back turned off, and offers
 * static helpers that start search activities. Both open variants launch NewSearchActivity, and
 * only openOld launches this class. The lifecycle overrides wrap the superclass calls in tracing
 * calls.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.ActivityUtils;

public class SearchActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Stores circleId under the key "cityId" and the caller origin under "key_from", then passes
     * the bundle and the three views to ActivityUtils.
     */
    public static void open(Context context, AppCompatActivity activity,
                            long circleId, int from,
                            View view1, View view2, View view3) {
        Bundle bundle = new Bundle();
        bundle.putLong("cityId", circleId);
        bundle.putInt("key_from", from);
        ActivityUtils.startActivity(context, activity, NewSearchActivity.class,
                bundle, view1, view2, view3);
    }

    /**
     * The caller's bundle goes unchanged into the intent extras; 1031 and requestCode are both
     * passed to ContextHelper.startActivityForResult.
     */
    public static void open(ContextHelper contextHelper, Bundle bundle, int requestCode) {
        Intent intent = new Intent(contextHelper.getContext(), NewSearchActivity.class);
        intent.putExtras(bundle);
        contextHelper.startActivityForResult(intent, 1031, requestCode);
    }

    /**
     * Same as open(ContextHelper, Bundle, int) but targets this activity, which always hosts
     * SearchFragment.
     */
    public static void openOld(ContextHelper contextHelper, Bundle bundle, int requestCode) {
        Intent intent = new Intent(contextHelper.getContext(), SearchActivity.class);
        intent.putExtras(bundle);
        contextHelper.startActivityForResult(intent, 1031, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Swipe-back is turned off for this screen, so leaving it goes through
        // onBackPressedSupport.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressedSupport() {
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected String getClassName(Intent intent) {
        return SearchFragment.class.getName();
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
