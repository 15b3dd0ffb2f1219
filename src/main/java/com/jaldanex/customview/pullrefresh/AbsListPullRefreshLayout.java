/*
 * Passes its constructor arguments straight to PullRefreshLayout and adds nothing, so the header,
 * pull handling and getContentView all come from that class.
 */
package com.jaldanex.customview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullRefreshLayout around a ListView/GridView content.
 */
public class AbsListPullRefreshLayout extends PullRefreshLayout {

    public AbsListPullRefreshLayout(Context context) {
        super(context);
    }

    public AbsListPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsListPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
