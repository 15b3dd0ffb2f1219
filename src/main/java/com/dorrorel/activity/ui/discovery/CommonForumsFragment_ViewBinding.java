/*
 * Connects CommonForumsFragment's view fields and its retry click handler to an inflated layout,
 * and undoes both in unbind(). The constructor needs every listed id in source, because the
 * required-view lookups throw when one is missing or has the wrong type. unbind() may run only
 * once per binding.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.holder.R;

public class CommonForumsFragment_ViewBinding implements Unbinder {
  private CommonForumsFragment target;

  /**
   * Kept so that unbind() can remove the click listener it installed.
   */
  private View viewLayoutFailure;

  @UiThread
  public CommonForumsFragment_ViewBinding(final CommonForumsFragment target, View source) {
    this.target = target;

    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mToolBarLayout = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tool_bar_layout, "field 'mToolBarLayout'");
    target.mContent = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'mContent'", ViewGroup.class);
    target.mIndexer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fi_indexer, "field 'mIndexer'", FancyIndexer.class);
    viewLayoutFailure = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    // The debouncing listener drops rapid repeat taps, and tracing calls bracket the retry call.
    viewLayoutFailure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonForumsFragment target = this.target;
    // A second unbind() call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references once its view is gone.
    target.mCl = null;
    target.mMsv = null;
    target.mRv = null;
    target.mToolBarLayout = null;
    target.mContent = null;
    target.mIndexer = null;

    viewLayoutFailure.setOnClickListener(null);
    viewLayoutFailure = null;
  }
}
