/*
 * Base RecyclerView adapter that keeps its rows in the public list mListData and notifies the view
 * after each change; subclasses create and bind the views. addAll replaces the contents, addData
 * appends, insertData inserts at an index, and delete removes the first equal item.
 */
package com.dorrorel.activity.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PreAdapter<T, VH extends RecyclerView.ViewHolder> extends SmartRecyclerAdapter<T, VH> {
    /**
     * Returned by getFragment, which overrides the SmartRecyclerAdapter accessor.
     */
    public PreFragment mFragment;

    public List<T> mListData = new ArrayList<>();

    public List<T> getListData() {
        return mListData;
    }


    public void addAll(List<T> list) {
        // A null list leaves the current data unchanged, while an empty list clears it.
        if (list == null) return;
        mListData.clear();
        mListData.addAll(list);
        notifyDataSetChanged();
    }


    public void insertData(int position, List<T> data) {
        // position must be between 0 and size inclusive, otherwise addAll throws
        // IndexOutOfBoundsException; for example, inserting 2 items at 1 into [a,b] gives
        // [a,x,y,b] and notifies the range 1 to 2.
        mListData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }


    public void addData(List<T> data) {
        int position = mListData.size();
        mListData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearList() {
        mListData.clear();
        notifyDataSetChanged();
    }

    public void delete(T t) {
        // The index is taken before removal, so it names the row that is removed; for [a,b,a],
        // delete(a) removes index 0 and notifies 0.
        int index = mListData.indexOf(t);
        boolean isRemoved = mListData.remove(t);
        if (isRemoved) notifyItemRemoved(index);
    }

    @Override
    public PreFragment getFragment() {
        return mFragment;
    }

    public void setFragment(PreFragment fragment) {
        mFragment = fragment;
    }

    public boolean isEmpty() {
        // Treats a list set to null from outside as empty, and getCount does the same.
        return mListData == null ? true : mListData.size() == 0;
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mListData.get(position);
    }

    @Override
    public int getCount() {
        return mListData != null ? mListData.size() : 0;
    }
}
