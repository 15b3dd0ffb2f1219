/*
 * Connects a BrandHolder to its item view. The constructor looks up the title text and the brand
 * button, and sends button clicks to the holder's onBrandClick. unbind later releases those
 * references and may be called only once.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MoreConditionRightAdapter$BrandHolder_ViewBinding implements Unbinder {
  private MoreConditionRightAdapter.BrandHolder target;

  /**
   * Kept only so unbind can detach the click listener from the same button.
   */
  private View brandButton;

  public MoreConditionRightAdapter$BrandHolder_ViewBinding(MoreConditionRightAdapter.BrandHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.bt_brand, "method 'onBrandClick'");
    brandButton = view;
    // Debounced listener that wraps each click in the instrumentation enter and exit calls around
    // the holder's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onBrandClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MoreConditionRightAdapter.BrandHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    brandButton.setOnClickListener(null);
    brandButton = null;
  }
}
