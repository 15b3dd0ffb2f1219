/*
 * Binds the fragment's views and click handlers from an inflated layout, and undoes both. The
 * constructor looks up each required view by id, stores it on the fragment, and attaches debounced
 * click listeners that forward to selectType, selectColor and onRefreshClick between tracing enter
 * and exit calls. The clickable views are also kept here so that unbind can detach their listeners
 * and clear every reference.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  public CarImageSummaryFragment target;

  public View rightView;

  public View failureView;

  public View titleView;

  @UiThread
  public CarImageSummaryFragment_ViewBinding(final CarImageSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRootMsv = Utils.findRequiredViewAsType(source, R.id.root_msv, "field 'mRootMsv'", MultiStateLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", HackyViewPager.class);
    // The title view is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'selectType'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.selectType(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'selectColor'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.selectColor(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The failure layout is only a click target and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'onRefreshClick'");
    failureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRefreshClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarImageSummaryFragment target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMsv = null;
    target.mCl = null;
    target.mStl = null;
    target.mVp = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // fragment.
    titleView.setOnClickListener(null);
    titleView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    failureView.setOnClickListener(null);
    failureView = null;
  }
}
