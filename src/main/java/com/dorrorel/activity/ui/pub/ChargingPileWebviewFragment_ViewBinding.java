/*
 * Connects ChargingPileWebviewFragment to its inflated view. The constructor looks up four
 * required views in source, stores them in the fragment's fields, and wires the failure layout's
 * click to retry. unbind reverses this exactly once, nulling the fields and removing the listener.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class ChargingPileWebviewFragment_ViewBinding implements Unbinder {
  private ChargingPileWebviewFragment target;

  /**
   * Failure layout view that carries the retry listener; it is kept so unbind can detach it.
   */
  private View view7f090729;

  public ChargingPileWebviewFragment_ViewBinding(final ChargingPileWebviewFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and the quoted
    // text names the field in the error.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view7f090729 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    // Debounced, so rapid repeated taps do not fire several retries; the call is wrapped by NBS
    // click enter and exit hooks.
    view7f090729.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.retry(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ChargingPileWebviewFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mWvContainer = null;
    target.mProgressBar = null;
    target.mCl = null;

    // Removing the listener stops the view from holding the fragment through it.
    view7f090729.setOnClickListener(null);
    view7f090729 = null;
  }
}
