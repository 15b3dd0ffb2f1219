/*
 * Binds MotoCompareResultHolder's container and text-row views by id when the holder is built, and
 * nulls them again on unbind. The container is fetched as a plain View because only its layout
 * params are changed, while the text row needs its own type.
 */
package com.dorrorel.activity.ui.motorcycle.config;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.core.view.MultiItemTextColorView;
import com.dorrorel.activity.R;

public class MotoCompareResultAdapter$MotoCompareResultHolder_ViewBinding implements Unbinder {
  private MotoCompareResultAdapter.MotoCompareResultHolder target;

  public MotoCompareResultAdapter$MotoCompareResultHolder_ViewBinding(
      MotoCompareResultAdapter.MotoCompareResultHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mMitv = Utils.findRequiredViewAsType(source, R.id.mitv, "field 'mMitv'", MultiItemTextColorView.class);
  }

  @Override
  public void unbind() {
    MotoCompareResultAdapter.MotoCompareResultHolder target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mMitv = null;
  }
}
