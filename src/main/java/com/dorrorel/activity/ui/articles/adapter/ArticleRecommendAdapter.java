/*
 * Feeds a RecyclerView with a recommendation feed. It flattens several source lists into `items`:
 * the top ad, the focus images, the pinned entry, articles, operate entries and ads, with a single
 * placeholder row standing for the focus images and header extras. Ad and operate entries are
 * spliced into `articles` at their 1-based `adIndex` before articles reach `items`. `recommend`
 * prepends a refresh, `add` appends a page, `update` replaces everything and `remove` deletes one
 * row. View types come from `NewFeedConvertUtil` and map to holders that bind each item with the
 * shared listener, while attached holders are tracked and reported to `ExposureTools`.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.articles.holder.ArticlePushUserItemHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendErrorDataHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendHeaderHolder;
import com.dorrorel.activity.util.DateExtensionKt;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.data.entity.ArticleSeries;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.FixedPosListItem;
import com.dorrorel.data.model.CardEntity;
import com.dorrorel.data.model.LiveEntity;
import com.dorrorel.data.model.XAttitudeEntity;
import com.dorrorel.data.model.XCardEntity;
import com.dorrorel.holder.AdBigImageHolder;
import com.dorrorel.holder.AdErasureHolder;
import com.dorrorel.holder.AdMoveHolder;
import com.dorrorel.holder.AdPicturesHolder;
import com.dorrorel.holder.AdShadeHolder;
import com.dorrorel.holder.AdSingleImageHolder;
import com.dorrorel.holder.AdSkyLightHolder;
import com.dorrorel.holder.AdThreeImagesHolder;
import com.dorrorel.holder.AdXtvHolder;
import com.dorrorel.holder.CardHolder;
import com.dorrorel.holder.CardHolder2;
import com.dorrorel.holder.RecommendLiveHolder;
import com.dorrorel.holder.XAttitudeHolder;
import com.dorrorel.holder.XCardHolder;
import com.dorrorel.holder.feed.holder.FeedBigImageHolder;
import com.dorrorel.holder.feed.holder.FeedImagesHolder;
import com.dorrorel.holder.feed.holder.FeedMultiImageHolder;
import com.dorrorel.holder.feed.holder.FeedNoImageHolder;
import com.dorrorel.holder.feed.holder.FeedPictureMultiImageHolder;
import com.dorrorel.holder.feed.holder.FeedShortVideoLandscapeHolder;
import com.dorrorel.holder.feed.holder.FeedShortVideoPortraitHolder;
import com.dorrorel.holder.feed.holder.FeedSingleImageHolder;
import com.dorrorel.holder.feed.holder.FeedVideoHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.holder.utils.NewFeedConvertUtil;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <h2>图文列表Adapter</h2>
 */

public class ArticleRecommendAdapter extends SmartRecyclerAdapter<BaseFeedEntity, RecyclerView.ViewHolder> {

