/*
 * Assigns topLine and bomLine as plain Views by id and nulls them on unbind. A missing id fails at
 * construction, and a second unbind throws because target is cleared first.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class SearchLine10dpHolder_ViewBinding implements Unbinder {
  private SearchLine10dpHolder target;

  public SearchLine10dpHolder_ViewBinding(SearchLine10dpHolder target, View source) {
    this.target = target;

    target.topLine = Utils.findRequiredView(source, R.id.v_line_top, "field 'topLine'");
    target.bomLine = Utils.findRequiredView(source, R.id.v_line_bom, "field 'bomLine'");
  }

  @Override
  public void unbind() {
    SearchLine10dpHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLine = null;
    target.bomLine = null;
  }
}
