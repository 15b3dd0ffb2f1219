/*
 * Hosts CarSeriesFragmentNew inside a FragmentContainerActivity and is reachable through the
 * annotated route path. buildArguments turns navigation JSON parameters carried in the launching
 * intent into the fragment's id, name and type arguments. When the intent has no such parameters,
 * it falls back to the superclass arguments. The lifecycle and key overrides wrap each superclass
 * call with NBS instrumentation calls, so the recorded timing covers the superclass work.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonElement;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.fragment.CarSeriesFragmentNew;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;

@Route(path = "/app/image/cars_series_info")
@NBSInstrumented
public class CarSeriesActivity extends FragmentContainerActivity
{
    public NBSTraceUnit _nbs_trace;

    /**
     * Opens this activity with CarSeriesFragmentNew as the hosted fragment, passing the given
     * arguments through unchanged.
     */
    public static void open(ContextHelper helper, Bundle arguments)
    {
        open(helper, CarSeriesFragmentNew.class.getName(), CarSeriesActivity.class, arguments, 1);
    }


    @Override
    public Bundle buildArguments(Intent intent)
    {
        // Parameters attached by NavigationUtil take priority; only when none are present does the
        // superclass decide the arguments.
        JsonElement jsonElement = NavigationUtil.getParams(intent);
        if (jsonElement != null) {
            JsParamsParser parser = new JsParamsParser(jsonElement.toString());
            // Starting from the existing extras keeps any other keys the caller set; id, name and
            // type overwrite same-named extras.
            Bundle b = intent.getExtras();
            if (b == null) {
                b = new Bundle();
            }
            b.putLong("id", parser.getLong("id"));
            b.putString("name", parser.getString("name"));
            b.putInt("type", parser.getInt("type"));
            return b;
        }
        return super.buildArguments(intent);
    }


    @Override
    public String getClassName(Intent intent)
    {
        // The intent is ignored; every launch hosts the same fragment class.
        return CarSeriesFragmentNew.class.getName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onRestart() {
        // Begin and end bracket super.onRestart so its duration is measured.
        NBSAppInstrumentation.activityRestartBeginIns(CarSeriesActivity.class.getName());

		super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
	}
    
    
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CarSeriesActivity.class.getName());

		super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    
    
    @Override
    public void onStart() {
    	// The start is reported before the superclass runs, and onStop likewise reports before
    	// delegating.
    	NBSApplicationStateMonitor.getInstance().activityStarted(CarSeriesActivity.class.getName());
		super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    

	@Override
	public void onStop() {
    	NBSApplicationStateMonitor.getInstance().activityStopped(CarSeriesActivity.class.getName());
		super.onStop();
	}
        
    
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	// Tracing starts before super.onCreate so the container's fragment setup falls inside the
    	// trace.
    	NBSTraceEngine.startTracing(CarSeriesActivity.class.getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The key press is recorded first; the returned value is whatever the superclass decides.
    	NBSActionInstrumentation.onKeyDownAction(keyCode, CarSeriesActivity.class.getName());
    	return super.onKeyDown(keyCode, event);
    }
}
