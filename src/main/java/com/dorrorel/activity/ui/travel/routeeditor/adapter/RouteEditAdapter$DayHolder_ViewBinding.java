/*
 * Fills the twelve day-row view fields of RouteEditAdapter.DayHolder from its inflated item view
 * and clears them again in unbind. Each lookup goes by resource id and checks the found view
 * against the field's widget class. The field list in unbind mirrors the constructor's, so a field
 * added to one must be added to the other.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;

public class RouteEditAdapter$DayHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RouteEditAdapter.DayHolder target;

  @UiThread
  public RouteEditAdapter$DayHolder_ViewBinding(RouteEditAdapter.DayHolder target, View source) {
    this.target = target;

    // Lookups run in field order; if an id is missing from source, or its view is not of the
    // requested class, ButterKnife throws and the fields after it stay unset.
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    // The adapter's drag-start hit test reads mDragHandleContainer and mNormalLayout, so these ids
    // must resolve to a FrameLayout and a RelativeLayout.
    target.mDragHandleContainer = Utils.findRequiredViewAsType(source, R.id.fl_drag_handle, "field 'mDragHandleContainer'", FrameLayout.class);
    target.mTvDragHandle = Utils.findRequiredViewAsType(source, R.id.text_drag_handle, "field 'mTvDragHandle'", TextView.class);
    target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", RelativeLayout.class);
    target.mLlDragLayout = Utils.findRequiredViewAsType(source, R.id.ll_drag_layout, "field 'mLlDragLayout'", LinearLayout.class);
    target.mLlDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default_layout, "field 'mLlDefaultLayout'", LinearLayout.class);
    target.mTvDragDay = Utils.findRequiredViewAsType(source, R.id.tv_drag_day, "field 'mTvDragDay'", TextView.class);
    target.mTvDragContent = Utils.findRequiredViewAsType(source, R.id.tv_drag_content, "field 'mTvDragContent'", TextView.class);
    target.mLlAddDes = Utils.findRequiredViewAsType(source, R.id.ll_add_des, "field 'mLlAddDes'", FrameLayout.class);
    // The location list must be a NewFlowRecyclerView; a plain RecyclerView under rv_location
    // fails the type check.
    target.mRvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mRvLocation'", NewFlowRecyclerView.class);
    target.mTvAddDes = Utils.findRequiredViewAsType(source, R.id.tv_add_des, "field 'mTvAddDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteEditAdapter.DayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so a repeated call reaches the null check
    // above and throws rather than running twice.
    this.target = null;

    target.mTvDelete = null;
    target.mTvDay = null;
    target.mDragHandleContainer = null;
    target.mTvDragHandle = null;
    target.mNormalLayout = null;
    target.mLlDragLayout = null;
    target.mLlDefaultLayout = null;
    target.mTvDragDay = null;
    target.mTvDragContent = null;
    target.mLlAddDes = null;
    target.mRvLocation = null;
    target.mTvAddDes = null;
  }
}
