/*
 * Holds the sort screen's items in a list and applies the drag adapter's moves, swaps and removals
 * to that list in place. getData returns the same list reference that setData stored, so the
 * caller reads the reordered sequence straight from it. One removal is remembered so
 * undoLastRemoval can put it back. A move or swap clears the remembered position, which sends a
 * later undo to the end of the list.
 */
package com.dorrorel.activity.ui.travel.editor.sort;

import java.util.Collections;
import java.util.List;

public class TravelDraggableSortDataProvider extends AbstractDataProvider {

    private List<ConcreteData> mData;

    // for undo a removal item
    private ConcreteData mLastRemovedData;
    /**
     * -1 means no position is remembered.
     */
    private int mLastRemovedPosition = -1;

    public List<ConcreteData> getData() {
        return mData;
    }

    public void setData(List<ConcreteData> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Data getItem(int index) {
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }

        return mData.get(index);
    }

    @Override
    public int undoLastRemoval() {
        if (mLastRemovedData != null) {
            int insertedPosition;
            // A stale or cleared position reinserts at the end. For example, an item removed at 5
            // from a list that now holds 3 items goes back at index 3.
            if (mLastRemovedPosition >= 0 && mLastRemovedPosition < mData.size()) {
                insertedPosition = mLastRemovedPosition;
            } else {
                insertedPosition = mData.size();
            }

            mData.add(insertedPosition, mLastRemovedData);

            // The undo can be applied only once per removal. A second call returns -1.
            mLastRemovedData = null;
            mLastRemovedPosition = -1;

            return insertedPosition;
        } else {
            return -1;
        }
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // toPosition is an index into the list after removal. For example, with A B C D moving 0
        // to 2, removing A leaves B C D, and inserting at 2 gives B C A D.
        final ConcreteData item = mData.remove(fromPosition);

        mData.add(toPosition, item);
        mLastRemovedPosition = -1;
    }

    @Override
    public void swapItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // A swap is symmetric, so the order of the two arguments does not matter.
        Collections.swap(mData, toPosition, fromPosition);

        mLastRemovedPosition = -1;
    }

    @Override
    public void removeItem(int position) {
        //noinspection UnnecessaryLocalVariable
        final ConcreteData removedItem = mData.remove(position);

        mLastRemovedData = removedItem;
        mLastRemovedPosition = position;
    }

    public static final class ConcreteData extends Data {

        private final long mId;
        private final int mViewType;
        private final String mContent;
        private boolean mPinned;

        ConcreteData(long id, int viewType, String content, int flags) {
            mId = id;
            mViewType = viewType;
            mContent = content;
        }

        @Override
        public int getViewType() {
            return mViewType;
        }

        @Override
        public long getId() {
            return mId;
        }

        @Override
        public String getContent() {
            return mContent;
        }

        @Override
        public boolean isSectionHeader() {
            // No item is ever treated as a section header.
            return false;
        }

        @Override
        public boolean isPinned() {
            return mPinned;
        }

        @Override
        public void setPinned(boolean pinned) {
            mPinned = pinned;
        }
    }
}
