/*
 * Fills QQLoginFragment's three layout fields with required views and sets them back to null in
 * unbind. Each lookup fails with an error naming the field when its id is missing or has another
 * type. target is cleared on the first unbind, so a second call throws IllegalStateException.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class QQLoginFragment_ViewBinding implements Unbinder {
  private QQLoginFragment target;

  @UiThread
  public QQLoginFragment_ViewBinding(QQLoginFragment target, View source) {
    this.target = target;

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.mFlContainer = null;
    target.mPb = null;
  }
}
