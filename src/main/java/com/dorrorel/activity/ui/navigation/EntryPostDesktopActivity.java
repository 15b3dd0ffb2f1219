/*
 * Launches the entry screen and, when it is created, turns a forum id and name passed in the
 * intent into a sticky forum-open event on the default EventBus. open writes the two extras under
 * the same keys that onCreate reads back, so those key strings must stay identical in both places.
 * Every lifecycle and key override only brackets the superclass call with tracing and
 * instrumentation calls.
 */
package com.dorrorel.activity.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.discovery.event.ForumEvent;
import com.dorrorel.comp.navigator.ContextHelper;

import org.greenrobot.eventbus.EventBus;

// use for desk top
@NBSInstrumented
public class EntryPostDesktopActivity extends EntryActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(EntryPostDesktopActivity.class.getName());
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // A missing extra yields -1, and the check below rejects it, along with zero and
            // negative ids; for example, an intent carrying forumId 0 starts the screen but posts
            // no event.
            int forumId = getIntent().getIntExtra("key_forumId", -1);
            // The name may be null when the extra is absent; it is passed into the event
            // unchanged.
            String forumName = getIntent().getStringExtra("key_forumName");
            // The event is posted after super.onCreate and as sticky, so a subscriber that
            // registers afterwards still receives the most recent one.
            if (forumId > 0)
                EventBus.getDefault().postSticky(new ForumEvent.ForumOpenEvent(forumId, forumName, -10));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Any id is accepted here; only onCreate filters out non-positive ids, so a bad id still opens
     * the screen without an event.
     */
    public static void open(ContextHelper contextHelper, int forumId, String forumName) {
        Intent intent = new Intent(contextHelper.getContext(), EntryPostDesktopActivity.class);
        intent.putExtra("key_forumId", forumId);
        intent.putExtra("key_forumName", forumName);
        contextHelper.startActivity(intent);
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before the superclass handles it, and the superclass result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, EntryPostDesktopActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(EntryPostDesktopActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(EntryPostDesktopActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(EntryPostDesktopActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other lifecycle overrides, this one has no matching end call after
        // super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(EntryPostDesktopActivity.class.getName());
        super.onStop();
    }

}
