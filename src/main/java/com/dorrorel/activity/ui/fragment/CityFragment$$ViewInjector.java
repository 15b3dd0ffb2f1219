/*
 * Binds CityFragment's views and click handlers from a source view hierarchy. inject looks up each
 * view by id, stores the list and the city layout in the target's fields, and routes list item
 * clicks to onItemClicked, clicks on the layout and close text to close, and clicks on the back
 * view to back. reset clears only the two stored fields and leaves the listeners on the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CityFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the view is absent.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClicked'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on; the adapter view, clicked row view and row id are
          // dropped.
          target.onItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fragment_city, "field 'mLayoutFragmentCity' and method 'close'");
    target.mLayoutFragmentCity = finder.castView(view, R.id.layout_fragment_city, "field 'mLayoutFragmentCity'");
    // The debouncing listener suppresses rapid repeat clicks, so one burst of taps runs close
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
    // The back view has no field, so only its listener is attached.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    // The close text and the whole city layout both lead to close.
    view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mLayoutFragmentCity = null;
  }
}
