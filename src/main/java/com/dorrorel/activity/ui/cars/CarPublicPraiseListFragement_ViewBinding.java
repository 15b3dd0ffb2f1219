/*
 * Wires a CarPublicPraiseListFragement's view fields and its failure-layout click to the views
 * under a root view, and undoes that in unbind. The constructor looks up three required views by
 * id and stores them on the target. It then attaches a debounced listener to the failure layout
 * that forwards to onRefreshClick between instrumentation enter and exit calls. unbind clears
 * those fields and that listener and can succeed only once.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CarPublicPraiseListFragement_ViewBinding implements Unbinder {
  private CarPublicPraiseListFragement target;

  /**
   * Kept so unbind can detach the click listener from the failure layout.
   */
  private View view2131298089;

  public CarPublicPraiseListFragement_ViewBinding(final CarPublicPraiseListFragement target,
      View source) {
    this.target = target;

    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRefreshClick'");
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRefreshClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarPublicPraiseListFragement target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mRv = null;
    target.mCl = null;

    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
