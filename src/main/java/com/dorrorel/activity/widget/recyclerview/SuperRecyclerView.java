package com.dorrorel.activity.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

/**
 * Load-more list of the older screens: scrolling to the last item calls Listener.onLoad; the page
 * then reports the load as complete, failed or final (no more pages).
 */
public class SuperRecyclerView extends EndlessRecyclerView {

    public SuperRecyclerView(Context context) {
        super(context);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setComplete() {
        setIdle();
    }

    public void setFailed() {
        setFailure();
    }

    public void setFinal() {
        setIdle();
        setLoadMoreEnable(false);
    }

    /**
     * The page's own adapter: the one inside a SuperAdapter, else the adapter that was set.
     */
    public Adapter getWrappedAdapter() {
        Adapter adapter = getAdapter();
        return adapter instanceof SuperAdapter ? ((SuperAdapter) adapter).getAdapter() : adapter;
    }
}
