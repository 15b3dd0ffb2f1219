/*
 * Builds one RecyclerView row list from a Cultures object: an optional banner row, an optional
 * spacer row when fromType is 1, an optional label row, then the feed entries. The banner, spacer
 * and label rows are shared marker objects in the row list. The banner and label data live in
 * separate lists that their holders receive whole. getViewType turns each row into an int key from
 * its marker identity, or from its feed type, ad and operating flags and image count.
 * onCreateViewHolder maps that key to a holder class, and onBindViewHolder binds the row according
 * to the holder's class.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.holder.ArticleCultureBannerHolder;
import com.dorrorel.activity.ui.articles.holder.CultureLabelsHolder;
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureListener;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CultureLabelEntityCulture;
import com.dorrorel.data.entity.Cultures;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.data.model.ArticleEntity;
import com.dorrorel.data.model.LiveEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.data.model.SelfMediaEntity;
import com.dorrorel.data.model.XAttitudeEntity;
import com.dorrorel.data.model.XViewEntity;
import com.dorrorel.data.model.XtvVideoEntity;
import com.dorrorel.holder.AdBigImageHolder;
import com.dorrorel.holder.AdSingleImageHolder;
import com.dorrorel.holder.AdThreeImagesHolder;
import com.dorrorel.holder.AdXtvHolder;
import com.dorrorel.holder.BigImageHolder;
import com.dorrorel.holder.FeedVideoHolder;
import com.dorrorel.holder.LiveHolder;
import com.dorrorel.holder.SelfMediaSingleImageHolder;
import com.dorrorel.holder.SelfMediaThreeImageHolder;
import com.dorrorel.holder.SingleImageHolder;
import com.dorrorel.holder.ThreeImageHolder;
import com.dorrorel.holder.XAttitudeHolder;
import com.dorrorel.holder.XViewHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.holder.postholder.BigImagePostHolder;
import com.dorrorel.holder.postholder.ImagesPostHolder;
import com.dorrorel.holder.postholder.NoImagePostHolder;
import com.dorrorel.holder.postholder.SingleImagePostHolder;
import com.dorrorel.holder.postholder.VideoPostHolder;
import com.dorrorel.holder.view.PostHeaderLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleCultureAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Row list shown by the RecyclerView, marker objects first and feed entries after them;
     * getItem, getCount, getDataSize and getDatas all read it.
     */
    private List<BaseFeedEntity>      items           = new ArrayList<>();
    private List<BaseFeedEntity>      bannerItems     = new ArrayList<>();
    private List<CultureLabelEntityCulture> labelItems      = new ArrayList<>();
    /**
     * Copy of the feeds passed to the latest build; rows appended later through addMore go only
     * into items, not here.
     */
    private final List<BaseFeedEntity> feedLists      = new ArrayList<>();
    private       ArticleCultureListener   mListener;
    /**
     * Only the value 1 is tested: in build it adds a spacer row after the banner row.
     */
    private       int                 mFromType;
    private FragmentManager mFm;
    private BaseFeedListener<BaseFeedEntity> mCommonListener;

    /**
     * Marker rows: getViewType recognizes them by reference (==), not by content. It checks them
     * before the BaseFeedEntity instanceof branch because they are BaseFeedEntity instances
     * themselves.
     */
    private static final BaseFeedEntity BANNER_OBJECT              = new BaseFeedEntity();
    private static final BaseFeedEntity LABEL_OBJECT               = new BaseFeedEntity();
    private static final BaseFeedEntity TYPE_EMPTY                 = new BaseFeedEntity();
    /**
     * View-type keys are distinct ints; onCreateViewHolder maps each key it knows to a holder and
     * any other key to a banner holder.
     */
    private static final int            BANNER_TYPE                = -2;
    private static final int            LABEL_TYPE                 = -3;
    private static final int            SINGLE_IMAGE_TYPE          = -4;
    private static final int            POST_TYPE                  = -5;
    private static final int            THREE_IMAGES_TYPE          = -6;
    private static final int            VIDEO_TYPE                 = -7;
    private static final int            VIDEO_LIVE_STREAMING       = -8;
    private static final int            BIG_IMAGE_TYPE             = -9;
    private static final int            ARTICLES_BIG_IMAGE_TYPE    = -10;
    private static final int            VIEW_TYPE                  = -11;
    private static final int            XVIEW_TYPE                 = -12;
    private static final int            AD_BIG_IMAGE_TYPE          = -13;
    private static final int            AD_SINGLE_IMAGE_TYPE       = -14;
    private static final int            AD_THREE_IMAGES_TYPE       = -15;
    private static final int            AD_XTV_TYPE                = -16;
    private static final int ARTICLE_TYPE_POST_VIDEO = 26;
    private static final int ARTICLE_TYPE_POST_NO_IMAGE = 27;
    private static final int ARTICLE_TYPE_POST_SINGLE_IMAGE = 28;
    private static final int ARTICLE_TYPE_POST_IMAGES = 29;
    private static final int ARTICLE_TYPE_POST_BIG_IMAGE = 30;
    private static final int FEED_SHORT_VIDEO = 31;
    private static final int FEED_SELF_MEDIA_SINGLE_IMG = 32;
    private static final int FEED_SELF_MEDIA_MULTI_IMG = 33;
    private static final int FEED_SELF_MEDIA_VIDEO = 34;
    private static final int FEED_X_ATTITUDE = 35;


    /**
     * Width passed to the post holders, computed on the first bind and reused afterwards; 0 means
     * it is not computed yet.
     */
    private int mMeasuredWidth;
    private int mWidth;
    private int mHeight;

    /**
     * cultures must be non-null because its getters are called directly. mFromType is assigned
     * before build runs because build reads it to decide on the spacer row.
     */
    public ArticleCultureAdapter(ArticleCultureListener listener, FragmentManager fragmentManager, Cultures cultures, int fromType) {
        mFm = fragmentManager;
        mListener = listener;
        this.mFromType = fromType;
        build(cultures.getBanner(), cultures.getLable(), cultures.getFeed());
    }

    public void setCommonListener(BaseFeedListener<BaseFeedEntity> commonListener) {
        mCommonListener = commonListener;
    }

    /**
     * Rebuilds every list from scratch, so rows added earlier with addMore are dropped, then
     * redraws the whole list because any row position may have changed.
     */
    public void update(Cultures cultures) {
        build(cultures.getBanner(), cultures.getLable(), cultures.getFeed());
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The adapter position is -1 (RecyclerView.NO_POSITION) when the holder has no current
        // row, and the range check keeps getItem in bounds. Marker rows also pass the instanceof
        // check because they are BaseFeedEntity instances, so they are reported to ExposureTools
        // like feed rows.
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getCount() && getItem(holder.getAdapterPosition()) instanceof BaseFeedEntity)
            ExposureTools.getInstance().onAttachWindow(holder, (BaseFeedEntity) getItem(holder.getAdapterPosition()));
    }

    /**
     * Appends after every current row, marker rows included, and the inserted range starts at the
     * item count read before appending. The list must be non-null because its size is read.
     */
    public void addMore(List<BaseFeedEntity> list) {
        final int oldSize = getItemCount();
        items.addAll(list);
        notifyItemRangeInserted(oldSize, list.size());
    }

    @Override
    public int getViewType(int position) {
        // The order of checks sets precedence: marker identity first, then the operating flag,
        // then the ad flag, then feedType.
        Object object = getItem(position);
        if (object == BANNER_OBJECT) {
            return BANNER_TYPE;
        } else if (object == LABEL_OBJECT) {
            return LABEL_TYPE;
        } else if (object == TYPE_EMPTY) {
            return VIEW_TYPE;

            //普通和运营单张图、三张图 和广告
        } else if (object instanceof BaseFeedEntity) {
            BaseFeedEntity feedEntity = (BaseFeedEntity) object;
            int feedType = feedEntity.getType();
            boolean isOperating = feedEntity.isOperating();
            boolean isAd = feedEntity.isAd();
            // An operating entry takes the ad single-image layout whatever its type or images are,
            // even when it is also flagged as an ad.
            if (isOperating) {
                return AD_SINGLE_IMAGE_TYPE;

            } else if (isAd) {
                // An ad with feedType 4 gets the AdXtvHolder key before its images are looked at.
                // An ad whose image list is null matches none of these returns and falls through
                // to the ordinary feedType branches below.
                if (feedType == 4) {
                    return AD_XTV_TYPE;
                }
                if (feedEntity.getImageUrlList() != null) {
                    if (feedEntity.getImageUrlList().size() == 3) {
                        return AD_THREE_IMAGES_TYPE;
                    } else if (feedEntity.isBigPic()) {
                        return AD_BIG_IMAGE_TYPE;
                    } else {
                        return AD_SINGLE_IMAGE_TYPE;
                    }
                }
            }
            // For feedType 1, exactly 3 URLs give three images; otherwise isBigPic chooses big or
            // single. A null image list skips all three returns and ends at -1 below.
            if (feedType == 1) {
                if (feedEntity.getImageUrlList() != null) {
                    if (feedEntity.getImageUrlList().size() == 3) {
                        return THREE_IMAGES_TYPE;
                    } else if (feedEntity.isBigPic()) {
                        return BIG_IMAGE_TYPE;
                    } else {
                        return SINGLE_IMAGE_TYPE;
                    }
                }
            } else {
                if (feedType == 2) {
                    // A PostEntity whose special value is 9 gets the post video layout before its
                    // image count is considered.
                    if (object instanceof PostEntity) {
                        if (((PostEntity) object).getSpecial() == 9) {
                            return ARTICLE_TYPE_POST_VIDEO;
                        }
                    }
                    // Post layout depends on image count. One image gives big or single depending
                    // on isBigPic, more than one gives the image-grid layout, and none or a null
                    // list gives the no-image layout.
                    if (feedEntity.getImageUrlList() == null) {
                        return ARTICLE_TYPE_POST_NO_IMAGE;
                    } else if (feedEntity.getImageUrlList().size() == 1) {
                        if (feedEntity.isBigPic()){
                        return ARTICLE_TYPE_POST_BIG_IMAGE;}
                        else{
                            return ARTICLE_TYPE_POST_SINGLE_IMAGE;
                        }
                    } else if (feedEntity.getImageUrlList().size() > 1) {
                        return ARTICLE_TYPE_POST_IMAGES;
                    } else {
                        return ARTICLE_TYPE_POST_NO_IMAGE;
                    }
                } else if (feedType == 4) {
                    return VIDEO_TYPE;
                } else if (feedType == 14) {
                    return VIDEO_LIVE_STREAMING;
                } else if (feedType == 18) {
                    return XVIEW_TYPE;
                } else if (feedType == 21) {
                    return FEED_SHORT_VIDEO;
                } else if(feedType == 17){
                    // Self-media entries with exactly 3 URLs get the multi-image layout, and any
                    // other count gets the single-image one.
                    if (feedEntity.getImageUrlList().size() == 3) {
                        return FEED_SELF_MEDIA_MULTI_IMG;
                    }else {
                        return FEED_SELF_MEDIA_SINGLE_IMG;
                    }
                } else if(feedType == 19){
                    return FEED_SELF_MEDIA_VIDEO;
                } else if (feedType == 9) {
                    return FEED_X_ATTITUDE;
                } else {
                    // Types 4, 14, 18, 21, 19 and 9 above each map to one fixed layout with no
                    // image check; any other feedType falls back to the plain single-image layout.
                    return SINGLE_IMAGE_TYPE;
                }
            }
        }
        // Reached only when no branch above returned, for example a feedType-1 entry with a null
        // image list.
        return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == BANNER_TYPE) {
            return new ArticleCultureBannerHolder(mListener, parent.getContext(), parent, mFm, 0);
        } else if (viewType == LABEL_TYPE) {
            return new CultureLabelsHolder(mListener, parent.getContext(), parent);
        } else if (viewType == SINGLE_IMAGE_TYPE || viewType == POST_TYPE) {
            return new SingleImageHolder(parent.getContext(), parent);
        } else if (viewType == THREE_IMAGES_TYPE) {
            return new ThreeImageHolder(parent.getContext(), parent);
        } else if (viewType == VIDEO_TYPE || viewType == FEED_SELF_MEDIA_VIDEO || viewType == FEED_SHORT_VIDEO) {
            // Plain videos, self-media videos and short videos all share FeedVideoHolder, so
            // onBindViewHolder binds them through one branch.
            return new FeedVideoHolder(parent);
        } else if (viewType == BIG_IMAGE_TYPE) {
            return new BigImageHolder(parent.getContext(), parent);
        } else if (viewType == VIDEO_LIVE_STREAMING) {
            return new LiveHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_TYPE) {
            // The spacer row is just the inflated empty layout; onBindViewHolder has no branch for
            // EmptyViewHolder, so nothing is bound to it.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_empty, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == XVIEW_TYPE) {
            return new XViewHolder(parent);
        } else if (viewType == AD_BIG_IMAGE_TYPE) {
            return new AdBigImageHolder<>(parent);
        } else if (viewType == AD_SINGLE_IMAGE_TYPE) {
            return new AdSingleImageHolder<>(parent);
        } else if (viewType == AD_THREE_IMAGES_TYPE) {
            return new AdThreeImagesHolder<>(parent);
        } else if (viewType == AD_XTV_TYPE) {
            return new AdXtvHolder<>(parent);
        } else if (viewType == ARTICLE_TYPE_POST_BIG_IMAGE) {
            return new BigImagePostHolder(parent);
        } else if (viewType == ARTICLE_TYPE_POST_IMAGES) {
            return new ImagesPostHolder(parent);
        } else if (viewType == ARTICLE_TYPE_POST_NO_IMAGE) {
            return new NoImagePostHolder(parent);
        } else if (viewType == ARTICLE_TYPE_POST_SINGLE_IMAGE) {
            return new SingleImagePostHolder(parent);
        } else if (viewType == ARTICLE_TYPE_POST_VIDEO) {
            return new VideoPostHolder(parent);
        } else if(viewType == FEED_SELF_MEDIA_SINGLE_IMG){
            return new SelfMediaSingleImageHolder(parent);
        } else if(viewType == FEED_SELF_MEDIA_MULTI_IMG){
            return new SelfMediaThreeImageHolder(parent);
        }else if (viewType == FEED_X_ATTITUDE) {
            return new XAttitudeHolder(parent.getContext(), parent);
        }
        // Any key not matched above, including -1 from getViewType, gets a banner holder.
        return new ArticleCultureBannerHolder(mListener, parent.getContext(), parent, mFm, 0);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Computed here, where a Context is at hand, and only once; on a 1080-pixel-wide screen
        // where dp2px(24) gives 72, the post holders get 1008.
        if (mMeasuredWidth == 0) {
            mMeasuredWidth = ContextExtensionKt.getScreenWidth(context) - DimenExtensionKt.dp2px(24);
        }
        // object and getItem(position) read the same entry of items; some branches below use one
        // and some the other.
        Object object = items.get(position);
        // Clears the put time on the entity itself before binding, so holders see an empty value.
        // The change stays in the shared entity and shows up in lists returned by getDatas.
        if (getItem(position) instanceof PostEntity){
            ((PostEntity)getItem(position)).setPutTime("");
        }else if (getItem(position) instanceof ArticleEntity){
            ((ArticleEntity)getItem(position)).setPutTime("");
        } else if(getItem(position) instanceof SelfMediaEntity){
            ((SelfMediaEntity)getItem(position)).setPutTime("");
        }else if(getItem(position) instanceof ShortVideoEntity){
            ((ShortVideoEntity)getItem(position)).setPutTime("");
        }else if(getItem(position) instanceof XtvVideoEntity){
            ((XtvVideoEntity)getItem(position)).setPutTime("");
        }

        // The first matching instanceof branch binds the row. Banner and label holders get the
        // whole side lists instead of the row object, since their rows are only markers. Each post
        // holder gets setShowFlag before onBindView on every bind, plus mMeasuredWidth.
        if (holder instanceof ArticleCultureBannerHolder) {
            ((ArticleCultureBannerHolder) holder).onBindView(context, bannerItems);
        } else if (holder instanceof CultureLabelsHolder) {
            ((CultureLabelsHolder) holder).onBindView(labelItems);
        } else if (holder instanceof BigImageHolder) {
            ((BigImageHolder) holder).onBindView(this, (BaseFeedEntity) getItem(position), mCommonListener, true);
        } else if (holder instanceof SingleImageHolder) {
            ((SingleImageHolder) holder).onBindView(this, (BaseFeedEntity) getItem(position), mCommonListener, true);
        } else if (holder instanceof ThreeImageHolder) {
            ((ThreeImageHolder) holder).onBindView(this, (BaseFeedEntity) getItem(position), mCommonListener, true);
        } else if (holder instanceof FeedVideoHolder) {
            ((FeedVideoHolder) holder).onBindView(this, (BaseFeedEntity) getItem(position), mCommonListener, false);
        } else if (holder instanceof LiveHolder) {
            ((LiveHolder) holder).onBindView(this, (LiveEntity) getItem(position), mCommonListener, true);
        } else if (holder instanceof XViewHolder) {
            ((XViewHolder) holder).onBindView(this, (XViewEntity) object, mCommonListener);
        } else if (holder instanceof AdBigImageHolder) {
            ((AdBigImageHolder) holder).onBindView(this, (BaseFeedEntity) object, mCommonListener);
        } else if (holder instanceof AdSingleImageHolder) {
            ((AdSingleImageHolder) holder).onBindView(this, (BaseFeedEntity) object, mCommonListener);
        } else if (holder instanceof AdThreeImagesHolder) {
            ((AdThreeImagesHolder) holder).onBindView(this, (BaseFeedEntity) object, mCommonListener);
        } else if (holder instanceof AdXtvHolder) {
            ((AdXtvHolder) holder).onBindView(this, (BaseFeedEntity) object, mCommonListener);
        }else if (holder instanceof BigImagePostHolder) {
            ((BigImagePostHolder) holder).setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true);
            ((BigImagePostHolder) holder).onBindView(this, (PostEntity) getItem(position), mCommonListener, mMeasuredWidth);
        } else if (holder instanceof ImagesPostHolder) {
            ((ImagesPostHolder) holder).setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true);
            ((ImagesPostHolder) holder).onBindView(this, (PostEntity) getItem(position), mCommonListener, mMeasuredWidth);
        } else if (holder instanceof NoImagePostHolder) {
            ((NoImagePostHolder) holder).setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true);
            ((NoImagePostHolder) holder).onBindView(this, (PostEntity) getItem(position), mCommonListener, mMeasuredWidth);
        } else if (holder instanceof SingleImagePostHolder) {
            ((SingleImagePostHolder) holder).setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true);
            ((SingleImagePostHolder) holder).onBindView(this, (PostEntity) getItem(position), mCommonListener, mMeasuredWidth);
        } else if (holder instanceof VideoPostHolder) {
            ((VideoPostHolder) holder).setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true);
            ((VideoPostHolder) holder).onBindView(this, (PostEntity) getItem(position), mCommonListener, mMeasuredWidth);
        } else if (holder instanceof SelfMediaSingleImageHolder) {
            ((SelfMediaSingleImageHolder) holder).onBindView(this, (SelfMediaEntity) getItem(position), mCommonListener);
        } else if (holder instanceof SelfMediaThreeImageHolder) {
            ((SelfMediaThreeImageHolder) holder).onBindView(this, (SelfMediaEntity) getItem(position), mCommonListener);
        }else if (holder instanceof XAttitudeHolder) {
            ((XAttitudeHolder) holder).onBindView(this, (XAttitudeEntity) getItem(position), mCommonListener, true);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Both getters return the live side lists that build refills, not copies.
     */
    public List<BaseFeedEntity> getBannerList() {
        return bannerItems;
    }

    public List<CultureLabelEntityCulture> getLableList() {
        return labelItems;
    }

    /**
     * 获取资讯列表信息
     */
    public List<BaseFeedEntity> getDatas() {
        // This filters a copy of the adapter's row list. Every entry with an id of zero or less
        // is left out of the returned list, and the displayed rows stay untouched.
        final List<BaseFeedEntity> dataList = new ArrayList<>(items);
        // The iterator's remove lets entries be dropped while walking the copy without a
        // ConcurrentModificationException; feeds with ids 5, 0 and 12 yield a list holding 5 and
        // 12.
        for (Iterator<BaseFeedEntity> iterator = dataList.iterator(); iterator.hasNext();) {
            BaseFeedEntity next = iterator.next();
            if (next.getId() <= 0) iterator.remove();
        }
        return dataList;
    }


    /**
     * 获取列表的长度
     */
    public int getDataSize() {
        // Counts every row, marker rows included: a banner, a spacer, a label row and 10 feeds
        // give 13, not 10.
        return items.size();
    }


    /**
     * Clears all four lists first, so each call replaces earlier content instead of adding to it.
     * Rows go in a fixed order: banner, then the spacer when mFromType is 1, then label, then
     * feeds. A null or empty banner list also drops the spacer. For example, 3 banners, no labels,
     * 8 feeds and fromType 1 give the rows banner, spacer, then the 8 feeds.
     */
    private void build(List<BaseFeedEntity> banners, List<CultureLabelEntityCulture> labels, List<BaseFeedEntity> feeds) {
        items.clear();
        bannerItems.clear();
        labelItems.clear();
        feedLists.clear();
        //处理banner
        if (banners != null && !banners.isEmpty()) {
            bannerItems.addAll(banners);
            items.add(BANNER_OBJECT);
            if (mFromType == 1)
                items.add(TYPE_EMPTY);
        }
        //处理标签
        if (labels != null && !labels.isEmpty()) {
            labelItems.clear();
            labelItems.addAll(labels);
            items.add(LABEL_OBJECT);
        }
        //处理资讯列表
        if (feeds != null && !feeds.isEmpty()) {
            feedLists.addAll(feeds);
        }
        if (feedLists != null && !feedLists.isEmpty()) {
            items.addAll(feedLists);
        }
    }

    /**
     * Plain holder for the spacer row with no binding logic.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
