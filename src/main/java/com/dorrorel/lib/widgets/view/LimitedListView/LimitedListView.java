/*
 * Lays out every adapter item as a direct child of the LinearLayout, with no scrolling or
 * recycling, and rebuilds the children whenever the adapter reports a change through the
 * registered observer. setupChildren hands each existing child back to the adapter as convertView,
 * swaps it only when the adapter returns a different view, and drops children past the item count.
 * Item clicks are wired per child and rewired on every rebuild.
 */
package com.dorrorel.lib.widgets.view.LimitedListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 不滚动的列表：按适配器把所有条目一次加进 LinearLayout（方向取自布局），用于嵌在其他列表或滚动视图中的短列表。
 */
public class LimitedListView extends LinearLayout {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LimitedListView(Context context) {
        super(context);
    }

    public LimitedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its changes from rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        setupChildren();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    private void setupChildren() {
        if (mAdapter == null) {
            removeAllViews();
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            // The same view returned means it was rebound in place; a new one replaces the old at
            // index i, so child order matches item order.
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i);
            }
            bindClick(child, i);
        }
        // For example, five children but three items removes children 3 and 4.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
    }

    private void bindClick(final View child, final int position) {
        if (mOnItemClickListener == null) {
            return;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mAdapter != null) {
                    // The parent argument is null because this is not an AdapterView; position is
                    // fixed when the listener is bound, which is why each rebuild binds again.
                    mOnItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position));
                }
            }
        });
    }

}
