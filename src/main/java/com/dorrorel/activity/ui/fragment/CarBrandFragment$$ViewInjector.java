/*
 * Binds CarBrandFragment's view fields to the views found by id under the given source and wires
 * two listeners: list item clicks pass only the position to onItemClick, and taps on the refresh
 * layout reach clickToRefresh through a debouncing listener. Every id is looked up with
 * findRequiredView, so a layout that lacks any of them makes inject throw instead of leaving a
 * field null. reset clears all eight fields again.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.LetterCataView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

public class CarBrandFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarBrandFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_car_brand, "field 'mLayoutCarBrand'");
    target.mLayoutCarBrand = view;
    // Both the list field and the item-click listener bind to this same view, and the listener
    // drops the parent, view and row id, passing only the position to onItemClick.
    view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView' and method 'onItemClick'");
    target.mAmazingListView = (AmazingListView) finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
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
    view = finder.findRequiredView(source, R.id.text_float, "field 'mTextFloat'");
    target.mTextFloat = (TextView) finder.castView(view, R.id.text_float, "field 'mTextFloat'");
    view = finder.findRequiredView(source, R.id.letter_cata_view, "field 'mLetterCataView'");
    target.mLetterCataView = (LetterCataView) finder.castView(view, R.id.letter_cata_view, "field 'mLetterCataView'");
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'clickToRefresh'");
    target.mLayoutClickToRefresh = (FrameLayout) finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    // The debouncing listener drops a tap that follows another one too closely, so a quick double
    // tap does not run clickToRefresh twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickToRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'mFrameLayout'");
    target.mFrameLayout = (FrameLayout) finder.castView(view, R.id.frame_layout, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to discarded views; the listeners
   * set on those views are not removed here.
   */
  @Override public void reset(T target) {
    target.mLayoutCarBrand = null;
    target.mAmazingListView = null;
    target.mTextFloat = null;
    target.mLetterCataView = null;
    target.mLayoutClickToRefresh = null;
    target.mProgressBar = null;
    target.mFrameLayout = null;
    target.mLayoutSnack = null;
  }
}
