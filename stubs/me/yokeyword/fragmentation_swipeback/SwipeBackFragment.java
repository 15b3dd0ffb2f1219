// Stand-in for Fragmentation-SwipeBack's SwipeBackFragment (me.yokeyword, not served): a
// SupportFragment with swipe-back settings; its view is used as is, with no edge-swipe gesture.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    private int mEdgeLevel;
    private boolean mSwipeBackEnable = true;

    public View attachToSwipeBack(View view) {
        return view;
    }

    public void setEdgeLevel(int edgeLevel) {
        mEdgeLevel = edgeLevel;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }
}
