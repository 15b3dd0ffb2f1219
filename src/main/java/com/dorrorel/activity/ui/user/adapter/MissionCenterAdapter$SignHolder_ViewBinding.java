/*
 * Binds SignHolder's schedule text and its two alternative layouts, the sign prompt and the signed
 * state, from ids under the row view; unbind nulls them and the target.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class MissionCenterAdapter$SignHolder_ViewBinding implements Unbinder {
  private MissionCenterAdapter.SignHolder target;

  public MissionCenterAdapter$SignHolder_ViewBinding(MissionCenterAdapter.SignHolder target,
      View source) {
    this.target = target;

    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_sign_schedule, "field 'mTvSchedule'", TextView.class);
    target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign_sign, "field 'mLlSign'", LinearLayout.class);
    target.mLlSigned = Utils.findRequiredViewAsType(source, R.id.ll_sign_signed, "field 'mLlSigned'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    MissionCenterAdapter.SignHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchedule = null;
    target.mLlSign = null;
    target.mLlSigned = null;
  }
}
