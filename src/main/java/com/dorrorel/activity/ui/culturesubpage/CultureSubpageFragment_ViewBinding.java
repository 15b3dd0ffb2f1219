/*
 * Binds the tab host fragment's tab strip and pager from its inflated layout and clears both
 * fields on unbind. The constructor runs against an already inflated view, and the ButterKnife
 * required lookups throw if either view is missing or has another type.
 */
package com.dorrorel.activity.ui.culturesubpage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.holder.R;

public class CultureSubpageFragment_ViewBinding implements Unbinder {
    private CultureSubpageFragment target;

    @UiThread
    public CultureSubpageFragment_ViewBinding(CultureSubpageFragment target, View source) {
        this.target = target;

        target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CultureSubpageFragment target = this.target;
        // target is nulled below, so a second unbind throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStl = null;
        target.mVp = null;
    }
}
