/*
 * Supplies a LinearLayoutManager subclass whose constructors mirror the parent's and whose child
 * layout pass catches IndexOutOfBoundsException instead of letting it crash the app.
 */
package com.dorrorel.core.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 布局管理器
 */
public class LayoutManagerUtil {

    /**
     * 数据变化与刷新不同步时 RecyclerView 可能在布局中抛出 IndexOutOfBoundsException，这里吞掉该异常
     */
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
