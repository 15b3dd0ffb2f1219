/*
 * Finds the refresh layout, multi-state view and list in a layout root and assigns them to the
 * fragment's mPrl, mMsv and mRv fields. Clicks on the failure layout are routed to onRetryLoad
 * through a debouncing listener wrapped in click tracing. unbind undoes this once, nulling the
 * fields and detaching the listener, and throws if it is called again.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleXAttitudeFragment_ViewBinding implements Unbinder {
  private ArticleXAttitudeFragment target;

  private View layoutFailureView;

  @UiThread
  public ArticleXAttitudeFragment_ViewBinding(final ArticleXAttitudeFragment target, View source) {
    this.target = target;

    // Each lookup fails when the view is missing or has another type, and the description string
    // names the field in that error.
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryLoad'");
    // Kept so that unbind can remove the click listener.
    layoutFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryLoad(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ArticleXAttitudeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the exception above.
    this.target = null;

    target.mPrl = null;
    target.mMsv = null;
    target.mRv = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
