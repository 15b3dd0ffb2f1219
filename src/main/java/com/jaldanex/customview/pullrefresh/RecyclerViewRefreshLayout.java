/*
 * Passes its constructors to AppBarRefreshLayout and, like PullRefreshLayout, installs a header
 * driven by a RefreshViewCallback.
 */
package com.jaldanex.customview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrorel.lib.widgets.view.refresh.AppBarRefreshLayout;

/**
 * Pull-to-refresh around a RecyclerView (pulled by padding, see AppBarRefreshLayout) with a
 * separate header told through RefreshViewCallback.
 */
public class RecyclerViewRefreshLayout extends AppBarRefreshLayout {

    public RecyclerViewRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerViewRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the package-visible PullRefreshLayout.asHeader, so both layouts forward the callback in
     * the same way, and any header set earlier is replaced.
     */
    public void setOnContentViewPullListener(RefreshViewCallback callback) {
        setRefreshHeader(PullRefreshLayout.asHeader(callback));
    }
}
