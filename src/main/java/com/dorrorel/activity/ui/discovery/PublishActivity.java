/*
 * Opens the publishing screen as a container activity that always hosts PublishFragment, and
 * builds that fragment's arguments from the intent. open starts it plainly, while edit starts it
 * for a result using the caller's request code. When the intent carries navigation params,
 * buildArguments turns id, quoteId, title and others into a Draft and adds it to the intent's
 * extras. Otherwise the base class builds the arguments. The lifecycle overrides only wrap the
 * base calls in instrumentation hooks.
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
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;

public class PublishActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper helper, Bundle bundle) {
        open(helper, PublishFragment.class.getName(), bundle, 2);
    }

    public static void edit(ContextHelper helper, Bundle bundle, int requestCode) {
        openForResult(helper, requestCode, PublishFragment.class.getName(), bundle, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Swipe-back is switched off for this screen, and the setting is made before the base
        // onCreate runs.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected Bundle buildArguments(Intent intent) {
        // A null result means the intent has no navigation params, so the method falls through to
        // the base class.
        JsonObject needJs = NavigationUtil.getParams(intent);
        if (needJs != null) {
            Bundle bundle = intent.getExtras();
            // Intent.getExtras returns null when the intent has no extras, so a new bundle is used
            // instead.
            if (bundle == null)
                bundle = new Bundle();
            String params = needJs.toString();
            JsParamsParser parser = new JsParamsParser(params);

            long id = parser.getLong("id");
            // quoteId becomes the draft's floor id and is also stored on its own under
            // KEY_FOOL_ID.
            long floorId = parser.getLong("quoteId");

            String title = parser.getString("title");
            String others = parser.getString("others");

            // The draft packs the parsed params into one parcelable under "data". Type 2 and
            // source 12 are fixed for every intent that takes this path.
            Draft draft = new Draft();
            draft.setId(id);
            draft.setFloorId(floorId);
            draft.setType(2);
            draft.setTitle(title);
            draft.setOthers(others);
            bundle.putParcelable("data", draft);
            bundle.putInt("source", 12);
            bundle.putLong("KEY_FOOL_ID", floorId);

            return bundle;
        }

        return super.buildArguments(intent);
    }

    @Override
    protected String getClassName(Intent intent) {
        // The intent is ignored, so the hosted fragment is always PublishFragment, whatever class
        // name was passed to open.
        return PublishFragment.class.getName();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only defers to the base class; key handling is unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
