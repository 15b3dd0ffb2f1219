/*
 * Links an image view to a filter name and shows a result's bitmap on that view when the result's
 * filter name matches. The view is held only through a weak reference, so the view can be released
 * while it is still bound here. After a bitmap is set, the view fades in.
 */
package org.lasque.tusdkpulse.core.task;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

import org.lasque.tusdkpulse.core.utils.anim.AnimHelper;

public class FiltersTaskImageWare {
  /**
   * Stays null when no view is bound; getImageView turns both this and a released view into null.
   */
  private WeakReference<ImageView> mImageView;
  private String mFilterName;

  public ImageView getImageView() {
    return mImageView != null ? mImageView.get() : null;
  }

  public void setImageView(ImageView imageView) {
    if (imageView != null)
      mImageView = new WeakReference<ImageView>(imageView);
    else
      mImageView = null;
  }

  public String getFilterName() {
    return mFilterName;
  }

  public void setFilterName(String mFilterName) {
    this.mFilterName = mFilterName;
  }

  public FiltersTaskImageWare() {}

  public FiltersTaskImageWare(ImageView imageView, String filterName) {
    setImageView(imageView);
    this.mFilterName = filterName;
  }

  public boolean isEqualView(ImageView imageView) {
    ImageView boundView = this.getImageView();

    // A released view never counts as equal, even when the caller passes null too.
    if (null == imageView || boundView == null)
      return false;
    return imageView.equals(boundView);
  }

  // Returns false only when the result belongs to a different filter;
  // a released view counts as handled.
  public boolean setImageResult(FiltersTaskImageResult result) {
    ImageView imageView = getImageView();
    if (null == imageView)
      return true;
    // The names are compared without regard to case, so a result named "Sepia" matches a view
    // bound to "sepia".
    if (!result.getFilterName().equalsIgnoreCase(mFilterName)) {
      return false;
    }

    imageView.setImageBitmap(result.getImage());
    // Raises the view's alpha from 0.3 to 1.0, with 200 as the duration.
    AnimHelper.alphaAnimator(imageView, 200, 0.3f, 1.0f);

    return true;
  }
}
