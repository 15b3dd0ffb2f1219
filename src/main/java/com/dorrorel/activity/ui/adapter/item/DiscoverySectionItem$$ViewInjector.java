/*
 * Connects a DiscoverySectionItem to its layout. inject finds the icon view and the section
 * TextView by id. The icon is stored as a plain View without a cast, and the text view is cast
 * into its field. reset nulls both fields.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscoverySectionItem$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.item.DiscoverySectionItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_icon, "field 'mVIcon'");
    target.mVIcon = view;
    view = finder.findRequiredView(source, R.id.tv_section, "field 'mTvSection'");
    target.mTvSection = finder.castView(view, R.id.tv_section, "field 'mTvSection'");
  }

  @Override public void reset(T target) {
    target.mVIcon = null;
    target.mTvSection = null;
  }
}