    /**
     * Sentinel view type for the header row, kept outside the 1–14 and 101–109 codes that
     * `onCreateViewHolder` maps to feed and ad holders.
     */
    private static final int FOCUS_TYPE = 10000;
    /**
     * Public marker position, where -1 means none; `update` resets it and `remove` shifts it down
     * when a row at or before it is deleted.
     */
    public int mRecommendLostPosition = -1;
    /**
     * One static placeholder shared by every adapter instance; `getViewType` matches it by
     * identity (==), so an equal but different entity never becomes the header row.
     */
    private static final BaseFeedEntity FOCUS_OBJECT = new BaseFeedEntity();
    /**
     * Filled in this order: first top ad, the `FOCUS_OBJECT` placeholder, the first pinned entry,
     * then `articles` with operate and ad entries already merged in.
     */
    private final List<BaseFeedEntity> items = new ArrayList<>(); //页面上所有的item，数据源
    private final List<BaseFeedEntity> topAd = new ArrayList<>(); //置顶广告
    private final List<BaseFeedEntity> topFocus = new ArrayList<>();//焦点图数据
    private final List<BaseFeedEntity> topList = new ArrayList<>();//置顶数据，列表下面文章置顶
    /**
     * After a build this list also holds the merged operate and ad entries, which is why
     * `recommend` and `addItems` strip them out before merging again.
     */
    private final List<BaseFeedEntity> articles = new ArrayList<>(); //推荐文章数据
    /**
     * Each entry's `getAdIndex()` is a 1-based target position inside `articles`.
     */
    private final List<BaseFeedEntity> adLists = new ArrayList<>();  //广告
    /**
     * Uses the same 1-based `adIndex` rule as ads, but entries of type 8 stay in this list without
     * being merged into `articles`.
     */
    private final List<BaseFeedEntity> mOperateInfoList = new ArrayList<>(); //活动
    private final List<FixedPosListItem> mFixedPosList = new ArrayList<>(); //快捷操作
    /**
     * Holds at most one entry: the headline ad, added only when `isShowHeadlineAd` passes.
     */
    private final List<BaseFeedEntity> bannerAds = new ArrayList<>(); //页面巨幕banner广告
    private BaseFeedListener<BaseFeedEntity> mCommonListener; //holder中一些点击事件的回调
    private FragmentManager fm; //获取Fragment
    /**
     * Read only when a header holder is created, so a header holder that already exists keeps the
     * page value it was built with.
     */
    private int page;
    /**
     * Holders currently attached to the window; added on attach, removed on detach.
     */
    private List<RecyclerView.ViewHolder> mHolders = new ArrayList<>();
    private int mRvHeight;
    private int mRvWidth;
    /**
     * Stays 0 until the first bind computes it; `getExpandableMeasuredWidth` exposes it.
     */
    private int mMeasuredWidth = 0; //xcar card expandcollapsiantextview 计算宽度时使用
    private List<String> trackSb; // 信息流埋点
    private int mAdFirstIndex; // 信息流第一个广告位置
    /**
     * Passed only to the header holder when it is created.
     */
    private ContextHelper mHelper;
    /**
     * Passed to the move, shade and erasure ad holders.
     */
    private LifecycleOwner lifecycleOwner;

    public ArticleRecommendAdapter(FragmentManager fm, ContextHelper helper, List<BaseFeedEntity> topAd, List<BaseFeedEntity> topFocus
            , List<BaseFeedEntity> topList, List<BaseFeedEntity> articles, List<BaseFeedEntity> operateInfoList
            , List<BaseFeedEntity> adLists, int page, BaseFeedEntity headlineAd, List<FixedPosListItem> fixedPosList,
                                    LifecycleOwner lifecycleOwner, int mRvHeight, int mRvWidth) {
        // Builds `items` directly without a notify call, because the adapter has no observers
        // until it is set on a RecyclerView.
        this.fm = fm;
        this.page = page;
        this.items.clear();
        this.lifecycleOwner = lifecycleOwner;
        this.mRvHeight = mRvHeight;
        this.mRvWidth = mRvWidth;
        this.mHelper = helper;
        buildItems(topAd, topFocus, topList, articles, operateInfoList, adLists, headlineAd, fixedPosList);
    }

    /**
     * The listener is handed to holders inside `onBindViewHolder`, so rows bound before this call
     * received null.
     */
    public void setCommonListener(BaseFeedListener<BaseFeedEntity> listener) {
        this.mCommonListener = listener;
    }

