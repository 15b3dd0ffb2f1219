/*
 * Binds the tv_add text view of an AddHolder from its item view and clears it again on unbind;
 * unbind works only once, because a second call finds no target and throws IllegalStateException.
 */
package com.dorrorel.activity.ui.travel.routelist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class RouteListAdapter$AddHolder_ViewBinding implements Unbinder {
  private RouteListAdapter.AddHolder target;

  public RouteListAdapter$AddHolder_ViewBinding(RouteListAdapter.AddHolder target, View source) {
    this.target = target;

    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteListAdapter.AddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
  }
}
