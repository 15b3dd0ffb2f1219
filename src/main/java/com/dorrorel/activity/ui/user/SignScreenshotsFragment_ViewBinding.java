/*
 * Binds SignScreenshotsFragment's mSd and mCl fields and sends clicks on the five share views to
 * its handlers, then releases all of this on unbind. Each share view is looked up once, kept in a
 * private field, and given a debounced listener that calls the matching fragment method between
 * instrumentation enter and exit calls. The share views have no fragment field, so these private
 * fields are the only way unbind can reach them to detach their listeners.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class SignScreenshotsFragment_ViewBinding implements Unbinder {
  private SignScreenshotsFragment target;

  /**
   * Held only so unbind can remove this view's listener; the same applies to the four fields
   * below.
   */
  private View view2131301295;

  private View view2131301296;

  private View view2131301297;

  private View view2131301293;

  private View view2131301294;

  public SignScreenshotsFragment_ViewBinding(final SignScreenshotsFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw IllegalStateException if the id is missing or the view is not the named
    // class, so the layout must contain all seven ids used here.
    target.mSd = Utils.findRequiredViewAsType(source, R.id.sd, "field 'mSd'", SimpleDraweeView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_timeline, "method 'onTimeLineClick'");
    view2131301295 = view;
    // A click is dropped while another debounced click is still pending, so a double tap runs
    // onTimeLineClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onTimeLineClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onWeChatClick'");
    view2131301296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onWeChatClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "method 'onWeiboClick'");
    view2131301297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onWeiboClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onQQClick'");
    view2131301293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onQQClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq_zone, "method 'onQZoneClick'");
    view2131301294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onQZoneClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SignScreenshotsFragment target = this.target;
    // target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSd = null;
    target.mCl = null;

    // Each listener captures target; removing it stops the view from keeping the fragment
    // reachable after unbind.
    view2131301295.setOnClickListener(null);
    view2131301295 = null;
    view2131301296.setOnClickListener(null);
    view2131301296 = null;
    view2131301297.setOnClickListener(null);
    view2131301297 = null;
    view2131301293.setOnClickListener(null);
    view2131301293 = null;
    view2131301294.setOnClickListener(null);
    view2131301294 = null;
  }
}
