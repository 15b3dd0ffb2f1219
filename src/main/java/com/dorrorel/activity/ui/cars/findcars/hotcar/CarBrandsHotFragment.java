/*
 * Shows popular car series as tabbed pages in a ViewPager with a SmartTabLayout strip.
 * CarBrandsHotPresenter loads HotBrands and calls back through the Refresh and Cache interfaces.
 * Cached and network results share one path into adaptRv. A MultiStateLayout switches between the
 * loading, content, empty and failure states, and a tap on the failure layout triggers a reload.
 * Lifecycle methods wrap the super calls in NBS tracing hooks, and page changes are reported as
 * tracking events.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CarBrandsTab;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * Nucleus builds and attaches a CarBrandsHotPresenter, which getPresenter() returns.
 */
@RequiresPresenter(CarBrandsHotPresenter.class)
public class CarBrandsHotFragment extends BaseFragment<CarBrandsHotPresenter> implements Refresh<HotBrands>, Cache<HotBrands> {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Built lazily on the first non-empty result and reused for later results.
     */
    private HotSeriesPagerAdapter mAdapter;


    /**
     * 打开车型品牌热门车系页
     *
     * @param from 打开页面的上下文管理器
     */
    public static void open(ContextHelper from) {
        FragmentContainerActivity.open(from, CarBrandsHotFragment.class.getName(), null);
    }

    /**
     * Passes an empty Bundle and request code 1 to FragmentContainerActivity.open.
     */
    public static void open(ContextHelper helper, int requestCode) {
        Bundle bundle = new Bundle();
        FragmentContainerActivity.open(helper, CarBrandsHotFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the home (back) item enabled in setup().
        setHasOptionsMenu(true);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_hot_new, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup() uses the bound views and the presenter, so it runs only once the view exists.
        setup();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item closes the page and is consumed here. Every other item falls
                // through to the superclass.
                finish();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
        }

        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }



    /**
     * Used for both cached and network results. A null response, null tabs or an empty tab list
     * all show the empty state. Otherwise the tabs are handed to the pager and content is shown.
     */
    @Override
    public void onCacheSuccess(HotBrands resp) {
        if (null != resp && resp.getTabs() != null && resp.getTabs().size() != 0) {
            adaptRv(resp.getTabs());
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        } else {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);

        }
    }

    @Override
    public void onRefreshSuccess(HotBrands resp) {
        // Fresh network data replaces whatever the cache showed, through the same rendering path.
        onCacheSuccess(resp);
    }

    @Override
    public void onRefreshFailure(String failInfo) {
        // When cached content is already on screen, a failed refresh leaves it visible and shows
        // no snackbar. The failure state and message appear only when nothing was shown.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, failInfo);

        }
    }

    @Override
    public void onRefreshStart() {
        // Loading is shown only if no cached content is visible, so a background refresh does not
        // hide existing tabs.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    void retry(View view) {
        // Starts a new load. The presenter's onRefreshStart then switches the layout back to
        // loading.
        getPresenter().load();
    }

    private void setup() {
        // onPageSelected does not fire for the page shown first, so this event is logged once up
        // front.
        TrackUtilKt.trackAppClick("hotCar_Sedan");
        // Keeps two pages on each side of the current one alive, so their fragments are not
        // rebuilt when the user swipes back.
        mVp.setOffscreenPageLimit(2);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(com.dorrorel.activity.R.string.text_hot_cars);
        // The load starts before the page listener is registered. Results are delivered through
        // the Refresh and Cache callbacks, not through this call.
        getPresenter().load();
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (mAdapter != null && mAdapter.getTabs() != null) {
                    if (!mAdapter.getTabs().isEmpty()) {
                        // The tab is looked up by the selected position in the adapter's current
                        // tab list. The empty-list check guards this lookup.
                        CarBrandsTab brandsTab = mAdapter.getTabs().get(position);
                        // "轿车" must match exactly, while SUV and MPV are matched after
                        // lower-casing. For example, a tab named "Suv" becomes "suv" and logs
                        // hotCar_SUV, and any other name logs nothing.
                        if ("轿车".equals(brandsTab.getName())) {
                            TrackUtilKt.trackAppClick("hotCar_Sedan");
                        } else if ("suv".equals(brandsTab.getName().toLowerCase())) {
                            TrackUtilKt.trackAppClick("hotCar_SUV");
                        } else if ("mpv".equals(brandsTab.getName().toLowerCase())) {
                            TrackUtilKt.trackAppClick("hotCar_MPV");
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    /**
     * The first result creates the adapter and attaches it to the pager. Later results go to the
     * same adapter through update().
     */
    private void adaptRv(List<CarBrandsTab> tabs) {
        if (mAdapter == null) {
            mAdapter = new HotSeriesPagerAdapter(getChildFragmentManager(), tabs);
            mVp.setAdapter(mAdapter);
        } else {
            mAdapter.update(tabs);
        }
        // Called on every result so the tab strip rebuilds its tabs from the pager's current
        // adapter.
        mStl.setViewPager(mVp);

    }

    @Override
    public void onPause() {
        // In each lifecycle override below, the NBS session hooks bracket the call to super.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
