/*
 * Binds the pager, multi-state view and coordinator layout of XBBLightArticlePreviewActivity to
 * its fields, and clears them again in unbind.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.club.R;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

public class XBBLightArticlePreviewActivity_ViewBinding implements Unbinder {
  private XBBLightArticlePreviewActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the content view has been set,
   * or the required lookups throw.
   */
  public XBBLightArticlePreviewActivity_ViewBinding(XBBLightArticlePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XBBLightArticlePreviewActivity_ViewBinding(XBBLightArticlePreviewActivity target,
      View source) {
    this.target = target;

    target.mHvp = Utils.findRequiredViewAsType(source, R.id.hvp, "field 'mHvp'", HackyViewPager.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    XBBLightArticlePreviewActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHvp = null;
    target.mMsv = null;
    target.mCl = null;
  }
}
