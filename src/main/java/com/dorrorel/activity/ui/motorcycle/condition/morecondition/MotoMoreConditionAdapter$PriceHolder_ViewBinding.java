/*
 * Connects a PriceHolder to its layout: the title, the price chip list, the two-cursor seek view
 * and the price text view are all looked up as required views. unbind nulls the same four fields
 * and throws if called a second time.
 */
package com.dorrorel.activity.ui.motorcycle.condition.morecondition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.ConditionDoubleSeekView;

public class MotoMoreConditionAdapter$PriceHolder_ViewBinding implements Unbinder {
  private MotoMoreConditionAdapter.PriceHolder target;

  @UiThread
  public MotoMoreConditionAdapter$PriceHolder_ViewBinding(MotoMoreConditionAdapter.PriceHolder target,
                                                          View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mPriceTypeList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.price_type_list, "field 'mPriceTypeList'", RecyclerView.class);
    // The view is fetched by its concrete type ConditionDoubleSeekView, so the holder can register
    // itself as its cursor listener when it binds.
    target.mConditionDoubleSeekView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cd_double_seek_view, "field 'mConditionDoubleSeekView'", ConditionDoubleSeekView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_price_tv_value, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotoMoreConditionAdapter.PriceHolder target = this.target;
    // The target doubles as the bound flag; once it is null, every later unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mPriceTypeList = null;
    target.mConditionDoubleSeekView = null;
    target.mTvPrice = null;
  }
}
