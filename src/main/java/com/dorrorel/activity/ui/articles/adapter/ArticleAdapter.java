/*
 * Keeps the rows of a feed list for a RecyclerView and picks one of two holder layouts for each
 * row. update replaces the whole list and redraws everything, while add appends and reports only
 * the inserted range. Each bound holder receives this adapter, its entry and the listener set
 * through setCommonListener, and attached rows are reported to ExposureTools.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.holder.CommonSingleImageHolder;
import com.dorrorel.holder.CommonThreeImageHolder;
import com.dorrorel.holder.base.BaseFeedHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends SmartRecyclerAdapter<BaseFeedEntity, BaseFeedHolder<BaseFeedEntity>> {
    /**
     * The adapter's own list: the constructor and update copy the caller's elements in, so later
     * adds or removals on the caller's list are not seen here.
     */
    private final List<BaseFeedEntity>       items             = new ArrayList<>();
    private       BaseFeedListener<BaseFeedEntity> mCommonListener;
    private static final int LIST_TYPE             = 1;
    private static final int LIST_TYPE_THREE_IMAGE = 2;

    public ArticleAdapter(List<BaseFeedEntity> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
        // row, and the range check keeps getItem from being called with such a position.
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getCount())
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.getAdapterPosition()));
    }

    public void setCommonListener(BaseFeedListener<BaseFeedEntity> commonListener) {
        mCommonListener = commonListener;
    }

    public void update(List<BaseFeedEntity> list) {
        items.clear();
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(List<BaseFeedEntity> list) {
        // The inserted range starts at the item count read before appending: with 10 rows and 4
        // new entries it covers positions 10 to 13. A null list adds nothing and reports a range
        // of 0.
        final int oldCount = getItemCount();
        addItems(list);
        notifyItemRangeInserted(oldCount, list == null ? 0 : list.size());
    }

    /**
     * Returns the live backing list, not a copy, so changing it directly leaves the RecyclerView
     * unnotified.
     */
    public List<BaseFeedEntity> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseFeedEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getViewType(int position) {
        // Only exactly 3 URLs select the three-image layout; 2 or 4 URLs fall back to the
        // single-image layout.
        if (getItem(position).getImageUrlList().size() == 3) {
            return LIST_TYPE_THREE_IMAGE;
        } else {
            return LIST_TYPE;
        }
    }

    @Override
    public BaseFeedHolder<BaseFeedEntity> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == LIST_TYPE_THREE_IMAGE) {
            return new CommonThreeImageHolder(parent.getContext(), parent);
        } else {
            return new CommonSingleImageHolder(parent.getContext(), parent);
        }

    }

    @Override
    public void onBindViewHolder(Context context, BaseFeedHolder<BaseFeedEntity> holder, int position) {
        holder.onBindView(this, getItem(position), mCommonListener);
    }

    private void addItems(List<BaseFeedEntity> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
    }
}