    /**
     * Refresh path: replaces the header and ad sources, prepends the new articles to the existing
     * ones, then rebuilds `items` and redraws everything.
     */
    public void recommend(@Nullable List<BaseFeedEntity> topAd, @Nullable List<BaseFeedEntity> topFocus,
                          @Nullable List<BaseFeedEntity> articles, @Nullable List<BaseFeedEntity> operateInfoList, @Nullable List<BaseFeedEntity> adLists,
                          @Nullable List<BaseFeedEntity> topList, BaseFeedEntity headlineAd, List<FixedPosListItem> fixedPosList) {
        items.clear();
        // The old ad and operate entries must be stripped from `articles` using the old lists,
        // before those lists are replaced below. `List.remove(Object)` drops only the first equal
        // element.
        if (!this.adLists.isEmpty()) {
            for (int i = 0; i < this.adLists.size(); i++) {
                this.articles.remove(this.adLists.get(i));
            }
        }
        if (!mOperateInfoList.isEmpty()) {
            for (int i = 0; i < mOperateInfoList.size(); i++) {
                this.articles.remove(mOperateInfoList.get(i));
            }
        }

        this.topAd.clear();
        if (topAd != null && !topAd.isEmpty()) {
            this.topAd.addAll(topAd);
        }

        this.topFocus.clear();
        if (topFocus != null && !topFocus.isEmpty()) {
            this.topFocus.addAll(topFocus);
        }

        this.topList.clear();
        if (topList != null && !topList.isEmpty()) {
            this.topList.addAll(topList);
            // Only the first pinned entry is displayed, so only that one is removed from
            // `articles`, keeping it from showing twice.
            BaseFeedEntity entity = topList.get(0);
            this.articles.remove(entity);
        }

        bannerAds.clear();
        if (isShowHeadlineAd(headlineAd)) {
            bannerAds.add(headlineAd);
        }

        if (mOperateInfoList != null) {
            mOperateInfoList.clear();
            if (operateInfoList != null && !operateInfoList.isEmpty()) {
                mOperateInfoList.addAll(operateInfoList);
            }
        }

        if (this.adLists != null) {
            this.adLists.clear();
            if (adLists != null && !adLists.isEmpty()) {
                this.adLists.addAll(adLists);
            }
        }

        mFixedPosList.clear();
        if (fixedPosList != null && !fixedPosList.isEmpty()) {
            mFixedPosList.addAll(fixedPosList);
        }

        // Works on a copy, so unlike `buildItems` the caller's list is left unchanged. Example:
        // with existing articles [A,B] and new [C,ad1], where ad1 is in `adLists`, `articles`
        // becomes [C,A,B] before ads are merged.
        if (articles != null && !articles.isEmpty()) {
            List<BaseFeedEntity> fresh = new ArrayList<>(articles);
            for (BaseFeedEntity entity : this.adLists) {
                fresh.remove(entity);
            }
            for (BaseFeedEntity entity : mOperateInfoList) {
                fresh.remove(entity);
            }
            this.articles.addAll(0, fresh);
        }

        // `items` was cleared at the top, so this rebuilds every row from the stored lists, and
        // the full notify follows.
        buildRecommendItems();
        notifyDataSetChanged();
    }

    /**
     * Full replacement: resets the marker and the page, then rebuilds all sources and rows from
     * the given lists.
     */
    public void update(ContextHelper helper, @Nullable List<BaseFeedEntity> topAd, @Nullable List<BaseFeedEntity> topFocus,
                       @Nullable List<BaseFeedEntity> topList, @Nullable List<BaseFeedEntity> articles, @Nullable List<BaseFeedEntity> operateInfoList, @Nullable List<BaseFeedEntity> adLists,
                       int page, BaseFeedEntity headlineAd, List<FixedPosListItem> fixedPosList) {
        mRecommendLostPosition = -1;
        this.page = page;
        items.clear();
        buildItems(topAd, topFocus, topList, articles, operateInfoList, adLists, headlineAd, fixedPosList);
        notifyDataSetChanged();
    }

    /**
     * A null or empty page is ignored with no notify.
     */
    public void add(@Nullable List<BaseFeedEntity> list) {
        if (list == null || list.isEmpty()) return;
        addItems(list);
    }

