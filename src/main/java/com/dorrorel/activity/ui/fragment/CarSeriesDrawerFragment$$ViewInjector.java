/*
 * Binds the car series drawer fragment's title, container and list views from a layout source onto
 * its fields, and wires two handlers. A list row click forwards just the row position to the
 * fragment's onItemClick. A click on the close view calls closeDrawer. reset nulls the three view
 * fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarSeriesDrawerFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarSeriesDrawerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_car_list, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_car_list, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    // The description names both a field and a method because one view backs both; ButterKnife
    // puts this text in its error if the view is absent.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
      ) {
        // Only the position is forwarded; the parent, row view and id are dropped.
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.text_close, "method 'closeDrawer'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run closeDrawer twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeDrawer();
        }
      });
  }

  @Override public void reset(T target) {
    target.mLayout = null;
    target.mTextTitle = null;
    target.mListView = null;
  }
}
