/*
 * Looks up the header image and its divider for a TopImage holder, both required, and nulls both
 * fields in reset.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AlbumListRecycleAdapter$TopImage$$ViewInjector<T extends AlbumListRecycleAdapter.TopImage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_gallery_item_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_gallery_item_iv, "field 'imageView'");
    // The divider is stored as a plain View because the TopImage holder only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.mDivider = null;
  }
}
