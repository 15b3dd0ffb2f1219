/*
 * Binds the web fragment's four view fields and wires the failure view's click to retry. Each
 * field lookup requires the id to exist with the given type, and the failure view is kept in a
 * field so unbind can detach its listener. Clicks pass through DebouncingOnClickListener, and each
 * call to retry is bracketed by the NBS click enter and exit calls. unbind clears the target
 * first, so calling it twice throws IllegalStateException.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.articles.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class ZhongAnWebViewFragment_ViewBinding implements Unbinder {
  private ZhongAnWebViewFragment target;

  private View view7f090729;

  @UiThread
  public ZhongAnWebViewFragment_ViewBinding(final ZhongAnWebViewFragment target, View source) {
    this.target = target;

    // The ids come from several R classes, yet each must be found inside the same source view.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msl, "field 'mMsv'", MultiStateLayout.class);
    target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // The failure view is found without a type check, since only its click listener is used.
    view7f090729 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    view7f090729.setOnClickListener(new DebouncingOnClickListener() {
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
    ZhongAnWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mWvContainer = null;
    target.mProgressBar = null;
    target.mCl = null;

    // Removing the listener stops the view from holding the fragment through the click handler
    // after unbind.
    view7f090729.setOnClickListener(null);
    view7f090729 = null;
  }
}
