/*
 * Connects the image, title and two count fields of a SubForumAdapter.Holder to views in its row
 * layout. Each lookup throws if the view is missing or has the wrong class. unbind nulls all four
 * fields and can be called only once.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SubForumAdapter$Holder_ViewBinding implements Unbinder {
  private SubForumAdapter.Holder target;

  public SubForumAdapter$Holder_ViewBinding(SubForumAdapter.Holder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.tvMainPost = Utils.findRequiredViewAsType(source, 2131300950, "field 'tvMainPost'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, 2131301122, "field 'tvPost'", TextView.class);
  }

  @Override
  public void unbind() {
    SubForumAdapter.Holder target = this.target;
    // target is set to null before the fields, so a repeated unbind fails here instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.tvMainPost = null;
    target.tvPost = null;
  }
}
