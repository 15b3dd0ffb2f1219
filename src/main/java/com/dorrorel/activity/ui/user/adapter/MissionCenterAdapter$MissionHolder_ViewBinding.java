/*
 * Fills the nine view fields of MissionHolder by looking each id up under the row view and casting
 * it to the field's widget type, and unbind releases them all. Three resource sets supply the ids:
 * tv_name from the data module, the arrow's iv from the lib module and the rest from the activity
 * module, matching the holder's @BindView annotations. The quoted field names only label the
 * failure ButterKnife reports when a view is missing or of another type.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class MissionCenterAdapter$MissionHolder_ViewBinding implements Unbinder {
  private MissionCenterAdapter.MissionHolder target;

  public MissionCenterAdapter$MissionHolder_ViewBinding(MissionCenterAdapter.MissionHolder target,
      View source) {
    this.target = target;

    target.mLlPopup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'mLlPopup'", LinearLayout.class);
    target.mTvPopup = Utils.findRequiredViewAsType(source, R.id.tv_popup, "field 'mTvPopup'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'mTvSchedule'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.iv, "field 'mIvArrow'", ImageView.class);
    target.mLlPopupShow = Utils.findRequiredViewAsType(source, R.id.ll_popup_show, "field 'mLlPopupShow'", LinearLayout.class);
    target.mRlHeight = Utils.findRequiredViewAsType(source, R.id.rl_reply_post_mark1, "field 'mRlHeight'", RelativeLayout.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target before the fields makes a repeated unbind fail fast with
    // IllegalStateException instead of nulling the holder twice.
    MissionCenterAdapter.MissionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPopup = null;
    target.mTvPopup = null;
    target.mTvName = null;
    target.mTvReward = null;
    target.mTvSchedule = null;
    target.mIvArrow = null;
    target.mLlPopupShow = null;
    target.mRlHeight = null;
    target.mRlMain = null;
  }
}
