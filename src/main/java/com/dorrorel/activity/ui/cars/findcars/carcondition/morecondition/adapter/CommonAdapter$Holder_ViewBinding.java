/*
 * Generated ButterKnife binder for CommonAdapter's plain row holder; it assigns the holder's name
 * text view and frame layout from the item view and nulls both on unbind.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.chat.R;

public class CommonAdapter$Holder_ViewBinding implements Unbinder {
  private CommonAdapter.Holder target;

  public CommonAdapter$Holder_ViewBinding(CommonAdapter.Holder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The two ids come from different R classes, and the item layout must define both.
    target.layout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommonAdapter.Holder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.layout = null;
  }
}
