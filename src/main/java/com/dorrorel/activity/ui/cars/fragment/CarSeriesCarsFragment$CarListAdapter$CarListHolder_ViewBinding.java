/*
 * Wires a CarListHolder row to its views and click handlers. The constructor resolves eleven
 * required child views by id into the holder's fields and throws if an id is missing or has the
 * wrong type. It also attaches debouncing listeners that forward clicks on tv_add_contrast,
 * ask_price and tv_calculator to the holder's addContrast, askPrice and calculator methods, each
 * wrapped in the NBS click enter/exit pair. The three clickable views are also kept here, so
 * unbind can detach their listeners after nulling the holder's fields; a second unbind throws.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.R;

public class CarSeriesCarsFragment$CarListAdapter$CarListHolder_ViewBinding implements Unbinder {
  private CarSeriesCarsFragment.CarListAdapter.CarListHolder target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View addContrastView;

  private View askPriceView;

  /**
   * The calculator view is held only here, because the holder has no field for it, just the
   * calculator method.
   */
  private View calculatorView;

  @UiThread
  public CarSeriesCarsFragment$CarListAdapter$CarListHolder_ViewBinding(
      final CarSeriesCarsFragment.CarListAdapter.CarListHolder target, View source) {
    this.target = target;

    // Reused for each clickable view. It is found untyped first and then cast into the field, so
    // one lookup serves both the field and the listener.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRefPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_ref_price, "field 'mTvRefPrice'", TextView.class);
    target.mTvGuidePriceTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_guide_price_title, "field 'mTvGuidePriceTitle'", TextView.class);
    target.mTvGuidePrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_guide_price, "field 'mTvGuidePrice'", TextView.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_add_contrast, "field 'mIbAddContrast' and method 'addContrast'");
    target.mIbAddContrast = Utils.castView(view, com.dorrorel.activity.R.id.tv_add_contrast, "field 'mIbAddContrast'", TextView.class);
    addContrastView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap does not call addContrast twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.addContrast(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFbl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fbl, "field 'mFbl'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ask_price, "field 'mBtnAskPrice' and method 'askPrice'");
    target.mBtnAskPrice = Utils.castView(view, com.dorrorel.activity.R.id.ask_price, "field 'mBtnAskPrice'", TextView.class);
    askPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.askPrice(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
    target.mIvSubsidy = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_price_issaving, "field 'mIvSubsidy'", ImageView.class);
    target.mLlSecondHand = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_second_hand, "field 'mLlSecondHand'", LinearLayout.class);
    target.mTvSecondHand = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_second_hand, "field 'mTvSecondHand'", TextView.class);
    // Only the method is bound for this id, so the description names no field and nothing is
    // stored on the target.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_calculator, "method 'calculator'");
    calculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.calculator(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesCarsFragment.CarListAdapter.CarListHolder target = this.target;
    // Guards against a second unbind. Because target is cleared before the fields, a repeat call
    // fails at this check, not with a null dereference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvRefPrice = null;
    target.mTvGuidePriceTitle = null;
    target.mTvGuidePrice = null;
    target.mIbAddContrast = null;
    target.mFbl = null;
    target.mBtnAskPrice = null;
    target.mDivider = null;
    target.mIvSubsidy = null;
    target.mLlSecondHand = null;
    target.mTvSecondHand = null;

    // Each anonymous listener captures target, so detaching them stops the row's views from
    // keeping the holder reachable after unbind.
    addContrastView.setOnClickListener(null);
    addContrastView = null;
    askPriceView.setOnClickListener(null);
    askPriceView = null;
    calculatorView.setOnClickListener(null);
    calculatorView = null;
  }
}
