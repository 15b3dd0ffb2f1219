/*
 * Binds the views of a CarMaintainceHomeFragment layout into the fragment's fields, wires two
 * click handlers, and undoes both in unbind. The constructor looks up each view by id in the given
 * source view and assigns it to a field of target; if a required view is missing or has the wrong
 * type, the lookup throws. Clicks on the ask-price button go to onViewClicked and clicks on the
 * failure layout go to onRetryLoad, each wrapped in NBS click enter and exit calls. The two
 * clicked views are kept here only so unbind can detach their listeners.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.PriceSpanView;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarMaintainceHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CarMaintainceHomeFragment target;

  private View askPriceView;

  private View layoutFailureView;

  public CarMaintainceHomeFragment_ViewBinding(final CarMaintainceHomeFragment target,
      View source) {
    this.target = target;

    View view;
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mDistribution = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_distribution, "field 'mDistribution'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CoordinatorLayout.class);
    target.mClAskPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cl_ask_price, "field 'mClAskPrice'", CoordinatorLayout.class);
    // One lookup serves both the mAskPrice field and the click handler; castView then checks the
    // type against Button.
    view = Utils.findRequiredView(source, R.id.btn_ask_price, "field 'mAskPrice' and method 'onViewClicked'");
    target.mAskPrice = Utils.castView(view, R.id.btn_ask_price, "field 'mAskPrice'", Button.class);
    askPriceView = view;
    // Debounced listener; the NBS enter and exit calls bracket the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        {
          target.onViewClicked(p0);
        }
        NBSActionInstrumentation.onClickEventExit();
;      }
    });
    target.mTvCarLevel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_level, "field 'mTvCarLevel'", TextView.class);
    target.mSpanDoubleSeekView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.double_seek_view, "field 'mSpanDoubleSeekView'", PriceSpanView.class);
    // Only a click target here; the failure layout gets no field on the fragment.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryLoad'");
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        {
          target.onRetryLoad(p0);
        }
        NBSActionInstrumentation.onClickEventExit();
;      }
    });
  }

  @Override
  public void unbind() {
    CarMaintainceHomeFragment target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNsv = null;
    target.mMsv = null;
    target.mDistribution = null;
    target.mRv = null;
    target.cl = null;
    target.mClAskPrice = null;
    target.mAskPrice = null;
    target.mTvCarLevel = null;
    target.mSpanDoubleSeekView = null;

    // Clearing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    askPriceView.setOnClickListener(null);
    askPriceView = null;
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
