/*
 * Binds a location chip's name text and delete icon into LabelHolder, and clears both on unbind().
 * Each lookup throws if its id is missing or the view is not of the requested class. A second
 * unbind() call throws because target has already been set to null.
 */
package com.dorrorel.activity.ui.travel.editor.route.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.chat.R;

public class SelectLocationAdapter$LabelHolder_ViewBinding implements Unbinder {
  private SelectLocationAdapter.LabelHolder target;

  public SelectLocationAdapter$LabelHolder_ViewBinding(SelectLocationAdapter.LabelHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.del, "field 'del'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectLocationAdapter.LabelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.del = null;
  }
}
