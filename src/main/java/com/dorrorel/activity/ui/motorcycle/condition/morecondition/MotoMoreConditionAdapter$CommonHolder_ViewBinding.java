/*
 * Connects a CommonHolder to its layout by looking up its title and the rv_common grid as required
 * views. unbind nulls those fields again and may run only once per binding.
 */
package com.dorrorel.activity.ui.motorcycle.condition.morecondition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MotoMoreConditionAdapter$CommonHolder_ViewBinding implements Unbinder {
  private MotoMoreConditionAdapter.CommonHolder target;

  @UiThread
  public MotoMoreConditionAdapter$CommonHolder_ViewBinding(MotoMoreConditionAdapter.CommonHolder target,
                                                           View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotoMoreConditionAdapter.CommonHolder target = this.target;
    // A null target means unbind already ran, so calling it twice throws rather than failing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvCommon = null;
  }
}
