/*
 * Connects three fields of ArticlesOriginalCreateFragment to views under the given source view:
 * the tab layout, the pager (type-checked as NoneSwipeViewPager) and the coordinator layout. A
 * missing id or wrong view class throws during construction. unbind sets the three fields back to
 * null and throws if it is called a second time.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public class ArticlesOriginalCreateFragment_ViewBinding implements Unbinder {
  private ArticlesOriginalCreateFragment target;

  public ArticlesOriginalCreateFragment_ViewBinding(ArticlesOriginalCreateFragment target,
      View source) {
    this.target = target;

    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoneSwipeViewPager.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ArticlesOriginalCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStl = null;
    target.mVp = null;
    target.mCl = null;
  }
}
