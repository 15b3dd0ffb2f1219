/*
 * A horizontal-list style RecyclerView adapter that shows DiscoveryRecommendModel entries, each
 * with its own DiscoveryRecommendItem. It passes the feed's shared Listener to every item, and
 * tells each holder whether it is the last one.
 */
package com.dorrorel.activity.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryRecommendModel;
import com.dorrorel.activity.ui.adapter.item.DiscoveryRecommendItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryRecommendAdapter extends RecyclerView.Adapter<DiscoveryRecommendItem> {
    /**
     * Filled by copying, so the list passed to the constructor or to setItems is not held.
     */
    private final List<DiscoveryRecommendModel> mItems = new ArrayList<>();
    private DiscoveryAdapter.Listener mListener;

    public DiscoveryRecommendAdapter(List<DiscoveryRecommendModel> data, DiscoveryAdapter.Listener listener) {
        mItems.addAll(data);
        mListener = listener;
    }

    @Override
    public DiscoveryRecommendItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiscoveryRecommendItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_recommend_item, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(DiscoveryRecommendItem holder, int position) {
        holder.bind(position, mItems.get(position));
        // Only the last position is flagged. With 3 items, positions 0 and 1 get false and
        // position 2 gets true.
        holder.setFinal(position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Replaces all entries and redraws, so every holder's final flag is worked out again.
     */
    public void setItems(List<DiscoveryRecommendModel> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }
}
