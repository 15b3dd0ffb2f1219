/*
 * Binds LineHolder's single divider field to the view with that id in the row, and unbind releases
 * it; a second unbind throws because target is already null.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class LineHolder_ViewBinding implements Unbinder {
  private LineHolder target;

  public LineHolder_ViewBinding(LineHolder target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    LineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
  }
}
