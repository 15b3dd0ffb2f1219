/*
 * Assigns the index screen's tab strip, pager and coordinator layout to the fragment's fields when
 * constructed. It clears them in unbind, which throws if called a second time.
 */
package com.dorrorel.activity.ui.articles.combo;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public class ComboListIndexFragment_ViewBinding implements Unbinder {
    private ComboListIndexFragment target;

    public ComboListIndexFragment_ViewBinding(ComboListIndexFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another type, so the layout
        // must contain all three views.
        target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoneSwipeViewPager.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        ComboListIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStl = null;
        target.mVp = null;
        target.mCl = null;
    }
}
