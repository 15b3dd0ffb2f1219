/*
 * Binds the network-test fragment's views by resource id when it is constructed, and clears them
 * in unbind. The constructor finds each required view in the source hierarchy and assigns it to
 * the fragment's field. For the three clickable views it also attaches a debouncing listener that
 * runs the fragment's handler between instrumentation enter and exit calls. Those clickable views
 * are kept in this object's own fields so unbind can detach their listeners. unbind may run only
 * once, because a second call finds the target already null and throws.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class NetworkTestFragment_ViewBinding implements Unbinder {
  private NetworkTestFragment target;

  /**
   * Kept only so unbind can remove the click listener; it is null after unbind.
   */
  private View rlTestView;

  private View rlSendReportView;

  private View btnRetestNetworkView;

  public NetworkTestFragment_ViewBinding(final NetworkTestFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the error raised for a missing id
    // says what needed the view.
    view = Utils.findRequiredView(source, R.id.rl_start_test, "field 'mRlTest' and method 'onNetworkTestClick'");
    target.mRlTest = Utils.castView(view, R.id.rl_start_test, "field 'mRlTest'", RelativeLayout.class);
    rlTestView = view;
    // The debouncing wrapper suppresses rapid repeat clicks, so one tap runs onNetworkTestClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the instrumentation records the click
        // around it.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onNetworkTestClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvTest = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mTvTest'", TextView.class);
    target.mLLReset = Utils.findRequiredViewAsType(source, R.id.ll_network_retest, "field 'mLLReset'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_send_report, "field 'mBtnSendReport' and method 'onSendReportClick'");
    target.mBtnSendReport = Utils.castView(view, R.id.rl_send_report, "field 'mBtnSendReport'", RelativeLayout.class);
    rlSendReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSendReportClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mProgressReport = Utils.findRequiredViewAsType(source, R.id.progress_bar_report, "field 'mProgressReport'", ProgressBar.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_network_report, "field 'mTvReport'", TextView.class);
    // This id and the next come from other modules' R classes, so the inflated layout must contain
    // views from those modules or construction fails.
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    // Only a listener is bound here; the fragment keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_retest_network, "method 'onNetWorkReTest'");
    btnRetestNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onNetWorkReTest(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    NetworkTestFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mRlTest = null;
    target.mProgressBar = null;
    target.mTvTest = null;
    target.mLLReset = null;
    target.mBtnSendReport = null;
    target.mProgressReport = null;
    target.mTvReport = null;
    target.mCl = null;
    target.mRv = null;

    // Detaching each listener drops its reference to the fragment, so these views can no longer
    // call back into it after unbind.
    rlTestView.setOnClickListener(null);
    rlTestView = null;
    rlSendReportView.setOnClickListener(null);
    rlSendReportView = null;
    btnRetestNetworkView.setOnClickListener(null);
    btnRetestNetworkView = null;
  }
}
