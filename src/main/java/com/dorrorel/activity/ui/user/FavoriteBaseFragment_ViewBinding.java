/*
 * Looks up the four views in the given root by id and stores them in the fragment's fields, then
 * sets those fields back to null on unbind.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class FavoriteBaseFragment_ViewBinding implements Unbinder {
    private FavoriteBaseFragment target;

    /**
     * Each lookup is required; ButterKnife throws if an id is missing or the view has the wrong
     * type.
     */
    public FavoriteBaseFragment_ViewBinding(FavoriteBaseFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateView.class);
        // The RecyclerView id comes from the com.dorrorel.comp.db resource class, not the holder
        // one.
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        FavoriteBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared first, so a second unbind hits the check above and throws
        // IllegalStateException.
        this.target = null;

        target.mRefreshLayout = null;
        target.mMsv = null;
        target.mRv = null;
        target.mCl = null;
    }
}