    /**
     * Drops the row at `position` from `items` and the first equal entity from `articles`, then
     * animates a single removal.
     */
    public void remove(BaseFeedEntity entity, int position) {
        if (items.size() > 0 && entity != null) {
            if (position >= 0 && position < items.size()) {
                items.remove(position);
            }
            if (articles.size() > 0) {
                articles.remove(entity);
            }
            notifyItemRangeRemoved(position, 1);
            // Example: with the marker at 5, removing row 5 refreshes row 4 and moves the marker
            // to 4. Removing row 2 also moves it to 4, and removing row 7 leaves it at 5.
            if (position <= mRecommendLostPosition) {
                if (position == mRecommendLostPosition && mRecommendLostPosition > 0) {
                    notifyItemRangeChanged(position - 1, 1);
                }
                mRecommendLostPosition--;
            }
        }
    }

    /**
     * This and the getters below return the live internal lists, so a caller's edits change the
     * adapter's data without any notify.
     */
    public List<BaseFeedEntity> getTopAd() {
        return topAd;
    }

    public List<BaseFeedEntity> getTopFocus() {
        return topFocus;
    }

    public List<BaseFeedEntity> getTopList() {
        return topList;
    }

    public List<BaseFeedEntity> getArticles() {
        return articles;
    }

    public List<BaseFeedEntity> getAdLists() {
        return adLists;
    }

    public List<BaseFeedEntity> getOperateInfoList() {
        return mOperateInfoList;
    }

    /**
     * The list backing `getCount` and `getItem`; editing it directly also needs a matching notify
     * call.
     */
    public List<BaseFeedEntity> getItems() {
        return items;
    }

    public List<BaseFeedEntity> getBannerAds() {
        return bannerAds;
    }

    public List<FixedPosListItem> getFixedPosList() {
        return mFixedPosList;
    }

