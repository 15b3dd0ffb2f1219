/*
 * Shows a list of MultiBaseData search results in a RecyclerView, and each item's type field picks
 * the row holder. Holders that implement RecyclerHolderBinder bind themselves from their item. The
 * resource-site and horizontal short-video rows instead bind from state the adapter holds: the
 * resource feed list, the feed listener and the short-video click listener, which should be set
 * before those rows bind. Data comes in through replaceAll, which swaps in a whole list, and
 * addMore, which appends to it. Each time a row attaches, its holder, item and position go to
 * ExposureTools.
 */
package com.dorrorel.activity.ui.pub.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.pub.search.entity.MultiBaseData;
import com.dorrorel.activity.ui.pub.search.entity.ShortVideoInfo;
import com.dorrorel.activity.ui.pub.search.entity.ShortVideoItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultClubHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultDealerHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultForumHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultHoMotoHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultHotSeriesHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultMixNewsHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultMixPostHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultMixTitleHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultMixVideoHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultMoreHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultMotosHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultNewsHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultSelfMediaHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultSeriesHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultSeriesListHolder;
import com.dorrorel.activity.ui.pub.search.holder.SearchResultVideoHolder;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.holder.ResourceSiteHolder;
import com.dorrorel.holder.ShortVideoHorizontalHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchMultiResultNewAdapter extends SmartRecyclerAdapter<MultiBaseData, RecyclerView.ViewHolder> {

    /**
     * Passed to every holder built in onCreateViewHolder except the resource-site and short-video
     * holders.
     */
    private SearchMultiResultListener mListener;
    /**
     * 数据对象
     */
    private List<MultiBaseData> mData;
    /**
     * Set only by replaceAll; every resource-site row binds this same list, whatever its position.
     */
    private List<BaseFeedEntity> mResourceListData;

    /**
     * Resource-site rows bind only when this is non-null, but short-video rows are handed it even
     * when it is null.
     */
    private BaseFeedListener<BaseFeedEntity> mBaseFeedListener;
    /**
     * Click listener for short-video rows, set through setShortVideoClick2.
     */
    private ShortVideoHorizontalHolder.SVideoClickListener mListener2;

    /**
     * mData stays null until replaceAll runs, so getCount reports 0 and no rows are built before
     * then.
     */
    public SearchMultiResultNewAdapter(SearchMultiResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The position is -1 (RecyclerView.NO_POSITION) when the holder no longer maps to adapter
        // data, so it is range-checked before getItem indexes mData.
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getCount()) {
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // viewType is the item's type field from getViewType. Several codes share a holder: 4 and
        // 19 both give the mixed video row, and 1, 17 and 18 all give the mixed news row. Any code
        // not listed falls out of the switch to a title row, so an unknown type still gets a
        // holder.
        switch (viewType) {
            case 4:
            case 19:
                //聚合视频
                return new SearchResultMixVideoHolder(mListener, parent.getContext(), parent);
            case 2:
                //聚合帖子
                return new SearchResultMixPostHolder(mListener, parent.getContext(), parent);
            case 1:
            case 17:
                //聚合资讯
                return new SearchResultMixNewsHolder(mListener, parent.getContext(), parent);
            case 102:
                //车系
                return new SearchResultSeriesHolder(mListener, parent.getContext(), parent);
            case 103:
                //车系列表
                return new SearchResultSeriesListHolder(mListener, parent.getContext(), parent);
            // Dealer list row.
            case 107:
                return new SearchResultDealerHolder(mListener, parent.getContext(), parent);
            case 101:
                //热门车系推荐
                return new SearchResultHotSeriesHolder(mListener, parent.getContext(), parent);
            case 100:
                //热门车款推荐
                return new SearchResultHoMotoHolder(mListener, parent.getContext(), parent);
            case 104:
                //视频
                return new SearchResultVideoHolder(mListener, parent.getContext(), parent);
            case 105:
                //资讯
                return new SearchResultNewsHolder(mListener, parent.getContext(), parent);
            case 106:
                //小组列表
                return new SearchResultForumHolder(mListener, parent.getContext(), parent);
            case 109:
                //更多列表
                return new SearchResultMoreHolder(mListener, parent.getContext(), parent);
            case 108:
                //标题
                return new SearchResultMixTitleHolder(mListener, parent.getContext(), parent);
            case 110:
                //最新车款
                return new SearchResultMotosHolder(mListener, parent.getContext(), parent);
            // Same holder as types 1 and 17.
            case 18:
                return new SearchResultMixNewsHolder(mListener, parent.getContext(), parent);
            // Self-media row.
            case 111:
                return new SearchResultSelfMediaHolder(mListener, parent.getContext(), parent);
            // Takes no search listener; its data comes from the adapter's resource list in
            // onBindViewHolder.
            case 112:
                return new ResourceSiteHolder(parent.getContext(), parent);
            // Built from the parent alone; onBindViewHolder converts and supplies its videos.
            case 113:
                return new ShortVideoHorizontalHolder(parent);
            // Club row.
            case 114:
                return new SearchResultClubHolder(mListener, parent.getContext(), parent);
        }

        //未知类型默认使用标题
        return new SearchResultMixTitleHolder(mListener, parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The three checks are separate ifs, so a holder that matches more than one gets each
        // matching bind, in this order.
        if (holder instanceof RecyclerHolderBinder)
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), mData.get(position));

        // If the resource list or the feed listener is still null, this row is left unbound.
        if (holder instanceof ResourceSiteHolder) {
            if (mResourceListData != null && mBaseFeedListener != null) {
                ((ResourceSiteHolder) holder).onBindView(mResourceListData, mBaseFeedListener);
            }
        }

        if (holder instanceof ShortVideoHorizontalHolder) {
            // Only a ShortVideoInfo item is converted; any other item, or one with no videos,
            // leaves the row unbound.
            MultiBaseData baseData = mData.get(position);
            List<ShortVideoEntity> resultData = null;
            if (baseData instanceof ShortVideoInfo) {
                // getVideos must not return null, since the conversion loops over it directly.
                resultData = convertShortVideoData(((ShortVideoInfo) baseData).getVideos());
            }
            if (resultData != null && resultData.size() > 0) {
                ((ShortVideoHorizontalHolder) holder).onBindView(resultData, mBaseFeedListener, mListener2, true);
            }
        }
    }

    @Override
    public MultiBaseData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getViewType(int position) {
        // The holder choice in onCreateViewHolder rests on this number, so mData must be non-null
        // and the position in range.
        return getItem(position).type;
    }

    @Override
    public int getCount() {
        // Gives 0 before the first replaceAll instead of reading a null list.
        return mData != null ? mData.size() : 0;
    }

    /**
     * The previous list is cleared only when a different list object replaces it, and that clear
     * also empties the caller's old list; passing the same list again keeps its contents. Example:
     * after replaceAll(a, r), calling replaceAll(b, r2) leaves a empty and shows b. The resource
     * list is swapped every time, even to null, and the whole view is redrawn.
     */
    public void replaceAll(List<MultiBaseData> list, List<BaseFeedEntity> resourceListData) {
        if (mData != null && mData != list) {
            mData.clear();
        }
        mResourceListData = resourceListData;
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Needs an earlier replaceAll with a non-null list, because mData.size() is read. Items are
     * added at the end of the list the caller handed to replaceAll. Example: with 10 rows, adding
     * 5 inserts them at index 10 and notifies positions 10 to 14. Null or empty input is ignored.
     */
    public void addMore(List<MultiBaseData> more) {
        if (more == null || more.size() == 0) return;

        final int mmore = mData.size();
        mData.addAll(mmore, more);
        notifyItemRangeInserted(mmore, more.size());
    }

    /**
     * Used by resource-site and short-video rows when they next bind; rows already shown are not
     * redrawn.
     */
    public void setBaseFeedListener(BaseFeedListener<BaseFeedEntity> listener) {
        mBaseFeedListener = listener;
    }

    /**
     * Maps each ShortVideoItem, in order, to a new ShortVideoEntity for the horizontal holder. The
     * item's describe becomes the title and its single imgUrl becomes a one-element image list.
     * The uid, name, avatar, vip and media type come from its user info, which must be non-null.
     * An empty input gives an empty list, which the caller treats as nothing to bind.
     */
    private List<ShortVideoEntity> convertShortVideoData(List<ShortVideoItem> list) {
        List<ShortVideoEntity> resultData = new ArrayList<>();
        for (ShortVideoItem data : list) {
            ShortVideoEntity temp = new ShortVideoEntity();
            temp.setId(data.getVid());
            temp.setTvLink(data.getUrl());
            List<String> imageUrls = new ArrayList<>();
            imageUrls.add(data.getImgUrl());
            // Every converted entity gets type 21, whatever the source item holds.
            temp.setType(21);
            temp.setImageUrlList(imageUrls);
            temp.setImageGif(data.getImgGif());
            temp.setBrowseCount(data.getBrowseCount());
            temp.setCopywriter(data.getCopywriter());
            temp.setTitle(data.getDescribe());
            temp.setUid(data.getUserInfo().getUid());
            temp.setUserName(data.getUserInfo().getUsername());
            temp.setHeadPortrait(data.getUserInfo().getAvatar());
            temp.setVip(data.getUserInfo().getVip());
            temp.setMediaType(data.getUserInfo().getMediaType());
            temp.setWidth(data.getWidth());
            temp.setHeight(data.getHeight());
            resultData.add(temp);
        }
        return resultData;
    }

    /**
     * Like setBaseFeedListener, this takes effect only when short-video rows bind again.
     */
    public void setShortVideoClick2(ShortVideoHorizontalHolder.SVideoClickListener listener) {
        mListener2 = listener;
    }
}
