/*
 * Binds CarInsuranceFeeFragment's view fields and click handlers to an inflated layout. The
 * constructor looks up each required view in source, stores it in the target's field, and gives
 * the three click targets a DebouncingOnClickListener that forwards to target.onClick() between
 * NBS enter and exit calls. The clickable views are kept so that unbind() can remove their
 * listeners and clear the target's fields.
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
import com.dorrorel.comp.self.media.R;

public class CarInsuranceFeeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null marks bindings that are already released.
   */
  private CarInsuranceFeeFragment target;

  private View rlPopClickView;
  private View ivHelpClickView;
  private View askPriceClickView;

  public CarInsuranceFeeFragment_ViewBinding(final CarInsuranceFeeFragment target, View source) {
    this.target = target;

    // The unqualified R here is the com.dorrorel.comp.self.media one imported above; the other ids
    // are qualified with their own R classes.
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    // rl_pop is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_pop, "field 'mRlPop' and method 'onClick'");
    target.mRlPop = Utils.castView(view, com.dorrorel.activity.R.id.rl_pop, "field 'mRlPop'", RelativeLayout.class);
    rlPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);

        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();

      }
    });

    target.mTvPopDes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_pop_des, "field 'mTvPopDes'", TextView.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_help, "method 'onClick'");
    ivHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);

        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The raw numeric id is used as it stands, the same value that the fragment's switch matches.
    view = Utils.findRequiredView(source, 2131296624, "method 'onClick'");
    askPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);

        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarInsuranceFeeFragment target = this.target;
    // A second unbind() call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDes = null;
    target.mTvPrice = null;
    target.mRv = null;
    target.mRlPop = null;
    target.mTvPopDes = null;

    // Removing the listeners drops the anonymous classes' hold on the target, since each of them
    // captures it.
    rlPopClickView.setOnClickListener(null);
    rlPopClickView = null;
    ivHelpClickView.setOnClickListener(null);
    ivHelpClickView = null;
    askPriceClickView.setOnClickListener(null);
    askPriceClickView = null;
  }
}
