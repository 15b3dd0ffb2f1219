// Stand-in for DynamicGrid's DynamicGridView (org.askerov.dynamicgrid, not served): a GridView with an
// edit mode in which the item under the finger is dragged to a new place. Positions marked invalid
// neither move nor take another item's place.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class DynamicGridView extends GridView {

    private final ArrayList<Integer> mInvalidatePositions = new ArrayList<>();
    private boolean mEditMode;
    private boolean mWobbleInEditMode = true;
    private int mDragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addInvalidatePosition(int position) {
        if (!mInvalidatePositions.contains(position)) {
            mInvalidatePositions.add(position);
        }
    }

    public ArrayList<Integer> getInvalidatePosition() {
        return mInvalidatePositions;
    }

    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        mWobbleInEditMode = wobbleInEditMode;
    }

    public void startEditMode(int position) {
        mEditMode = true;
        mDragPosition = mInvalidatePositions.contains(position) ? INVALID_POSITION : position;
    }

    public void stopEditMode() {
        mEditMode = false;
        mDragPosition = INVALID_POSITION;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mEditMode && mDragPosition != INVALID_POSITION) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    ListAdapter adapter = getAdapter();
                    // Cells swap at once here; DynamicGrid animates the other cells into their new
                    // places while an item is dragged.
                    if (target != INVALID_POSITION && target != mDragPosition
                            && !mInvalidatePositions.contains(target)
                            && adapter instanceof BaseDynamicGridAdapter) {
                        ((BaseDynamicGridAdapter<?>) adapter).reorder(mDragPosition, target);
                        mDragPosition = target;
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragPosition = INVALID_POSITION;
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
