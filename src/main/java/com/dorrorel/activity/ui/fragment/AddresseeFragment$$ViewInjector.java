/*
 * Binds the addressee fragment's views and click handlers from a source view. Each required view
 * is looked up by id and cast into the matching fragment field. List-item, retry and close clicks
 * are routed to the fragment's onItemClick, onRefresh and close methods. reset nulls the view
 * fields again.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class AddresseeFragment$$ViewInjector<T extends AddresseeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
    target.mRefreshHeaderLayout = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
    // One view serves both as the mListView field and as the item-click target, so it is cast to
    // AdapterView to attach the listener. Only the clicked position (p2) is forwarded to the
    // fragment.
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
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'onRefresh'");
    target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap on the retry area
    // starts one reload rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    // text_close is looked up only to attach the close handler. No field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.close();
        }
      });
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRefreshHeaderLayout = null;
    target.mListView = null;
    target.mLayoutClickToRefresh = null;
    target.mProgressBar = null;
    target.mLayoutSnack = null;
    target.mTextHint = null;
  }
}
