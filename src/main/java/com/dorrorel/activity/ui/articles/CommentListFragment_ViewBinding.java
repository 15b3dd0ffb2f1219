/*
 * Binds the views of a comment-list layout onto fields of a CommentListFragment and routes clicks
 * on the reply area and the failure layout to its reply and retry methods. The constructor does
 * all lookups and listener wiring once, on the UI thread; unbind later nulls those fields and
 * detaches both listeners, and may be called only once.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class CommentListFragment_ViewBinding implements Unbinder {
  public CommentListFragment target;

  /**
   * Kept so unbind can detach the click listener; the same view is also stored in
   * target.mBtnReply.
   */
  public View replyView;

  public View retryView;

  @UiThread
  public CommentListFragment_ViewBinding(final CommentListFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is absent or the view has the wrong type;
    // the quoted text names the field in that error.
    target.mPrl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    replyView = Utils.findRequiredView(source, com.dorrorel.activity.R.id.fl_reply, "field 'mBtnReply' and method 'reply'");
    target.mBtnReply = replyView;
    // The debouncing listener ignores rapid repeat taps, and the enter/exit calls bracket the
    // handler for click instrumentation.
    replyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.reply(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mViewBottom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.flBottom, "field 'mViewBottom'", FrameLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mPtv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ptv, "field 'mPtv'", ParticipateView.class);
    // The failure layout only triggers retry, so it is not stored on the target.
    retryView = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListFragment target = this.target;
    // A second unbind throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrl = null;
    target.mMsv = null;
    target.mRv = null;
    target.mBtnReply = null;
    target.mViewBottom = null;
    target.mCl = null;
    target.mPtv = null;

    // Removing the listeners drops their captured reference to the fragment.
    replyView.setOnClickListener(null);
    replyView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
