/*
 * Binds CommunityPostListFragment's layout views and click handlers through ButterKnife's injector
 * contract. inject looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. For each bound method it wraps the target call in a
 * listener attached to that same view. reset clears the sixteen fields that inject assigns and
 * leaves the listeners on the views, so it pairs with inject over the life of one view hierarchy.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

public class CommunityPostListFragment$$ViewInjector<T extends CommunityPostListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every view bound here must exist in the inflated layout. The one local variable
    // is reused for each lookup in turn.
    view = finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullRefreshLayout) finder.castView(view, R.id.pull_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    target.mRefreshHeader = (CustomRefreshHeader) finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    // The list view carries both a field and an item-click binding, which is why the description
    // names both; the listener goes onto the same found view after the cast.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = (CustomLoadMoreListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded. It counts the header row that the fragment adds to the
          // list, so the target resolves it with getItemAtPosition rather than indexing adapter
          // data directly.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    target.mLayoutPullToRefresh = (FrameLayout) finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = (RelativeLayout) finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (RelativeLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.view_favorite, "field 'mViewFavorite' and method 'addOrRemoveFavorite'");
    target.mViewFavorite = (FrameLayout) finder.castView(view, R.id.view_favorite, "field 'mViewFavorite'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the favorite toggle runs addOrRemoveFavorite once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addOrRemoveFavorite();
        }
      });
    view = finder.findRequiredView(source, R.id.image_favorite, "field 'mImageFavorite'");
    target.mImageFavorite = (ImageView) finder.castView(view, R.id.image_favorite, "field 'mImageFavorite'");
    view = finder.findRequiredView(source, R.id.progress_favorite, "field 'mProgressFavorite'");
    target.mProgressFavorite = (ProgressBar) finder.castView(view, R.id.progress_favorite, "field 'mProgressFavorite'");
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = (TextView) finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    view = finder.findRequiredView(source, R.id.text_classify, "field 'mTvClassify' and method 'openClassify'");
    target.mTvClassify = (TextView) finder.castView(view, R.id.text_classify, "field 'mTvClassify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openClassify();
        }
      });
    view = finder.findRequiredView(source, R.id.text_sort, "field 'mTvSort' and method 'openSort'");
    target.mTvSort = (TextView) finder.castView(view, R.id.text_sort, "field 'mTvSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openSort();
        }
      });
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'mVBottom'");
    // mVBottom and the crouton view are declared as plain View, so they are stored without a cast.
    target.mVBottom = view;
    view = finder.findRequiredView(source, R.id.layout_crouton_long_duration, "field 'mLongDurationCroutonView' and method 'croutonClicked'");
    target.mLongDurationCroutonView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view itself is passed on because croutonClicked reads the publish result
          // stored in its tag.
          target.croutonClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.crouton_text, "field 'mLongDurationTextView'");
    target.mLongDurationTextView = (TextView) finder.castView(view, R.id.crouton_text, "field 'mLongDurationTextView'");
    // These last three views are bound only to methods and get no field, which is why reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.image_close, "method 'hideLongDurationCrouton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hideLongDurationCrouton();
        }
      });
    view = finder.findRequiredView(source, R.id.view_create_post, "method 'createPost'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.createPost();
        }
      });
  }

  /**
   * After this, any fragment code that reads these fields sees null until inject runs again for a
   * new view.
   */
  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mListView = null;
    target.mLayoutPullToRefresh = null;
    target.mDrawerLayout = null;
    target.mDrawerRight = null;
    target.mLayoutSnack = null;
    target.mViewFavorite = null;
    target.mImageFavorite = null;
    target.mProgressFavorite = null;
    target.mTextHint = null;
    target.mTvClassify = null;
    target.mTvSort = null;
    target.mVBottom = null;
    target.mLongDurationCroutonView = null;
    target.mLongDurationTextView = null;
  }
}
