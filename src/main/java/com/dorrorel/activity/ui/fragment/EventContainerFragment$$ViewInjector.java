/*
 * Looks up the event tab strip and the view pager by id in the given source and stores them in
 * EventContainerFragment's fields; reset sets both back to null. No listeners are attached here,
 * and a missing view fails the lookup with the field name in its message.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class EventContainerFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.EventContainerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_sliding_tab_strip_event, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.pager_sliding_tab_strip_event, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager_event_container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_event_container, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
  }
}
