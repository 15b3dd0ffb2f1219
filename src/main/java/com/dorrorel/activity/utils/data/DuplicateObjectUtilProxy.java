/*
 * Keeps an adapter's item list together with a DuplicateObjectUtil that remembers every entry key
 * accepted since the last update(). The constructor and update() filter a whole list, and add()
 * filters new items against everything already seen. Each change that is accepted ends in
 * notifyDataSetChanged().
 */
package com.dorrorel.activity.utils.data;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the items of a {@link DuplicateAdapterHelper} adapter: drops items already shown and
 * refreshes the adapter after each change.
 */
public class DuplicateObjectUtilProxy<T extends DuplicateInterface> {

    private final BaseAdapter mAdapter;
    private final DuplicateObjectUtil mUtil = new DuplicateObjectUtil();
    private ArrayList<T> mItems;

    /**
     * @param source the first items; null leaves the adapter without a list (see isNull)
     */
    public DuplicateObjectUtilProxy(BaseAdapter adapter, ArrayList<T> source) {
        mAdapter = adapter;
        if (source != null) {
            // Filters source in place and keeps that same list object, so the caller's list loses
            // its duplicates as well.
            mUtil.removeDuplicateObjects(source);
        }
        mItems = source;
    }

    public boolean isNull() {
        return mItems == null;
    }

    public ArrayList<T> getItems() {
        return mItems;
    }

    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public void update(Collection<T> items) {
        // Seen keys are cleared first, so the new list is judged only against itself; update(null)
        // clears them too.
        mUtil.reset();
        if (items == null) {
            mItems = null;
        } else {
            mItems = new ArrayList<>(items);
            mUtil.removeDuplicateObjects(mItems);
        }
        mAdapter.notifyDataSetChanged();
    }

    public boolean add(Collection<T> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        ArrayList<T> added = new ArrayList<>(items);
        // Filters a copy, so the caller's collection is left untouched. Example: with ids 1 and 2
        // shown, adding 2 and 3 appends only 3 and returns true. Adding 1 and 2 again keeps
        // nothing, so the method returns false without notifying.
        if (!mUtil.removeDuplicateObjects(added)) {
            return false;
        }
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.addAll(added);
        mAdapter.notifyDataSetChanged();
        return true;
    }
}
