/*
 * Binds nine view fields of CarSeriesCutPriceFragment to views under a root view and routes three
 * clicks to it: the decline text goes to sortDecline, the price row to sortPrice, and the failure
 * layout to onReload. Each click passes through a debounced listener that calls the target between
 * instrumentation enter and exit hooks. unbind nulls the fields, removes the three listeners, and
 * throws if the bindings were already cleared.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class CarSeriesCutPriceFragment_ViewBinding implements Unbinder {
  private CarSeriesCutPriceFragment target;

  /**
   * Keep the three clickable views so unbind can remove their listeners; in order, they hold
   * text_decline, rl_price and layout_failure.
   */
  private View view2131300202;

  private View view2131299519;

  private View view2131298089;

  public CarSeriesCutPriceFragment_ViewBinding(final CarSeriesCutPriceFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field and method in its message, if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.text_decline, "field 'mTvDecline' and method 'sortDecline'");
    // castView checks that the found view is a TextView, so one lookup serves both as the field
    // and as the click target.
    target.mTvDecline = Utils.castView(view, R.id.text_decline, "field 'mTvDecline'", TextView.class);
    view2131300202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.sortDecline(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'mRlPrice' and method 'sortPrice'");
    target.mRlPrice = Utils.castView(view, R.id.rl_price, "field 'mRlPrice'", RelativeLayout.class);
    view2131299519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.sortPrice(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'mIvUp'", ImageView.class);
    target.mIvDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'mIvDown'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsv'", MultiStateView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // The failure layout is bound only for its click, so no field on the target holds it.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onReload'");
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onReload(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarSeriesCutPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw at the check above.
    this.target = null;

    target.mTvDecline = null;
    target.mRlPrice = null;
    target.mTvPrice = null;
    target.mIvUp = null;
    target.mIvDown = null;
    target.mRefreshLayout = null;
    target.mMsv = null;
    target.mRv = null;
    target.mCl = null;

    // The listeners hold the target, so removing them keeps clicks from reaching a fragment whose
    // fields are now null.
    view2131300202.setOnClickListener(null);
    view2131300202 = null;
    view2131299519.setOnClickListener(null);
    view2131299519 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
