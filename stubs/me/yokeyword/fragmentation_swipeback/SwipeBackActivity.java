// Stand-in for Fragmentation-SwipeBack's SwipeBackActivity (me.yokeyword, not served): a
// SupportActivity with swipe-back settings; no edge-swipe gesture closes it here.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation_swipeback.core.ISwipeBackActivity;

public class SwipeBackActivity extends SupportActivity implements ISwipeBackActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(this);
        }
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public void setEdgeLevel(int edgeLevel) {
        getSwipeBackLayout().setEdgeLevel(edgeLevel);
    }
}
