/*
 * Generated ButterKnife binding for the image gallery fragment. On construction it finds seven
 * required views and assigns them to the fragment's fields, and it wires the black failure layout
 * to the fragment's retry method. unbind undoes both steps: it nulls the fields, detaches the
 * click listener and throws if called a second time. The view IDs come from several modules' R
 * classes, and every one must be present in the fragment's layout.
 */
package com.dorrorel.activity.ui.motorcycle.image;

import android.view.View;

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

public class MotoImageGalleryFragment_ViewBinding implements Unbinder {
  private MotoImageGalleryFragment target;

  /**
   * Held here rather than on the fragment so that unbind can remove its click listener.
   */
  private View layoutBlackFailureView;

  public MotoImageGalleryFragment_ViewBinding(final MotoImageGalleryFragment target, View source) {
    this.target = target;

    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", HackyViewPager.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mVpMsv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.msv_vp, "field 'mVpMsv'", MultiStateView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout_loading, "field 'mLayoutLoading'", PlaceHolderView.class);
    target.mFurtherActionView = Utils.findRequiredViewAsType(source, R.id.fav_further_action, "field 'mFurtherActionView'", FurtherActionView.class);
    // The description string names the bound method rather than a field, so an error raised when
    // the view is missing points to 'retry'.
    layoutBlackFailureView = Utils.findRequiredView(source, com.dorrorel.activity.R.id.layout_black_failure, "method 'retry'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps trigger
    // retry only once.
    layoutBlackFailureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The enter and exit calls bracket the retry call so the instrumentation records the
        // click.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.retry(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MotoImageGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mVp = null;
    target.mStl = null;
    target.mCl = null;
    target.mVpMsv = null;
    target.mLayoutLoading = null;
    target.mFurtherActionView = null;

    // Removing the listener stops the anonymous class from holding the fragment after unbind.
    layoutBlackFailureView.setOnClickListener(null);
    layoutBlackFailureView = null;
  }
}
