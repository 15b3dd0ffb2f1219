/*
 * Shows news for one car series as six tabbed pages, and the pages depend on the user's city. open
 * packs the series id and name into arguments, and onCreate reads them back. onCreateView inflates
 * the layout and calls setup, which asks LocationUtil for a city; only after that request succeeds
 * does it build the adapter, the tab views and the page listener. LocalAdapter passes the current
 * city id to each page it creates. While the fragment is started, CityResult events update the
 * stored city, the menu title and the visible page, and the location menu item shows only on the
 * sixth tab.
 */
package com.dorrorel.activity.ui.cars;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityResult;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.holder.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Car news page
 */
public class CarNewsFragment extends BaseFragment {

    private static final String KEY_ID = "seriesId";
    private static final String KEY_NAME = "name";

    /**
     * Series id and name travel in the arguments Bundle under KEY_ID and KEY_NAME, and
     * FragmentContainerActivity hosts the fragment by its class name.
     */
    public static void open(ContextHelper contextHelper, int seriesId, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, seriesId);
        bundle.putString(KEY_NAME, name);
        FragmentContainerActivity.open(contextHelper, CarNewsFragment.class.getName(),
                bundle, 1);
    }

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Stays null until the location request succeeds; listenerLocation checks for that before
     * using it.
     */
    private LocalAdapter mAdapter;
    private int mSeriesId;
    private String mName;
    /**
     * Set by the location request's onSuccess and then by each CityResult event; it is zero, and
     * mCityName is null, until one of them arrives.
     */
    private int mCityId;
    private String mCityName;
    /**
     * Held so onDestroyView can cancel the request if it is still pending.
     */
    private AsyncTask mLocationTask;
    /**
     * Index of the selected tab, written by the page listener and compared with 5 in
     * onPrepareOptionsMenu.
     */
    private int mCurrentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this the fragment's options menu callbacks below are not called.
        setHasOptionsMenu(true);
        // When the fragment is created without open's arguments, mSeriesId stays 0 and mName stays
        // null.
        if (getArguments() != null) {
            mSeriesId = getArguments().getInt(KEY_ID);
            mName = getArguments().getString(KEY_NAME);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsFragment", this);
        super.onStart();

        // Registering in onStart and unregistering in onStop limits event delivery to the started
        // state.
        LocationUtil.get().register(this);
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsFragment");
    }

    @Override
    public void onStop() {
        super.onStop();

        LocationUtil.get().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsFragment",
                container);
        View realContainer = setContentView(com.dorrorel.activity.R.layout.fragment_car_news, inflater, container);
        setup(inflater);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsFragment");
        return realContainer;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item starts hidden; onPrepareOptionsMenu sets its visibility each time the menu is
        // invalidated.
        inflater.inflate(com.dorrorel.activity.R.menu.menu_location, menu);
        menu.findItem(com.dorrorel.activity.R.id.menu_location).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The callback started in setup uses mVp, mStl and getActivity(), so the request is
        // cancelled once the view is destroyed.
        if (mLocationTask != null && !mLocationTask.isCancelled()) mLocationTask.cancel(true);
    }

    private void setup(final LayoutInflater inflater) {

        // The pager is built inside onSuccess because each page needs mCityId; until the callback
        // runs, mVp has no adapter and mAdapter is null.
        mLocationTask = LocationUtil.get().requestCityByUsed(getContext(), new LocationUtil.OnCityByUsedListener() {
            @Override
            public void onSuccess(CurrentCity result) {

                mCityName = result.getName();
                mCityId = result.getCityId().intValue();
                // Invalidating makes onPrepareOptionsMenu run again, which puts the new city name
                // on the location item.
                getActivity().invalidateOptionsMenu();

                // A limit of 6 covers the greatest distance between six tabs, which is 5, so pages
                // stay alive once created rather than being rebuilt on tab switches.
                mVp.setOffscreenPageLimit(6);
                String[] tabNames1 = new String[]{
                        getString(com.dorrorel.activity.R.string.text_car_news_tab1),
                        getString(com.dorrorel.activity.R.string.text_car_news_tab2),
                        getString(com.dorrorel.activity.R.string.text_car_news_tab3),
                        getString(com.dorrorel.activity.R.string.text_car_news_tab4),
                        getString(com.dorrorel.activity.R.string.text_car_news_tab5),
                        getString(com.dorrorel.activity.R.string.text_car_news_tab6)
                };

                mAdapter = new LocalAdapter(getChildFragmentManager(), tabNames1);
                // The custom tab view is set before setViewPager at the end of this callback,
                // which creates one tab view per adapter title.
                mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
                    @Override
                    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                        TextView tv = (TextView) inflater.inflate(com.dorrorel.activity.R.layout.layout_tab_news,
                                container, false);
                        tv.setTextColor(BaseFragment.getColorStateList(getContext(),
                                com.dorrorel.activity.R.attr.color_tab_blue_selector));
                        tv.setText(adapter.getPageTitle(position));
                        return tv;
                    }
                });
                mVp.setAdapter(mAdapter);
                mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        NBSActionInstrumentation.onPageSelectedEnter(position, this);
                        mCurrentPosition = position;
                        getActivity().invalidateOptionsMenu();
                        NBSActionInstrumentation.onPageSelectedExit();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mStl.setViewPager(mVp);
            }
        });

        // Back navigation and the title are set immediately; they do not wait for the location
        // request.
        allowBack(true, getResourcesId(
                getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(mName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the whole host activity.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.menu_location) {
            GeoProvinceFragment.openAsSlideForUpdateCity(this);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // Other items go to super, and every return path calls the instrumentation exit first.
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(com.dorrorel.activity.R.id.menu_location);
        menuItem.setTitle(mCityName);
        // Index 5 is the sixth tab. Selecting it sets mCurrentPosition to 5, so the item becomes
        // visible with mCityName as its title; any other tab hides it.
        if (mCurrentPosition == 5) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }
    }

    /**
     * Runs on the main thread, so it can touch the menu and pages. It replaces the stored city,
     * refreshes the menu title and informs the page at the current item if that page is a
     * CarNewsListFragment; other retained pages keep the city id they were created with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLocation(CityResult result) {
        City city = result.getResult();
        mCityName = city.getName();
        mCityId = city.getCityId().intValue();
        getActivity().invalidateOptionsMenu();

        // An event can arrive before the location request has succeeded, and in that case there is
        // no pager to update yet.
        if (mAdapter == null) return;
        Fragment fragment = mAdapter.getPage(mVp.getCurrentItem());
        if (fragment instanceof CarNewsListFragment) {
            ((CarNewsListFragment) fragment).onCityChanged(mCityId);
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    
    /**
     * Supplies one page per title, so the tab count follows the array passed from setup.
     */
    public class LocalAdapter extends NavAdapter {

        private final String[] titles;

        LocalAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // The page type is 1-based: tab index 0 gets 1 and index 5 gets 6. mCityId is read
            // when the pager asks for the page, so a page gets the city known at that moment.
            return CarNewsListFragment.newInstance(mSeriesId, position + 1, mCityId);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
