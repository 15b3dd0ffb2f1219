/*
 * Wires CarImageGalleryFragment's views from the source view: it assigns fifteen view fields and
 * attaches click handlers that call the fragment's selectCar, selectColor, askPrice and retry
 * methods. The four clickable views are also kept in this binder's own fields, because unbind must
 * detach their listeners after it nulls the fragment's fields. Unbind can run only once; a second
 * call throws IllegalStateException.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.PlaceHolderView;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

public class CarImageGalleryFragment_ViewBinding implements Unbinder {
  private CarImageGalleryFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; the retry view has no
   * field on the fragment at all.
   */
  private View selectCarView;

  private View selectColorView;

  private View askPriceView;

  private View retryView;

  public CarImageGalleryFragment_ViewBinding(final CarImageGalleryFragment target, View source) {
    this.target = target;

    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    // One view reference serves each clickable lookup. findRequiredView's description names both
    // the field and the method, so a missing view reports both, and castView then checks the type.
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.text_select_car, "field 'mTvSelectCar' and method 'selectCar'");
    target.mTvSelectCar = Utils.castView(view, com.dorrorel.activity.R.id.text_select_car, "field 'mTvSelectCar'", TextView.class);
    selectCarView = view;
    // The debouncing listener suppresses rapid repeat clicks, and the NBS enter and exit calls
    // bracket the fragment's handler; the same pattern repeats for each clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.selectCar(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_choose_color, "field 'mTvSelectColor' and method 'selectColor'");
    target.mTvSelectColor = Utils.castView(view, com.dorrorel.activity.R.id.tv_choose_color, "field 'mTvSelectColor'", TextView.class);
    selectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.selectColor(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Ids come from several module R classes (holder, activity, geo), so each field's id must
    // exist in the module named on its line.
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", HackyViewPager.class);
    target.mStl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_local_price, "field 'mTvPrice'", TextView.class);
    target.mTvLocal = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_local, "field 'mTvLocal'", TextView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_ask_price, "field 'mBtnAskPrice' and method 'askPrice'");
    target.mBtnAskPrice = Utils.castView(view, com.dorrorel.activity.R.id.btn_ask_price, "field 'mBtnAskPrice'", Button.class);
    askPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.askPrice(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mViewBottom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_bottom, "field 'mViewBottom'", RelativeLayout.class);
    target.mViewHeader = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.ll_header, "field 'mViewHeader'", LinearLayout.class);
    target.mVpMsv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.msv_vp, "field 'mVpMsv'", MultiStateView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout_loading, "field 'mLayoutLoading'", PlaceHolderView.class);
    target.mShareActionView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.view_far_action, "field 'mShareActionView'", FurtherActionView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    // Only the click handler is bound for the failure layout, so retryView is the sole reference
    // kept to it.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.layout_black_failure, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.retry(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CarImageGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binder as spent, so a second unbind throws at the null check.
    this.target = null;

    target.mMsv = null;
    target.mTvSelectCar = null;
    target.mTvSelectColor = null;
    target.mVp = null;
    target.mStl = null;
    target.mTvPrice = null;
    target.mTvLocal = null;
    target.mCl = null;
    target.mBtnAskPrice = null;
    target.mViewBottom = null;
    target.mViewHeader = null;
    target.mVpMsv = null;
    target.mLayoutLoading = null;
    target.mShareActionView = null;
    target.mTvCarName = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable after unbind.
    selectCarView.setOnClickListener(null);
    selectCarView = null;
    selectColorView.setOnClickListener(null);
    selectColorView = null;
    askPriceView.setOnClickListener(null);
    askPriceView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
