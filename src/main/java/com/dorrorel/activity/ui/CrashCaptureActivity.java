/*
 * Shows a crash report: onCreate reads an output path and a stack trace from the launching Intent
 * and puts them into two bound text views. Each lifecycle callback is wrapped in NBS
 * instrumentation calls, with begin markers placed before the super call and end markers after it,
 * so each trace covers the base class's work.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;

public class CrashCaptureActivity extends BaseActivity {
    /**
     * Extra keys that the launching code must use to put both strings into the Intent.
     */
    public static final String KEY_OUTPUT_PATH = "output_path";
    public static final String KEY_STACK_TRACE = "stack_trace";
    /**
     * Both views must already be bound when onCreate sets their text, or setText fails with a null
     * field.
     */
    @BindView(R.id.text_output_path)
    TextView mTextOutputPath;
    @BindView(R.id.text_stack_trace)
    TextView mTextStackTrace;
    public NBSTraceUnit _nbs_trace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace includes the base setup;
        // activityCreateEndIns at the end closes it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_capture);
        Intent i = getIntent();
        // getStringExtra returns null for a missing key, and TextView shows null as empty text, so
        // a missing extra leaves a blank field.
        String path = i.getStringExtra(KEY_OUTPUT_PATH);
        String trace = i.getStringExtra(KEY_STACK_TRACE);
        mTextOutputPath.setText(path);
        mTextStackTrace.setText(trace);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No key handling of its own; every key goes to the base class unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart and resume each pair a begin call naming this class with an end call, wrapped
        // around super.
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
        // Start reports through the state monitor rather than a begin marker, then closes with
        // activityStartEndIns.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop sends only the monitor notice, with no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
