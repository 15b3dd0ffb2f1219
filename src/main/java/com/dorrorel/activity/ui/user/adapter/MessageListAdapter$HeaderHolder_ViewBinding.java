/*
 * Fills a HeaderHolder's avatar view and unread-count text from the row's view tree, and clears
 * both on unbind so the holder no longer points at those views.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.club.R;

public class MessageListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.HeaderHolder target;

  public MessageListAdapter$HeaderHolder_ViewBinding(MessageListAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a layout without the id makes construction fail rather than leave
    // the field null.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvCount = null;
  }
}
