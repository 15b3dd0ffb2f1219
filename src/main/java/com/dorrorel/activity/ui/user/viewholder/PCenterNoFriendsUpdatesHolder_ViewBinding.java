/*
 * Binder in Butter Knife's style for PCenterNoFriendsUpdatesHolder. It writes the found TextView
 * into mTv when constructed and clears it again on unbind.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.lib.R;

/**
 * Binding for R.id.tv taken from com.dorrorel.lib.R. Source must contain that id as a TextView, or the
 * constructor throws.
 */
public class PCenterNoFriendsUpdatesHolder_ViewBinding implements Unbinder {
  private PCenterNoFriendsUpdatesHolder target;

  @UiThread
  public PCenterNoFriendsUpdatesHolder_ViewBinding(PCenterNoFriendsUpdatesHolder target,
      View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PCenterNoFriendsUpdatesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means any later unbind call fails at the check above
    // instead of touching the holder again.
    this.target = null;

    target.mTv = null;
  }
}
