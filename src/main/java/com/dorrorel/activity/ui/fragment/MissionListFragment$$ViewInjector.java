/*
 * Binds the mission list fragment's five views by id into its fields. Only the recycler view and
 * the snack container are cast to their declared types; the other three are stored as plain views.
 * reset nulls all five. This injector has no base injector and sets no click handlers, since the
 * fragment attaches its own listeners in onCreateView.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class MissionListFragment$$ViewInjector<T extends MissionListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; a missing id fails injection with the quoted field name.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = view;
    view = finder.findRequiredView(source, R.id.rl_phone_view, "field 'mGoExchange'");
    target.mGoExchange = view;
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickRefresh'");
    target.mLayoutClickRefresh = view;
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mGoExchange = null;
    target.mLayoutSnack = null;
    target.mLayoutClickRefresh = null;
  }
}
