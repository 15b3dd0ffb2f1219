/*
 * Binds the insurance calculator fragment's views through ButterKnife's Finder. inject looks up
 * each required view in the source and stores the list and the two drawer views in the target's
 * fields. List item clicks go to onItemClick with only the row position, and back-button clicks go
 * to back through a debouncing listener. reset nulls the three stored fields; the click listeners
 * stay on the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CalculatorInsuranceFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CalculatorInsuranceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the description names which field and method
    // needed the view, for that error.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the position p2 is passed on; the adapter view, row view and row id are dropped.
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    // view_back is bound only for its click and kept in no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mDrawerRight = null;
    target.mDrawerLayout = null;
  }
}
