/*
 * Binds the fragment's list, fee text, cover and tip views by id from a root view, and routes the
 * cover's clicks to onTipCoverClick through a debouncing listener wrapped in tracing enter and
 * exit calls. A missing view or a wrong view type fails in the constructor through the
 * required-view helpers. unbind reverses this once: it nulls the fields and the listener, and a
 * second call throws.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;

public class CalculatorCarInsuranceSetFragment_ViewBinding implements Unbinder {
  private CalculatorCarInsuranceSetFragment target;

  /**
   * Kept so that unbind can detach the click listener from the cover.
   */
  private View viewRlCover;

  public CalculatorCarInsuranceSetFragment_ViewBinding(final CalculatorCarInsuranceSetFragment target,
      View source) {
    this.target = target;

    // The list id comes from com.dorrorel.comp.db.R, matching the field's @BindView. The other ids
    // come from the app's R.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_fee, "field 'mTvFee'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_cover, "field 'mRlCover' and method 'onTipCoverClick'");
    target.mRlCover = Utils.castView(view, com.dorrorel.activity.R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
    viewRlCover = view;
    // The target is captured here, so clicks keep calling onTipCoverClick until unbind removes
    // this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onTipCoverClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvPopDes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_pop_des, "field 'mTvPopDes'", TextView.class);
  }

  @Override
  public void unbind() {
    CalculatorCarInsuranceSetFragment target = this.target;
    // A null target marks an earlier unbind, and the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvFee = null;
    target.mRlCover = null;
    target.mTvPopDes = null;

    viewRlCover.setOnClickListener(null);
    viewRlCover = null;
  }
}
