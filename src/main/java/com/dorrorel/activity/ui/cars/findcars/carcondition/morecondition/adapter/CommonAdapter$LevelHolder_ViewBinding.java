/*
 * Generated ButterKnife binder for CommonAdapter's picture row holder; it assigns the holder's
 * image, name text and relative layout from the item view and nulls them on unbind.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.xcar.R;

public class CommonAdapter$LevelHolder_ViewBinding implements Unbinder {
  private CommonAdapter.LevelHolder target;

  public CommonAdapter$LevelHolder_ViewBinding(CommonAdapter.LevelHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item view or the view has another type; the
    // three ids come from three different R classes.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'name'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonAdapter.LevelHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.layout = null;
  }
}
