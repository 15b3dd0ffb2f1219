/*
 * Binds DealerListFragment's views and click handlers from an inflated layout, and releases them
 * again. The constructor looks up five views into the fragment's fields. It also finds six
 * clickable views, each kept in its own field and given a DebouncingOnClickListener that calls the
 * matching fragment method. unbind clears the fragment's view fields and every listener, and it
 * can run only once: a second call throws IllegalStateException.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public class DealerListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private DealerListFragment target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View view2131300956;

  private View view2131300321;

  private View view2131300408;

  private View view2131300440;

  private View view2131298089;

  private View view2131300699;

  public DealerListFragment_ViewBinding(final DealerListFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of a different class, makes Utils throw with the quoted field
    // description in its message.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", NoneSwipeViewPager.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", PopupView.class);
    // The local view is reused for every clickable lookup, so each result is stored in its own
    // field right away.
    view = Utils.findRequiredView(source, R.id.to_map, "method 'toMap'");
    view2131300956 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call of the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toMap(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_title, "method 'selectType'");
    view2131300321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.selectType(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_4s, "method 'select4S'");
    view2131300408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.select4S(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "method 'selectAll'");
    view2131300440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.selectAll(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'onRefreshClick'");
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRefreshClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_dismiss, "method 'selectDismiss'");
    view2131300699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.selectDismiss(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    DealerListFragment target = this.target;
    // This guard makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views that have been released.
    target.mMsv = null;
    target.mStl = null;
    target.mViewPager = null;
    target.mCl = null;
    target.mPv = null;

    // Each listener is removed before the view reference is dropped, so the view no longer calls
    // into the fragment.
    view2131300956.setOnClickListener(null);
    view2131300956 = null;
    view2131300321.setOnClickListener(null);
    view2131300321 = null;
    view2131300408.setOnClickListener(null);
    view2131300408 = null;
    view2131300440.setOnClickListener(null);
    view2131300440 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
    view2131300699.setOnClickListener(null);
    view2131300699 = null;
  }
}
