/*
 * Looks up the three views of a LightArticleHolder in the given item view, checks each against its
 * expected type and stores it in the holder's fields, and unbind later nulls those fields again.
 * The image id is taken from com.app.xcar.R, the other two from com.dorrorel.activity.R.
 */
package com.dorrorel.activity.ui.xbb.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class XbblightArticleAdapter$LightArticleHolder_ViewBinding implements Unbinder {
  private XbblightArticleAdapter.LightArticleHolder target;

  public XbblightArticleAdapter$LightArticleHolder_ViewBinding(
      XbblightArticleAdapter.LightArticleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted string names the field in that message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_del, "field 'btnDel'", FrameLayout.class);
    target.tvTypeLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    XbblightArticleAdapter.LightArticleHolder target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.btnDel = null;
    target.tvTypeLabel = null;
  }
}
