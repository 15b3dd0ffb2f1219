/*
 * Shows a list of brands for a search filter on a slide screen and reports the tapped brand. open
 * packs the preselected id and a copy of the list into arguments and launches the fragment inside
 * SlideActivity. onCreateView inflates the layout, and setUp builds the adapter from those
 * arguments. A tap posts the chosen SearchFilterBrand on the default EventBus and finishes the
 * screen, while the close menu item calls closeAll on the host SlideActivity. The remaining
 * lifecycle overrides wrap the superclass calls with NBS session and trace reports.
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
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.pub.adapter.SearchFilterBrandAdapter;
import com.dorrorel.comp.db.R;
import com.dorrorel.data.entity.SearchFilterBrand;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchFilterBrandFragment extends BaseFragment implements OnItemClickListener<SearchFilterBrand> {
    /**
     * Argument keys shared by open and setUp; both sides must use the same strings.
     */
    private static final String KEY_DATA = "data";
    private static final String KEY_ID = "id";
    public NBSTraceUnit _nbs_trace;
    /**
     * The id comes from com.dorrorel.comp.db.R while the layout comes from
     * com.dorrorel.activity.R, so that layout must still contain a RecyclerView with this id.
     */
    @BindView(R.id.rv) RecyclerView mRv;

    public static void open(ActivityHelper helper,
                            int id,
                            List<SearchFilterBrand> data) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        // The list is copied because a Bundle stores parcelable lists as ArrayList; a null data
        // list makes the ArrayList constructor throw.
        args.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        SlideActivity.open(helper, SearchFilterBrandFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterBrandFragment", container);
        // setUp reads mRv, so it is called only after the layout has been set.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_search_filter, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterBrandFragment");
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
        // The close item still falls through to super, and super's result is the one returned.
        if (item.getItemId() == com.dorrorel.activity.R.id.menu_navigation_close) closeAll();
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(getString(com.dorrorel.activity.R.string.text_search_filter_brand));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list and the id are read back under the same keys that open wrote.
        List<SearchFilterBrand> data = getArguments().getParcelableArrayList(KEY_DATA);
        SearchFilterBrandAdapter adapter = new SearchFilterBrandAdapter(data);
        // If the id key were absent the adapter would get -1; open always writes the key, so the
        // id passed to open is used.
        adapter.setSelectedId(getArguments().getInt(KEY_ID, -1));
        adapter.setOnItemClick(this);
        mRv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, SearchFilterBrand data) {
        // The brand object itself is the event, and any subscriber on the default bus registered
        // for SearchFilterBrand receives it.
        EventBus.getDefault().post(data);
        finish();
    }

    private void closeAll() {
        FragmentActivity activity = getActivity();
        // Outside a SlideActivity the close item does nothing here.
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass work falls inside the trace.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterBrandFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterBrandFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchFilterBrandFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchFilterBrandFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
