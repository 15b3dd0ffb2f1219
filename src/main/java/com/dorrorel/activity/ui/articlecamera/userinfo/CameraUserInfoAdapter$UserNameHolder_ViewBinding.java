/*
 * Resolves the image view and name TextView of a UserNameHolder from its item view and assigns
 * them to the holder's fields. unbind releases both fields and the holder, and may run once.
 */
package com.dorrorel.activity.ui.articlecamera.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CameraUserInfoAdapter$UserNameHolder_ViewBinding implements Unbinder {
  private CameraUserInfoAdapter.UserNameHolder target;

  public CameraUserInfoAdapter$UserNameHolder_ViewBinding(CameraUserInfoAdapter.UserNameHolder target, View source) {
    this.target = target;

    // The view must exist and be a SimpleDraweeView, or binding throws immediately.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraUserInfoAdapter.UserNameHolder target = this.target;
    // The target is cleared on first use, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;
    target.name = null;
  }
}
