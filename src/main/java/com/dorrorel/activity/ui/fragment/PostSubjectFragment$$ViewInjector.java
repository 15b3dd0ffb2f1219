/*
 * Binds the views of a PostSubjectFragment's layout to its fields, wires its back control, and
 * clears those fields again on reset. inject runs the parent binding first. It then looks up each
 * id as a required view inside source, casts it to the field's type and assigns it. reset mirrors
 * this by calling the parent reset and nulling the same four view fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldanex.customview.pullrefresh.RecyclerViewRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.AbsFragment$$ViewInjector;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;

public class PostSubjectFragment$$ViewInjector<T extends PostSubjectFragment> extends AbsFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.recycler_view_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.recycler_view_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        target.mRefreshHeaderLayout = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        // No cast is needed here because mLayoutPullToRefresh is typed as a plain View.
        target.mLayoutPullToRefresh = view;
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        // A debouncing listener ignores clicks that arrive too soon after the previous one, so
        // rapid taps call back() once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.back();
            }
        });
    }

    @Override public void reset(T target) {
        super.reset(target);

        // Only the field references are cleared; the click listener set on view_back stays
        // attached to that view.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRefreshHeaderLayout = null;
        target.mLayoutPullToRefresh = null;
    }
}
