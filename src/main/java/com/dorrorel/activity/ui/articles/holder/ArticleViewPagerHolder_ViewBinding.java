/*
 * Fills the holder's three view fields by looking up each required view by id in the source view
 * and checking its type. unbind nulls those fields and drops the held reference.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.comp.newcommunity.R;

public class ArticleViewPagerHolder_ViewBinding implements Unbinder {
  private ArticleViewPagerHolder target;

  public ArticleViewPagerHolder_ViewBinding(ArticleViewPagerHolder target, View source) {
    this.target = target;

    target.mLvp = Utils.findRequiredViewAsType(source, R.id.lvp, "field 'mLvp'", LoopViewPager.class);
    target.mVpIndicator = Utils.findRequiredViewAsType(source, R.id.vpi, "field 'mVpIndicator'", ViewPagerIndicator.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleViewPagerHolder target = this.target;
    // unbind works once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvp = null;
    target.mVpIndicator = null;
    target.mTvLabel = null;
  }
}
