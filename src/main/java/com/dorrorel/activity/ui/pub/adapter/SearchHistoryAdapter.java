/*
 * Backs a list of past searches by keeping its own list of SearchHistory entries and passing each
 * entry to a SearchHistoryHolder. update replaces the whole list, clear empties it, and both
 * redraw every row through notifyDataSetChanged.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.activity.ui.pub.holder.SearchHistoryHolder;
import com.dorrorel.comp.db.data.SearchHistory;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends SmartRecyclerAdapter<SearchHistory, SearchHistoryHolder> {

    private List<SearchHistory> mItems = new ArrayList<>();

    /**
     * Null or empty input starts the adapter with no rows.
     */
    public SearchHistoryAdapter(List<SearchHistory> items) {
        if (items != null && !items.isEmpty()) {
            mItems.addAll(items);
        }
    }

    /**
     * Clearing comes first, so null or empty input leaves an empty list instead of keeping the old
     * entries.
     */
    public void update(List<SearchHistory> newItems) {
        mItems.clear();
        if (newItems != null && !newItems.isEmpty()) {
            mItems.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    protected SearchHistoryHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The holder gets the parent and its context, not an inflated view, so building the row is
        // up to SearchHistoryHolder.
        return new SearchHistoryHolder(parent, parent.getContext());
    }

    @Override
    protected void onBindViewHolder(Context context, SearchHistoryHolder holder, int position) {
        holder.onBindView(context, getItem(position));
    }

    @Override
    public SearchHistory getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
