/*
 * Binds the fragment's layout views to its fields and forwards list item clicks to the fragment's
 * onItemClick. For each view, the finder looks it up by id in the given source and casts it to the
 * field's type. inject must run once the layout exists. reset nulls the same seven fields, so the
 * fragment keeps no view references after its view is gone.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

public class ArticleFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.ArticleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view is looked up once and used twice: it is cast into mListView and it gets a
    // click listener. The description string names both uses, for the finder's error message when
    // the view is missing.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = (CustomLoadMoreListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is passed on; the adapter view, the row view and the row id
          // are dropped, so the fragment looks up the item from the position itself.
          target.onItemClick(p2);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.layout_fragment_news, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = (PullRefreshLayout) finder.castView(view, R.id.layout_fragment_news, "field 'mPullRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
    target.mRefreshHeaderLayout = (CustomRefreshHeader) finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
    view = (View) finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutFailed'");
    target.mLayoutFailed = (FrameLayout) finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutFailed'");
    view = (View) finder.findRequiredView(source, R.id.text_no_data, "field 'mTextNoData'");
    target.mTextNoData = (TextView) finder.castView(view, R.id.text_no_data, "field 'mTextNoData'");
    view = (View) finder.findRequiredView(source, R.id.text_cannot_locate, "field 'mTextCannotLocate'");
    target.mTextCannotLocate = (TextView) finder.castView(view, R.id.text_cannot_locate, "field 'mTextCannotLocate'");
    view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (RelativeLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  /**
   * Clears exactly the fields that inject assigns; the click listener set on the list view stays
   * on the view.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mPullRefreshLayout = null;
    target.mRefreshHeaderLayout = null;
    target.mLayoutFailed = null;
    target.mTextNoData = null;
    target.mTextCannotLocate = null;
    target.mLayoutSnack = null;
  }
}
