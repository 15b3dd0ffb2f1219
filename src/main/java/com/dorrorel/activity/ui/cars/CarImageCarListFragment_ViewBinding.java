/*
 * Assigns the fragment's MultiStateView and RecyclerView from the inflated source and nulls both
 * on unbind. A second unbind throws IllegalStateException because the first has already cleared
 * target.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;

public class CarImageCarListFragment_ViewBinding implements Unbinder {
  private CarImageCarListFragment target;

  public CarImageCarListFragment_ViewBinding(CarImageCarListFragment target, View source) {
    this.target = target;

    // R here is the lib module's, so msv is looked up there, while rv uses the db module's id.
    target.mMSv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMSv'", MultiStateView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarImageCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMSv = null;
    target.mRv = null;
  }
}
