/*
 * Binds the fragment's name text, endless list, multi-state layout and coordinator layout from the
 * inflated view, and sends clicks on the failure layout to retry. The constructor fills the
 * fields, and unbind clears the fields and the click listener. unbind may run only once.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CarBrandsFavoriteFragment_ViewBinding implements Unbinder {
  private CarBrandsFavoriteFragment target;

  private View layoutFailureView;

  public CarBrandsFavoriteFragment_ViewBinding(final CarBrandsFavoriteFragment target, View source) {
    this.target = target;

    // A view that cannot be found or has the wrong type fails here, when the binding is created,
    // and not later when the field is used.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvName'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // The failure layout is kept in a field so that unbind can remove its listener.
    View view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    layoutFailureView = view;
    // The debouncing listener ignores repeated clicks that arrive together, so retry runs once for
    // each accepted click.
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
    CarBrandsFavoriteFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mRv = null;
    target.mMsv = null;
    target.mCl = null;

    // Removing the listener also releases the listener's reference to the fragment.
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
