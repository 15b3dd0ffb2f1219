/*
 * Connects each view of a message row to its MessageHolder field by id, checking the class where
 * one is given, and clears every field on unbind. The holder's constructor runs this binding,
 * after which bindData can use the fields. Once unbind has run, the binding cannot be reused and
 * all twelve fields are null.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class MessageListAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.MessageHolder target;

  public MessageListAdapter$MessageHolder_ViewBinding(MessageListAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // The swipe container is the view the swipe library slides, through getSwipeableContainerView,
    // so this lookup must succeed for swiping to work.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mSwipeContainer'", RelativeLayout.class);
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTvDate'", TextView.class);
    target.mBtnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'mBtnDel'", Button.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // Divider and failure layout are only shown, hidden or recoloured, so they are kept as plain
    // View with no class check.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mFailureLayout = Utils.findRequiredView(source, R.id.failure_layout, "field 'mFailureLayout'");
    target.mIvFailure = Utils.findRequiredViewAsType(source, R.id.iv_failure, "field 'mIvFailure'", ImageView.class);
    target.mTextDraft = Utils.findRequiredViewAsType(source, R.id.text_draft, "field 'mTextDraft'", TextView.class);
    target.mVIP = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mVIP'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.MessageHolder target = this.target;
    // Reading target into a local first lets the field be nulled before the views are cleared; a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.mSdv = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvDate = null;
    target.mBtnDel = null;
    target.mTvCount = null;
    target.mDivider = null;
    target.mFailureLayout = null;
    target.mIvFailure = null;
    target.mTextDraft = null;
    target.mVIP = null;
  }
}
