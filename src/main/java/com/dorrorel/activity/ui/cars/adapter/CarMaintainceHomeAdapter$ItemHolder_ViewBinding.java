/*
 * Connects the competitor-row holder's eight view fields to views inside its row view, and clears
 * them on unbind. Three of the ids come from other modules' R classes, matching the annotations on
 * the holder's fields. divider is looked up as a plain View with no type check. unbind works once;
 * a later call throws because target has been set to null.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class CarMaintainceHomeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CarMaintainceHomeAdapter.ItemHolder target;

  @UiThread
  public CarMaintainceHomeAdapter$ItemHolder_ViewBinding(CarMaintainceHomeAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.sdvSign = Utils.findRequiredViewAsType(source, R.id.sdv_sign, "field 'sdvSign'", SimpleDraweeView.class);
    // The id comes from a different module's R class, as the field's @BindView annotation states.
    target.sdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.sdvRanking = Utils.findRequiredViewAsType(source, R.id.sdv_ranking, "field 'sdvRanking'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    // findRequiredView only checks that the view exists, because the field is declared as a plain
    // View.
    target.divider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMaintainceHomeAdapter.ItemHolder target = this.target;
    // Second and later unbind calls stop here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.sdvSign = null;
    target.sdv = null;
    target.sdvRanking = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCost = null;
    target.divider = null;
  }
}
