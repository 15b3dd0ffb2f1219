/*
 * Binds the fragment's views and click handlers onto its fields once the layout exists, and clears
 * those fields again on reset. inject looks up each required view by id through the Finder and
 * casts it to the field's type. For views bound to a method, it attaches a listener that forwards
 * to the target. reset nulls only the eight view fields and leaves the listeners on the views.
 * Each description string names the field or method the lookup serves, so a missing or mistyped
 * view can be reported against that binding.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarSeriesSalesAgencyFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarSeriesSalesAgencyFragment> implements ButterKnife.Injector<T> {
  /**
   * Bindings run one after another, so a view missing from the layout stops injection at that
   * point and every later field stays unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_city, "field 'mTextCity'");
    target.mTextCity = (TextView) finder.castView(view, R.id.text_city, "field 'mTextCity'");
    view = (View) finder.findRequiredView(source, R.id.text_select_type, "field 'mTextAgencyType'");
    target.mTextAgencyType = (TextView) finder.castView(view, R.id.text_select_type, "field 'mTextAgencyType'");
    view = (View) finder.findRequiredView(source, R.id.text_sort, "field 'mTextSort'");
    target.mTextSort = (TextView) finder.castView(view, R.id.text_sort, "field 'mTextSort'");
    // This view backs both a field and a click method, so it is looked up once and used for both.
    view = (View) finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
    target.mLayoutClickToRefresh = (FrameLayout) finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    // A debouncing listener drops a second click that arrives before the first has finished, so a
    // quick double tap does not start two refreshes.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.refresh();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = (TextView) finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // The three selector areas are bound only to methods and have no field, so reset has nothing
    // to clear for them.
    view = (View) finder.findRequiredView(source, R.id.view_select_city, "method 'selectCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectCity();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.view_select_type, "method 'selectAgency'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectAgency();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.view_sort, "method 'selectSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectSort();
        }
      });
  }

  /**
   * Drops the references to the views so the fragment does not hold them after its view is gone;
   * the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mTextCity = null;
    target.mTextAgencyType = null;
    target.mTextSort = null;
    target.mLayoutClickToRefresh = null;
    target.mListView = null;
    target.mProgressBar = null;
    target.mTextHint = null;
    target.mLayoutSnack = null;
  }
}
