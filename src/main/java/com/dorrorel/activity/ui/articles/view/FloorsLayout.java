/*
 * Builds a vertical stack of rows from an Adapter, keeping existing child views and only adding or
 * removing rows to match the item count. Setting an adapter or calling notifyItemsChanged first
 * trims or inflates children, then binds each row to its item. Every row after the first gets a
 * top margin. In the layout editor the view shows three sample rows from a preview layout instead.
 */
package com.dorrorel.activity.ui.articles.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrorel.activity.R;

public class FloorsLayout extends LinearLayout {

    public interface Adapter<T> {
        View onBindView(View view, T data);

        T getItem(int position);

        int getCount();

        int getLayoutResId();
    }

    /**
     * A raw type, so one field can hold an adapter of any item type; binding passes each item back
     * to the same adapter.
     */
    private Adapter mAdapter;
    private LayoutInflater mInflater;
    private int mItemSpace;

    public FloorsLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FloorsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloorsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FloorsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> void setAdapter(Adapter<T> adapter) {
        mAdapter = adapter;
        notifyItemsChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void notifyItemsChanged() {
        // An adapter must be set first, because the count is read from it.
        adjustChildViewCount(mAdapter.getCount());
        bindChildViews();
    }

    private void init(Context context, AttributeSet attrs) {
        int previewResId = -1;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloorsLayout);
            // Row spacing in pixels, 4 when the attribute is absent; without any attributes it
            // stays 0.
            mItemSpace = a.getDimensionPixelSize(0, 4);
            previewResId = a.getResourceId(1, -1);
            a.recycle();
        }

        setOrientation(VERTICAL);

        // in the layout editor, show a few sample rows
        if (isInEditMode() && previewResId != -1) {
            addPreviewViews(previewResId);
        }
    }

    private void adjustChildViewCount(int required) {

        int current = getChildCount();

        if (current > required) {
            // Rows are removed from the end. With 5 children and a count of 3, the last two are
            // removed and the first three are reused.
            do {
                removeView(getChildAt(getChildCount() - 1));
            } while (getChildCount() > required);
        } else if (current < required && current <= required) {

            int adds = required - current;

            for (int i = 0; i < adds; i++) {
                // With 1 child and a count of 4, three new rows are inflated from the adapter's
                // layout.
                addView(inflateChildView(mAdapter.getLayoutResId()));
            }
        }
    }

    private View inflateChildView(int layoutResId) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getContext());
        }
        // Inflating against this layout without attaching gives the row LinearLayout parameters
        // built from its root attributes. adjustItemSpace then casts and edits those parameters.
        return mInflater.inflate(layoutResId, this, false);
    }

    @SuppressWarnings("unchecked")
    private void bindChildViews() {
        int count = mAdapter.getCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            adjustItemSpace(i, child);

            mAdapter.onBindView(child, mAdapter.getItem(i));
        }
    }

    private void addPreviewViews(int previewResId) {
        for (int i = 0; i < 3; i++) {
            View c = inflateChildView(previewResId);

            adjustItemSpace(i, c);

            addView(c);
        }
    }

    private void adjustItemSpace(int index, View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();

        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // Only the gaps between rows get a margin; there is none above the first row.
        lp.topMargin = index > 0 ? mItemSpace : 0;

        child.setLayoutParams(lp);
    }
}
