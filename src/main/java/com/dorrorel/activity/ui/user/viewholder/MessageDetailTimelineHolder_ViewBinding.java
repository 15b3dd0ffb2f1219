/*
 * Binds MessageDetailTimelineHolder's single text field by id and clears it on unbind.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class MessageDetailTimelineHolder_ViewBinding implements Unbinder {
  private MessageDetailTimelineHolder target;

  public MessageDetailTimelineHolder_ViewBinding(MessageDetailTimelineHolder target, View source) {
    this.target = target;

    // A required lookup, so a row without this id fails at construction.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailTimelineHolder target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
