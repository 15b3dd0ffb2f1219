/*
 * Keeps a list of XcarNotify rows and binds each one through HistoryNotifyHolder. update replaces
 * the rows and redraws everything, while addMore appends and reports only the inserted range. All
 * additions go through addItems, which ignores null or empty input.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.activity.ui.user.viewholder.HistoryNotifyHolder;
import com.dorrorel.data.entity.XcarNotify;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryNotifyAdapter extends SmartRecyclerAdapter<XcarNotify, HistoryNotifyHolder> {

    private final List<XcarNotify> items = new ArrayList<>();

    public HistoryNotifyAdapter(List<XcarNotify> items) {
        // A null or empty list leaves the adapter with zero rows.
        addItems(items);
    }

    public void update(List<XcarNotify> items) {
        this.items.clear();
        addItems(items);
        notifyDataSetChanged();
    }

    public void addMore(List<XcarNotify> items) {
        // Records the item count before the append, the index of the first new row.
        int originSize = getCount();
        addItems(items);
        // For example, 20 rows plus 10 new ones gives notifyItemRangeInserted(20, 10); an empty or
        // null page gives a range of 0.
        notifyItemRangeInserted(originSize, getCount() - originSize);
    }

    private void addItems(List<XcarNotify> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
    }

    @Override
    protected HistoryNotifyHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new HistoryNotifyHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, HistoryNotifyHolder holder, int position) {
        holder.onBindView(context, getItem(position));
    }

    @Override
    public XcarNotify getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
