/*
 * Binds ArticlesFragment's views and click handlers from a view source. The pager and tab strip
 * are looked up by id and cast into the target's fields, with a descriptive name used in errors
 * when a view is missing. The arrow-down and search buttons get debouncing click listeners that
 * call showSubscribeTable and search on the target.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;

public class ArticlesFragment$$ViewInjector<T extends ArticlesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.pager_sliding_tab_strip, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_sliding_tab_strip, "field 'mTabs'");
    view = (View) finder.findRequiredView(source, R.id.btn_arrow_down, "method 'showSubscribeTable'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showSubscribeTable();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_search, "method 'search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.search();
        }
      });
  }

  /**
   * Clears only the two view fields; the click listeners stay attached to their buttons and still
   * reference the target.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTabs = null;
  }
}
