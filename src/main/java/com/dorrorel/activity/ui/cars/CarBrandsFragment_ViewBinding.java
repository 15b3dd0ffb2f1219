/*
 * Binds CarBrandsFragment's views and its failure-view click handler from an inflated layout, then
 * clears them again in unbind. The constructor looks up four required views by id, casts them to
 * their field types and stores them on the target. It then attaches a debouncing listener to the
 * failure layout that calls refresh between the instrumentation enter and exit hooks.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarBrandsFragment_ViewBinding implements Unbinder {
  public CarBrandsFragment target;

  /**
   * Kept so that unbind can detach the click listener it added.
   */
  public View failureView;

  @UiThread
  public CarBrandsFragment_ViewBinding(final CarBrandsFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mLetter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetter'", FancyIndexer.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'refresh'");
    failureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.refresh();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandsFragment target = this.target;
    // Clearing target first means a second unbind throws instead of detaching the listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mMsv = null;
    target.mCl = null;
    target.mLetter = null;

    failureView.setOnClickListener(null);
    failureView = null;
  }
}
