/*
 * Looks up the footer row's progress bar and text view in the inflated row and stores them on a
 * FooterHolder, and unbind releases them again. Construction must come before unbind, and unbind
 * works only once.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class MessageListAdapter$FooterHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.FooterHolder target;

  public MessageListAdapter$FooterHolder_ViewBinding(MessageListAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.FooterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTvFooter = null;
  }
}
