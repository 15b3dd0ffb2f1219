/*
 * Receives the results the WeChat SDK sends back after a payment and closes itself once a payment
 * response arrives. onCreate, and onNewIntent for an instance that is already running, pass the
 * current intent to the IWXAPI object, which calls back onReq or onResp on this activity. Only
 * responses of the pay command type lead to action: they finish the screen after a short delay
 * posted through the base activity. Lifecycle overrides wrap their super calls in
 * performance-tracing begin and end calls.
 */
package com.dorrorel.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;

@NBSInstrumented
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

	public NBSTraceUnit _nbs_trace;

	@BindView(R.id.tv_result)
	public TextView mTvResult;
	
    /**
     * Set in onCreate; onNewIntent relies on it being non-null, which holds because onCreate runs
     * before a new intent can reach the instance.
     */
    public IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing begins before super.onCreate and ends after the layout and SDK setup, so the
		// trace covers all of creation.
		NBSTraceEngine.startTracing(WXPayEntryActivity.class.getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passes the launching intent to the SDK, which dispatches it to this handler's onReq or
        // onResp.
        wxApi.handleIntent(getIntent(), this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// With setIntent, later getIntent calls return this new intent instead of the one the
		// activity was created with.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of other command types are ignored, and the error code is not read, so
		// success, failure and cancellation all close the screen the same way.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// The 200 ms delay goes to the base activity's postDelay, and finish is called from
			// uiRun when it fires.
			postDelay(new UIRunnableImpl() {
				@Override
				public void uiRun() {
					finish();
				}
			}, 200);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records the key press for tracing before the base class handles it, and returns the base
		// class's result unchanged.
		NBSActionInstrumentation.onKeyDownAction(keyCode, WXPayEntryActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(WXPayEntryActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(WXPayEntryActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		// Reports the start to the state monitor before the super call, while the start end marker
		// is recorded after it.
		NBSApplicationStateMonitor.getInstance().activityStarted(WXPayEntryActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(WXPayEntryActivity.class.getName());
		super.onStop();
	}

}
