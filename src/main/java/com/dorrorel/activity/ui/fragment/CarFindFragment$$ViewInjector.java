/*
 * Binds CarFindFragment's tab strip and view pager by id. It also routes clicks on btn_search to
 * target.search() through a DebouncingOnClickListener, which ignores rapid repeat clicks. reset
 * clears the two fields but leaves the click listener on the button.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;

public class CarFindFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarFindFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager_sliding_tab_strip_car, "field 'mPagerSlidingTabStrip'");
        target.mPagerSlidingTabStrip = finder.castView(view, R.id.pager_sliding_tab_strip_car, "field 'mPagerSlidingTabStrip'");
        view = finder.findRequiredView(source, R.id.view_pager_car, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager_car, "field 'mViewPager'");
        // The search button is looked up only to attach the listener; no field keeps a reference
        // to it.
        view = finder.findRequiredView(source, R.id.btn_search, "method 'search'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.search();
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.mPagerSlidingTabStrip = null;
        // No search button field exists to clear, so only the two view fields are nulled.
        target.mViewPager = null;
    }
}
