/*
 * Binds CommunityFragment's views after its layout is inflated. inject looks up the view pager and
 * tab strip by id, casts each one and stores it in the target's fields. It then wires the search
 * button to call target.search(). findRequiredView reports the given description when an id is
 * missing. reset nulls the two view fields so the target no longer holds them.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;

public class CommunityFragment$$ViewInjector<T extends CommunityFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_pager_community, "field 'mViewPagerCommunity'");
        target.mViewPagerCommunity = (ViewPager) finder.castView(view, R.id.view_pager_community, "field 'mViewPagerCommunity'");
        view = (View) finder.findRequiredView(source, R.id.pager_sliding_tab_strip_community, "field 'mPagerSlidingTabStripCommunity'");
        target.mPagerSlidingTabStripCommunity = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_sliding_tab_strip_community, "field 'mPagerSlidingTabStripCommunity'");
        view = (View) finder.findRequiredView(source, R.id.btn_search, "method 'search'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts only one
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mViewPagerCommunity = null;
        target.mPagerSlidingTabStripCommunity = null;
    }
}
