/*
 * Generated ButterKnife binding for the dealer row holder. It resolves every view the dealer row
 * needs from the inflated item view and assigns it to the holder, failing at construction if an id
 * is absent or the view has the wrong class. The holder's bindData depends on all of these being
 * non-null, including the empty-state text and the dealer layout it toggles between. unbind
 * releases the holder and nulls each field. A second call throws because target is already null.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;

public class CarInfoDealerAdapter$DealerHolder_ViewBinding implements Unbinder {
  private CarInfoDealerAdapter.DealerHolder target;

  public CarInfoDealerAdapter$DealerHolder_ViewBinding(CarInfoDealerAdapter.DealerHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_dealer_price, "field 'mTvPrice'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_dealer_address, "field 'mTvAddress'", TextView.class);
    target.mTvMiles = Utils.findRequiredViewAsType(source, R.id.tv_dealer_miles, "field 'mTvMiles'", TextView.class);
    target.mTvDial = Utils.findRequiredViewAsType(source, R.id.tv_dial, "field 'mTvDial'", TextView.class);
    target.mBtnAskPrice = Utils.findRequiredViewAsType(source, R.id.btn_ask_price, "field 'mBtnAskPrice'", DrawableTextNewView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mDealerLayout = Utils.findRequiredViewAsType(source, R.id.ll_dealer, "field 'mDealerLayout'", LinearLayout.class);
    // Bound with findRequiredView, not the typed variant, because the field is declared as a plain
    // View and only its background and visibility are changed.
    target.mViewHours = Utils.findRequiredView(source, R.id.view_top_hours, "field 'mViewHours'");
    target.mRlSpecialCar = Utils.findRequiredViewAsType(source, R.id.rl_special_car, "field 'mRlSpecialCar'", RelativeLayout.class);
    target.mTvDialFree = Utils.findRequiredViewAsType(source, R.id.tv_dial_free, "field 'mTvDialFree'", TextView.class);
    target.mRlTel = Utils.findRequiredViewAsType(source, R.id.rl_tel, "field 'mRlTel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CarInfoDealerAdapter.DealerHolder target = this.target;
    // Guards against unbinding twice; the holder must not be used after this point because all its
    // view fields become null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvAddress = null;
    target.mTvMiles = null;
    target.mTvDial = null;
    target.mBtnAskPrice = null;
    target.mTvEmpty = null;
    target.mDealerLayout = null;
    target.mViewHours = null;
    target.mRlSpecialCar = null;
    target.mTvDialFree = null;
    target.mRlTel = null;
  }
}
