/*
 * Binds the calculator screen for `CalculatorFragment`. The tab strip, view pager, drawer layout
 * and right drawer panel are found by id, cast and stored in the target's fields. Clicks on the
 * back view call `target.back()` through a debouncing listener that drops rapid repeat clicks;
 * that view is given a listener but not kept in a field. A missing required id makes
 * `findRequiredView` fail with a message naming the field or method. `reset` nulls the four fields
 * and leaves the back listener in place.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.DividedPagerSlidingTabStrip;

public class CalculatorFragment$$ViewInjector<T extends CalculatorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.mDrawerLayout = null;
    target.mDrawerRight = null;
  }
}
