/*
 * Hosts the car image summary fragment inside the shared fragment-container activity, reachable
 * through a router path or the static open helper. Each lifecycle override brackets the superclass
 * call with tracing-agent calls, so timings cover the base class work.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;

/**
 * The router library can open this activity by this path string as well as through open.
 */
@Route(path = "/app/image/cars_images")
@NBSInstrumented
public class CarImageSummaryActivity extends FragmentContainerActivity {

	public NBSTraceUnit _nbs_trace;

	public static void open(ContextHelper helper, Bundle bundle){
		// Sends the fragment class name, this activity class and the caller's bundle to the base
		// launcher.
		FragmentContainerActivity.open(helper, CarImageSummaryFragment.class.getName(), CarImageSummaryActivity.class, bundle, 1);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(CarImageSummaryActivity.class.getName());
		// Runs before super.onCreate, so swipe-back is already off while the base creation runs.
		setSwipeBackEnableSupport(false);
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	
	@Override
	public String getClassName(Intent intent) {
		// The intent is ignored, so this activity always hosts the same fragment whatever the
		// intent carries.
		return CarImageSummaryFragment.class.getName();
	}

    @Override
	public void onStart() {
		// The start is reported to the agent before super.onStart, and the stop in onStop also
		// precedes its super call.
		NBSApplicationStateMonitor.getInstance().activityStarted(CarImageSummaryActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

    @Override
	public void onRestart() {
		// Begin and end calls around super.onRestart bracket the restart work for the trace.
		NBSAppInstrumentation.activityRestartBeginIns(CarImageSummaryActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

    @Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(CarImageSummaryActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
    
    @Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(CarImageSummaryActivity.class.getName());
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, CarImageSummaryActivity.class.getName());
		// Key presses are only logged; handling and the returned result come unchanged from the
		// superclass.
		return super.onKeyDown(keyCode, event);
	}

	}
