/*
 * Binds the album list fragment's snack-bar container from the layout after the base class binds
 * its own views, and clears that reference again on reset, so the field is only set while a view
 * exists.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMoreLayout$$ViewInjector;
import com.dorrorel.activity.R;

public class AlbumListFragment$$ViewInjector<T extends AlbumListFragment> extends AbsFragmentRefreshAndLoadMoreLayout$$ViewInjector<T> {
    /**
     * The superclass binds first, then the layout_snack view is looked up as a required view and
     * cast to RelativeLayout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        target.mLayoutSnack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'"), R.id.layout_snack, "field 'mLayoutSnack'");
    }

    @Override public void reset(T target) {
        super.reset(target);
        target.mLayoutSnack = null;
    }
}
