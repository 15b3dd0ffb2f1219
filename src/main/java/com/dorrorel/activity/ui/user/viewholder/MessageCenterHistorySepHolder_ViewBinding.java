/*
 * Binds the separator holder's two line views and its text view by id, and nulls them in unbind.
 * The lines are looked up as plain views because only their background colour is set. A second
 * unbind throws because target is cleared first.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class MessageCenterHistorySepHolder_ViewBinding implements Unbinder {
  private MessageCenterHistorySepHolder target;

  public MessageCenterHistorySepHolder_ViewBinding(MessageCenterHistorySepHolder target,
      View source) {
    this.target = target;

    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    MessageCenterHistorySepHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.tvLogin = null;
    target.line2 = null;
  }
}
