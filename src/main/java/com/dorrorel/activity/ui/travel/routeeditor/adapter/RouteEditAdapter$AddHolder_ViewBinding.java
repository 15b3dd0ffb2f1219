/*
 * Looks up the tv_add TextView in the item view and stores it in the holder's mTvAdd field,
 * failing if the view is missing or is not a TextView; unbind clears that field again.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class RouteEditAdapter$AddHolder_ViewBinding implements Unbinder {
  private RouteEditAdapter.AddHolder target;

  @UiThread
  public RouteEditAdapter$AddHolder_ViewBinding(RouteEditAdapter.AddHolder target, View source) {
    this.target = target;

    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteEditAdapter.AddHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
  }
}
