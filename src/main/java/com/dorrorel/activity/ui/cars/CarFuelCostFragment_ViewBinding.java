/*
 * Binds CarFuelCostFragment's eleven view fields to views found under source and sends clicks on
 * the four interactive ones to onViewClicked. Each required lookup casts to the field's type, so a
 * missing id or wrong view class fails during binding. Every clickable view is kept in its own
 * field so unbind can detach its listener later. unbind works once, nulling the fragment fields
 * and then clearing the four listeners.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.club.R;

public class CarFuelCostFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which makes a second unbind detectable.
   */
  private CarFuelCostFragment target;

  private View view2131296624;

  private View view2131297910;

  private View view2131297851;

  private View view2131299414;

  public CarFuelCostFragment_ViewBinding(final CarFuelCostFragment target, View source) {
    this.target = target;

    View view;
    // tv_price resolves through the imported com.dorrorel.comp.club.R, and the other ids through
    // com.dorrorel.activity.R. They must match the ids in the fragment's @BindView and @OnClick.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    // The help icons, the cover and the ask-price button share one handler, which tells them apart
    // by view id; the four listeners differ only in the view they are attached to.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_fuel_cost_help, "field 'mIvFuelCostHelp' and method 'onViewClicked'");
    target.mIvFuelCostHelp = Utils.castView(view, com.dorrorel.activity.R.id.iv_fuel_cost_help, "field 'mIvFuelCostHelp'", ImageView.class);
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit wrap the fragment call so the handler's run is recorded; exit is skipped
        // only if onViewClicked throws.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvConsume = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_consume, "field 'mTvConsume'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvOilPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_oil_price, "field 'mTvOilPrice'", TextView.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_oil_price_help, "field 'mIvOilPriceHelp' and method 'onViewClicked'");
    target.mIvOilPriceHelp = Utils.castView(view, com.dorrorel.activity.R.id.iv_oil_price_help, "field 'mIvOilPriceHelp'", ImageView.class);
    view2131297910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvPopDes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_pop_des, "field 'mTvPopDes'", TextView.class);
    target.mTvPopOilPriceDes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_pop_oil_price_des, "field 'mTvPopOilPriceDes'", TextView.class);
    // The cover is both a field whose visibility the fragment toggles and a click source that
    // closes the popups.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_cover, "field 'mRlCover' and method 'onViewClicked'");
    target.mRlCover = Utils.castView(view, com.dorrorel.activity.R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
    view2131299414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_ask_price, "field 'mBtnAskPrice' and method 'onViewClicked'");
    target.mBtnAskPrice = Utils.castView(view, com.dorrorel.activity.R.id.btn_ask_price, "field 'mBtnAskPrice'", Button.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarFuelCostFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvPriceUnit = null;
    target.mIvFuelCostHelp = null;
    target.mTvConsume = null;
    target.mTvMileage = null;
    target.mTvOilPrice = null;
    target.mIvOilPriceHelp = null;
    target.mTvPopDes = null;
    target.mTvPopOilPriceDes = null;
    target.mRlCover = null;
    target.mBtnAskPrice = null;

    // Clearing listeners removes the references each anonymous listener holds to target, so these
    // views no longer keep the fragment reachable through them.
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131297910.setOnClickListener(null);
    view2131297910 = null;
    view2131299414.setOnClickListener(null);
    view2131299414 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
