/*
 * Opens a full-screen page that hosts one fragment, whose class name and arguments both come from
 * the launching intent. open() always names PrivacyWebViewFragment and merges the caller's bundle
 * into the extras. onCreate inflates the container layout and reuses a fragment the manager
 * already holds, or instantiates a new one. It disables swipe-back for fragments that implement
 * ISwipeDisableListener and adds the fragment only if it is not yet attached. The lifecycle
 * overrides wrap each super call in performance-tracing begin and end hooks.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.ISwipeDisableListener;
import com.dorrorel.core.AbsActivity;
import com.dorrorel.core.utils.ActivityUtils;

import nucleus5.presenter.Presenter;

public class PrivacyWebViewActivity<PresenterType extends Presenter<?>> extends AbsActivity<PresenterType> {
    protected static final String KEY_CLASS_NAME = "class_name";
    public NBSTraceUnit _nbs_trace;

    public static void open(Context context, Bundle args) {
        Intent intent = new Intent(context, PrivacyWebViewActivity.class);
        // The class name is written before the caller's extras are merged, so an args key equal to
        // KEY_CLASS_NAME would replace it. Because buildArguments returns all extras, the
        // fragment's arguments also carry this class_name entry.
        intent.putExtra(KEY_CLASS_NAME, PrivacyWebViewFragment.class.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    @Override
    public int getDayTheme() {
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    public int getNightTheme() {
        // Returns the same day style as getDayTheme, so the page looks identical in night mode.
        return R.style.DayThemeBase_Common_Day;
    }

    /**
     * The next four protected hooks are the only inputs onCreate takes from subclasses: layout,
     * container id, fragment class and arguments.
     */
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    protected int getContainerId() {
        return R.id.fragment_container;
    }

    protected String getClassName(Intent intent) {
        return intent.getStringExtra(KEY_CLASS_NAME);
    }

    protected Bundle buildArguments(Intent intent) {
        return intent.getExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends only after the fragment is added, so the
        // measured span covers the whole setup.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        Intent intent = getIntent();
        String className = getClassName(intent);
        Bundle bundle = buildArguments(intent);

        FragmentManager fm = getSupportFragmentManager();

        // After recreation the fragment manager has already restored the fragment into the
        // container, so reusing it here avoids stacking a second copy.
        Fragment fragment = fm.findFragmentById(getContainerId());
        if (fragment == null) {
            fragment = Fragment.instantiate(this, className, bundle);
        }

        if (fragment instanceof ISwipeDisableListener) {
            setSwipeBackEnable(false);
        }

        // A restored fragment is already added, so only a newly instantiated one goes through the
        // add transaction.
        if (!fragment.isAdded()) {
            ActivityUtils.addFragmentToActivity(fm, fragment, getContainerId());
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {

        // The start and stop hooks report visibility changes to the state monitor before the super
        // call runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {

        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();

    }
}
