/*
 * Binds four views of AbsFragmentRefreshAndLoadMoreLayout by resource id: inject finds each one in
 * the source, casts it and stores it in the target's field, and reset clears those fields again.
 * The quoted field names only label the lookups in failure messages.
 */
package com.jaldanex.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomRefreshHeader;

/** look up all views in layout, and inject**/
public class AbsFragmentRefreshAndLoadMoreLayout$$ViewInjector<T extends AbsFragmentRefreshAndLoadMoreLayout> implements
        ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the field, when the id is missing, so any layout bound
        // here must contain all four ids.
        target.mRefreshLayout =
                (PullRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout,
                                "field 'mRefreshLayout'"), R.id.refresh_layout,
                        "field 'mRefreshLayout'");

        target.mRefreshHeaderLayout =
                (CustomRefreshHeader) finder.castView(
                        (View) finder.findRequiredView(source, R.id.pull_refresh_header, "field " +
                                "'mRefreshHeaderLayout'"),
                        R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");

        target.mLayoutPullToRefresh =
                (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field" +
                                " 'mLayoutPullToRefresh'"), R.id.layout_pull_to_refresh,
                        "field 'mLayoutPullToRefresh'");

        target.mNoData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .text_no_data, "field 'mNoData'"), R.id.text_no_data, "field 'mNoData'");


    }

    @Override
    public void reset(T target) {
        // Nulls every reference that inject set, so the target holds no views after a reset.
        target.mRefreshLayout = null;
        target.mRefreshHeaderLayout = null;
        target.mLayoutPullToRefresh = null;
        target.mNoData = null;
    }
}
