/*
 * Looks up the header row's content view and divider by id in the inflated view and stores them in
 * the holder's fields; a missing id fails with the field name in the message, and unbind clears
 * the fields again.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class AskPriceResultAdapter$AskPriceResultHeaderHolder_ViewBinding implements Unbinder {
  private AskPriceResultAdapter.AskPriceResultHeaderHolder target;

  public AskPriceResultAdapter$AskPriceResultHeaderHolder_ViewBinding(
      AskPriceResultAdapter.AskPriceResultHeaderHolder target, View source) {
    this.target = target;

    target.mViewContent = Utils.findRequiredView(source, R.id.view_content, "field 'mViewContent'");
    target.mViewDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    AskPriceResultAdapter.AskPriceResultHeaderHolder target = this.target;
    // Dropping target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContent = null;
    target.mViewDivider = null;
  }
}
