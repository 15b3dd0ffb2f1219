/*
 * Fills an OtherInfoHolder's title and content TextView fields from its item view when constructed
 * and nulls them in unbind. The holder is referenced only until that single unbind call.
 */
package com.dorrorel.activity.ui.articlecamera.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CameraUserInfoAdapter$OtherInfoHolder_ViewBinding implements Unbinder {
  private CameraUserInfoAdapter.OtherInfoHolder target;

  public CameraUserInfoAdapter$OtherInfoHolder_ViewBinding(CameraUserInfoAdapter.OtherInfoHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type throws right away instead of leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraUserInfoAdapter.OtherInfoHolder target = this.target;
    // A repeated unbind sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
  }
}
