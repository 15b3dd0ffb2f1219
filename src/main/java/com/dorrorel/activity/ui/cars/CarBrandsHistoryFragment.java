/*
 * Shows recently browsed car series as tabs over a non-swipeable pager, and keeps the last tab
 * list in SlideActivity's store under this class's tag. On view creation, setup restores any
 * stored tabs at once and marks the presenter's cache as successful, so onRefreshStart then skips
 * the loading state. Each successful refresh shows the content, builds or updates the pager
 * adapter, and writes the new list back to the store. The presenter is asked to load again when
 * the drawer opens and when the fragment resumes after a pause.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsSeriesPagerAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarBrandsHistoryPresenter;
import com.dorrorel.activity.view.NoneSwipeViewPager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.data.entity.CarBrandsTab;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarBrandsHistoryPresenter.class)
public class CarBrandsHistoryFragment extends BaseFragment<CarBrandsHistoryPresenter> implements Refresh<List<CarBrandsTab>>, DrawerHelper {
    /**
     * Used as the key for SlideActivity.put and SlideActivity.get, so the stored tabs belong to
     * this screen.
     */
    private static final String TAG = "CarBrandsHistoryFragment";
    private static final String KEY_DATA = "data";

    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.nsvp)
    NoneSwipeViewPager mNsvp;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    private CarBrandsSeriesPagerAdapter mAdapter;
    /**
     * Set in onPause, so onResume reloads only when returning from a pause and not on the first
     * resume.
     */
    private boolean mPaused;

    public static void open(ContextHelper helper) {
        SlideActivity.open(helper, CarBrandsHistoryFragment.class.getName(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment",container);
        View rootView = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_hot, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment");
        super.onResume();
        // The first resume skips this branch; each later resume reloads once and then clears the
        // flag.
        if (mPaused) {
            getPresenter().load();
            mPaused = false;
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This menu supplies the close item that onOptionsItemSelected handles.
        inflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        // The close item closes the current slide page; outside a SlideActivity it is consumed
        // with no effect.
        if (item.getItemId() == com.dorrorel.activity.R.id.menu_navigation_close) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity)
                ((SlideActivity) activity).close();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void onRefreshSuccess(List<CarBrandsTab> data) {
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        adaptVp(data);
        // The list is stored after the pager is adapted, so a later setup can show it before any
        // load returns.
        put(data);
    }

    @Override
    public void onRefreshStart() {
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    @Override
    public void onRefreshFailure(String msg) {

    }

    @Override
    public void onDrawerOpened() {
        getPresenter().load();
    }

    private void setup() {
        // With nothing stored, setup leaves the state view and the cache flag unchanged.
        List<CarBrandsTab> cache = get();
        if (cache != null) {
            adaptVp(cache);
            mMsv.setState(MultiStateLayout.STATE_CONTENT, false);
            // Marking the cache as successful makes onRefreshStart skip the loading state while
            // fresh data loads.
            getPresenter().setCacheSuccess(true);
        }
        setTitle(com.dorrorel.activity.R.string.text_cars_history);
    }

    private void adaptVp(List<CarBrandsTab> data) {
        if (mAdapter == null) {
            // Later lists only go through update, so the label and the from_use_car flag given
            // here stay as they were first set.
            mAdapter = new CarBrandsSeriesPagerAdapter(getChildFragmentManager(), data, 0, 0, "最近浏览", getArguments().getBoolean("from_use_car"));
            mNsvp.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
        }
        // The tab strip is rebound after every adapt so it rebuilds its tabs from the pager's
        // current adapter.
        mStl.setViewPager(mNsvp);
    }

    private void put(List<CarBrandsTab> data) {
        Bundle bundle = new Bundle();
        // The data is copied into an ArrayList because putParcelableArrayList requires that type.
        bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        SlideActivity.put(TAG, bundle);
    }

    private List<CarBrandsTab> get() {
        Bundle bundle = SlideActivity.get(TAG);
        // Returns null when nothing has been stored under this tag.
        return bundle != null ? bundle.getParcelableArrayList(KEY_DATA) : null;
    }

    public NBSTraceUnit _nbs_trace;

@Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsHistoryFragment");
    }
@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
