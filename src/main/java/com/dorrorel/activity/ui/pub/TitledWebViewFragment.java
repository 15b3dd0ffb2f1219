/*
 * Shows a web page in a WebViewFragment under a fixed title taken from its arguments, hides the
 * share menu item and reports tracking properties keyed on that title. open packs the url and
 * title into a Bundle and passes it to TitledWebViewActivity.open. Because the setTitle override
 * does nothing, the title set once in onCreateView through super.setTitle is the one that stays.
 * The lifecycle overrides wrap each superclass call in NBS session hooks.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.comp.navigator.ContextHelper;

import java.util.HashMap;
import java.util.Map;

public class TitledWebViewFragment extends WebViewFragment{
    /**
     * open writes this key as the literal "title", so the literal and this constant must stay
     * equal or the title and the tracking lookups find nothing.
     */
    private static final String KEY_TITLE = "title";
    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper helper, String url, String title){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        TitledWebViewActivity.open(helper, bundle);
    }

    /**
     * Empty on purpose: every call that reaches this.setTitle is dropped, including calls made
     * from WebViewFragment code, since dispatch lands here.
     */
    @Override
    protected void setTitle(CharSequence title) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end hooks bracket the superclass call, so the superclass work falls
        // between them.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.pub.TitledWebViewFragment",container);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Calls the superclass version directly because this class's own override ignores titles;
        // this assumes getArguments() is not null.
        super.setTitle(getArguments().getString(KEY_TITLE));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.TitledWebViewFragment");
        return v;
    }

    @Override
    protected void setup() {
        super.setup();
        // Runs after the superclass setup, then turns on the back button with an icon id from
        // getResourcesId.
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu has no share item, hence the guard.
        MenuItem menuItem = menu.findItem(R.id.menu_share);
        if (menuItem != null)
            menuItem.setVisible(false);
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> map = new HashMap<>();

        if (null != getArguments()) {
            // If the title equals the charging-guidance string, only screen_name is set to a fixed
            // value; any other title is sent as action_source, so a title of "Help" gives
            // {action_source=Help}.
            if (getArguments().getString(KEY_TITLE).equals(getString(R.string.text_energy_charging_guidance))) {
                map.put("screen_name", "newEnergy_chargingCompass");
            } else {
                map.put("action_source", getArguments().getString(KEY_TITLE));
            }
        }

        // With no arguments the map stays empty and only the superclass properties come through
        // the merge.
        return TrackerUtil.INSTANCE.mergeProperties(map, super.getTrackProperties(context));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);   
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());   
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);   
        super.onPause();
    }
    
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.pub.TitledWebViewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.TitledWebViewFragment");
    }
    
    
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.pub.TitledWebViewFragment",this);   
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.TitledWebViewFragment");
    }
}
