/*
 * Binds CarSeriesFragment's view fields to views found by id in the given source and attaches
 * debounced click handlers that call the fragment's back, selectCity and more methods; reset
 * clears those fields again. inject must run once the layout holding these ids exists, because
 * every lookup here is required and reports its description string when the id is missing.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarSeriesFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarSeriesFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // mViewBtn is declared as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.view_btn, "field 'mViewBtn'");
    target.mViewBtn = view;
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // One view both fills mTextCity and carries the selectCity click handler, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.text_city, "field 'mTextCity' and method 'selectCity'");
    target.mTextCity = finder.castView(view, R.id.text_city, "field 'mTextCity'");
    // The handler is attached to the found view, not to the field, so it stays in place after
    // reset clears mTextCity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore' and method 'more'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.more();
      }
    });
    // view_back has no field, only a click binding, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only fields are nulled here; click listeners set in inject remain on their views.
   */
  @Override public void reset(T target) {
    target.mViewBtn = null;
    target.mDrawerRight = null;
    target.mDrawerLayout = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.mLayoutSnack = null;
    target.mTextCity = null;
    target.mTextMore = null;
  }
}
