/*
 * Binds the fragment's view fields to views found under a root view and routes taps on the submit
 * button to DealerAskPriceFragment.submit. unbind reverses this by nulling the fields and removing
 * the listener.
 */
package com.dorrorel.activity.ui.pub.askprice;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.holder.R;

public class DealerAskPriceFragment_ViewBinding implements Unbinder {
  private DealerAskPriceFragment target;

  /**
   * Keeps the submit button so unbind can remove its click listener after the fragment's fields
   * are cleared.
   */
  private View view7f0901ac;

  @UiThread
  public DealerAskPriceFragment_ViewBinding(final DealerAskPriceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view is of another type, naming the
    // field in the message.
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mViewBottom = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_bottom, "field 'mViewBottom'");
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = Utils.castView(view, com.dorrorel.activity.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f0901ac = view;
    // The debouncing listener passes clicks to doClick, which wraps submit in the tracing enter
    // and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.submit(p0);
NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealerAskPriceFragment target = this.target;
    // A second unbind throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNsv = null;
    target.mMsv = null;
    target.mRv = null;
    target.mViewBottom = null;
    target.mBtnSubmit = null;
    target.mCl = null;

    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
  }
}
