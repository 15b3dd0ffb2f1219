/*
 * Wires the thirteen header-row views of RouteEditAdapter.HeaderHolder from the inflated header
 * layout and releases them in unbind. The constructor runs on the UI thread and must finish before
 * the holder's onBindView touches any field. Unbind nulls the same fields in the same order and
 * refuses to run twice.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;
import com.dorrorel.comp.db.R;

/**
 * ButterKnife binding for HeaderHolder. The unqualified R here is com.dorrorel.comp.db.R, so only
 * tv_time is looked up in that module, matching the field's annotation. Every other id is written
 * out in full against the app's R.
 */
public class RouteEditAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null only after unbind.
   */
  private RouteEditAdapter.HeaderHolder target;

  @UiThread
  public RouteEditAdapter$HeaderHolder_ViewBinding(RouteEditAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // If tv_time is absent from source, or is found but is not a TextView, the lookup throws
    // before any other field is set.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car, "field 'mTvCar'", TextView.class);
    // mEtDay and mEtMoney must be EditText views, because the holder attaches text watchers to
    // them and writes their text back into the header model.
    target.mEtDay = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et_day, "field 'mEtDay'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mCeLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ce_label, "field 'mCeLabel'", TextView.class);
    target.mRlSelectTime = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_select_time, "field 'mRlSelectTime'", RelativeLayout.class);
    target.mRlSelectCar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_select_car, "field 'mRlSelectCar'", RelativeLayout.class);
    target.mRlSelectLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_select_label, "field 'mRlSelectLabel'", RelativeLayout.class);
    // The label list is requested as NewFlowRecyclerView, so a plain RecyclerView under this id
    // would fail the type check.
    target.mRvSelectLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_select_label, "field 'mRvSelectLabel'", NewFlowRecyclerView.class);
    target.mIvTimeClear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_time_clear, "field 'mIvTimeClear'", ImageView.class);
    target.mIvDayClear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_day_clear, "field 'mIvDayClear'", ImageView.class);
    target.mIvCarClear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_car_clear, "field 'mIvCarClear'", ImageView.class);
    target.mIvMoneyClear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_money_clear, "field 'mIvMoneyClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteEditAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so any later unbind reaches the null check and throws.
    this.target = null;

    // Field order matches the constructor; a field bound there but not nulled here would keep its
    // view reachable from the holder after unbind.
    target.mTvTime = null;
    target.mTvCar = null;
    target.mEtDay = null;
    target.mEtMoney = null;
    target.mCeLabel = null;
    target.mRlSelectTime = null;
    target.mRlSelectCar = null;
    target.mRlSelectLabel = null;
    target.mRvSelectLabel = null;
    target.mIvTimeClear = null;
    target.mIvDayClear = null;
    target.mIvCarClear = null;
    target.mIvMoneyClear = null;
  }
}
