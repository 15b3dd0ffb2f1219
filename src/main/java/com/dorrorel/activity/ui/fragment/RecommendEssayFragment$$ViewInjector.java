/*
 * Binds RecommendEssayFragment's views and click handlers for ButterKnife's injector. inject looks
 * up each id in source through the finder, stores four views in the target's fields, and attaches
 * an item-click listener to the list and a click listener to the back layout. reset clears only
 * the stored fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;

public class RecommendEssayFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.RecommendEssayFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view has two uses: it is stored in mSwipeList and also gets the item-click
    // listener. The description string names both uses for the finder's messages.
    view = finder.findRequiredView(source, R.id.swipe_list, "field 'mSwipeList' and method 'onItemClick'");
    target.mSwipeList = finder.castView(view, R.id.swipe_list, "field 'mSwipeList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is forwarded; the parent view, row view and row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mLayoutEmtry'");
    target.mLayoutEmtry = finder.castView(view, R.id.text_empty, "field 'mLayoutEmtry'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // layout_back is looked up only to attach a listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the four fields are nulled; the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mSwipeList = null;
    target.mLayoutPullToRefresh = null;
    target.mLayoutEmtry = null;
    target.mLayoutSnack = null;
  }
}
