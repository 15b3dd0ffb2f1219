/*
 * Looks up the SimpleDraweeView with id sdv from the comp.db resource set under the row view and
 * assigns it to FissionHolder.mSdv. Unbind nulls that field and the stored target, so calling it
 * twice throws IllegalStateException.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class MissionCenterAdapter$FissionHolder_ViewBinding implements Unbinder {
  private MissionCenterAdapter.FissionHolder target;

  public MissionCenterAdapter$FissionHolder_ViewBinding(MissionCenterAdapter.FissionHolder target,
      View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MissionCenterAdapter.FissionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
  }
}
