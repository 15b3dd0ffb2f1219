/*
 * Generated ButterKnife binder for MoreConditionLeftAdapter's holder; it assigns the holder's
 * layout, dot image and title text from the item view and nulls them on unbind.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class MoreConditionLeftAdapter$Holder_ViewBinding implements Unbinder {
  private MoreConditionLeftAdapter.Holder target;

  public MoreConditionLeftAdapter$Holder_ViewBinding(MoreConditionLeftAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", ImageView.class);
    // The title id comes from ButterKnife's own R class, not the app's.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreConditionLeftAdapter.Holder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.dot = null;
    target.title = null;
  }
}
