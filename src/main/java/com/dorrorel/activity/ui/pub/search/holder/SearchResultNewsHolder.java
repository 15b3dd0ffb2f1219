/*
 * Renders the news block of a multi-type search result page: a title, a short embedded list of
 * news items and an optional "more" row. Each onBindView gives the LimitedListView a fresh
 * NewsAdapter over the block's items. Its MultiItemType picks an image or text-only row layout per
 * item, and its convert fills title, time, author or label, and a read-state colour. Clicks on the
 * more row or on a list item go to the SearchMultiResultListener passed at construction, and item
 * clicks are also tracked.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.adapter.NewsAdapter;
import com.dorrorel.activity.ui.pub.search.entity.NewsInfo;
import com.dorrorel.activity.ui.pub.search.entity.NewsItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.AccountPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.MultiItemType;

public class SearchResultNewsHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<NewsInfo> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more_view)
    RelativeLayout moreView;
    @BindView(R.id.llv_news_list)
    LimitedListView llvList;
    @BindView(com.dorrorel.comp.geo.R.id.tv_more)
    TextView tvMore;

    private NewsAdapter newsAdapter;

    /**
     * May be null; every click handler checks it first and then does nothing at all, tracking
     * included.
     */
    private SearchMultiResultListener mListener;

    public SearchResultNewsHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself;
        // ButterKnife then fills the @BindView fields from that view.
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_multi_news, parent, false));
        ButterKnife.bind(this, itemView);
        this.mListener = listener;
    }

    @Override
    public void onBindView(Context context, NewsInfo data) {
        tvTitle.setText(data.title);
        tvMore.setText(context.getResources().getString(R.string.text_search_more_news));
        showData(context, data);
        showMoreView(data);

        // Listeners are set again on every bind because the item handler captures this call's
        // data; each call replaces the previous listener.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toSearchFragment(2);
                }
            }
        });
        llvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // position indexes data.getNews(), the same list the adapter was built from,
                    // so row n maps to news item n; getAdapterPosition() is this block's position
                    // in the outer RecyclerView.
                    mListener.toNewsDetailsPage(data.getNews().get(position).getId(), data.getNews().get(position).getWebLink(), getAdapterPosition(), data.getNews().get(position).isSelfMedia());
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-资讯综合点击");
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getNews().get(position).getId(), data.type);
                }
            }
        });
    }

    private void showData(Context context, NewsInfo data) {
        // A new adapter is built on each bind, so no row state carries over from a previously
        // bound NewsInfo.
        newsAdapter = getNewsAdapter(context, data);
        llvList.setAdapter(newsAdapter);
    }

    private NewsAdapter getNewsAdapter(Context context, NewsInfo data) {
        return new NewsAdapter(context, data.getNews(), getMultiItemType()) {
            @Override
            protected void convert(BaseViewHolder holder, NewsItem item) {
                RelativeLayout author = (RelativeLayout) holder.getView(R.id.rl_sdv);
                // With an image, the image view is shown and a tab is appended to the title before
                // HTML parsing; without one the row uses the no-picture layout chosen in
                // getLayoutId and the image view is not touched.
                if (!TextUtils.isEmpty(item.getImage())) {
                    holder.getView(R.id.image).setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.image, item.getImage());
                    holder.setText(R.id.tv_title, Html.fromHtml(item.getTitle() + "\t"));
                } else {
                    holder.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
                }
                holder.setText(2131300663, item.getPublishTime());

                // Self-media items show the author block and name and hide the label; other items
                // hide both and show the label. Each branch sets all three visibilities, so the
                // row's look depends only on this item.
                if (item.isSelfMedia()) {
                    author.setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_label).setVisibility(View.GONE);
                    holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.sdv_portrait, item.getMediaPortrait());
                    holder.setText(R.id.tv_name, item.getAuthorName());
                    UiExtensionKt.setAuthenticationIcon((ImageView) holder.getView(com.dorrorel.comp.geo.R.id.iv_icon), context, item.getIcon(), false, false, true);
                    author.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openHomePage(context, item.getAuthorId(), item.getAuthorName());
                        }
                    });
                } else {
                    author.setVisibility(View.GONE);
                    holder.setText(R.id.tv_label, item.getLabel());
                    holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_name).setVisibility(View.GONE);
                }

                // Items whose id FootprintManager already holds under key 1 get the secondary
                // title colour, all others the primary; setting it in both branches keeps a reused
                // row from keeping the previous colour.
                if (FootprintManager.INSTANCE.contains(1, item.getId())) {
                    holder.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                } else {
                    holder.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                }
            }
        };
    }

    void openHomePage(Context context, int authorId, String authorName) {
        AccountPathsKt.personalPage(context, String.valueOf(authorId), authorName);
    }

    /**
     * Layout and view type both hinge on TextUtils.isEmpty(getImage()), which treats null and ""
     * alike: an item with an image URL gets item_search_result_layout_news and type 1, while one
     * with a null image gets the no-pic layout and type 2.
     */
    private MultiItemType<NewsItem> getMultiItemType() {
        return new MultiItemType<NewsItem>() {
            @Override
            public int getLayoutId(int position, NewsItem item) {
                if (!TextUtils.isEmpty(item.getImage())) {
                    return R.layout.item_search_result_layout_news;
                } else {
                    return R.layout.item_search_result_layout_news_no_pic;
                }
            }

            @Override
            public int getItemViewType(int position, NewsItem item) {
                if (!TextUtils.isEmpty(item.getImage())) {
                    return 1;
                } else {
                    return 2;
                }
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        };
    }

    private void showMoreView(NewsInfo data) {
        // Only a moreNews value of exactly 1 shows the more row; 0 or any other value hides it.
        if (data.getMoreNews() == 1) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }
}
