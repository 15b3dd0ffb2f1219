/*
 * Extends the library's pull-to-refresh layout. It exposes the inherited content view, sets a top
 * margin on a given view, and installs a header driven by a RefreshViewCallback. asHeader turns
 * the callback into a RefreshHeader whose methods each forward to one callback method, and
 * RecyclerViewRefreshLayout reuses it to drive its own header the same way.
 */
package com.jaldanex.customview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.lib.widgets.view.refresh.RefreshHeader;

/**
 * Pull-to-refresh layout whose header is a separate view told about the pull through
 * RefreshViewCallback.
 */
public class PullRefreshLayout extends com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the superclass field mContentView.
     */
    public View getContentView() {
        return mContentView;
    }

    /**
     * Gives a view that sits over the content (and is, or will be, registered for scroll) a top
     * margin, e.g. to start below a bar laid over the list.
     */
    public void setWillRegisteredViewMarginTop(View view, int marginTop) {
        // A null view is ignored, with no effect.
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only MarginLayoutParams carry a top margin; a view with other params is left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = marginTop;
            // The params are set back on the view so the new margin causes a layout pass.
            view.setLayoutParams(params);
        }
    }

    /**
     * Replaces any header set earlier with one built from this callback.
     */
    public void setOnContentViewPullListener(RefreshViewCallback callback) {
        setRefreshHeader(asHeader(callback));
    }

    /**
     * The callback is captured without a null check, so a null callback fails on the first header
     * call. The header height is taken from getRefreshHeight each time it is asked for.
     */
    static RefreshHeader asHeader(final RefreshViewCallback callback) {
        return new RefreshHeader() {
            @Override
            public int getHeaderHeight() {
                return callback.getRefreshHeight();
            }

            @Override
            public void onRefreshStart() {
                callback.doRefresh();
            }

            @Override
            public void onRefreshStop() {
                callback.refreshStop();
            }

            @Override
            public void onContentViewBeginScroll() {
                callback.contentViewBeginScroll();
            }

            @Override
            public void onContentViewEndScroll() {
                callback.contentViewEndScroll();
            }

            @Override
            public void onContentViewScrollDistance(int yScrollDistance, State currentState) {
                callback.contentViewScrollDistance(yScrollDistance, currentState);
            }
        };
    }
}
