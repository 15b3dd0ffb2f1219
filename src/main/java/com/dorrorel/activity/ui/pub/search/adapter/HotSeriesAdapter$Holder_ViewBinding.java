/*
 * Looks up the image, name, price and guide-price views of a hot-series search row, stores them in
 * a HotSeriesAdapter.Holder, and clears them on unbind.
 */
package com.dorrorel.activity.ui.pub.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotSeriesAdapter$Holder_ViewBinding implements Unbinder {
  private HotSeriesAdapter.Holder target;

  public HotSeriesAdapter$Holder_ViewBinding(HotSeriesAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout mismatch fails at holder creation.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.price, "field 'price'", TextView.class);
    target.guidePrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.guide_price, "field 'guidePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HotSeriesAdapter.Holder target = this.target;
    // After the first unbind target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.guidePrice = null;
  }
}
