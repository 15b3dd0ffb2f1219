/*
 * Hosts a search fragment inside an activity with no title bar and reports its lifecycle to a
 * performance-tracing agent. `open` builds an intent that may carry a bundle, and `onCreate` hands
 * those extras to the fragment as its arguments. Each lifecycle override places agent calls around
 * the superclass call, so every timing covers the base behaviour.
 */
package com.dorrorel.activity.ui.travel.destination;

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
public class TravelSearchActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * When `bundle` is null the intent carries no extras. The second argument to `startActivity`
     * is passed through as given.
     */
    public static void open(ContextHelper contextHelper, Bundle bundle) {
        Intent intent = new Intent(contextHelper.getContext(), TravelSearchActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        contextHelper.startActivity(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any setup, so the measured span covers the whole creation. It is
        // closed by the end call at the bottom of this method.
        NBSTraceEngine.startTracing(TravelSearchActivity.class.getName());
        setSwipeBackEnableSupport(false);
        // `requestWindowFeature` must be called before any content is set. That is why it comes
        // before `setContentView` below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_edit_jump);
        // The extras may be null when `open` got no bundle. In that case the fragment is created
        // with null arguments.
        Fragment f = Fragment.instantiate(this, TravelSearchFragment.class.getName(),
                getIntent().getExtras());
        // `commitAllowingStateLoss` commits even after the state has been saved. If the activity
        // is then restored, this transaction can be lost.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, f)
                .commitAllowingStateLoss();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,TravelSearchActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(TravelSearchActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(TravelSearchActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(TravelSearchActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(TravelSearchActivity.class.getName());
		super.onStop();
	}
}
