/*
 * Feed video adapter on SmartRecyclerAdapter that keeps its own BaseFeedEntity list and supplies
 * it through getItem and getCount. update replaces the list, add appends with a ranged insert
 * notification and clear empties it; update and add go through addItems, which skips null or empty
 * input. Each FeedVideoHolder is bound with this adapter, its item and the shared listener set by
 * setCommonListener.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.holder.FeedVideoHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class XTVListAdapter extends SmartRecyclerAdapter<BaseFeedEntity, FeedVideoHolder> {

    private final List<BaseFeedEntity> mItems;

    /**
     * Null until setCommonListener is called, and passed as it is to every bind.
     */
    private BaseFeedListener<BaseFeedEntity> mCommonList;

    public XTVListAdapter(List<BaseFeedEntity> items) {
        mItems = new ArrayList<>();
        addItems(items);
    }

    public void setCommonListener(BaseFeedListener<BaseFeedEntity> listener) {
        mCommonList = listener;
    }

    public void update(List<BaseFeedEntity> items) {
        mItems.clear();
        addItems(items);
        notifyDataSetChanged();
    }

    public void add(List<BaseFeedEntity> items) {
        if (items != null && items.size() > 0) {
            // Read before appending, so the notified range starts at the first new row.
            int count = getItemCount();
            addItems(items);
            notifyItemRangeInserted(count, items.size());
        }
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    protected FeedVideoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new FeedVideoHolder(parent);
    }

    @Override
    protected void onBindViewHolder(Context context, FeedVideoHolder holder, int position) {
        holder.onBindView(this, getItem(position), mCommonList);
    }

    @Override
    public BaseFeedEntity getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    public List<BaseFeedEntity> getItems() {
        // Returns the live list, not a copy; edits made through it are not notified.
        return mItems;
    }

    private void addItems(List<BaseFeedEntity> items) {
        if (items != null && items.size() > 0) {
            mItems.addAll(items);
        }
    }

}
