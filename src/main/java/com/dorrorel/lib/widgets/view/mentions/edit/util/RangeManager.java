package com.dorrorel.lib.widgets.view.mentions.edit.util;

import com.dorrorel.lib.widgets.view.mentions.model.Range;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The mention spans of one MentionEditText.
 */
public class RangeManager {

    private final ArrayList<Range> mRanges = new ArrayList<>();
    private Range mLastSelectedRange;

    public <T extends Range> void add(T range) {
        mRanges.add(range);
    }

    public ArrayList<? extends Range> get() {
        return mRanges;
    }

    public Iterator<? extends Range> iterator() {
        return mRanges.iterator();
    }

    public boolean isEmpty() {
        return mRanges.isEmpty();
    }

    public void clear() {
        mRanges.clear();
        mLastSelectedRange = null;
    }

    public void setLastSelectedRange(Range range) {
        mLastSelectedRange = range;
    }

    /**
     * Whether [start, end) is exactly the mention last selected as a whole.
     */
    public boolean isEqual(int start, int end) {
        return mLastSelectedRange != null && mLastSelectedRange.isEqual(start, end);
    }

    /**
     * The mention holding the selection, edges included.
     */
    public Range getRangeOfClosestMentionString(int start, int end) {
        for (Range range : mRanges) {
            if (range.contains(start, end)) return range;
        }
        return null;
    }

    /**
     * The mention the selection reaches inside of, edges excluded.
     */
    public Range getRangeOfNearbyMentionString(int start, int end) {
        for (Range range : mRanges) {
            if (range.isWrappedBy(start, end)) return range;
        }
        return null;
    }
}
