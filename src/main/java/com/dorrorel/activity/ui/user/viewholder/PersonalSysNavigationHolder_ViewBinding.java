/*
 * Connects each view field of PersonalSysNavigationHolder to its view in the row, and releases
 * them again. The constructor looks up eight views by id and fails through Utils if one is absent
 * or has the wrong type. unbind clears the target reference and every field, and it may run only
 * once.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class PersonalSysNavigationHolder_ViewBinding implements Unbinder {
  private PersonalSysNavigationHolder target;

  public PersonalSysNavigationHolder_ViewBinding(PersonalSysNavigationHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.tv, "field 'textView'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.tvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgNumber'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // The divider is kept as a plain View, so no cast is checked for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mTvLightReminder = Utils.findRequiredViewAsType(source, R.id.tv_light_reminder, "field 'mTvLightReminder'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalSysNavigationHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.textView = null;
    target.mTvNumber = null;
    target.tvMsgNumber = null;
    target.tvSign = null;
    target.viewLine = null;
    target.mArrow = null;
    target.mTvLightReminder = null;
  }
}
