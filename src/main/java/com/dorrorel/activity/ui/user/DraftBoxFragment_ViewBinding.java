/*
 * Binds the fragment's four view fields from the inflated layout and clears them again on unbind.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;

public class DraftBoxFragment_ViewBinding implements Unbinder {
  private DraftBoxFragment target;

  public DraftBoxFragment_ViewBinding(DraftBoxFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the field name in
    // the message tells which binding failed.
    target.mRlStl = Utils.findRequiredViewAsType(source, R.id.rl_stl, "field 'mRlStl'", RelativeLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", ViewPager.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DraftBoxFragment target = this.target;
    // target is nulled after the first unbind, so a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlStl = null;
    target.mStl = null;
    target.mVp = null;
    target.mCl = null;
  }
}
