package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

/**
 * Binds the footer's progress bar, text and container views into the holder's fields, and clears
 * them again on unbind. Each lookup is a required ButterKnife lookup, so a layout missing one of
 * these ids fails when the binding is created.
 */
public class MessageCenterAdapter$FooterHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.FooterHolder target;

  public MessageCenterAdapter$FooterHolder_ViewBinding(MessageCenterAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
    target.mFoot = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterAdapter.FooterHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTvFooter = null;
    target.mFoot = null;
  }
}
