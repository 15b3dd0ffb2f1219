/*
 * Holds a feed list as pairs of the feed's type and the feed itself. The type becomes the view
 * type, and every row is drawn by FeedVideoHolder with the shared click listener. When a holder is
 * attached to the window, its feed is reported to ExposureTools.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.holder.FeedVideoHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频专栏列表
 *
 */
public class ArticleVideoListAdapter extends SmartRecyclerAdapter<Pair<Integer, Object>, RecyclerView.ViewHolder> {
    private List<Pair<Integer, Object>> mData = new ArrayList<>();

    public ArticleVideoListAdapter(List<BaseFeedEntity> feeds, int page, int pageSize) {
        // page and pageSize take no part in building the rows.
        assebleData(feeds);
    }

    /**
     * Drops every row, then rebuilds from videos in the given order.
     */
    public void update(List<BaseFeedEntity> videos, int page, int pageSize) {
        mData.clear();
        assebleData(videos);
        notifyDataSetChanged();
    }

    /**
     * Only forwards to add, so the constructor and update share one path to build rows.
     */
    private void assebleData(List<BaseFeedEntity> videos) {
        add(videos);
        notifyDataSetChanged();
    }

    /**
     * videos must not be null; each entity is appended after the existing rows.
     */
    public void add(List<BaseFeedEntity> videos) {
        for (int i = 0; i < videos.size(); i++) {
            // getType() becomes the pair's first value, which getViewType later returns as the
            // row's view type.
            Pair pair = new Pair(videos.get(i).getType(), videos.get(i));
            mData.add(pair);
        }
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Whatever the view type, the row is drawn by a FeedVideoHolder.
        return new FeedVideoHolder(parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The cast to BaseFeedEntity holds because add() stores only entities as second values.
        Pair<Integer, Object> item = getItem(position);
        ((FeedVideoHolder) holder).onBindView(this, (BaseFeedEntity) item.second, mListener);

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition() is NO_POSITION when the holder has no position yet or any more. Both checks
        // keep mData.get() in range before exposure is reported.
        if (holder.getAdapterPosition() < getCount() && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            Pair<Integer, Object> item = mData.get(holder.getAdapterPosition());
            if (item.second instanceof BaseFeedEntity) {
                ExposureTools.getInstance().onAttachWindow(holder, (BaseFeedEntity) item.second);
            }
        }

    }

    @Override
    public int getViewType(int position) {
        // Unboxes the stored type; with a feed type of 3, for example, the row's view type is 3.
        Pair<Integer, Object> item = mData.get(position);
        return item.first;
    }

    @Override
    public Pair<Integer, Object> getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Passed to every holder at bind time; it is null until setCommonClickListener is called.
     */
    private BaseFeedListener<BaseFeedEntity> mListener;

    public void setCommonClickListener(BaseFeedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Builds a new list in row order, so changes to it do not affect the adapter's rows.
     */
    public List<BaseFeedEntity> getVideos() {
        List<BaseFeedEntity> list = new ArrayList<>();
        for (Pair<Integer, Object> pair : mData) {
            if (pair.second instanceof BaseFeedEntity) {
                list.add((BaseFeedEntity) pair.second);
            }
        }
        return list;
    }
}
