/*
 * Wires CarDetailExplainImagesFragment's view fields to views found under a given root and routes
 * two clicks to its methods, then undoes all of it in unbind. The constructor looks up each
 * required id in source and casts it to the field's type, so a missing or mistyped view fails at
 * bind time rather than later. The ask-price button and the failure layout get debouncing
 * listeners that bracket the fragment's askPrice and retry calls with instrumentation enter and
 * exit calls. unbind may run once: it nulls the fragment fields and detaches both listeners.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

public class CarDetailExplainImagesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CarDetailExplainImagesFragment target;

  /**
   * Kept so unbind can detach the listener from the ask-price button.
   */
  private View view2131296624;

  private View view2131298089;

  public CarDetailExplainImagesFragment_ViewBinding(final CarDetailExplainImagesFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.hvp, "field 'mVp'", HackyViewPager.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvLocal = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_local, "field 'mTvLocal'", TextView.class);
    target.mTvLocalPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_local_price, "field 'mTvLocalPrice'", TextView.class);
    target.mShareActionView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.share_action_view, "field 'mShareActionView'", FurtherActionView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_bom, "field 'mRlBottom'", RelativeLayout.class);
    // The button is looked up once and used both as a field and as a click source, and the
    // description names both uses so a failed lookup reports each of them.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_ask_price, "field 'mBtnAskPrice' and method 'askPrice'");
    target.mBtnAskPrice = Utils.castView(view, com.dorrorel.activity.R.id.btn_ask_price, "field 'mBtnAskPrice'", Button.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit wrap the fragment call so the instrumentation records the handler's run.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.askPrice(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The failure layout is bound only for its click; no fragment field holds it.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarDetailExplainImagesFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mVp = null;
    target.mTvDes = null;
    target.mTvLocal = null;
    target.mTvLocalPrice = null;
    target.mShareActionView = null;
    target.mCl = null;
    target.mRlBottom = null;
    target.mBtnAskPrice = null;

    // Each listener captures target, so clearing them drops the references these views hold to the
    // fragment through their listeners.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
