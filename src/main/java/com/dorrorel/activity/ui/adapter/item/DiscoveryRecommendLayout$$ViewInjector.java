/*
 * Connects a DiscoveryRecommendLayout to its layout. inject finds the required view with id rv and
 * casts it into mRecyclerView. reset sets that field back to null.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscoveryRecommendLayout$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.item.DiscoveryRecommendLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
