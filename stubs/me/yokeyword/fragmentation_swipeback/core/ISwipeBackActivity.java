// Stand-in for Fragmentation-SwipeBack's ISwipeBackActivity (me.yokeyword, not served).
package me.yokeyword.fragmentation_swipeback.core;

import me.yokeyword.fragmentation.SwipeBackLayout;

public interface ISwipeBackActivity {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);
}
