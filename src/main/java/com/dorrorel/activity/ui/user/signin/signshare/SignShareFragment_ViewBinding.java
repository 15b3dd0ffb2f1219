/*
 * Connects SignShareFragment's six buttons to its click handlers by view id; unlike the
 * after-share binding it sets no fields, and only attaches click listeners. Each listener drops
 * rapid repeat taps and wraps the fragment call in click-event instrumentation. The six button
 * views are kept so unbind can remove their listeners, and unbind works only once.
 */
package com.dorrorel.activity.ui.user.signin.signshare;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;

public final class SignShareFragment_ViewBinding implements Unbinder {
  private SignShareFragment target;

  private View viewBack;

  private View viewShareChat;

  private View viewShareChatCircle;

  private View viewShareWeibo;

  private View viewShareQq;

  private View viewShareQzone;

  public SignShareFragment_ViewBinding(final SignShareFragment target, View source) {
    this.target = target;

    View view;
    // The back handler takes no arguments, while the five share handlers below also receive the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBackClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_share_chat, "method 'onShareChatClick'");
    viewShareChat = view;
    // Each listener calls into the target captured by the constructor, so it keeps working until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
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
    SignShareFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared first so that, once references are dropped, no button can still call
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
