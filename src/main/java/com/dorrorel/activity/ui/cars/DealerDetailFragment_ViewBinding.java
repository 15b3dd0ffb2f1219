/*
 * Connects a DealerDetailFragment to the views inside its root view and routes their clicks to the
 * fragment's handler methods, then undoes all of it on request. The constructor looks up each view
 * by resource ID. It assigns typed views to the fragment's fields and wraps selected views in
 * click listeners that call selectSeries, dialPhone, onReloadClick or toMap. Views that carry a
 * listener are also kept in this object's own fields, so unbind can detach those listeners after
 * clearing the fragment's view fields. Binding is one-shot: unbind may run once, and a second call
 * throws.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.NoneSwipeViewPager;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;

public class DealerDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and treats null as the sign that the bindings
   * were already cleared.
   */
  public DealerDetailFragment target;

  /**
   * Each of the six view fields holds a view that got a click listener, so unbind can remove it;
   * for the failure, map and address views these fields are the only stored reference.
   */
  public View viewSeries;

  public View viewDial;

  public View viewPhone;

  public View viewFailure;

  public View viewMap;

  public View viewAddress;

  /**
   * Must run on the UI thread with the fragment's inflated root as source; a missing ID or a view
   * of the wrong class makes the lookup throw, so the layout must contain every view named here,
   * with IDs drawn from several R classes.
   */
  @UiThread
  public DealerDetailFragment_ViewBinding(final DealerDetailFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs a listener, whether or not it also fills a
    // fragment field.
    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The description names both the field and the method, so a lookup failure message points at
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.tv_series, "field 'mTvSeries' and method 'selectSeries'");
    target.mTvSeries = Utils.castView(view, R.id.tv_series, "field 'mTvSeries'", TextView.class);
    viewSeries = view;
    // The listener captures target, so this view keeps the fragment reachable until unbind clears
    // it; the debouncing base class drops clicks that arrive while an earlier one is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler so the instrumentation sees the handler run
        // between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.selectSeries(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", NoneSwipeViewPager.class);
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'mViewBottom'", RelativeLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.map_view, "field 'mMapView'", MapView.class);
    target.mShareActionView = Utils.findRequiredViewAsType(source, R.id.share_action_view, "field 'mShareActionView'", FurtherActionView.class);
    view = Utils.findRequiredView(source, R.id.tv_dial, "field 'mTvDial' and method 'dialPhone'");
    target.mTvDial = Utils.castView(view, R.id.tv_dial, "field 'mTvDial'", TextView.class);
    viewDial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.dialPhone(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The phone row and the dial text both call dialPhone, so a tap on either starts the same
    // action.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_phone, "field 'mRlPhone' and method 'dialPhone'");
    target.mRlPhone = Utils.castView(view, com.dorrorel.activity.R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.dialPhone(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Only a listener is attached here; the failure layout fills no fragment field.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onReloadClick'");
    viewFailure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onReloadClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_map, "method 'toMap'");
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toMap(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The address row shares toMap with the map view, so both taps open the same map action.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_address, "method 'toMap'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toMap(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Subclasses that override must call this; it nulls the fragment's thirteen view fields and
   * removes the six click listeners so the views no longer hold the fragment through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    DealerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a repeated call fails at the check above even if a later
    // step throws.
    this.target = null;

    target.mMsv = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvSeries = null;
    target.mStl = null;
    target.mVp = null;
    target.mViewBottom = null;
    target.mCl = null;
    target.mMapView = null;
    target.mShareActionView = null;
    target.mTvDial = null;
    target.mRlPhone = null;

    // Listeners are removed through the saved views because the fragment's fields are already null
    // and three of these views were never stored on the fragment.
    viewSeries.setOnClickListener(null);
    viewSeries = null;
    viewDial.setOnClickListener(null);
    viewDial = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewFailure.setOnClickListener(null);
    viewFailure = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}