    /**
     * Returns 0 until the first `onBindViewHolder` has run.
     */
    public int getExpandableMeasuredWidth() {
        return mMeasuredWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseFeedEntity getItem(int position) {
        return items.get(position);
    }

    /**
     * The header placeholder is checked first. Every other item is run through
     * `NewFeedConvertUtil`, and only the item type of the converted entity is used.
     */
    @Override
    public int getViewType(int position) {
        BaseFeedEntity item = getItem(position);
        if (item == FOCUS_OBJECT) {
            return FOCUS_TYPE;
        }
        BaseFeedEntity baseFeedEntity = NewFeedConvertUtil.INSTANCE.convertFeedType(item);
        return baseFeedEntity.getItemType();
    }

    /**
     * Each returned code must match one of these branches. Any unmatched code, including one from
     * malformed data, falls through to the error holder at the end.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == FOCUS_TYPE) {
            // The header receives the fragment manager, the current `page` and the context helper
            // at creation time only.
            return new ArticleRecommendHeaderHolder(context, parent, fm, page, mHelper);
        }
        if (viewType == 105) {
            return new AdSkyLightHolder<>(parent);
        }
        if (viewType == 106) {
            return new AdMoveHolder<>(parent, lifecycleOwner);
        }
        if (viewType == 107) {
            return new AdShadeHolder<>(parent, lifecycleOwner);
        }
        if (viewType == 108) {
            return new AdErasureHolder<>(parent, lifecycleOwner);
        }
        if (viewType == 109) {
            return new AdPicturesHolder<>(parent);
        }
        if (viewType == 101) {
            return new AdBigImageHolder<>(parent);
        }
        if (viewType == 102) {
            return new AdSingleImageHolder<>(parent);
        }
        if (viewType == 103) {
            return new AdThreeImagesHolder<>(parent);
        }
        if (viewType == 104) {
            return new AdXtvHolder<>(parent);
        }
        if (viewType == 1) {
            return new FeedNoImageHolder(parent);
        }
        if (viewType == 2) {
            return new FeedSingleImageHolder(parent);
        }
        if (viewType == 3) {
            return new FeedBigImageHolder(parent);
        }
        if (viewType == 4) {
            return new FeedMultiImageHolder(parent);
        }
        if (viewType == 5) {
            return new FeedVideoHolder(parent);
        }
        if (viewType == 6) {
            return new FeedPictureMultiImageHolder(parent);
        }
        if (viewType == 7) {
            return new FeedImagesHolder(parent);
        }
        if (viewType == 8) {
            return new FeedShortVideoLandscapeHolder(parent);
        }
        if (viewType == 9) {
            return new FeedShortVideoPortraitHolder(parent);
        }
        if (viewType == 10) {
            return new XAttitudeHolder(context, parent);
        }
        if (viewType == 11) {
            return new RecommendLiveHolder(context, parent);
        }
        if (viewType == 12) {
            return new CardHolder(context, parent);
        }
        if (viewType == 13) {
            return new CardHolder2(context, parent);
        }
        if (viewType == 14) {
            return new XCardHolder(context, parent);
        }
        // Fallback for any unrecognised view type; its bind call further down passes null data.
        return new ArticleRecommendErrorDataHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {

        // Computed once, on the first bind, as screen width minus 24dp. For example, on a
        // 1080px-wide screen where `dp2px(24)` gives 72px, the result is 1008.
        if (mMeasuredWidth == 0) {
            mMeasuredWidth = ContextExtensionKt.getScreenWidth(context) - DimenExtensionKt.dp2px(24);
        }

        if (holder != null) {
            // The header binds the list-wide sources rather than its row item. The banner ad and
            // the fixed-position list are set before `onBindView`, so they are in place when the
            // header binds.
            if (holder instanceof ArticleRecommendHeaderHolder) {
                if (bannerAds != null && bannerAds.size() > 0)
                    ((ArticleRecommendHeaderHolder) holder).setBannerAds(bannerAds.get(0));
                if (mFixedPosList != null && mFixedPosList.size() > 0)
                    ((ArticleRecommendHeaderHolder) holder).setFixedPosList(mFixedPosList);
                ((ArticleRecommendHeaderHolder) holder).onBindView(this, topFocus, mCommonListener);
                ((ArticleRecommendHeaderHolder) holder).setFragment(getFragment());
            } else if (holder instanceof AdSkyLightHolder) {
                ((AdSkyLightHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof AdMoveHolder) {
                ((AdMoveHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof AdShadeHolder) {
                ((AdShadeHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof AdErasureHolder) {
                ((AdErasureHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof AdPicturesHolder) {
                ((AdPicturesHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof AdBigImageHolder) {
                ((AdBigImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof AdSingleImageHolder) {
                ((AdSingleImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof AdThreeImagesHolder) {
                ((AdThreeImagesHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof AdXtvHolder) {
                ((AdXtvHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedNoImageHolder) {
                ((FeedNoImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedSingleImageHolder) {
                ((FeedSingleImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedBigImageHolder) {
                ((FeedBigImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedMultiImageHolder) {
                ((FeedMultiImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedVideoHolder) {
                ((FeedVideoHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedPictureMultiImageHolder) {
                ((FeedPictureMultiImageHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedImagesHolder) {
                ((FeedImagesHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedShortVideoLandscapeHolder) {
                ((FeedShortVideoLandscapeHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof FeedShortVideoPortraitHolder) {
                ((FeedShortVideoPortraitHolder) holder).onBindView(this, getItem(position), mCommonListener);
            } else if (holder instanceof XAttitudeHolder) {
                ((XAttitudeHolder) holder).onBindView(this, (XAttitudeEntity) getItem(position), mCommonListener);
            } else if (holder instanceof RecommendLiveHolder) {
                ((RecommendLiveHolder) holder).onBindView(this, (LiveEntity) getItem(position), mCommonListener);
            } else if (holder instanceof CardHolder) {
                ((CardHolder) holder).onBindView((CardEntity) getItem(position), mCommonListener, position);
            } else if (holder instanceof CardHolder2) {
                ((CardHolder2) holder).onBindView((CardEntity) getItem(position), mCommonListener, position);
            } else if (holder instanceof XCardHolder) {
                ((XCardHolder) holder).onBindView((XCardEntity) getItem(position), mCommonListener, position);
            } else {
                ((ArticleRecommendErrorDataHolder) holder).onBindView(context, null);
            }
        }
        recordTrackExposure(getItem(position));
    }

    /**
     * Returns true for every position except `mRecommendLostPosition`; while the marker is -1,
     * every real position returns true.
     */
    private boolean isShowDivider(int position) {
        return (position != mRecommendLostPosition);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 添加holder
        mHolders.add(holder);
        // getAdapterPosition() is NO_POSITION while the holder's item is removed or pending
        // an update. The bounds check also covers a position left over from a list that has since
        // shrunk.
        if (holder.getAdapterPosition() < getCount() && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Exposure tracking starts with the item currently at the holder's adapter position.
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.getAdapterPosition()));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The holder leaves `mHolders` whatever its position is, but `onDetachWindow` is reported
        // only for a valid position, so a holder whose item was already removed is detached
        // without that call.
        mHolders.remove(holder);
        if (holder.getAdapterPosition() < getCount() && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ExposureTools.getInstance().onDetachWindow(holder);
        }
    }

