/*
 * Looks up the twelve views of a DayHolder by id in its item view and assigns them to the holder's
 * fields, then nulls them all on unbind. Each lookup is required, so a layout that lacks one of
 * these ids, or holds a view of the wrong type under it, fails in the constructor rather than at
 * first use. The binding keeps the holder only until unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.dorrorel.activity.ui.travel.routelist.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;

public class RouteListAdapter$DayHolder_ViewBinding implements Unbinder {
  private RouteListAdapter.DayHolder target;

  public RouteListAdapter$DayHolder_ViewBinding(RouteListAdapter.DayHolder target, View source) {
    this.target = target;

    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mDragHandleContainer = Utils.findRequiredViewAsType(source, R.id.fl_drag_handle, "field 'mDragHandleContainer'", FrameLayout.class);
    target.mTvDragHandle = Utils.findRequiredViewAsType(source, R.id.text_drag_handle, "field 'mTvDragHandle'", TextView.class);
    target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", RelativeLayout.class);
    target.mLlDragLayout = Utils.findRequiredViewAsType(source, R.id.ll_drag_layout, "field 'mLlDragLayout'", LinearLayout.class);
    target.mLlDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default_layout, "field 'mLlDefaultLayout'", LinearLayout.class);
    target.mTvDragDay = Utils.findRequiredViewAsType(source, R.id.tv_drag_day, "field 'mTvDragDay'", TextView.class);
    target.mTvDragContent = Utils.findRequiredViewAsType(source, R.id.tv_drag_content, "field 'mTvDragContent'", TextView.class);
    // The view under ll_add_des must be a FrameLayout or a subclass of it, matching the holder's
    // field type.
    target.mLlAddDes = Utils.findRequiredViewAsType(source, R.id.ll_add_des, "field 'mLlAddDes'", FrameLayout.class);
    // The adapter later gives this list a flow layout manager and a new per-day location adapter
    // on every bind.
    target.mRvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mRvLocation'", NewFlowRecyclerView.class);
    target.mTvAddDes = Utils.findRequiredViewAsType(source, R.id.tv_add_des, "field 'mTvAddDes'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteListAdapter.DayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated unbind fails the check
    // above.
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
