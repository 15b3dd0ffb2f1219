// Stand-in for Fragmentation's SwipeBackLayout (me.yokeyword, not served): keeps the edge level and
// the enabled flag; no edge-swipe gesture closes pages here.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private int mEdgeLevel;
    private boolean mEnable = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeLevel(int edgeLevel) {
        mEdgeLevel = edgeLevel;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }
}
