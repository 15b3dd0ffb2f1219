/*
 * Binds HotSeriesPageFragment to its layout. The constructor finds the RecyclerView,
 * MultiStateView and CoordinatorLayout in source and stores them in the fragment, and unbind
 * clears them.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;

public class HotSeriesPageFragment_ViewBinding implements Unbinder {
  private HotSeriesPageFragment target;

  public HotSeriesPageFragment_ViewBinding(HotSeriesPageFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    HotSeriesPageFragment target = this.target;
    // Unbinding twice is rejected because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mMsv = null;
    target.mCl = null;
  }
}
