/*
 * Feed adapter for a forum's post list that mixes plain posts, big-image posts and several advert
 * layouts. getViewType sorts each entity into one of six negative type codes, and
 * onCreateViewHolder turns a code into a holder. onBindViewHolder picks the bind call by the
 * holder's class rather than by the code. Items come from refreshData, which replaces the list,
 * and loadMore, which appends to it.
 */
package com.dorrorel.activity.ui.community.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.community.forum.holder.CommunityForumListHolder;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityBigImageHolder;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.FilterPosts;
import com.dorrorel.holder.AdBigImageHolder;
import com.dorrorel.holder.AdSingleImageHolder;
import com.dorrorel.holder.AdThreeImagesHolder;
import com.dorrorel.holder.AdXtvHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityForumListAdapter extends SmartRecyclerAdapter<BaseFeedEntity, RecyclerView.ViewHolder> {

    /**
     * Stored as given and handed to each advert holder on bind; no other holder receives it.
     */
    private BaseFeedListener<BaseFeedEntity> mCommonListener;
    private static final int TYPE_BIG_IMAGE = -1;
    private static final int TYPE_NORMAL = -2;//一张图的

    private static final int AD_TYPE_SINGLE_IMAGE = -3;//广告
    private static final int AD_TYPE_THREE_IMAGE = -4;
    private static final int AD_TYPE_BIG_IMG = -5;
    private static final int AD_TYPE_VIDEO = -6;

    private List<BaseFeedEntity> mFeedList = new ArrayList<>();

    public CommunityForumListAdapter() {
    }

    public void setCommonClickListener(BaseFeedListener commonListener) {
        mCommonListener = commonListener;
    }

    /**
     * A null item list leaves the feed empty, and the full refresh redraws every row.
     */
    public void refreshData(FilterPosts posts) {
        mFeedList.clear();
        if (posts.getItems() != null) {
            mFeedList.addAll(posts.getItems());
        }
        this.notifyDataSetChanged();
    }

    public void loadMore(FilterPosts posts) {
        if (posts.getItems() != null) {
            // The old count is taken before appending, so the inserted range starts at the
            // previous end; a null item list adds and notifies nothing.
            int start = getItemCount();
            this.mFeedList.addAll(posts.getItems());
            notifyItemRangeInserted(start, posts.getItems().size());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any unrecognised code falls back to the plain post holder, the same as TYPE_NORMAL.
        if (viewType == TYPE_NORMAL)
            return new CommunityForumListHolder(parent.getContext(), parent);
        else if (viewType == TYPE_BIG_IMAGE)
            return new CommunityBigImageHolder(parent.getContext(), parent);
        else if (viewType == AD_TYPE_SINGLE_IMAGE) {
            return new AdSingleImageHolder<>(parent);
        } else if (viewType == AD_TYPE_THREE_IMAGE) {
            return new AdThreeImagesHolder<>(parent);
        } else if (viewType == AD_TYPE_BIG_IMG) {
            return new AdBigImageHolder<>(parent);
        } else if (viewType == AD_TYPE_VIDEO) {
            return new AdXtvHolder<>(parent);
        } else
            return new CommunityForumListHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by instanceof in this order. Advert holders get the adapter, entity and
        // listener, other holders that implement RecyclerHolderBinder get only their own context
        // and the entity, and a holder matching neither is left unbound.
        if (holder instanceof AdBigImageHolder)
            ((AdBigImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
        else if (holder instanceof AdSingleImageHolder)
            ((AdSingleImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
        else if (holder instanceof AdThreeImagesHolder)
            ((AdThreeImagesHolder) holder).onBindView(this, getItem(position), mCommonListener);
        else if (holder instanceof AdXtvHolder) {
            ((AdXtvHolder) holder).onBindView(this, getItem(position), mCommonListener);
        } else if (holder instanceof RecyclerHolderBinder)
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
    }

    @Override
    public int getViewType(int position) {

        // Checks run in order: operating entries always become single-image adverts, and adverts
        // of type 4 become video. Other adverts take the three-image layout when exactly three
        // URLs exist, else big image when isBigPic, else single image; a null URL list means
        // single image without checking isBigPic. For example, an advert of type 2 with three URLs
        // and isBigPic true gets AD_TYPE_THREE_IMAGE. Non-adverts split on isBigPic alone.
        BaseFeedEntity entity = getItem(position);
        if (entity.isOperating()) {
            return AD_TYPE_SINGLE_IMAGE;
        }

        else if (entity.isAd()) {
            if (entity.getType() == 4)
                return AD_TYPE_VIDEO;
            if (entity.getImageUrlList() != null) {
                if (entity.getImageUrlList().size() == 3) {
                    return AD_TYPE_THREE_IMAGE;
                }
                if (entity.isBigPic()) {
                    return AD_TYPE_BIG_IMG;
                }
                return AD_TYPE_SINGLE_IMAGE;
            } else return AD_TYPE_SINGLE_IMAGE;
        } else if (getItem(position).isBigPic()) {
            return TYPE_BIG_IMAGE;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public BaseFeedEntity getItem(int position) {
        return mFeedList.get(position);
    }

    @Override
    public int getCount() {
        return mFeedList.size();
    }
}
