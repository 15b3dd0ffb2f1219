// Stand-in for DynamicGrid's BaseDynamicGridAdapter (org.askerov.dynamicgrid, not served): a list
// adapter that keeps its own copy of the items, so DynamicGridView can reorder them by dragging.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicGridAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mColumnCount;
    private final ArrayList<T> mItems = new ArrayList<>();

    protected BaseDynamicGridAdapter(Context context, List<T> items, int columnCount) {
        mContext = context;
        mColumnCount = columnCount;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void set(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Moves the item at {@code from} to {@code to}. */
    void reorder(int from, int to) {
        if (from < 0 || to < 0 || from >= mItems.size() || to >= mItems.size() || from == to) {
            return;
        }
        mItems.add(to, mItems.remove(from));
        notifyDataSetChanged();
    }
}
