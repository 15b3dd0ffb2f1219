// Stand-in for MultiStateView (com.kennyc:multistateview, not served): a FrameLayout that shows one
// of its state views at a time. The content view is the child given in the layout; the loading,
// error and empty views come from the layout references msv_loadingView, msv_errorView and
// msv_emptyView, and msv_viewState picks the first state.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final View[] mViews = new View[4];
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            mViews[VIEW_STATE_LOADING] = inflateState(inflater, attrs.getAttributeResourceValue(NS, "msv_loadingView", 0));
            mViews[VIEW_STATE_ERROR] = inflateState(inflater, attrs.getAttributeResourceValue(NS, "msv_errorView", 0));
            mViews[VIEW_STATE_EMPTY] = inflateState(inflater, attrs.getAttributeResourceValue(NS, "msv_emptyView", 0));
            mViewState = attrs.getAttributeIntValue(NS, "msv_viewState", VIEW_STATE_CONTENT);
        }
    }

    private View inflateState(LayoutInflater inflater, int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        View v = inflater.inflate(layoutId, this, false);
        super.addView(v, -1, v.getLayoutParams());
        return v;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mViews[VIEW_STATE_LOADING] && child != mViews[VIEW_STATE_ERROR] && child != mViews[VIEW_STATE_EMPTY]) {
                mViews[VIEW_STATE_CONTENT] = child;
                break;
            }
        }
        applyState();
    }

    public int getViewState() {
        return mViewState;
    }

    /**
     * Only visibility changes here; the library's MultiStateView can also fade between state views
     * and report each change to a StateListener.
     */
    public void setViewState(int state) {
        if (state != mViewState) {
            mViewState = state;
            applyState();
        }
    }

    private void applyState() {
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] != null) {
                mViews[i].setVisibility(i == mViewState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
