package com.dorrorel.lib.widgets.view.recyclerview.stickydecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a vertical RecyclerView: a header view is drawn above the first item of each
 * group, and the header of the group at the top stays pinned until the next group pushes it up.
 * The first headerCount items get no header.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener mGroupListener;
    private int mHeaderCount;

    private StickyDecoration(GroupListener groupListener) {
        mGroupListener = groupListener;
    }

    /**
     * Number of leading items (list headers) that belong to no group.
     */
    public void setHeaderCount(int headerCount) {
        mHeaderCount = headerCount;
    }

    private String groupName(int position) {
        if (position < mHeaderCount || position == RecyclerView.NO_POSITION) {
            return null;
        }
        return mGroupListener.getGroupName(position - mHeaderCount);
    }

    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return position == mHeaderCount || !TextUtils.equals(name, groupName(position - 1));
    }

    /**
     * The group view of position, measured and laid out for the list width.
     */
    private View groupView(RecyclerView parent, int position) {
        View view = mGroupListener.getGroupView(position - mHeaderCount);
        if (view == null) {
            return null;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isFirstInGroup(position)) {
            View header = groupView(parent, position);
            if (header != null) {
                outRect.top = header.getMeasuredHeight();
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int pinnedBottom = parent.getPaddingTop();
        String drawnGroup = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = groupName(position);
            if (TextUtils.isEmpty(name) || TextUtils.equals(name, drawnGroup)) {
                continue;
            }
            View header = groupView(parent, position);
            if (header == null) {
                continue;
            }
            int height = header.getMeasuredHeight();
            int top;
            if (drawnGroup == null) {
                // The topmost group: pinned, but pushed up by the last item of its group.
                top = Math.max(parent.getPaddingTop(), child.getTop() - height);
                if (!TextUtils.equals(name, groupName(position + 1)) && child.getBottom() < top + height) {
                    top = child.getBottom() - height;
                }
            } else {
                top = child.getTop() - height;
                if (top < pinnedBottom) {
                    continue;
                }
            }
            drawnGroup = name;
            pinnedBottom = top + height;
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
        }
    }

    public static class Builder {
        private final StickyDecoration mDecoration;

        private Builder(GroupListener listener) {
            mDecoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }
}
