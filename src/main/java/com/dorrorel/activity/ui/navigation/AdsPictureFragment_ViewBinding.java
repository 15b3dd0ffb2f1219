/*
 * Binds the views of an AdsPictureFragment from its inflated layout. The constructor looks up the
 * picture view, two buttons and the title bar by id and stores them in the fragment's fields. It
 * also wires the buttons' clicks to the fragment's onSkipAds and onOpenAds. Both button views are
 * also kept here so that unbind can detach their click listeners. unbind clears the fragment's
 * fields and those listeners; it may run only once, and a second call throws.
 */
package com.dorrorel.activity.ui.navigation;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;

public class AdsPictureFragment_ViewBinding implements Unbinder {
  private AdsPictureFragment target;

  /**
   * Holds the skip button's view, so unbind can still remove its listener after the fragment's own
   * field has been set to null.
   */
  private View view2131298487;

  private View view2131298499;

  @UiThread
  public AdsPictureFragment_ViewBinding(final AdsPictureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with this id or the view is of
    // another type; the quoted text only names the field in that error.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_skip, "field 'mBtnSkip' and method 'onSkipAds'");
    target.mBtnSkip = Utils.castView(view, com.dorrorel.activity.R.id.btn_skip, "field 'mBtnSkip'", Button.class);
    view2131298487 = view;
    // DebouncingOnClickListener ignores taps that arrive before it has re-enabled itself, so a
    // fast double tap calls onSkipAds once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the NBS tracing can measure the click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSkipAds(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_click, "field 'mBtnClick' and method 'onOpenAds'");
    target.mBtnClick = Utils.castView(view, com.dorrorel.activity.R.id.btn_click, "field 'mBtnClick'", Button.class);
    view2131298499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenAds(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsPictureFragment target = this.target;
    // The target is cleared just below, so this check makes a second unbind fail rather than null
    // out fields of a fragment no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mBtnSkip = null;
    target.mBtnClick = null;
    target.mRlTitleBar = null;

    view2131298487.setOnClickListener(null);
    view2131298487 = null;
    view2131298499.setOnClickListener(null);
    view2131298499 = null;
  }
}
