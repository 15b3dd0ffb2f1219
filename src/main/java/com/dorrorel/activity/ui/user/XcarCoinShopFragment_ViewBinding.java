/*
 * Binds XcarCoinShopFragment's annotated view fields and its click handler with ButterKnife. The
 * constructor looks up each required view in the source layout and assigns it to the target
 * fragment's field. It also attaches a debouncing click listener to the failure layout that calls
 * onClickReload. unbind clears those fields, detaches the listener and can run only once per
 * binding.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.holder.R;

public class XcarCoinShopFragment_ViewBinding implements Unbinder {
  private XcarCoinShopFragment target;

  private View layoutFailureView;

  public XcarCoinShopFragment_ViewBinding(final XcarCoinShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has the wrong type, naming the
    // field in the message.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mPb = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pb, "field 'mPb'", ProgressBar.class);
    target.mFurtherActionView = Utils.findRequiredViewAsType(source, 2131297264, "field 'mFurtherActionView'", FurtherActionView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cl_rootLayout, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onClickReload'");
    layoutFailureView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
    // starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickReload(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    XcarCoinShopFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mFlContainer = null;
    target.mPb = null;
    target.mFurtherActionView = null;
    target.mCl = null;

    // The listener is removed so the failure view no longer holds a reference to the fragment.
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
