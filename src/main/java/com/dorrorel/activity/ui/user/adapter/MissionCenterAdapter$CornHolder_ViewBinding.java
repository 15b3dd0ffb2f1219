/*
 * Wires CornHolder's count text and shop button to views found by id under the row view, and
 * unbind clears them again. Unbind must run at most once per binding; a second call throws because
 * the stored target was already set to null.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class MissionCenterAdapter$CornHolder_ViewBinding implements Unbinder {
  private MissionCenterAdapter.CornHolder target;

  public MissionCenterAdapter$CornHolder_ViewBinding(MissionCenterAdapter.CornHolder target,
      View source) {
    this.target = target;

    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_icon_count, "field 'mTvCount'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'mBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MissionCenterAdapter.CornHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mBtn = null;
  }
}
