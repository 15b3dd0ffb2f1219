/*
 * Displays one fragment in a titleless window and passes the caller's bundle through to it. open
 * puts the bundle into the launch intent, and onCreate gives the intent extras to the new fragment
 * as its arguments. Each lifecycle and key override reports to the NBS monitoring agent around its
 * call to the superclass.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class PostEditJumpActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Builds an explicit intent for this activity from the helper's context and launches it
     * through the helper, so the args become the fragment's arguments.
     */
    public static void open(ContextHelper helper, Bundle args) {
        Intent intent = new Intent(helper.getContext(), PostEditJumpActivity.class);
        intent.putExtras(args);
        helper.startActivity(intent, 4);
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PostEditJumpActivity.class.getName());
        setSwipeBackEnableSupport(false);
        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_edit_jump);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, PostEditJumpFragment.class.getName(), getIntent().getExtras());
            // Commits without throwing if state was already saved, though this add may then be
            // lost.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PostEditJumpActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PostEditJumpActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PostEditJumpActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PostEditJumpActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // Pairs with activityStarted in onStart, but unlike the other callbacks no end mark
        // follows the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStopped(PostEditJumpActivity.class.getName());
        super.onStop();
    }
}
