/*
 * Looks up the banner holder's pager, indicator and label views in the inflated row and assigns
 * them to its fields, then clears them again on unbind.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.comp.newcommunity.R;

public class ArticleCultureBannerHolder_ViewBinding implements Unbinder {
  private ArticleCultureBannerHolder target;

  public ArticleCultureBannerHolder_ViewBinding(ArticleCultureBannerHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // rather than later during binding.
    target.mLvp = Utils.findRequiredViewAsType(source, R.id.lvp, "field 'mLvp'", LoopViewPager.class);
    target.mVpIndicator = Utils.findRequiredViewAsType(source, R.id.vpi, "field 'mVpIndicator'", ViewPagerIndicator.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleCultureBannerHolder target = this.target;
    // Unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvp = null;
    target.mVpIndicator = null;
    target.mTvLabel = null;
  }
}
