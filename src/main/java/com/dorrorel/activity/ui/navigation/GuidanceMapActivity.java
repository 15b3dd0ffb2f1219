/*
 * Hosts a fragment, named by the caller, in a full-screen window with no title bar. open delegates
 * to the shared container launcher with this class as the target, so the fragment name, bundle and
 * animation type are interpreted there. onCreate sets up the window before calling the superclass;
 * the remaining overrides only wrap their superclass calls with instrumentation begin and end
 * calls.
 */
package com.dorrorel.activity.ui.navigation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;

@NBSInstrumented
public class GuidanceMapActivity extends FragmentContainerActivity {
	public NBSTraceUnit _nbs_trace;

	public static void open(ActivityHelper activityHelper,String fragmentName,Bundle bundle,int transAnimType){
		// All four arguments are forwarded unchanged; only the target activity class is fixed
		// here.
		FragmentContainerActivity.open(activityHelper, fragmentName, GuidanceMapActivity.class, bundle, transAnimType);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(GuidanceMapActivity.class.getName());
		// requestWindowFeature must run before any content view is set, so both window calls come
		// before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_FULLSCREEN is used as both the value and the mask, so only that flag changes and
		// any other window flags are left as they were.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//全屏代码
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,GuidanceMapActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(GuidanceMapActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(GuidanceMapActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(GuidanceMapActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		// The stop is reported before super.onStop, and no end call follows, unlike the other
		// lifecycle overrides.
		NBSApplicationStateMonitor.getInstance()
				.activityStopped(GuidanceMapActivity.class.getName());
		super.onStop();
	}

}
