/*
 * Binds the fragment's views and click handlers. The constructor fills six view fields and gives
 * three views debounced click listeners that forward to selectType, selectColor and
 * onRefreshClick, each call wrapped in click tracing. unbind nulls the fields and detaches the
 * listeners. The binding must be unbound at most once.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

public class CarImageSummaryFragment_ViewBinding implements Unbinder {
  private CarImageSummaryFragment target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View view2131301371;

  private View view2131301214;

  private View view2131298089;

  public CarImageSummaryFragment_ViewBinding(final CarImageSummaryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing view or a view of the wrong type makes the constructor
    // throw.
    target.mRootMsv = Utils.findRequiredViewAsType(source, R.id.root_msv, "field 'mRootMsv'", MultiStateLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", HackyViewPager.class);
    // The title view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle' and method 'selectType'");
    target.mTvTitle = Utils.castView(view, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view2131301371 = view;
    // Suppresses rapid repeat clicks before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.selectType(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.comp.self.media.R.id.tv_right, "field 'mTvRight' and method 'selectColor'");
    target.mTvRight = Utils.castView(view, com.dorrorel.comp.self.media.R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131301214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.selectColor(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The failure layout has no field; it is bound only for the retry click.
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
    CarImageSummaryFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMsv = null;
    target.mCl = null;
    target.mStl = null;
    target.mVp = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131301371.setOnClickListener(null);
    view2131301371 = null;
    view2131301214.setOnClickListener(null);
    view2131301214 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
