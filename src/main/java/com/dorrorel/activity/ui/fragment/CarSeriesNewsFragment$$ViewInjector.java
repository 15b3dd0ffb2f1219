/*
 * Binds the news fragment's views and listeners from a layout source. inject looks up each view by
 * id, assigns it to the matching fragment field, and hooks up the callbacks: one list item-click
 * listener and five identical checked-change listeners that all call the same fragment method.
 * reset clears only the view fields and leaves the listeners in place.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSeriesNewsFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarSeriesNewsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, whose description string names the field or method
   * so that a missing id can be reported. The variable view is reused for every binding, so each
   * cast and listener applies to the view found just before it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    target.mRefreshHeader = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    view = finder.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader'");
    target.mLayoutHeader = finder.castView(view, R.id.layout_header, "field 'mLayoutHeader'");
    // The list view is used twice. It is stored in a field, and it also gets an item-click
    // listener, so its description names both bindings.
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
          // Only the position is passed on. The fragment resolves the clicked item itself through
          // getItemAtPosition.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    // The five radio buttons are looked up only to attach listeners and are never stored. Each
    // listener forwards the button and its checked state to onCheckChanged, which tells them apart
    // by id.
    view = finder.findRequiredView(source, R.id.radio_all, "method 'onCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_news, "method 'onCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_evaluate, "method 'onCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_guide, "method 'onCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_market, "method 'onCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckChanged(p0, p1);
        }
      });
  }

  /**
   * Nulls the seven view fields that inject assigned. The radio buttons have no fields to clear.
   */
  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mLayoutHeader = null;
    target.mListView = null;
    target.mLayoutPullToRefresh = null;
    target.mLayoutSnack = null;
    target.mTextHint = null;
  }
}
