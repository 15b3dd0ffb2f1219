/*
 * Binds the gallery item's image view and snack container into the fragment's fields by resource
 * id, and clears both fields on reset.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class ImageGalleryItemFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.ImageGalleryItemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field name
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.image_gallery_item_iv, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.image_gallery_item_iv, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  @Override public void reset(T target) {
    target.mIvImage = null;
    target.mLayoutSnack = null;
  }
}
