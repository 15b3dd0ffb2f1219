/*
 * Generated ButterKnife binder for the picker's image cell: the constructor looks up the image,
 * the number label and the check view in the cell's view and writes them into the holder's fields.
 * unbind() nulls those fields so the holder stops referencing the views.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImagePickerAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ImagePickerAdapter.ImageHolder target;

  public ImagePickerAdapter$ImageHolder_ViewBinding(ImagePickerAdapter.ImageHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", SimpleDraweeView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mViewCheck = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_check, "field 'mViewCheck'");
  }

  @Override
  public void unbind() {
    ImagePickerAdapter.ImageHolder target = this.target;
    // A second unbind() call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTvNumber = null;
    target.mViewCheck = null;
  }
}
