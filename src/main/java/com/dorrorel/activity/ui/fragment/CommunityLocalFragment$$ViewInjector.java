/*
 * Binds the fragment's views and click handlers through ButterKnife's Finder, and clears the bound
 * fields again in reset. inject looks up each id with findRequiredView and casts it into the
 * matching field. It also attaches listeners that call back into the fragment: list item clicks go
 * to onItemClick, and the refresh area, the outer layout and the close text use debouncing click
 * listeners. reset nulls the eight view fields that inject assigns.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.LetterCataView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

public class CommunityLocalFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CommunityLocalFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted description
    // names the field and method that needed it in that error.
    view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView' and method 'onItemClick'");
    target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the position p2 is forwarded to the fragment; the parent, the clicked view and the
        // row id are dropped.
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
    target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // does not start two refreshes.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.refresh();
        }
      });
    // Taps on the outer layout close the drawer too, through the same close method that text_close
    // uses below.
    view = finder.findRequiredView(source, R.id.layout_community_local, "field 'mLayoutCommunityLocal' and method 'close'");
    target.mLayoutCommunityLocal = finder.castView(view, R.id.layout_community_local, "field 'mLayoutCommunityLocal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.text_float, "field 'mTextFloat'");
    target.mTextFloat = finder.castView(view, R.id.text_float, "field 'mTextFloat'");
    view = finder.findRequiredView(source, R.id.letter_view, "field 'mLetterView'");
    target.mLetterView = finder.castView(view, R.id.letter_view, "field 'mLetterView'");
    // text_close is looked up only to attach its click listener; no field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.close();
        }
      });
  }

  /**
   * Clears exactly the fields inject assigned; listeners already set on the views are left in
   * place.
   */
  @Override public void reset(T target) {
    target.mAmazingListView = null;
    target.mProgressBar = null;
    target.mLayoutClickToRefresh = null;
    target.mLayoutCommunityLocal = null;
    target.mTextTitle = null;
    target.mLayoutSnack = null;
    target.mTextFloat = null;
    target.mLetterView = null;
  }
}
