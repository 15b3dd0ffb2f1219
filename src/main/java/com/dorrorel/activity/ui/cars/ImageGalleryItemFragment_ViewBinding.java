/*
 * Binds the gallery fragment's pager field to the required pager view in the source view, and
 * clears it on unbind. A second unbind throws because the stored target is nulled by the first.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

public class ImageGalleryItemFragment_ViewBinding implements Unbinder {
  private ImageGalleryItemFragment target;

  public ImageGalleryItemFragment_ViewBinding(ImageGalleryItemFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hvp, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    ImageGalleryItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
