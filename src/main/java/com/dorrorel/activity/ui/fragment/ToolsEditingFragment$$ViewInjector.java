/*
 * Binds the RecyclerView of a ToolsEditingFragment's layout to mRecyclerView and routes taps on
 * view_back to back(), through a listener that drops rapid repeat taps. The back view is not kept
 * in a field, so reset clears only mRecyclerView.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class ToolsEditingFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.ToolsEditingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
