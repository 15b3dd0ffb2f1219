/*
 * Shows one tab's list of car series. newInstance copies the series into the arguments Bundle
 * under KEY_DATA. onCreateView sets the layout, installs a SuperSlim LayoutManager and builds the
 * HotSeriesListAdapter from those arguments, and update later swaps the list inside the same
 * adapter. A row click is tracked and opens the series detail screen, and the lifecycle overrides
 * report begin and end points to the NBS tracing session around each super call.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotSeriesPageFragment extends BaseFragment implements OnItemClickListener<Object> {

    private static final String KEY_DATA = "data";
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Created once on the first adaptRv call and then reused, so later data goes through its
     * update method.
     */
    private HotSeriesListAdapter mAdapter;

    public static HotSeriesPageFragment newInstance(List<CarSeries> items) {
        final Bundle args = new Bundle();

        // A null list stores no key, so getItems later returns null and the adapter starts empty.
        if (items != null) args.putParcelableArrayList(KEY_DATA, new ArrayList<>(items));

        HotSeriesPageFragment fragment = new HotSeriesPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.HotSeriesPageFragment", container);
        // setup and adaptRv both read mRv, so they run only after the layout is in place.
        View rootView = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_series_page, inflater, container);
        setup();
        adaptRv(getItems());
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.HotSeriesPageFragment");
        return rootView;
    }

    /**
     * Needs onCreateView to have run first, because before that mAdapter is null and adaptRv would
     * call setAdapter on a null mRv.
     */
    public void update(List<CarSeries> data) {
        adaptRv(data);
    }

    private void setup() {
        mRv.setLayoutManager(new LayoutManager(getContext()));
    }

    /**
     * Null items are accepted, since both the adapter constructor and its update skip a null list.
     */
    private void adaptRv(final List<CarSeries> items) {
        if (mAdapter == null) {
            mAdapter = new HotSeriesListAdapter(items);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(items);
        }
    }

    private List<CarSeries> getItems() {
        List<CarSeries> items = null;
        Bundle args = getArguments();
        if (args != null) {
            items = args.getParcelableArrayList(KEY_DATA);
        }
        return items;
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        // Acts only when click() returns true and the row item really is a CarSeries, and any
        // other item is ignored.
        if (click() && item instanceof CarSeries) {
            CarSeries series = (CarSeries) item;
            TrackUtilKt.appClickTrack("series", series.getId(), null, view, getClass());
            // newInstance always sets arguments, so navigation is skipped only for an instance
            // built some other way.
            if (getArguments() != null) {
                ImagePathsKt.toCarSeriesInfo(getContext(), series.getId(), series.getName());
            }
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the session covers the base class work.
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
        // Resume and start are bracketed the same way, with a begin call before the super method
        // and an end call after it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.HotSeriesPageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.HotSeriesPageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.HotSeriesPageFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.HotSeriesPageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
