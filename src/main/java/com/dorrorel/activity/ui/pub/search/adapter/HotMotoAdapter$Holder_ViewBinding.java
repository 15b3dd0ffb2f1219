/*
 * Looks up the image, name, price and brand views of a hot-motorcycle search row, stores them in a
 * HotMotoAdapter.Holder, and nulls them again on unbind.
 */
package com.dorrorel.activity.ui.pub.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotMotoAdapter$Holder_ViewBinding implements Unbinder {
  private HotMotoAdapter.Holder target;

  public HotMotoAdapter$Holder_ViewBinding(HotMotoAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has a different type, so layout mismatches surface when a holder is created.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.price, "field 'price'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.brand, "field 'brand'", TextView.class);
  }

  @Override
  public void unbind() {
    HotMotoAdapter.Holder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.brand = null;
  }
}
