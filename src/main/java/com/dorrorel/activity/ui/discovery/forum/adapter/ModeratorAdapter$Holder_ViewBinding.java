package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the moderator row's image and name. Both are required lookups, so a row layout missing
 * either id fails when the holder is created.
 */
public class ModeratorAdapter$Holder_ViewBinding implements Unbinder {
  private ModeratorAdapter.Holder target;

  public ModeratorAdapter$Holder_ViewBinding(ModeratorAdapter.Holder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ModeratorAdapter.Holder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
  }
}
