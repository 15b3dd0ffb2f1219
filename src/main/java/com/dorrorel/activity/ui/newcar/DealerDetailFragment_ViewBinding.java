/*
 * Binds a dealer detail fragment's views and click handlers, finding each view in a source view
 * and assigning it to a fragment field. All lookups happen in the constructor and are required, so
 * a missing id or wrong view type throws there. Six views get debounced click listeners but only
 * four fragment methods are targets: two views call dialPhone and two call toMap. unbind() clears
 * the fragment's fields and detaches all six listeners. A second call throws.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
   * Null after unbind(); that null state is what makes a repeated unbind() throw.
   */
  private DealerDetailFragment target;

  /**
   * One field per clickable view, six in all, held so unbind() can remove each listener.
   */
  private View seriesClickView;

  private View dialClickView;

  private View phoneClickView;

  private View failureClickView;

  private View viewMapClickView;

  private View addressClickView;

  public DealerDetailFragment_ViewBinding(final DealerDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The series text view is both a bound field and a click target, so its single lookup is
    // reused for both.
    view = Utils.findRequiredView(source, R.id.tv_series, "field 'mTvSeries' and method 'selectSeries'");
    target.mTvSeries = Utils.castView(view, R.id.tv_series, "field 'mTvSeries'", TextView.class);
    seriesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.selectSeries(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The tab layout and pager are looked up from different R classes, the pager from a separate
    // module's ids.
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", NoneSwipeViewPager.class);
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'mViewBottom'", RelativeLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.map_view, "field 'mMapView'", MapView.class);
    target.mShareActionView = Utils.findRequiredViewAsType(source, R.id.share_action_view, "field 'mShareActionView'", FurtherActionView.class);
    // tv_dial and rl_phone both forward to dialPhone. Each still needs its own listener and saved
    // view so both can be detached.
    view = Utils.findRequiredView(source, R.id.tv_dial, "field 'mTvDial' and method 'dialPhone'");
    target.mTvDial = Utils.castView(view, R.id.tv_dial, "field 'mTvDial'", TextView.class);
    dialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.dialPhone(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // castView requires rl_phone to be a RelativeLayout or it throws.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_phone, "field 'mRlPhone' and method 'dialPhone'");
    target.mRlPhone = Utils.castView(view, com.dorrorel.activity.R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.dialPhone(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The failure layout gets a listener but no fragment field; reload is the only thing bound to
    // it.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onReloadClick'");
    failureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onReloadClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // view_map and rl_address both route to toMap. Neither is stored on the fragment, only in this
    // binding.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_map, "method 'toMap'");
    viewMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toMap(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // A second view with the same handler; dropping either listener leaves the other still active.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_address, "method 'toMap'");
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.toMap(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copy-then-null guard: the first call proceeds, any later call sees null and throws
    // IllegalStateException.
    DealerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Thirteen fragment fields are cleared. The click-only views are not fragment fields, so they
    // are handled separately below.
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

    // Each of the six listeners is removed, because each anonymous listener holds the fragment
    // through its captured target.
    seriesClickView.setOnClickListener(null);
    seriesClickView = null;
    dialClickView.setOnClickListener(null);
    dialClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    failureClickView.setOnClickListener(null);
    failureClickView = null;
    viewMapClickView.setOnClickListener(null);
    viewMapClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
  }
}
