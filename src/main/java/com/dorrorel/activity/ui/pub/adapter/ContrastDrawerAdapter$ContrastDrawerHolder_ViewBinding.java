/*
 * Connects a contrast drawer row holder to its name view when built, and drops that reference on
 * unbind. Unbinding twice throws IllegalStateException.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

/**
 * Fills mTvName from tv_name in com.dorrorel.data.R. It throws if the layout lacks that view.
 */
public class ContrastDrawerAdapter$ContrastDrawerHolder_ViewBinding implements Unbinder {
  private ContrastDrawerAdapter.ContrastDrawerHolder target;

  public ContrastDrawerAdapter$ContrastDrawerHolder_ViewBinding(ContrastDrawerAdapter.ContrastDrawerHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ContrastDrawerAdapter.ContrastDrawerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.mTvName = null;
  }
}
