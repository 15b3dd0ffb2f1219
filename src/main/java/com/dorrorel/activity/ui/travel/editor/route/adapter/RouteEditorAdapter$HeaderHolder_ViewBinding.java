/*
 * Connects a HeaderHolder's thirteen view fields to the views inside one header row, then lets
 * them be released. The constructor searches the row's view tree for each id and casts the result
 * to the field's widget type. unbind() clears the same fields again. Construction has to come
 * first, and unbind() can succeed only once for each instance.
 */
package com.dorrorel.activity.ui.travel.editor.route.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;
import com.dorrorel.comp.db.R;

public class RouteEditorAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. Setting it to null in unbind() marks this binding as
   * already cleared.
   */
  private RouteEditorAdapter.HeaderHolder target;

  /**
   * source is the root of the inflated header row, and every id below is searched for under it.
   */
  public RouteEditorAdapter$HeaderHolder_ViewBinding(RouteEditorAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // tv_time comes from the com.dorrorel.comp.db R class, matching the @BindView on mTvTime. All
    // other ids come from com.dorrorel.activity.R.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the requested class. The header layout therefore has to contain every one of
    // these ids.
    target.mTvCar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car, "field 'mTvCar'", TextView.class);
    target.mEtDay = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et_day, "field 'mEtDay'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mCeLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ce_label, "field 'mCeLabel'", TextView.class);
    target.mRlSelectTime = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_select_time, "field 'mRlSelectTime'", RelativeLayout.class);
    target.mRlSelectCar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_select_car, "field 'mRlSelectCar'", RelativeLayout.class);
    target.mRlSelectLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_select_label, "field 'mRlSelectLabel'", RelativeLayout.class);
    target.mRvSelectLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_select_label, "field 'mRvSelectLabel'", NewFlowRecyclerView.class);
    target.mIvTimeClear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_time_clear, "field 'mIvTimeClear'", ImageView.class);
    target.mIvDayClear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_day_clear, "field 'mIvDayClear'", ImageView.class);
    target.mIvCarClear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_car_clear, "field 'mIvCarClear'", ImageView.class);
    target.mIvMoneyClear = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_money_clear, "field 'mIvMoneyClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    RouteEditorAdapter.HeaderHolder target = this.target;
    // A second unbind() call finds target already null and throws here, instead of silently
    // nulling an unrelated holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding forgets the holder even though the
    // field writes below still use the local copy.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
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
