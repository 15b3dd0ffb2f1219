/*
 * Binder in Butter Knife's style that attaches the failure TextView to a PCenterFailHolder when
 * constructed and detaches it on unbind. The constructor throws if the source view has no
 * tv_failure TextView.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class PCenterFailHolder_ViewBinding implements Unbinder {
  private PCenterFailHolder target;

  @UiThread
  public PCenterFailHolder_ViewBinding(PCenterFailHolder target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PCenterFailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call reaches the throw above.
    this.target = null;

    target.mTv = null;
  }
}