    private void recordTrackExposure(BaseFeedEntity item) {
    }

    /**
     * Callback contract for feed actions. It combines item clicks and user clicks with the image,
     * gallery, delete, follow, comment, praise, video and refresh callbacks declared below.
     */
    public interface OnRecommendClickListener<Article> extends
            OnItemClickListener<Article>, ArticlePushUserItemHolder.OnUserClickListener {
        /**
         * 点击图片事件
         *
         * @param view     item上的图片视图
         * @param article  图文实体
         * @param position 角标
         */
        void onImageClick(View view, Article article, int position);

        /**
         * 点击图库入口
         *
         * @param view      item上的图片视图
         * @param article   图文实体
         * @param serialId  图库ID
         * @param title     图库标题，网页h5预览时标题
         * @param articleId 点车图Band数据中文章ID
         */

        void onPicturesClicked(View view, Article article, long serialId, String title, long articleId);

        /**
         * 点击图库入口
         */
        void onPicturesClicked(View view, Article article, List<String> picUrl, String title);

        /**
         * 广告内容点击事件
         *
         * @param view    整个广告视图
         * @param article 广告内容
         */
        @Deprecated
        void onAdClick(View view, Article article);

        /**
         * 打开，关闭，保存此条文章视图
         */
        @Deprecated
        void onToolClick(View view, int position);

        /**
         * 弹出删除与取消view
         *
         * @param show 是否可以显示
         */
        void showConfirmView(View view, boolean show);

        /**
         * 展开的view
         */
        void onContentClick(View view, Article article, int position);

        /**
         * 删除
         */
        void confirmDelete(View view, Article articleId, int position);

        /**
         * 更多
         */
        void onMoreClick(Article article, int position);

        /**
         * 关注
         */
        void onFocusClick(ProgressBar pb, LinearLayout llFollow, Article article, int position);

        /**
         * 评论
         */
        void onCommentClick(View view, Article article, int position);

        /**
         * 点赞
         */
        void onPraiseClick(Article article, int position);


        /**
         * 推广部分点击
         */
        void onParseUri(View view, String uri, int position);

        /**
         * 车标轮播图点击
         */
        void onCarSeriesImageClick(ArticleSeries articleSeries, BaseFeedEntity mock, int position);

        void onRefreshClick(View view);

        /**
         * 视频widget点击事件，用于视频播放数据
         *
         * @param videoView        widget
         * @param article          频文实体
         * @param position         item角标
         * @param videoCurrentTime 全文视屏播放位置
         */
        void onDetailVideoClick(View videoView, Article article, int position, long videoCurrentTime);

        /**
         * 随手拍选中第几个
         */
        void onImageSelect(int index);

        void onHomePageClick(int position, String uid);
    }

