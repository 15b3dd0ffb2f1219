/*
 * Connects a MessageSettingFragment to its inflated layout. The constructor finds fourteen views
 * in the source view and stores each one in a field of the fragment, and unbind sets those same
 * fields back to null. The constructor has to run after the layout exists and before the fragment
 * reads any of these fields. unbind can run only once, because it clears the stored target and a
 * second call throws. The list of fields in unbind must stay in step with the lookups in the
 * constructor, so that no view reference outlives the layout.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CompatSwitch;

public class MessageSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. unbind treats a null value here as proof that it
   * has already run.
   */
  private MessageSettingFragment target;

  public MessageSettingFragment_ViewBinding(MessageSettingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class. A
    // layout change that drops or retypes one of these views therefore fails here, at bind time,
    // instead of leaving a null field to fail later. The quoted text names the field in that
    // error.
    target.mSwitchMessage = Utils.findRequiredViewAsType(source, R.id.switch_message, "field 'mSwitchMessage'", CompatSwitch.class);
    target.mSwitchDisturb = Utils.findRequiredViewAsType(source, R.id.switch_disturb, "field 'mSwitchDisturb'", CompatSwitch.class);
    target.mSwitchSysMsg = Utils.findRequiredViewAsType(source, R.id.switch_sys_msg, "field 'mSwitchSysMsg'", CompatSwitch.class);
    target.mSwitchCommentMsg = Utils.findRequiredViewAsType(source, R.id.switch_comment_msg, "field 'mSwitchCommentMsg'", CompatSwitch.class);
    target.mSwitchPraiseMsg = Utils.findRequiredViewAsType(source, R.id.switch_praise_msg, "field 'mSwitchPraiseMsg'", CompatSwitch.class);
    target.mSwitchNewFanMsg = Utils.findRequiredViewAsType(source, R.id.switch_new_fan_msg, "field 'mSwitchNewFanMsg'", CompatSwitch.class);
    target.mSwitchPrivateMsg = Utils.findRequiredViewAsType(source, R.id.switch_private_msg, "field 'mSwitchPrivateMsg'", CompatSwitch.class);
    target.mSwitchNoticeMsg = Utils.findRequiredViewAsType(source, R.id.switch_notice_msg, "field 'mSwitchNoticeMsg'", CompatSwitch.class);
    // This id comes from the com.dorrorel.holder R class, unlike the others, so the layout must
    // contain that library's view.
    target.cl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'cl'", CoordinatorLayout.class);
    target.mRlDisturb = Utils.findRequiredViewAsType(source, R.id.rl_setting_disturb, "field 'mRlDisturb'", RelativeLayout.class);
    target.mLlNewMsg = Utils.findRequiredViewAsType(source, R.id.ll_new_msg, "field 'mLlNewMsg'", LinearLayout.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_setting_message, "field 'mRlMessage'", RelativeLayout.class);
    target.rlSettingMain = Utils.findRequiredViewAsType(source, R.id.rl_setting_main, "field 'rlSettingMain'", RelativeLayout.class);
    target.mTvMessageHint = Utils.findRequiredViewAsType(source, R.id.tv_message_hint, "field 'mTvMessageHint'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageSettingFragment target = this.target;
    // A second call fails here because the first call set this field to null on the next line,
    // before it cleared any fragment fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchMessage = null;
    target.mSwitchDisturb = null;
    target.mSwitchSysMsg = null;
    target.mSwitchCommentMsg = null;
    target.mSwitchPraiseMsg = null;
    target.mSwitchNewFanMsg = null;
    target.mSwitchPrivateMsg = null;
    target.mSwitchNoticeMsg = null;
    target.cl = null;
    target.mRlDisturb = null;
    target.mLlNewMsg = null;
    target.mRlMessage = null;
    target.rlSettingMain = null;
    target.mTvMessageHint = null;
  }
}
