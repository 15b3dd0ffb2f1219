/*
 * Looks up the four views of a forum search row inside an inflated item view, stores them in a
 * ForumsAdapter.Holder, and clears them again on unbind.
 */
package com.dorrorel.activity.ui.pub.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumsAdapter$Holder_ViewBinding implements Unbinder {
  private ForumsAdapter.Holder target;

  public ForumsAdapter$Holder_ViewBinding(ForumsAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // of another type, so a mismatched layout fails during holder creation.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.tvMainPost = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_main_post, "field 'tvMainPost'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_post, "field 'tvPost'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumsAdapter.Holder target = this.target;
    // The first unbind nulls target, so any later call throws here rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.tvMainPost = null;
    target.tvPost = null;
  }
}
