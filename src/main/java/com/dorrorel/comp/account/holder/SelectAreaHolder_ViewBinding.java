/*
 * Wires a SelectAreaHolder's text view from a source view and later releases it; the binding
 * object keeps a reference to the holder until unbind runs.
 */
package com.dorrorel.comp.account.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.account.R;

public class SelectAreaHolder_ViewBinding implements Unbinder {
  private SelectAreaHolder target;

  @UiThread
  public SelectAreaHolder_ViewBinding(SelectAreaHolder target, View source) {
    this.target = target;

    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaHolder target = this.target;
    // Because target is cleared on the first call, a second unbind fails with
    // IllegalStateException instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
  }
}
