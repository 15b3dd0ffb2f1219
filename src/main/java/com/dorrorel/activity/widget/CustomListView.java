/*
 * Lays out a scrollable vertical column of header views, then adapter-made item views, then footer
 * views, with no view recycling. Item views come from a CustomListViewAdapter. setAdapter links
 * the adapter back to this view, and the adapter's notifyDataSetChanged then clears every item
 * view and rebuilds it by calling getView for each position. Headers and footers sit in their own
 * layouts, so rebuilding the items never touches them.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 加入Header和Footer的ListView
 */
public class CustomListView extends ScrollView {
    private LinearLayout mHeaderLayout;
    /**
     * Holds only the adapter's item views, which is why getCount reports this layout's child count
     * rather than the adapter's count.
     */
    private LinearLayout mContainerLayout;
    private LinearLayout mFooterLayout;

    private CustomListViewAdapter mAdapter;

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomListView(Context context) {
        super(context);
        init();
    }

    /**
     * Builds a fixed tree: the ScrollView holds one parent column, which holds header, container
     * and footer in that order. This keeps headers above items and footers below them. The three
     * sections share one parent because a ScrollView accepts only a single direct child.
     */
    private void init() {
        LinearLayout.LayoutParams wrapContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams fullParentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams actualParentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout parentLayout = new LinearLayout(getContext());
        mHeaderLayout = new LinearLayout(getContext());
        mContainerLayout = new LinearLayout(getContext());
        mFooterLayout = new LinearLayout(getContext());

        parentLayout.setLayoutParams(fullParentParams);
        mHeaderLayout.setLayoutParams(wrapContentParams);
        mContainerLayout.setLayoutParams(actualParentParams);
        mFooterLayout.setLayoutParams(wrapContentParams);

        addView(parentLayout);
        parentLayout.addView(mHeaderLayout);
        parentLayout.addView(mContainerLayout);
        parentLayout.addView(mFooterLayout);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        mContainerLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * FOCUS_DOWN makes fullScroll jump to the bottom of all content, past the footers.
     */
    public void scrollToBottom() {
        fullScroll(FOCUS_DOWN);
    }

    public void addHeaderView(View view) {
        mHeaderLayout.addView(view);
    }

    public void removeHeaderView(View view) {
        mHeaderLayout.removeView(view);
    }

    /**
     * Returns null when no header has been added, because getChildAt returns null for an index out
     * of range.
     */
    public View getHeaderView() {
        return mHeaderLayout.getChildAt(0);
    }

    public View getHeaderView(int index) {
        return mHeaderLayout.getChildAt(index);
    }

    public int getHeaderViewCount() {
        return mHeaderLayout.getChildCount();
    }

    public void addFooterView(View view) {
        mFooterLayout.addView(view);
    }

    public void removeFooterView(View view) {
        mFooterLayout.removeView(view);
    }

    public View getFooterView() {
        return mFooterLayout.getChildAt(0);
    }

    public View getFooterView(int index) {
        return mFooterLayout.getChildAt(index);
    }

    public int getFooterViewCount() {
        return mFooterLayout.getChildCount();
    }

    /**
     * The adapter must be non-null. It is linked before the first fill so that its later
     * notifyDataSetChanged calls reach this view. Calling this again appends the new adapter's
     * views after the existing ones, since nothing is removed first.
     */
    public void setAdapter(CustomListViewAdapter adapter) {
        mAdapter = adapter;
        mAdapter.setCustomListView(this);
        addViewToContainer();
    }

    public int getCount() {
        return mContainerLayout.getChildCount();
    }

    private void addViewToContainer() {
        // Each getView(i) result is added as a new child, so the adapter must return a view that
        // has no parent yet, or addView throws.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mContainerLayout.addView(mAdapter.getView(i));
        }
    }

    /**
     * 设置adapter直接{@link CustomListViewAdapter#setCustomListView(CustomListView)}<bt/>
     * 或者手动调用{@link CustomListViewAdapter#notifyDataSetChanged()}方法
     */
    void notifyDataSetChanged() {
        // Rebuilds from scratch. For example, an adapter that goes from 5 to 3 items leaves
        // exactly 3 children here.
        mContainerLayout.removeAllViews();
        addViewToContainer();
    }

    /**
     * Subclasses supply the count, items and views. The back link to the list is set only by
     * setAdapter.
     */
    public static abstract class CustomListViewAdapter {
        private CustomListView mCustomListView;

        public abstract int getCount();

        public abstract Object getItem(int position);

        public abstract View getView(int position);

        public void notifyDataSetChanged() {
            // Does nothing until setAdapter has attached this adapter to a list.
            if (mCustomListView != null) mCustomListView.notifyDataSetChanged();
        }

        void setCustomListView(CustomListView listView) {
            mCustomListView = listView;
        }
    }
}
