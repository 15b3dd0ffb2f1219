/*
 * Connects a CarPublicPraiseFragement's view fields and its refresh click handler to views found
 * under a given root view, and clears them again on unbind. The constructor looks up the
 * multi-state layout, tab strip and pager by id, failing if any is absent, and puts a click
 * listener on the failure layout. unbind may run only once, since a second call throws.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarPublicPraiseFragement_ViewBinding implements Unbinder {
  private CarPublicPraiseFragement target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View layoutFailureView;

  public CarPublicPraiseFragement_ViewBinding(final CarPublicPraiseFragement target, View source) {
    this.target = target;

    View view;
    target.mRootMsv = Utils.findRequiredViewAsType(source, R.id.root_msv, "field 'mRootMsv'", MultiStateLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl_car_public_tab, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'onRefreshClick'");
    layoutFailureView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onRefreshClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler runs between the instrumentation agent's enter and exit calls, so the click
        // is recorded around it.
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onRefreshClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarPublicPraiseFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching fields that were
    // already cleared.
    this.target = null;

    target.mRootMsv = null;
    target.mStl = null;
    target.mVp = null;

    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
