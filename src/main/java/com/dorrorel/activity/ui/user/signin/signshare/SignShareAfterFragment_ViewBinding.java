/*
 * Connects SignShareAfterFragment to its layout by view id. The constructor looks up the
 * constraint layout and the drawee view and stores them in the fragment's fields. It then attaches
 * a debouncing click listener to each of six buttons, and each listener wraps its call to the
 * fragment in click-event instrumentation. The button views are kept in fields so that unbind can
 * detach those listeners later. unbind clears the fragment's fields and this object's references,
 * and a second call throws.
 */
package com.dorrorel.activity.ui.user.signin.signshare;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;

public class SignShareAfterFragment_ViewBinding implements Unbinder {
  private SignShareAfterFragment target;

  private View viewBack;

  private View viewShareChat;

  private View viewShareChatCircle;

  private View viewShareWeibo;

  private View viewShareQq;

  private View viewShareQzone;

  public SignShareAfterFragment_ViewBinding(final SignShareAfterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has a different type, so a layout change shows up as soon as binding runs.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", ConstraintLayout.class);
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sd, "field 'mSdv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two shares
    // or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit bracket the fragment callback, so the recorded click event covers the
        // handler's work.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBackClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_share_chat, "method 'onShareChatClick'");
    viewShareChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // The tapped view is passed through because the share handlers take it as their argument.
        target.onShareChatClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_share_chat_circle, "method 'onShareChatCircleClick'");
    viewShareChatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onShareChatCircleClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_share_weibo, "method 'onShareWeiboClick'");
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onShareWeiboClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_share_qq, "method 'onShareQQClick'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onShareQQClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_share_qzone, "method 'onShareQzoneClick'");
    viewShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onShareQzoneClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SignShareAfterFragment target = this.target;
    // Bindings can be cleared only once; after the first unbind target is null and any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields stops the fragment from holding views after its view is gone.
    target.mCl = null;
    target.mSdv = null;

    // Each listener is removed before the view reference is dropped, so the views no longer call
    // into the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShareChat.setOnClickListener(null);
    viewShareChat = null;
    viewShareChatCircle.setOnClickListener(null);
    viewShareChatCircle = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQzone.setOnClickListener(null);
    viewShareQzone = null;
  }
}
