/*
 * Fills a CommonHolder's title and nested RecyclerView fields from its item view and clears them
 * again on unbind; both lookups are required, so a layout without either id fails when the holder
 * is built.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoreConditionRightAdapter$CommonHolder_ViewBinding implements Unbinder {
  private MoreConditionRightAdapter.CommonHolder target;

  public MoreConditionRightAdapter$CommonHolder_ViewBinding(MoreConditionRightAdapter.CommonHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreConditionRightAdapter.CommonHolder target = this.target;
    // Nulling target first makes any later unbind call fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvCommon = null;
  }
}
