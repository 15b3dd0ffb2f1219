/*
 * Hosts two pages, find by brand and find by condition, in a ViewPager with a sliding tab strip,
 * plus a search button that opens SearchActivity. The inner PagerAdapter creates the child
 * fragments and records them in mCarBrandFragment and mCarConditionFragment. The outer fragment
 * forwards calls to those children: onStart refreshes favorites on the brand page, onHiddenChanged
 * passes visibility to both, and onBackPressed lets the brand page consume the back key. Both
 * references are null until the adapter instantiates the pages, so every forward checks for null
 * first.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;

public class CarFindFragment extends BaseFragment implements BackPressedListener {

    public static final String TAG = "CarFindFragment";

    @InjectView(R.id.view_pager_car)
    ViewPager mViewPager;
    @InjectView(R.id.pager_sliding_tab_strip_car)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    private CarBrandFragment mCarBrandFragment;
    private CarConditionFragment mCarConditionFragment;

    public static CarFindFragment newInstance(Bundle args) {
        CarFindFragment eventFragment = new CarFindFragment();
        eventFragment.setArguments(args);
        return eventFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_car_find, container, false));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages are set up once the activity exists, after onCreateView has bound mViewPager and
        // the tab strip.
        setupPages();
    }


    @Override
    public void onStart() {
        super.onStart();
        if(mCarBrandFragment != null)
            mCarBrandFragment.notifyMyFavorite();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mCarBrandFragment != null) {
            mCarBrandFragment.onHiddenChanged(hidden);
        }
        if (mCarConditionFragment != null) {
            mCarConditionFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when the brand page does not exist yet or does not handle the press, which
        // leaves the press to the caller.
        return mCarBrandFragment != null && mCarBrandFragment.onBackPressed();
    }

    @OnClick(R.id.btn_search)
    public void search() {
        MobclickAgent.onEvent(getActivity(), "zhaochesousuo");
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // SearchActivity receives form_type 3; the second startActivity argument, 2, goes to
        // BaseFragment's overload.
        intent.putExtra("form_type", 3);
        startActivity(intent, 2);
    }

    private void setupPages() {
        // getFragmentManager is the manager that holds this fragment, so the page fragments are
        // added to that same manager rather than to a child manager.
        mViewPager.setAdapter(new PagerAdapter(getFragmentManager()));
        // Page changes are observed through the tab strip, which setViewPager below links to the
        // pager.
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 1 is the condition page, and opening it logs an analytics event.
                if (position == 1)
                    MobclickAgent.onEvent(getActivity(), "tiaojianxuanchechakan");
                // The code tests getCurrentItem rather than position, so the brand page is
                // notified only while the pager shows page 0.
                if (mCarBrandFragment != null && mViewPager.getCurrentItem() == 0) {
                    mCarBrandFragment.onPageSelected();
                }
            }
        });
        mPagerSlidingTabStrip.setViewPager(mViewPager);
    }

    @Override
    protected void theme() {
        findViewById(R.id.layout_tab_indicator_car).setBackgroundResource(UiUtils
                .getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable.drawable_of_title_white));
        findViewById(R.id.divider_tab).setBackgroundResource(UiUtils
                .getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        ((ImageButton)findViewById(R.id.btn_search)).setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_search, R.drawable.ic_search));
        // The tab strip is null-checked here, while the views found above are used directly.
        if (mPagerSlidingTabStrip != null) {
            mPagerSlidingTabStrip.setIndicatorColorResource(UiUtils.getThemedResourceId(getActivity(), R.attr.tab_color_indicator, R.color.color_28b1e5));
            mPagerSlidingTabStrip.setTextColorStateList(UiUtils.getThemedResourceColorStateList(getActivity(), R.attr.text_color_tab_selector));
        }
    }

    /**
     * References to the child pages are captured in instantiateItem, so pages restored without
     * getItem are also referenced.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds one title per page, indexed by position: 0 is brand and 1 is condition, matching
         * getCount.
         */
        private String[] mTitles = new String[2];

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            mTitles[0] = getString(R.string.text_find_car_by_brand);
            mTitles[1] = getString(R.string.text_find_car_by_condition);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                Bundle args = new Bundle();
                // Only the brand page gets the _from_main flag; the condition page gets an empty
                // bundle.
                args.putBoolean("_from_main", true);
                fragment = CarBrandFragment.newInstance(args);
                mCarBrandFragment = (CarBrandFragment) fragment;
            } else {
                Bundle args = new Bundle();
                fragment = CarConditionFragment.newInstance(args);
                mCarConditionFragment = (CarConditionFragment) fragment;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Any position other than 0 is treated as the condition page, which holds because
            // getCount is 2.
            if (position == 0) {
                mCarBrandFragment = (CarBrandFragment) item;
            } else {
                mCarConditionFragment = (CarConditionFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
