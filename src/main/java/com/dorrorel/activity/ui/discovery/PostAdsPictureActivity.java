/*
 * Full-screen, title-less activity that hosts PostAdsPictureFragment in R.id.container. open
 * starts it from any ActivityHelper. onCreate disables swipe-back, removes the title, sets the
 * layout and switches to full screen. The lifecycle overrides only add instrumentation calls
 * around the superclass methods.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;

public class PostAdsPictureActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    public static void open(ActivityHelper helper) {
        helper.startActivity(new Intent(helper.getContext(), PostAdsPictureActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Both calls come before super.onCreate. Android requires window features to be requested
        // before content is added, and setContentView follows right after.
        setSwipeBackEnableSupport(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_ads_picture);
        // Hides the status bar for the picture screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores the fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment instantiate = Fragment.instantiate(this, PostAdsPictureFragment.class.getName());
            // commitAllowingStateLoss lets the commit go through even when state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().add(R.id.container,instantiate).commitAllowingStateLoss();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isIgnored() {
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRestart() {
        // Lifecycle overrides from here on wrap the superclass call with timing hooks and change
        // no behaviour.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
