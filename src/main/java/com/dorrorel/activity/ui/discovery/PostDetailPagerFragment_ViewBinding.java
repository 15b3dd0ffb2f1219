/*
 * Binds a pager fragment's web view, state view and progress bar to its fields and routes clicks
 * on the failure layout to the fragment's retry handler. unbind reverses both and may run only
 * once.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.webview.AnimatableWebView;

public class PostDetailPagerFragment_ViewBinding implements Unbinder {
  private PostDetailPagerFragment target;

  private View layoutFailureClickView;

  public PostDetailPagerFragment_ViewBinding(final PostDetailPagerFragment target, View source) {
    this.target = target;
    View view;

    target.mAwv = Utils.findRequiredViewAsType(source, R.id.awv, "field 'mAwv'", AnimatableWebView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The failure layout has no fragment field, so layoutFailureClickView is the only reference
    // unbind uses to remove the retry listener; a missing id throws IllegalStateException here.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailPagerFragment target = this.target;
    // Throws on a repeat call, because the next line clears target before the fields and listener
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwv = null;
    target.mMsv = null;
    target.mProgressBar = null;

    layoutFailureClickView.setOnClickListener(null);
    layoutFailureClickView = null;
  }
}
