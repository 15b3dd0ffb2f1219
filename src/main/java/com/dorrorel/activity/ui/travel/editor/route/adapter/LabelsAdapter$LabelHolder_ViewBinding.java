/*
 * Butter Knife binding for LabelHolder. The constructor finds the item's layout and name views by
 * id and assigns them to the holder's fields, and fails if either is missing or of another type.
 * unbind clears both fields and the target, so a second call throws.
 */
package com.dorrorel.activity.ui.travel.editor.route.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class LabelsAdapter$LabelHolder_ViewBinding implements Unbinder {
  private LabelsAdapter.LabelHolder target;

  public LabelsAdapter$LabelHolder_ViewBinding(LabelsAdapter.LabelHolder target, View source) {
    this.target = target;

    // These ids must match the @BindView ids declared on LabelHolder.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.name = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelsAdapter.LabelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.name = null;
  }
}
