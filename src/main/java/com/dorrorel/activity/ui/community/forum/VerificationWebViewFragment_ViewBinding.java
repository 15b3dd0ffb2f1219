/*
 * Attaches the fragment's view fields and its failure-layout click to the inflated views, and
 * removes them again. The constructor looks up each required view in source, assigns it to the
 * matching field, and adds a debounced listener on layout_failure that calls retry between
 * instrumentation enter and exit calls. unbind() clears those fields and the listener, and throws
 * if it is called a second time.
 */
package com.dorrorel.activity.ui.community.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.articles.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class VerificationWebViewFragment_ViewBinding implements Unbinder {
  private VerificationWebViewFragment target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View layoutFailureView;

  public VerificationWebViewFragment_ViewBinding(final VerificationWebViewFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msl, "field 'mMsv'", MultiStateLayout.class);
    target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another, so retry
    // does not run twice in quick succession.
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
    VerificationWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.mMsv = null;
    target.mWvContainer = null;
    target.mProgressBar = null;
    target.mCl = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
