/*
 * Feeds a RecyclerView with one flat list: up to three header rows (a focus pager, a label row and
 * a top banner built from ArticleXBBInfo), followed by news articles. refresh stores the inputs,
 * and buildItems rebuilds mItems, which getItem, getCount and getViewType read. loadMore and
 * remove then edit mItems and newsList in place without a rebuild. getViewType maps each row to an
 * int: header rows by identity with shared sentinel Article objects, news rows by their flags and
 * getType. onCreateViewHolder picks a holder class for that int, and onBindViewHolder binds by
 * holder class, feeding header holders from the adapter's own lists rather than from the row item.
 */
package com.dorrorel.activity.ui.articles.combo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.combo.holder.ComboXbbTopicHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleCarSeriesHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleComboLabelHolder;
import com.dorrorel.activity.ui.articles.holder.ArticlePostHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendErrorDataHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendLiveHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendMultiImagesHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendRightImageHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendVideoHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendXbbTopicHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRefreshHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleViewPagerHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleXbbLongHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleXbbPushUserHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleXbbShortHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleXbbShortVideoHolder;
import com.dorrorel.activity.ui.articles.holder.LineHolder;
import com.dorrorel.activity.ui.articles.holder.RecommendAttitudeHolder;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.Article;
import com.dorrorel.data.entity.ArticleXBBInfo;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComboAdapter extends SmartRecyclerAdapter<Article, RecyclerView.ViewHolder> {

    /**
     * Positive view types for article rows, returned by getViewType and matched in
     * onCreateViewHolder. AD_BIG_TYPE and ARTICLE_GROUP_IMAGES have no branch there, so rows of
     * those types get an ArticleRecommendErrorDataHolder.
     */
    private static final int ARTICLE_RIGHT_SINGLE_IMAGE = 1;
    private static final int ARTICLE_IMAGES = 2;
    private static final int ARTICLE_GROUP_IMAGES = 3;
    private static final int ARTICLE_VIDEO = 4;
    private static final int VIEW_REFRESH = 5;
    private static final int AD_BIG_TYPE = 6;
    private static final int ARTICLE_LONG_TYPE = 7;
    private static final int ARTICLE_SHORT_TYPE = 8;
    private static final int ARTICLE_SHORT_VIDEO_TYPE = 9;
    @Deprecated
    private static final int XBB_PUSH_USER_TYPE = 10;
    private static final int X_ATTITUDE_TYPE = 11;
    private static final int POST_NO_IMAGE = 12;
    private static final int CAR_SERIES = 13;
    private static final int LIVING = 14;
    private static final int XBB_TOPIC = 15;

    /**
     * Negative view types mark non-article rows, so they cannot clash with the article types or
     * with the -1 that getViewType returns for unknown articles.
     */
    private static final int FOCUS_TYPE     = -2;
    private static final int DIVIDER_TYPE   = -3;
    private static final int LABELS_TYPE    = -4;
    private static final int LINE_TYPE      = -5;

    /**
     * Sentinel rows placed in mItems. getViewType compares them by reference, so their field
     * values never matter. Being static, they are shared by every adapter instance.
     */
    private static final Article FOCUS_OBJECT   = new Article();
    private static final Article LABEL_OBJECT   = new Article();
    private static final Article DIVIDER_OBJECT = new Article();
    public  static final int     XBB_TOP        = -6;
    private static final Article XBB_TOP_OBJECT = new Article();
    /**
     * Used only when creating the focus pager holder.
     */
    private FragmentManager fm;
    private ContextHelper   helper;
    /**
     * News articles kept apart from mItems so that buildItems can rebuild the display list with
     * the header rows in front.
     */
    private List<Article>        newsList     = new ArrayList<>();
    private List<Article>        focusList    = new ArrayList<>();
    private List<Article>        labelList    = new ArrayList<>();
    /**
     * Display list: the header sentinels followed by the news articles. Every position the adapter
     * reports indexes into this list.
     */
    private final List<Article> mItems       = new ArrayList<>();
    private ArticleXBBInfo      mXbbInfo     = new ArticleXBBInfo();
    /**
     * Screen width minus dp2px(24), computed on the first bind. It stays 0 until then.
     */
    private       int           mMeasuredWidth  = 0;
    /**
     * Read only when a focus pager holder is created, so a change reaches only holders created
     * later.
     */
    private int mFocusPage = 0;


    public ComboAdapter(FragmentManager fm, ContextHelper helper) {
        this.helper = helper;
        this.fm     = fm;
        mItems.clear();
    }

    /**
     * The adapter position can be negative, or past the end, when a holder is attached while the
     * data is changing. The range check stops getItem from throwing in that case before the row is
     * passed to exposure tracking.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getCount())
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.getAdapterPosition()));
    }

    /**
     * The input lists are copied into the adapter's own lists, so later changes to the caller's
     * lists do not show up here, and a null input just leaves its list empty. Example: three focus
     * items, no labels, an xbbInfo with an image URL and ten news items give mItems =
     * FOCUS_OBJECT, XBB_TOP_OBJECT and the ten news rows, twelve rows in all.
     */
    public void refresh(ArticleXBBInfo xbbInfo, List<Article> focusData, List<Article> labelDatas, List<Article> newsDatas) {
        mItems.clear();
        focusList.clear();
        labelList.clear();
        newsList.clear();
        mXbbInfo = null;
        if (focusData != null)
            focusList.addAll(focusData);
        if (labelDatas != null)
            labelList.addAll(labelDatas);
        if (newsDatas != null)
            newsList.addAll(newsDatas);
        mXbbInfo = xbbInfo;
        buildItems();
        notifyDataSetChanged();
    }

    public void setFocusPage(int position) {
        mFocusPage = position;
    }

    /**
     * Appends to both lists, so a later rebuild through refresh keeps the loaded items. mItems is
     * final and set at construction, so only a null items argument makes this return early.
     */
    public void loadMore(List<Article> items) {
        if (mItems == null || items == null)
            return;
        newsList.addAll(items);
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * mIndex is a position in mItems, which counts header rows, while first is removed from
     * newsList by List.remove(Object). With focus and label headers present, the first news item
     * is at newsList index 0 but at mIndex 2.
     */
    public void remove(Article first, int mIndex) {
        if (mItems.size() > 0) {
            if (first != null) {
                if (mIndex >= 0 && mIndex < mItems.size()) {
                    mItems.remove(mIndex);
                }
                if (newsList.size() > 0) {
                    newsList.remove(first);
                }
                notifyItemRangeRemoved(mIndex, 1);
            }
        }
    }

    /**
     * These getters return the live internal lists. A caller's edits change the adapter's data
     * without any notify call, and mItems is not rebuilt.
     */
    public List<Article> getFocusList() {
        return focusList;
    }

    public List<Article> getLabelList() {
        return labelList;
    }

    public ArticleXBBInfo getXbbInfo() {
        return mXbbInfo;
    }

    public List<Article> getNewsList() {
        return newsList;
    }

    /**
     * Fixes the header order: focus pager, label row, top banner. Each is added only when it has
     * data, and the banner requires a non-null image URL.
     */
    private void buildItems() {
        mItems.clear();
        if (focusList != null && focusList.size() > 0) {
            mItems.add(FOCUS_OBJECT);
        }
        if (labelList != null && labelList.size() > 0) {
            mItems.add(LABEL_OBJECT);
        }

        if (mXbbInfo != null
                && mXbbInfo.getImgUrl() != null) {
            mItems.add(XBB_TOP_OBJECT);
        }

        if (newsList != null) {
            mItems.addAll(newsList);
        }
    }

    /**
     * Maps each view type to its holder class. Any type not listed, including -1, falls through to
     * the error holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Context                context = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == FOCUS_TYPE) {
            holder = new ArticleViewPagerHolder(context, parent, fm, mFocusPage);
        } else if (viewType == LABELS_TYPE) {
            holder = new ArticleComboLabelHolder(parent.getContext(), parent);
        } else if (viewType == ARTICLE_RIGHT_SINGLE_IMAGE) {
            holder = new ArticleRecommendRightImageHolder(context, parent);
        } else if (viewType == POST_NO_IMAGE) {
            holder = new ArticlePostHolder(context, parent);
        } else if (viewType == ARTICLE_IMAGES) {
            holder = new ArticleRecommendMultiImagesHolder(context, parent);
        } else if (viewType == ARTICLE_VIDEO) {
            // The video size is computed once and cached in mWidth and mHeight: the screen width
            // minus two 12dp margins, with the height at 9/16 of that. For a 1080px screen at 3x
            // density, 1080 − 72 = 1008 wide and 1008 / 16 × 9 = 567 high.
            if (mWidth == 0) {
                int resideWidth = ContextExtensionKt.getScreenWidth(parent.getContext()) - 2 * DimenExtensionKt.dp2px(12);
                mWidth = resideWidth;
                mHeight = (int) (mWidth / 16f * 9);
            }
            holder = new ArticleRecommendVideoHolder(context, parent, mWidth, mHeight);  // 16:9
        } else if (viewType == VIEW_REFRESH) {
            holder = new ArticleRefreshHolder(context, parent);
        } else if (viewType == ARTICLE_LONG_TYPE) {
            holder = new ArticleXbbLongHolder(context, parent);
        } else if (viewType == ARTICLE_SHORT_TYPE) {
            holder = new ArticleXbbShortHolder(context, parent);
        } else if (viewType == ARTICLE_SHORT_VIDEO_TYPE) {
            holder = new ArticleXbbShortVideoHolder(context, parent);
        } else if (viewType == XBB_PUSH_USER_TYPE) {
            holder = new ArticleXbbPushUserHolder(context, parent);
        } else if (viewType == X_ATTITUDE_TYPE) {
            holder = new RecommendAttitudeHolder(context, parent);
        } else if (viewType == CAR_SERIES) {
            holder = new ArticleCarSeriesHolder(context, parent);
        } else if (viewType == LIVING) {
            holder = new ArticleRecommendLiveHolder(context, parent);
        } else if (viewType == XBB_TOPIC) {
            holder = new ArticleRecommendXbbTopicHolder(context, parent);
        } else if (viewType == LINE_TYPE) {
            holder = new LineHolder(context, parent);
        } else if (viewType == XBB_TOP) {
            holder = new ComboXbbTopicHolder(context, parent);
        } else {
            holder = new ArticleRecommendErrorDataHolder(context, parent);
        }
        return holder;
    }

    /**
     * Header rows are matched by view type, the rest by holder class. The item click listener is
     * cast to OnRecommendClickListener, so it must implement that interface or be null, otherwise
     * the cast throws.
     */
    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Computed before the null check, so the first bind sets the width even when holder is
        // null.
        if (mMeasuredWidth == 0) {
            mMeasuredWidth = ContextExtensionKt.getScreenWidth(context)
                    - DimenExtensionKt.dp2px(24);
        }
        if (holder == null)
            return;
        int viewType = getItemViewType(position);
        // The focus pager binds the whole focusList rather than the sentinel row item.
        if (viewType == FOCUS_TYPE) {
            ((RecyclerHolderBinder) holder).onBindView(context, focusList);
            ((ArticleViewPagerHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
        } else if (viewType == XBB_TOP) {
            ((ComboXbbTopicHolder) holder).onBindView(context, mXbbInfo);
            ((ComboXbbTopicHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
        } else if (holder instanceof ArticleComboLabelHolder) {
            // The listener is set only when non-null, unlike the other branches, which pass null
            // through.
            if (getItemClickListener() != null) {
                ((ArticleComboLabelHolder) holder).setOnItemClickListener(getItemClickListener());
            }
            ((ArticleComboLabelHolder) holder).onBindView(context, labelList);
        } else if (holder instanceof ArticleRecommendRightImageHolder) {
            ((ArticleRecommendRightImageHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
            ((ArticleRecommendRightImageHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof ArticleRecommendMultiImagesHolder) {
            ((ArticleRecommendMultiImagesHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
            ((ArticleRecommendMultiImagesHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof ArticleRecommendVideoHolder) {
            ((ArticleRecommendVideoHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
            ((ArticleRecommendVideoHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof ArticleRefreshHolder) {
            ((ArticleRefreshHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
            ((ArticleRefreshHolder) holder).onBindView(context, getItem(position));
        } else if (holder instanceof ArticleXbbLongHolder) {
            ((ArticleXbbLongHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener(), helper);
            ((ArticleXbbLongHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof ArticleXbbShortHolder) {
            ((ArticleXbbShortHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener(), helper);
            ((ArticleXbbShortHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof ArticleXbbShortVideoHolder) {
            ((ArticleXbbShortVideoHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener(), helper);
            ((ArticleXbbShortVideoHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof RecommendAttitudeHolder) {
            ((RecommendAttitudeHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
            ((RecommendAttitudeHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof ArticlePostHolder) {
            ((ArticlePostHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
            ((ArticlePostHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof ArticleCarSeriesHolder) {
            ((ArticleCarSeriesHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
            ((ArticleCarSeriesHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof ArticleRecommendLiveHolder) {
            ((ArticleRecommendLiveHolder) holder).onBindView(context, getItem(position));
        } else if (holder instanceof ArticleRecommendXbbTopicHolder) {
            ((ArticleRecommendXbbTopicHolder) holder).setListener((ArticleRecommendAdapter.OnRecommendClickListener) getItemClickListener());
            ((ArticleRecommendXbbTopicHolder) holder).onBindView(context, getItem(position), this);
        } else if (holder instanceof LineHolder) {
            // a divider line has nothing to bind
        } else {
            ((ArticleRecommendErrorDataHolder) holder).onBindView(context, null);
        }
    }

    /**
     * No bounds check: a position outside mItems throws IndexOutOfBoundsException.
     */
    @Override
    public Article getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Checks run in a fixed order: sentinels by reference, then the isOperating flag, then ads,
     * then getType. The earliest match wins, so an operating ad always gets the right-image type.
     */
    @Override
    public int getViewType(int position) {
        Article article = getItem(position);
        if (article == FOCUS_OBJECT) {
            return FOCUS_TYPE;
        } else if (article == LABEL_OBJECT) {
            return LABELS_TYPE;
        } else if (article == DIVIDER_OBJECT) {
            return LINE_TYPE;
        } else if (article == XBB_TOP_OBJECT) {
            return XBB_TOP;
        }
        // Operating articles always use the right-image row, whatever their type or images.
        if (article.isOperating()) {
            return ARTICLE_RIGHT_SINGLE_IMAGE;
        }
        if (article.isAd()) {
            // For ads, type 4 wins before the image count. Exactly three image URLs give the
            // multi-image row; two or four do not.
            if (article.getType() == 4) {
                return ARTICLE_VIDEO;
            } else if (article.getImageUrlList() != null && article.getImageUrlList().size() == 3) {
                return ARTICLE_IMAGES;
            } else if (article.isBigPic()) {
                return AD_BIG_TYPE;
            } else {
                return ARTICLE_RIGHT_SINGLE_IMAGE;
            }
        }
        // Example traces for types 1 and 2. A type 2 item with three images gives ARTICLE_IMAGES.
        // A type 2 item with one image that is not a big picture gives ARTICLE_RIGHT_SINGLE_IMAGE.
        // A type 2 item with a null or empty list gives POST_NO_IMAGE.
        int type = article.getType();
        // Types 1 and 2 with more than one image share the multi-image row.
        if ((type == 1 || type == 2)
                && article.getImageUrlList() != null
                && article.getImageUrlList().size() > 1) {
            return ARTICLE_IMAGES;
        } else if (type == 1
                && (article.getImageUrlList() != null && article.getImageUrlList().size() <= 1
                || article.getImageUrlList() == null)) {
            if (article.isBigPic()) {
                return AD_BIG_TYPE;
            } else {
                return ARTICLE_RIGHT_SINGLE_IMAGE;
            }
        } else if (type == 2
                && article.getImageUrlList() != null
                && article.getImageUrlList().size() == 1) {
            if (article.isBigPic()) {
                return AD_BIG_TYPE;
            } else {
                return ARTICLE_RIGHT_SINGLE_IMAGE;
            }
        } else if (type == 2
                && article.getImageUrlList() == null
                || (type == 2
                && article.getImageUrlList() != null
                && article.getImageUrlList().size() == 0)) {
            return POST_NO_IMAGE;
        } else if (type == 3) {
            return ARTICLE_GROUP_IMAGES;
        } else if (type == 4) {
            return ARTICLE_VIDEO;
        } else if (type == 7) {
            if (article.isBigPic()) {
                return AD_BIG_TYPE;
            } else {
                return ARTICLE_RIGHT_SINGLE_IMAGE;
            }
        } else if (type == 9) {
            return X_ATTITUDE_TYPE;
        } else if (type == 10) {
            return ARTICLE_RIGHT_SINGLE_IMAGE;
        } else if (type == 11) {
            return XBB_TOPIC;
        } else if (type == 12) {
            return CAR_SERIES;
        } else if (type == 14) {
            return LIVING;
        }
        // Unrecognised types return -1, which onCreateViewHolder turns into an error holder.
        return -1;
    }

    /**
     * Cached video holder size, 0 until the first video holder is created. Later screen width
     * changes do not update it.
     */
    private int mWidth, mHeight;

    /**
     * Returns 0 until the first bind has measured the width.
     */
    public int getExpandableMeasuredWidth() {
        return mMeasuredWidth;
    }
}
