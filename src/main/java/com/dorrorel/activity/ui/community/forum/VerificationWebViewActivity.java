/*
 * Shows VerificationWebViewFragment inside the shared fragment container and reports each
 * lifecycle step and key press to the NetworkBench agent, wrapping the base class behavior without
 * changing it.
 */
package com.dorrorel.activity.ui.community.forum;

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
public class VerificationWebViewActivity extends FragmentContainerActivity {
	public NBSTraceUnit _nbs_trace;

	public static void openForResult(ContextHelper helper, Bundle data, int requestCode) {
		// Delegates to the base class, which launches this activity hosting the fragment named
		// here with the given bundle, so the result comes back under requestCode.
		FragmentContainerActivity.openForResult(helper, requestCode, VerificationWebViewFragment.class.getName(), VerificationWebViewActivity.class, data, 2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so the container's fragment setup is timed, and the
		// end marker follows it.
		NBSTraceEngine.startTracing(VerificationWebViewActivity.class.getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, VerificationWebViewActivity.class.getName());
		// Returns whatever the base class returns, so key handling is unchanged by the logging
		// above.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(VerificationWebViewActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(VerificationWebViewActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		// The state monitor is told before the base start runs; the end marker follows it.
		NBSApplicationStateMonitor.getInstance().activityStarted(VerificationWebViewActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(VerificationWebViewActivity.class.getName());
		super.onStop();
	}

}
