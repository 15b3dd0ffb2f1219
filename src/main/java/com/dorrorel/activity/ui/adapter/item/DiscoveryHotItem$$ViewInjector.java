/*
 * Connects a DiscoveryHotItem to its layout. inject finds the required view with id iv_image and
 * casts it into mImageView. reset sets that field back to null.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscoveryHotItem$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.item.DiscoveryHotItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
  }

  @Override public void reset(T target) {
    target.mImageView = null;
  }
}
