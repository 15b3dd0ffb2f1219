/*
 * Hosts a forum's post list inside a fragment-container activity and gives callers several static
 * ways to open it. Each static open builds a fragment argument Bundle from the forum id and
 * optional name, type or news flag, then starts this activity through the inherited open. The
 * class-wide isNewPost flag picks between NewPostListFragment and PostListFragment, both when
 * opening and when the container later asks which fragment to create, so those two choices always
 * agree. When the launching intent carries navigation JSON, buildArguments turns its id and name
 * into the fragment's forum keys. The lifecycle overrides wrap the superclass calls with the NBS
 * instrumentation start and end markers.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;

public class PostListActivity extends FragmentContainerActivity {
    /**
     * Shared by every instance and every static open; open and getClassName both read it, so the
     * fragment chosen at launch is the one the container creates.
     */
    private static boolean isNewPost = true;
    public NBSTraceUnit _nbs_trace;

    /**
     * Both branches build arguments with the chosen fragment's own buildArgs, so the Bundle keys
     * match the fragment that will read them.
     */
    public static void open(ContextHelper contextHelper, int forumId, String forumName) {
        if (isNewPost) {
            Bundle params = NewPostListFragment.buildArgs(forumId, forumName);
            open(contextHelper, NewPostListFragment.class.getName(), PostListActivity.class, params, 1);
        } else {
            Bundle params = PostListFragment.buildArgs(forumId, forumName);
            open(contextHelper, PostListFragment.class.getName(), PostListActivity.class, params, 1);
        }
    }

    /**
     * Same as the three-argument open, but with an empty forum name.
     */
    public static void open(ContextHelper contextHelper, int forumId) {
        if (isNewPost) {
            Bundle params = NewPostListFragment.buildArgs(forumId, "");
            open(contextHelper, NewPostListFragment.class.getName(), PostListActivity.class, params, 1);
        } else {
            Bundle params = PostListFragment.buildArgs(forumId, "");
            open(contextHelper, PostListFragment.class.getName(), PostListActivity.class, params, 1);
        }
    }

    /**
     * Unlike the other open overloads, this one passes 2 rather than 1 as the last argument to the
     * inherited open.
     */
    public static void open(ContextHelper contextHelper, int forumId, String forumName, int forumType) {
        if (isNewPost) {
            Bundle params = NewPostListFragment.buildArgs(forumId, forumName, forumType);
            open(contextHelper, NewPostListFragment.class.getName(), PostListActivity.class, params, 2);
        } else {
            Bundle params = PostListFragment.buildArgs(forumId, forumName, forumType);
            open(contextHelper, PostListFragment.class.getName(), PostListActivity.class, params, 2);
        }
    }

    public static void open(ContextHelper contextHelper, int forumId, String forumName, boolean news) {
        if (isNewPost) {
            Bundle params = NewPostListFragment.buildArgs(forumId, forumName, news);
            open(contextHelper, NewPostListFragment.class.getName(), PostListActivity.class, params, 1);
        } else {
            Bundle params = PostListFragment.buildArgs(forumId, forumName, news);
            open(contextHelper, PostListFragment.class.getName(), PostListActivity.class, params, 1);
        }
    }

    @Override
    public void onStart() {
        // The monitor is told before super.onStart, and the end marker comes after
        // setBackgroundGrey, so the measured span covers the whole start.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        setBackgroundGrey();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected Bundle buildArguments(Intent intent) {
        // A non-null result means the intent came through JSON navigation; any other intent falls
        // through to the superclass arguments.
        JsonObject jo = NavigationUtil.getParams(intent);
        if (jo != null) {
            // Reuses the intent's existing extras so other keys survive, and starts from an empty
            // Bundle if the intent has none.
            Bundle original = intent.getExtras();
            if (original == null) {
                original = new Bundle();
            }

            JsParamsParser parser = new JsParamsParser(jo.toString());
            // The JSON "id" is read as a long and narrowed to int, so a value beyond the int range
            // wraps rather than failing; both keys overwrite any extras of the same name.
            original.putInt("key_forumId", (int) parser.getLong("id"));
            original.putString("key_forumName", parser.getString("name"));
            return original;
        }
        return super.buildArguments(intent);
    }

    @Override
    protected String getClassName(Intent intent) {
        // Must match the fragment that the static open methods built arguments for.
        if (isNewPost) {
            return NewPostListFragment.class.getName();
        } else {
            return PostListFragment.class.getName();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the fragment creation inside it is included.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before the superclass call, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
