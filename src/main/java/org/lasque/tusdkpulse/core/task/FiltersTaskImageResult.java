/*
 * Carries a bitmap together with the name of the filter it belongs to, so the two can be handed on
 * as one result.
 */
package org.lasque.tusdkpulse.core.task;

import android.graphics.Bitmap;

public class FiltersTaskImageResult {
  private Bitmap mImage;
  private String mfilterName;

  public Bitmap getImage() {
    return mImage;
  }

  public void setImage(Bitmap image) {
    mImage = image;
  }

  public String getFilterName() {
    return mfilterName;
  }

  public void setFilterName(String mfilterName) {
    this.mfilterName = mfilterName;
  }
}
