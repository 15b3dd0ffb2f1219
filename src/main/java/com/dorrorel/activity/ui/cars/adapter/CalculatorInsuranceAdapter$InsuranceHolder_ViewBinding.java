/*
 * Connects the views of an insurance row to the fields of
 * CalculatorInsuranceAdapter.InsuranceHolder and routes clicks on the radio area to its
 * radioCheckedChange method. The constructor finds each required view by id in the inflated row,
 * and unbind later clears those fields and the click listener. Each binding instance can be
 * unbound only once.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

public class CalculatorInsuranceAdapter$InsuranceHolder_ViewBinding implements Unbinder {
  private CalculatorInsuranceAdapter.InsuranceHolder target;

  /**
   * Kept so that unbind can remove the click listener from this view after the holder's fields are
   * cleared.
   */
  private View viewRadio;

  public CalculatorInsuranceAdapter$InsuranceHolder_ViewBinding(
      final CalculatorInsuranceAdapter.InsuranceHolder target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_radio, "field 'mViewRadio' and method 'radioCheckedChange'");
    target.mViewRadio = view;
    viewRadio = view;
    // A debouncing listener drops rapid repeat clicks. The instrumentation enter and exit calls
    // wrap the holder callback, so the exit call runs only after radioCheckedChange returns
    // normally.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.radioCheckedChange(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mImageRadio = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_radio, "field 'mImageRadio'", CompatRadioButton.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.text_name, "field 'mTvName'", TextView.class);
    target.mTvSubName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.text_sub_title, "field 'mTvSubName'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.text_value, "field 'mTvValue'", TextView.class);
    target.mImageArrow = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_arrow, "field 'mImageArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalculatorInsuranceAdapter.InsuranceHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mViewRadio = null;
    target.mImageRadio = null;
    target.mTvName = null;
    target.mTvSubName = null;
    target.mTvValue = null;
    target.mImageArrow = null;

    // Removing the listener means the row view no longer calls back into a holder whose fields are
    // now null.
    viewRadio.setOnClickListener(null);
    viewRadio = null;
  }
}
