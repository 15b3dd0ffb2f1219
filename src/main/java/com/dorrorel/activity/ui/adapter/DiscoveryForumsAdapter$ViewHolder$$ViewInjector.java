/*
 * Finds the required tv_name view in a DiscoveryForumsAdapter.ViewHolder row, casts it to TextView
 * and stores it in mTvName. reset clears that field.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscoveryForumsAdapter$ViewHolder$$ViewInjector<T extends DiscoveryForumsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing or is not a TextView, ButterKnife fails and names mTvName.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override public void reset(T target) {
    target.mTvName = null;
  }
}
