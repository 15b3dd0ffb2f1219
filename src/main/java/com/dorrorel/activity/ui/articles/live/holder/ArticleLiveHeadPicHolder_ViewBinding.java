/*
 * Connects ArticleLiveHeadPicHolder's two @BindView fields to views in the inflated row, and
 * clears them again on unbind.
 */
package com.dorrorel.activity.ui.articles.live.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;

public class ArticleLiveHeadPicHolder_ViewBinding implements Unbinder {
    private ArticleLiveHeadPicHolder target;

    public ArticleLiveHeadPicHolder_ViewBinding(ArticleLiveHeadPicHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with that id is missing or is not of the
        // requested type. The quoted field name only appears in that error message.
        target.mLoopVp = Utils.findRequiredViewAsType(source, R.id.loop_vp, "field 'mLoopVp'", LoopViewPager.class);
        target.mVpi = Utils.findRequiredViewAsType(source, R.id.vp_expressions_indicator, "field 'mVpi'", ViewPagerIndicator.class);
    }

    @Override
    public void unbind() {
        ArticleLiveHeadPicHolder target = this.target;
        // unbind works once: it clears target, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoopVp = null;
        target.mVpi = null;
    }
}
