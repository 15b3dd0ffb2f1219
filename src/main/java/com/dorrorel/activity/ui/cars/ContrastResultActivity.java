/*
 * Hosts ContrastResultFragment inside the shared fragment container activity and reports its
 * lifecycle to the NBS instrumentation. open hands the fragment class name and this activity class
 * to the inherited open helper, together with the caller's bundle and request code. Most lifecycle
 * overrides report before and after the super call, keyed by this class name.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class ContrastResultActivity extends FragmentContainerActivity{
	/**
	 * The instrumentation uses this trace field, and nothing in this class reads it.
	 */
	public NBSTraceUnit _nbs_trace;

	/**
	 * The fragment name and activity class are fixed here, while bundle and requestCode pass
	 * through unchanged.
	 */
	public static void open(ContextHelper vpHelper, Bundle bundle, int requestCode) {
		open(vpHelper, ContrastResultFragment.class.getName(), ContrastResultActivity.class, bundle, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so the measured span includes the container's own
		// creation work.
		NBSTraceEngine.startTracing(ContrastResultActivity.class.getName());
		// It is set before super.onCreate, so it is already in effect when the base class's
		// creation code runs.
		setSwipeBackEnableSupport(false);
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, ContrastResultActivity.class.getName());
		// The key is only reported here, while the superclass still handles it and its return
		// value is passed back.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(ContrastResultActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(ContrastResultActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(ContrastResultActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		// Stop is reported before super.onStop, and unlike onStart there is no end call
		// afterwards.
		NBSApplicationStateMonitor.getInstance().activityStopped(ContrastResultActivity.class.getName());
		super.onStop();
	}
}
