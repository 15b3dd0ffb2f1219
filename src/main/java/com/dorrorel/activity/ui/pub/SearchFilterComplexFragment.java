/*
 * Shows a list of string options for one search filter and reports the tapped option together with
 * the filter type. open stores the type, title, current filter value and a copy of the options in
 * the arguments, then launches the fragment in SlideActivity. setUp reads these back to set the
 * title, keep the type in mFilterType and build an adapter that is given the current filter. A tap
 * hands the option and mFilterType to SearchPostResultFragment.SearchFilterEvent.post and finishes
 * the screen. The close menu item asks the host SlideActivity to close all.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.pub.adapter.SearchFilterComplexAdapter;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterComplexFragment extends BaseFragment implements OnItemClickListener<String> {
    private static final String KEY_TITLE = "title";
    private static final String KEY_FILTER = "filter";
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";
    public NBSTraceUnit _nbs_trace;
    /**
     * Bound from the rv id in com.dorrorel.comp.db.R, inside the activity module's
     * fragment_search_filter layout.
     */
    @BindView(R.id.rv) RecyclerView mRv;
    /**
     * Set from the arguments in setUp and read on each tap; it stays 0 when there are no
     * arguments.
     */
    private int mFilterType;

    public static void open(ContextHelper helper,
                            String filter,
                            String title,
                            List<String> data,
                            int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_FILTER, filter);
        // Copied into a new ArrayList because a Bundle stores string lists as ArrayList; null data
        // throws here.
        args.putStringArrayList(KEY_DATA, new ArrayList<>(data));
        SlideActivity.open(helper, SearchFilterComplexFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterComplexFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_search_filter, inflater, container);
        // mRv must be bound before setUp touches it, so this call follows setContentView.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterComplexFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The close item still reaches super, and super's result is the one returned.
        if (item.getItemId() == com.dorrorel.activity.R.id.menu_navigation_close) closeAll();
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;
    }

    private void setUp() {
        setHasOptionsMenu(true);
        final Bundle bundle = getArguments();
        // Without arguments nothing is set up: there is no title, no layout manager and no
        // adapter, so the list stays empty.
        if (null != bundle) {
            setTitle(bundle.getString(KEY_TITLE));
            mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // getInt returns 0 when the type key is missing.
            mFilterType = bundle.getInt(KEY_TYPE);
            ArrayList<String> data = getArguments().getStringArrayList(KEY_DATA);
            SearchFilterComplexAdapter adapter = new SearchFilterComplexAdapter(data);
            // The current filter value goes to the adapter alongside the options.
            adapter.setFilter(bundle.getString(KEY_FILTER));
            adapter.setOnItemClick(this);
            mRv.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, String data) {
        // Both the tapped string and the type read from the arguments are passed on.
        SearchPostResultFragment.SearchFilterEvent.post(data, mFilterType);
        finish();
    }

    private void closeAll() {
        FragmentActivity activity = getActivity();
        // Does nothing when the host is not a SlideActivity.
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end of create is reported after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported before the superclass handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterComplexFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterComplexFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchFilterComplexFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterComplexFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