    /**
     * Rebuilds every source list from the arguments, then appends rows to `items`. It does not
     * clear `items`, so the constructor and `update` clear it first.
     */
    private void buildItems(@Nullable List<BaseFeedEntity> topAd, @Nullable List<BaseFeedEntity> topFocus,
                            @Nullable List<BaseFeedEntity> topList, @Nullable List<BaseFeedEntity> articles, @Nullable List<BaseFeedEntity> operateInfoList,
                            @Nullable List<BaseFeedEntity> adLists, BaseFeedEntity headlineAd,
                            List<FixedPosListItem> fixedPosList) {

        // Clearing these first means a null or empty argument leaves that source empty rather than
        // keeping old data.
        this.topAd.clear();
        this.topFocus.clear();
        this.topList.clear();
        this.articles.clear();
        this.adLists.clear();
        mOperateInfoList.clear();
        bannerAds.clear();
        mFixedPosList.clear();

        // The whole list is kept, but only its first entry becomes a row.
        if (topAd != null && !topAd.isEmpty()) {
            this.topAd.addAll(topAd);
            BaseFeedEntity entity = topAd.get(0);
            items.add(entity);
        }

        if (topFocus != null && !topFocus.isEmpty()) {
            this.topFocus.addAll(topFocus);
            // One placeholder row stands for the whole focus list; the header holder receives
            // `topFocus` itself when it binds.
            items.add(FOCUS_OBJECT);
        }

        if (isShowHeadlineAd(headlineAd)) {
            bannerAds.add(headlineAd);
        }

        if (fixedPosList != null && !fixedPosList.isEmpty()) {
            mFixedPosList.addAll(fixedPosList);
        }

        if (topList != null && !topList.isEmpty()) {
            this.topList.addAll(topList);
            BaseFeedEntity entity = topList.get(0);
            // Flags the caller's own entity as top, which mutates the shared object.
            entity.setTop(true);
            items.add(entity);
        }


        if (operateInfoList != null && !operateInfoList.isEmpty()) {
            mOperateInfoList.addAll(operateInfoList);
        }

        if (adLists != null && !adLists.isEmpty()) {
            this.adLists.addAll(adLists);
        }

        // Removes every ad or operate entry from the caller's list itself, not from a copy, before
        // copying the remainder.
        if (articles != null && !articles.isEmpty()) {
            if (this.adLists.size() > 0) {
                for (BaseFeedEntity entity : this.adLists) {
                    articles.remove(entity);
                }
            }
            if (mOperateInfoList.size() > 0) {
                for (BaseFeedEntity entity : mOperateInfoList) {
                    articles.remove(entity);
                }
            }
            this.articles.addAll(articles);
        }
        // Operate entries are merged before ads, so ad indices count positions in a list that
        // already holds operate entries. Example: articles a1..a6, an operate entry at adIndex 3,
        // then an ad at adIndex 5 gives [a1,a2,op,a3,ad,a4,a5,a6].
        buildOperateInfoItems();
        buildAdItems();
    }

    /**
     * Merges ads into `articles` and is the only step that appends article rows to `items`.
     */
    private void buildAdItems() {
        // Reset to 0, and set to the first ad's `adIndex` only when both ads and articles are
        // present.
        mAdFirstIndex = 0;
        if (!adLists.isEmpty()) {
            if (!articles.isEmpty()) {
                mAdFirstIndex = adLists.get(0).getAdIndex();
                for (int i = 0, size = adLists.size(); i < size; i++) {
                    BaseFeedEntity entity = adLists.get(i);
                    if (entity != null) {
                        int position = entity.getAdIndex();
                        // The insert index is `adIndex - 1`, which must not exceed the size. With
                        // 10 articles, `adIndex` 11 inserts at index 10 (the end), while `adIndex`
                        // 12 takes the append branch. Ads are processed in list order, so each
                        // insert shifts the positions that later ads land on.
                        if (articles.size() >= position - 1) {
                            articles.add(entity.getAdIndex() - 1, entity);
                        } else {
                            articles.add(entity);
                        }
                    }
                }
                items.addAll(articles);
            } else {
                // With no articles, the ads become rows on their own, in list order, and their
                // `adIndex` is ignored.
                items.addAll(adLists);
            }
        } else {
            if (!articles.isEmpty()) {
                items.addAll(articles);
            }
        }
    }

