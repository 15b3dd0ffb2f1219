/*
 * Binds the community fragment's views for ButterKnife. inject finds each required view by id in
 * source, casts it to the field's type and assigns it, and connects list item taps to the
 * fragment's onItemClick with the tapped position. reset sets the same six fields back to null.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

public class CarSeriesCommunityFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarSeriesCommunityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    target.mRefreshHeader = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    // One lookup serves both the field and the item-click binding, so a missing list_view fails
    // with a message that names both.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; as with any ListView, it counts header views, so it
          // can differ from an index into the adapter's data.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  /**
   * Only the fields are cleared; the item click listener set in inject stays on the list view.
   */
  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mListView = null;
    target.mLayoutPullToRefresh = null;
    target.mTextHint = null;
    target.mLayoutSnack = null;
  }
}
