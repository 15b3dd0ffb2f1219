/*
 * Connects a DiscoveryFocusItem to its layout. inject finds the required view with id ivp and
 * casts it into mViewPager. reset sets that field back to null.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscoveryFocusItem$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.item.DiscoveryFocusItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.ivp, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
  }
}
