/*
 * A RecyclerView adapter for a mixed feed whose items are plain Objects. getItemViewType maps each
 * item's class to a layout resource id. onCreateViewHolder inflates that layout and builds the
 * matching holder. onBindViewHolder casts the item back to the model that holder expects. Every
 * holder except the section one gets the shared Listener, and the hot and post holders also get
 * the GridLayoutManager.
 */
package com.dorrorel.activity.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryFocusModel;
import com.dorrorel.activity.model.DiscoveryHotModel;
import com.dorrorel.activity.model.DiscoveryModel;
import com.dorrorel.activity.model.DiscoveryPostModel;
import com.dorrorel.activity.model.DiscoveryRecommendModel;
import com.dorrorel.activity.model.DiscoverySectionModel;
import com.dorrorel.activity.ui.adapter.common.FragmentManagerGetter;
import com.dorrorel.activity.ui.adapter.item.DiscoveryFocusItem;
import com.dorrorel.activity.ui.adapter.item.DiscoveryHotItem;
import com.dorrorel.activity.ui.adapter.item.DiscoveryPostItem;
import com.dorrorel.activity.ui.adapter.item.DiscoveryRecommendLayout;
import com.dorrorel.activity.ui.adapter.item.DiscoverySectionItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends RecyclerView.Adapter {
    /**
     * Each view type constant is a layout resource id, so the type alone is enough to know which
     * layout to inflate.
     */
    public static final int FOCUS = R.layout.discovery_focus_item;
    public static final int RECOMMEND = R.layout.discovery_recommend_layout;
    public static final int HOT = R.layout.discovery_hot_item;
    public static final int POST = R.layout.discovery_post_item;
    public static final int SECTION = R.layout.discovery_section_layout;
    /**
     * Set only by the three-argument constructor; otherwise it stays null and is passed as null to
     * the hot and post holders.
     */
    private GridLayoutManager mGridLayoutManager;
    /**
     * Items are copied into this adapter-owned list, so later changes to a caller's list show up
     * only after add or update.
     */
    private List<Object> items = new ArrayList<>();
    private Listener listener;

    public DiscoveryAdapter(List<Object> items, Listener listener) {
        this.items.addAll(items);
        this.listener = listener;
    }

    public DiscoveryAdapter(List<Object> items, GridLayoutManager layoutManager, Listener listener) {
        this(items, listener);
        mGridLayoutManager = layoutManager;
    }

    /**
     * Appends after the current items and then redraws the whole list, not just the inserted
     * range.
     */
    public void add(List<Object> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content, so an empty argument leaves an empty feed.
     */
    public void update(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // These branches must match the values getItemViewType returns; any type other than focus,
        // recommend, hot or post gets a section holder.
        if (viewType == FOCUS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_focus_item, parent, false);
            holder = new DiscoveryFocusItem(view, listener);
        } else if (viewType == RECOMMEND) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_recommend_layout, parent, false);
            holder = new DiscoveryRecommendLayout(view, listener);
        } else if (viewType == HOT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_hot_item, parent, false);
            holder = new DiscoveryHotItem(view, mGridLayoutManager, listener);
        } else if (viewType == POST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_post_item, parent, false);
            holder = new DiscoveryPostItem(view, mGridLayoutManager, listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_section_layout, parent, false);
            holder = new DiscoverySectionItem(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the same item, so each branch casts both holder and item
        // to the pair getItemViewType picked. Any object that is not a Wrapper, hot or post model
        // falls into the last branch and must be a DiscoverySectionModel, or the cast throws
        // ClassCastException.
        int type = getItemViewType(position);
        if (type == FOCUS) {
            ((DiscoveryFocusItem) holder).bind(position, ((DiscoveryModel.Wrapper) items.get(position)).getData());
        } else if (type == HOT) {
            ((DiscoveryHotItem) holder).bind(position, (DiscoveryHotModel) items.get(position));
        } else if (type == RECOMMEND) {
            ((DiscoveryRecommendLayout) holder).bind(position, ((DiscoveryModel.Wrapper) items.get(position)).getData());
        } else if (type == POST) {
            ((DiscoveryPostItem) holder).bind(position, (DiscoveryPostModel) items.get(position));
        } else {
            ((DiscoverySectionItem) holder).bind(position, (DiscoverySectionModel) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object model = items.get(position);
        // For example, a Wrapper whose getType() is 1 gives FOCUS, a Wrapper with type 2 gives
        // RECOMMEND, a DiscoveryHotModel gives HOT, a DiscoveryPostModel gives POST, and any other
        // object gives SECTION.
        return model instanceof DiscoveryModel.Wrapper ?
                ((DiscoveryModel.Wrapper) model).getType() == 1 ? FOCUS : RECOMMEND :
                model instanceof DiscoveryHotModel ? HOT
                        : model instanceof DiscoveryPostModel ? POST : SECTION;
    }

    /**
     * Receives the click callbacks from the feed's holders, and is also the FragmentManagerGetter
     * handed to them.
     */
    public interface Listener extends FragmentManagerGetter {
        void onImageClicked(int position, DiscoveryFocusModel item);

        void onRecommendClicked(int position, DiscoveryRecommendModel item);

        void onHotClicked(int position, DiscoveryHotModel item);

        void onPostClicked(DiscoveryPostModel item);

        void onHotSubjectClicked();
    }
}
