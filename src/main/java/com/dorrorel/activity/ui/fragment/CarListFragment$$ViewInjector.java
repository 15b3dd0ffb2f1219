/*
 * Binds the car list fragment's views and click handlers for ButterKnife. inject looks up each
 * required view in source by resource id, casts it to the target field's type and stores it. It
 * then attaches listeners that forward list item taps, retry-layout clicks and close-text clicks
 * to the fragment's own methods. reset clears the stored view fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarListFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_car_list, "field 'mLayoutCarList'");
    target.mLayoutCarList = finder.castView(view, R.id.layout_car_list, "field 'mLayoutCarList'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    // The description names both the field and the handler, so a missing view reports everything
    // that depended on it. The same view is then cast for the field and used for the listener.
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
          // Only the position is forwarded; the parent, the row view and the row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
    target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // triggers a single refresh.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.refresh();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // This view has only a click binding and no field, which is why reset has no line for it.
    view = finder.findRequiredView(source, R.id.text_close, "method 'closeDrawer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.closeDrawer();
        }
      });
  }

  /**
   * The listeners set in inject stay attached to the views; only the fragment's field references
   * are cleared.
   */
  @Override public void reset(T target) {
    target.mLayoutCarList = null;
    target.mTextTitle = null;
    target.mListView = null;
    target.mLayoutClickToRefresh = null;
    target.mProgressBar = null;
    target.mLayoutSnack = null;
  }
}
