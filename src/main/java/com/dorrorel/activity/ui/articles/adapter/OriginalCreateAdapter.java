/*
 * Turns one feed page into a flat row list: an optional focus row, an optional label row, then
 * news entries with ads spliced in at each ad's own index. The focus and label rows are marked by
 * shared sentinel entities and recognized by reference in getViewType. Their holders bind the kept
 * focusList and labelList rather than the row entity. The component lists are stored beside items
 * so that paging can rebuild the rows. add() re-splices ads while fewer than 40 news entries are
 * held, and otherwise appends plainly.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.articles.holder.ArticleOriginalCreateLabelHolder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.OriginalLabel;
import com.dorrorel.holder.AdBigImageHolder;
import com.dorrorel.holder.AdSingleImageHolder;
import com.dorrorel.holder.AdThreeImagesHolder;
import com.dorrorel.holder.AdXtvHolder;
import com.dorrorel.holder.CommonSingleImageHolder;
import com.dorrorel.holder.CommonThreeImageHolder;
import com.dorrorel.holder.DividerLineHolder;
import com.dorrorel.holder.FeedVideoHolder;
import com.dorrorel.holder.FocusViewPageHolder;
import com.dorrorel.holder.SingleImageHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OriginalCreateAdapter extends SmartRecyclerAdapter<BaseFeedEntity, RecyclerView.ViewHolder> {

    /**
     * Each value returned by getViewType has a branch in onCreateViewHolder and onBindViewHolder.
     * Keep the three in step when adding a type.
     */
    private static final int FOCUS_TYPE = -2;
    private static final int LABEL_TYPE = -3;
    private static final int LINE_TYPE = -4;
    private static final int LIST_TYPE_SINGLE_IMAGE = -1;
    private static final int LIST_TYPE_THREE_IMAGES = -6;
    private static final int XTV_VIDEO_TYPE = -5;
    private static final int AD_BIG_IMAGE_TYPE = -7;
    private static final int AD_SINGLE_IMAGE_TYPE = -8;
    private static final int AD_THREE_IMAGES_TYPE = -9;
    private static final int AD_XTV_TYPE = -10;
    /**
     * Sentinel row markers shared by all instances. Only their identity matters, never their
     * fields.
     */
    private static final BaseFeedEntity FOCUS_OBJECT = new BaseFeedEntity();
    private static final BaseFeedEntity LABEL_OBJECT = new BaseFeedEntity();
    private static final BaseFeedEntity LINE_OBJECT = new BaseFeedEntity();
    /**
     * items is what the RecyclerView shows. newsList holds the news rows including any spliced
     * ads, and adList keeps the ads so add() can pull them out and splice them back in.
     */
    private final List<BaseFeedEntity> items = new ArrayList<>();
    private final List<BaseFeedEntity> focusList = new ArrayList<>();
    private final List<OriginalLabel> labelList = new ArrayList<>();
    private final List<BaseFeedEntity> newsList = new ArrayList<>();
    private final List<BaseFeedEntity> adList = new ArrayList<>();
    private FragmentManager fm;
    private BaseFeedListener mFeedClickListener;
    private LabelClickListener mLabelClickListener;
    /**
     * Page value handed to FocusViewPageHolder when it is created.
     */
    private int page;

    public OriginalCreateAdapter(FragmentManager fm, List<BaseFeedEntity> focusList, List<OriginalLabel> labelList,
                                 List<BaseFeedEntity> newsList, List<BaseFeedEntity> adList, int page) {
        this.fm = fm;
        this.page = page;
        // items starts empty here, so this clear has no effect before buildItems.
        this.items.clear();
        buildItems(focusList, labelList, newsList, adList);
    }

    /**
     * buildItems clears only the component lists, so items is cleared here first to avoid keeping
     * the old rows.
     */
    public void update(List<BaseFeedEntity> focusList, List<OriginalLabel> labelList, List<BaseFeedEntity> newsList, List<BaseFeedEntity> adList) {
        this.items.clear();
        buildItems(focusList, labelList, newsList, adList);
        notifyDataSetChanged();
    }

    /**
     * Below 40 news entries, the ads are first removed from newsList by equality, the new data is
     * appended, and the ads are spliced in again. items is then rebuilt from the sentinels and
     * newsList with a full refresh. From 40 entries on, data is appended to both lists without ads
     * and only the new range is notified.
     */
    public void add(List<BaseFeedEntity> data) {
        int oldSize = getItemCount();
        if (this.newsList.size() < 40) {
            int adSize = adList.size();
            for (int i = 0; i < adSize; i++) {
                BaseFeedEntity adEntity = adList.get(i);
                newsList.remove(adEntity);
            }
            newsList.addAll(data);
            items.clear();
            if (this.focusList != null && !this.focusList.isEmpty()) {
                items.add(FOCUS_OBJECT);
            }
            if (this.labelList != null && !this.labelList.isEmpty()) {
                items.add(LABEL_OBJECT);
            }
            if (this.newsList != null && this.newsList.size() > 0) {
                if (adList != null && adList.size() > 0) {
                    for (BaseFeedEntity entity : adList) {
                        int index = entity.getAdIndex();
                        // An ad with adIndex 3 goes to list index 2. It is skipped when newsList
                        // holds fewer than 2 entries. Ads are placed in adList order, so each
                        // index counts ads placed before it.
                        if (newsList.size() >= index - 1) {
                            newsList.add(index - 1, entity);
                        }
                    }
                }
            }
            items.addAll(newsList);
            this.notifyDataSetChanged();
        } else {
            addItems(data);
            // oldSize is the row count before appending, e.g. 45 rows plus 10 entries notify
            // positions 45 to 54.
            this.notifyItemRangeInserted(oldSize, data.size());
        }
    }

    public List<BaseFeedEntity> getItems() {
        return items;
    }

    public List<BaseFeedEntity> getFocusList() {
        return focusList;
    }

    public List<OriginalLabel> getLabelList() {
        return labelList;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Reports the entity under the attached row to ExposureTools, but only when the holder's
        // adapter position is below items.size().
        if (holder.getAdapterPosition() < items.size()) {
            ExposureTools.getInstance().onAttachWindow(holder, items.get(holder.getAdapterPosition()));
        }
    }


    /**
     * Returns a new list with the labels of type 1 or 1058 first, then those of type 2, each group
     * in its original order. Null entries and all other types are dropped. For example, types [2,
     * 1, 3, 1058] give [1, 1058, 2].
     */
    public List<OriginalLabel> getLabelDataSet() {
        List<OriginalLabel> originalStr = new ArrayList<>();

        if (null != labelList && !labelList.isEmpty()) {
            int size = labelList.size();

            //------label sort begin------
            for (int i = 0; i < size; i++) {
                OriginalLabel originalLabel = labelList.get(i);
                if (null == originalLabel)
                    continue;
                if (1 == originalLabel.getType() || 1058 == originalLabel.getType()) {
                    originalStr.add(originalLabel);
                }
            }

            for (int i = 0; i < size; i++) {
                OriginalLabel originalLabel = labelList.get(i);
                if (null == originalLabel)
                    continue;
                if (2 == originalLabel.getType()) {
                    originalStr.add(originalLabel);
                }
            }
            //-------label sort end-----
        }

        return originalStr;
    }

    public List<BaseFeedEntity> getNewsList() {
        return newsList;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public BaseFeedEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == FOCUS_TYPE) {
            return new FocusViewPageHolder(context, parent, fm, page);
        } else if (viewType == LABEL_TYPE) {
            return new ArticleOriginalCreateLabelHolder(parent.getContext(), parent);
        } else if (viewType == LINE_TYPE) {
            return new DividerLineHolder(parent.getContext(), parent);
        } else if (viewType == XTV_VIDEO_TYPE) {
            return new FeedVideoHolder(parent);
        } else if (viewType == LIST_TYPE_THREE_IMAGES) {
            return new CommonThreeImageHolder(parent.getContext(), parent);
        }else if (viewType == LIST_TYPE_SINGLE_IMAGE) {
            return new CommonSingleImageHolder(parent.getContext(), parent);
        } else if (viewType == AD_BIG_IMAGE_TYPE) {
            return new AdBigImageHolder<>(parent);
        } else if (viewType == AD_SINGLE_IMAGE_TYPE) {
            return new AdSingleImageHolder<>(parent);
        } else if (viewType == AD_THREE_IMAGES_TYPE) {
            return new AdThreeImagesHolder<>(parent);
        }else if (viewType == AD_XTV_TYPE) {
            return new AdXtvHolder<>(parent);
        } else {
            return new SingleImageHolder(parent.getContext(), parent);
        }
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Focus and label rows bind the whole kept lists, while other rows bind their own entity.
        // The final else handles LIST_TYPE_SINGLE_IMAGE rows with CommonSingleImageHolder.
        int viewType = getItemViewType(position);
        if (viewType == FOCUS_TYPE) {
            ((FocusViewPageHolder) holder).onBindView(this, focusList, mFeedClickListener);
        } else if (viewType == LABEL_TYPE) {
            if (holder instanceof ArticleOriginalCreateLabelHolder) {
                ((ArticleOriginalCreateLabelHolder) holder).onBindView(context, labelList, mLabelClickListener);
            }
        } else if (viewType == LINE_TYPE) {
            ((DividerLineHolder) holder).onBindView(this, getItem(position), mFeedClickListener);
        } else if (viewType == XTV_VIDEO_TYPE) {
            if (holder instanceof FeedVideoHolder) {
                ((FeedVideoHolder) holder).onBindView(this, getItem(position), mFeedClickListener);
            }
        } else if (viewType == LIST_TYPE_THREE_IMAGES) {
            ((CommonThreeImageHolder) holder).onBindView(this, getItem(position), mFeedClickListener);
        } else if (viewType == AD_BIG_IMAGE_TYPE) {
            if (holder instanceof AdBigImageHolder) {
                ((AdBigImageHolder) holder).onBindView(this, getItem(position), mFeedClickListener);
            }
        } else if (viewType == AD_SINGLE_IMAGE_TYPE) {
            if (holder instanceof AdSingleImageHolder) {
                ((AdSingleImageHolder) holder).onBindView(this, getItem(position), mFeedClickListener);
            }
        } else if (viewType == AD_THREE_IMAGES_TYPE) {
            if (holder instanceof AdThreeImagesHolder) {
                ((AdThreeImagesHolder) holder).onBindView(this, getItem(position), mFeedClickListener);
            }
        } else if (viewType == AD_XTV_TYPE) {
            if (holder instanceof AdXtvHolder) {
                ((AdXtvHolder) holder).onBindView(this, getItem(position), mFeedClickListener);
            }
        } else {
            ((CommonSingleImageHolder) holder).onBindView(this, getItem(position), mFeedClickListener);
        }
    }

    @Override
    public int getViewType(int position) {
        // Operating items always use the single-image ad row. An ad of type 4 is an ad video;
        // otherwise three images give the three-image ad and anything else gives big or single by
        // isBigPic. An ad with a null image list falls through to the plain rules, which treat a
        // null image list as a single image.
        BaseFeedEntity item = getItem(position);
        // Sentinels are compared by reference, so a feed entity with matching fields is still
        // treated as content.
        if (item == FOCUS_OBJECT) {
            return FOCUS_TYPE;
        } else if (item == LABEL_OBJECT) {
            return LABEL_TYPE;
        } else if (item == LINE_OBJECT) {
            return LINE_TYPE;
        }  else {
            int type = item.getType();
            boolean bannerShow = item.isOperating();
            boolean isAd = item.isAd();
            if(bannerShow) {
                return AD_SINGLE_IMAGE_TYPE;
            }
            if (isAd) {
                if (type == 4) {
                    return AD_XTV_TYPE;
                } else if(item.getImageUrlList()!=null) {
                    if (item.getImageUrlList().size() == 3) {
                        return AD_THREE_IMAGES_TYPE;
                    } else {
                        if (item.isBigPic()) {
                            return AD_BIG_IMAGE_TYPE;
                        } else {
                            return AD_SINGLE_IMAGE_TYPE;
                        }
                    }
                }

            }
            // For non-ads, and ads with a null image list, type 4 is a video row. Exactly three
            // image URLs give the three-image row, and anything else, including a null list, gives
            // the single-image row.
            if (type == 4) {
                return XTV_VIDEO_TYPE;
            } else {
                if(item.getImageUrlList() != null && item.getImageUrlList().size() == 3) {
                    return  LIST_TYPE_THREE_IMAGES;
                }else {
                    return LIST_TYPE_SINGLE_IMAGE;
                }

            }

        }
    }



    /**
     * Appends to both newsList and items with no ad splicing. A null or empty page changes
     * nothing.
     */
    private void addItems(List<BaseFeedEntity> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        newsList.addAll(data);
        items.addAll(data);
    }

    /**
     * Clears and refills the component lists but appends to items without clearing it, so callers
     * clear items first. Ads are spliced into the caller's newsList in place, using the same
     * adIndex rule as add(), before it is copied.
     */
    private void buildItems(List<BaseFeedEntity> focusList, List<OriginalLabel> labelList, List<BaseFeedEntity> newsList,
                            List<BaseFeedEntity> adList) {
        this.focusList.clear();
        this.labelList.clear();
        this.newsList.clear();
        this.adList.clear();
        if (adList != null && adList.size() > 0) {
            this.adList.addAll(adList);
        }
        if (null != focusList && !focusList.isEmpty()) {
            this.focusList.addAll(focusList);
            items.add(FOCUS_OBJECT);
        }
        if (null != labelList && !labelList.isEmpty()) {
            this.labelList.addAll(labelList);
            items.add(LABEL_OBJECT);
        }
        // With a null newsList no ads are placed, and the later check then adds no news rows at
        // all.
        if (newsList != null && adList != null && !adList.isEmpty()) {
            for (BaseFeedEntity entity : adList) {
                int index = entity.getAdIndex();
                if (newsList.size() >= index - 1) {
                    newsList.add(index - 1, entity);
                }
            }
        }
        if (null != newsList && !newsList.isEmpty()) {
            this.newsList.addAll(newsList);
            items.addAll(newsList);
        }
    }

    /**
     * Read at each bind of the label row, so it must be set before that row binds for clicks to
     * reach it.
     */
    public void setLabelClickListener(LabelClickListener labelClickListener) {
        this.mLabelClickListener = labelClickListener;
    }

    /**
     * Passed to every feed, focus, divider and ad row as each one binds.
     */
    public void setFeedClickListener(BaseFeedListener<BaseFeedEntity> mClickListener) {
        this.mFeedClickListener = mClickListener;
    }

    /**
     * Receives the tapped position and label from the label row.
     */
    public interface LabelClickListener {
        void onLabelClick(int position, OriginalLabel label);
    }

}
