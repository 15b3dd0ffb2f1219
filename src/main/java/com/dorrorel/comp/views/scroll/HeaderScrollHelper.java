/*
 * Holds the content area's current scrollable container and answers two questions for
 * HeaderScrollView: whether its scrollable view is at the top, and where leftover fling velocity
 * should go. The container is asked for its view again on every call. Switching pages therefore
 * only needs another setCurrentScrollableContainer call.
 */
package com.dorrorel.comp.views.scroll;

import android.view.View;

/**
 * 记录 HeaderScrollView 当前内容区里可滚动的视图，判断它是否已滚到顶部
 */
public class HeaderScrollHelper {

    /**
     * 内容区（如 ViewPager 当前页）提供可滚动的视图
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * May be null; in that case isTop reports true and fling does nothing.
     */
    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentScrollableContainer = container;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * 可滚动视图不存在或已不能再向上滚动时为 true
     */
    public boolean isTop() {
        View view = getScrollableView();
        // canScrollVertically(-1) is false once the view cannot move any further toward its top,
        // so a list already showing its first row counts as top.
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * 头部收起后，把剩余的惯性速度交给可滚动视图
     */
    public void fling(int velocityY) {
        View view = getScrollableView();
        // Only these four view types receive the velocity; any other type, or a null view, drops
        // it silently.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            ((androidx.recyclerview.widget.RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) view).fling(velocityY);
        } else if (view instanceof android.widget.ScrollView) {
            ((android.widget.ScrollView) view).fling(velocityY);
        } else if (view instanceof androidx.core.widget.NestedScrollView) {
            ((androidx.core.widget.NestedScrollView) view).fling(velocityY);
        }
    }
}