    /**
     * Inserts operate entries into `articles` by 1-based `adIndex`, with the same bounds rule as
     * ads; it does not touch `items`, since `buildAdItems` appends the result.
     */
    private void buildOperateInfoItems() {
        if (!mOperateInfoList.isEmpty()) {
            for (int i = 0, size = mOperateInfoList.size(); i < size; i++) {
                BaseFeedEntity entity = mOperateInfoList.get(i);
                // Type 8 entries are never merged, but they remain in `mOperateInfoList`, so they
                // are still stripped from incoming articles.
                if (entity != null && entity.getType() != 8) {
                    int position = entity.getAdIndex();
                    if (articles.size() >= position - 1) {
                        articles.add(entity.getAdIndex() - 1, entity);
                    } else {
                        articles.add(entity);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds rows from the stored lists in the same order as `buildItems`, without changing the
     * banner or fixed-position data. Callers clear `items` first.
     */
    private void buildRecommendItems() {
        if (!topAd.isEmpty()) {
            BaseFeedEntity entity = topAd.get(0);
            items.add(entity);
        }
        if (!topFocus.isEmpty()) {
            items.add(FOCUS_OBJECT);
        }
        if (!topList.isEmpty()) {
            BaseFeedEntity entity = topList.get(0);
            entity.setTop(true);
            items.add(entity);
        }
        buildOperateInfoItems();
        buildAdItems();
    }

    /**
     * Reads the stored uid and time, where the time defaults to 0L when absent. It returns true
     * only for a non-null headline ad whose type is not 0, and only when `isCrossZero` holds for
     * the stored time and now, or the logged-in uid differs from the stored one.
     */
    private boolean isShowHeadlineAd(BaseFeedEntity headlineAd) {
        String uid = SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(), "isShowHeadlineAdUid");
        boolean isCross = DateExtensionKt.isCrossZero(SharePreferenceUtil.getLongValue(XcarKt.sGetApplicationContext(), "isShowHeadlineAdTime", 0L), System.currentTimeMillis());
        boolean userEqual = LoginUtil.getInstance().getUid().equals(uid);
        return (isCross || !userEqual) && headlineAd != null && headlineAd.getType() != 0;
    }

    /**
     * Pagination: while `articles` holds fewer than 40 entries, the merged list is rebuilt so ads
     * whose `adIndex` lay past the old end can take their places; from 40 on, the page is appended
     * as-is.
     */
    private void addItems(@Nullable List<BaseFeedEntity> list) {
        if (list != null && !list.isEmpty()) {
            // The count includes operate and ad entries already merged in. For example, 35
            // articles plus 5 ads reaches 40 and takes the append branch.
            if (articles.size() < 40) {
                if (!adLists.isEmpty()) {
                    for (BaseFeedEntity entity : adLists) {
                        articles.remove(entity);
                    }
                }
                if (!mOperateInfoList.isEmpty()) {
                    for (BaseFeedEntity entity : mOperateInfoList) {
                        articles.remove(entity);
                    }
                }
                articles.addAll(list);
                items.clear();
                buildRecommendItems();
                notifyDataSetChanged();
            } else {
                // Taken before the append, so the inserted range starts at the first new row.
                int start = getItemCount();
                articles.addAll(list);
                items.addAll(list);
                notifyItemRangeInserted(start, list.size());
            }
        }
    }

    public List<String> getTrackSb() {
        return trackSb;
    }

    /**
     * Returns the live list of attached holders, not a copy.
     */
    public List<RecyclerView.ViewHolder> getHolders() {
        return mHolders;
    }

    /**
     * Only empties the tracking list. Later detaches then remove nothing, and later attaches add
     * holders again.
     */
    public void clearHolders() {
        mHolders.clear();
    }
}
