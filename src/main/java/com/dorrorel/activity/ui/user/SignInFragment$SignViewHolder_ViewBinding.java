/*
 * Binds the views of one sign-in day cell to a SignViewHolder and wires its two click handlers,
 * and unbind undoes all of it. The constructor looks up each required view in the inflated cell by
 * id, casting it where the holder field needs a concrete type. It keeps the two clickable views so
 * that unbind can detach their listeners later. Each click passes through a debouncing listener
 * and instrumentation enter/exit calls before it reaches signInOrSupplement or frameClick on the
 * holder.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class SignInFragment$SignViewHolder_ViewBinding implements Unbinder {
  private SignInFragment.SignViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener that was set on the content view.
   */
  private View rlContentView;

  private View flMaskView;

  public SignInFragment$SignViewHolder_ViewBinding(final SignInFragment.SignViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.rlRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_rootLayout, "field 'rlRootLayout'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.image, "field 'image'", SimpleDraweeView.class);
    target.rlSignAnimator = Utils.findRequiredViewAsType(source, R.id.fl_sign_animator, "field 'rlSignAnimator'", FrameLayout.class);
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it; findRequiredView throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'rlContent' and method 'signInOrSupplement'");
    target.rlContent = Utils.castView(view, R.id.layout_content, "field 'rlContent'", RelativeLayout.class);
    rlContentView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap reaches
    // signInOrSupplement once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.signInOrSupplement(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'tvDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_mask, "field 'flMask' and method 'frameClick'");
    target.flMask = Utils.castView(view, R.id.frame_mask, "field 'flMask'", FrameLayout.class);
    flMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.frameClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.vDividerLeft = Utils.findRequiredView(source, R.id.divider_left, "field 'vDividerLeft'");
    target.vDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'vDividerTop'");
    target.vDividerRight = Utils.findRequiredView(source, R.id.divider_right, "field 'vDividerRight'");
    target.vDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'vDividerBottom'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_item_sign_in, "field 'progressBar'", ProgressBar.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInFragment.SignViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootLayout = null;
    target.image = null;
    target.rlSignAnimator = null;
    target.rlContent = null;
    target.tvDate = null;
    target.tvState = null;
    target.flMask = null;
    target.vDividerLeft = null;
    target.vDividerTop = null;
    target.vDividerRight = null;
    target.vDividerBottom = null;
    target.progressBar = null;
    target.tvCoin = null;

    // Removing the listeners lets the anonymous handlers, which hold the holder, be released
    // together with the views.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
    flMaskView.setOnClickListener(null);
    flMaskView = null;
  }
}
