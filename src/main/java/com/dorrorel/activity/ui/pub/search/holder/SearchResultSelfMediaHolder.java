/*
 * Renders the self-media block of a multi-type search result page: a title, a LimitedListView of
 * articles and videos, and a "more" row shown when the data reports more results. Each bind builds
 * a new PowerAdapter whose convert fills one shared row layout and turns on the play icon and
 * duration for videos. Item clicks send videos and articles to different listener pages, while the
 * author portrait and name open the author's page. These clicks are tracked.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.pub.search.entity.SelfMediaInfo;
import com.dorrorel.activity.ui.pub.search.entity.SelfMediaItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.AccountPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.MultiItemType;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

public class SearchResultSelfMediaHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SelfMediaInfo> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more_view)
    RelativeLayout moreView;
    @BindView(R.id.llv)
    LimitedListView llvList;
    @BindView(com.dorrorel.comp.geo.R.id.tv_more)
    TextView tvMore;
    /**
     * Holds the adapter from the latest bind; it is replaced, not updated, each time.
     */
    private PowerAdapter newsAdapter;

    private SearchMultiResultListener mListener;

    /**
     * Inflates with attachToRoot false since RecyclerView adds the view itself; ButterKnife binds
     * the annotated fields from it.
     */
    public SearchResultSelfMediaHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_multi_self_media, parent, false));
        ButterKnife.bind(this, itemView);
        this.mListener = listener;
    }

    @Override
    public void onBindView(Context context, SelfMediaInfo data) {
        tvTitle.setText(data.title);
        tvMore.setText(context.getResources().getString(R.string.text_search_more_self_media));
        showData(context, data);
        showMoreView(data);

        // Both listeners are reassigned on each bind since the item handler captures this call's
        // data.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Tracking happens only when a listener is present, after navigation is
                    // requested.
                    mListener.toSearchFragment(3);
                    TrackUtilKt.trackAppClick("searchSelfMedia_more");
                }
            }
        });
        llvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // position indexes getMediaItemList(), the list the adapter was built from;
                    // the cast requires every element there to be a SelfMediaItem.
                    SelfMediaItem item = (SelfMediaItem) data.getMediaItemList().get(position);
                    // Videos open the video detail page with 19 and the block's RecyclerView
                    // position; everything else opens the news detail page with the self-media
                    // flag true.
                    if (item.isVideo()) {
                        mListener.toVideoDetailPage(item.getId(), 19, getAdapterPosition());
                    } else {
                        mListener.toNewsDetailsPage(item.getId(), item.getWebLink(), getAdapterPosition(), true);
                    }
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-自媒体综合点击");
                }
            }
        });
    }

    private void showData(Context context, SelfMediaInfo data) {
        newsAdapter = getSelfMediaAdapter(context, data);
        llvList.setAdapter(newsAdapter);
    }

    private PowerAdapter<SelfMediaItem> getSelfMediaAdapter(Context context, SelfMediaInfo data) {
        return new PowerAdapter<SelfMediaItem>(context, data.getMediaItemList(), getMultiItemType()) {
            @Override
            protected void convert(BaseViewHolder holder, SelfMediaItem item) {
                // The image view is made visible for every item, whatever getImage() returns.
                holder.getView(R.id.image).setVisibility(View.VISIBLE);
                holder.setImageURI(R.id.image, item.getImage());
                holder.setText(R.id.tv_title, Html.fromHtml(item.getTitle() + "\t"));
                holder.setText(2131300663, item.getPublishTime());
                holder.setText(R.id.tv_label, item.getLabel());
                if (FootprintManager.INSTANCE.contains(1, item.getId())) {
                    holder.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                } else {
                    holder.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                }
                // Play icon and duration are only turned on here; video items carry their own view
                // type 0, distinct from the types of non-video items.
                if (item.isVideo()) {
                    holder.getView(R.id.ic_play).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_time, item.getPlaybackLength());
                }

                // Every row, video or not, hides the label and shows the author block and name.
                holder.getView(R.id.tv_label).setVisibility(View.GONE);
                holder.getView(R.id.rl_sdv).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                SimpleDraweeView sdvPortrait = (SimpleDraweeView) holder.getView(R.id.sdv_portrait);
                sdvPortrait.setImageURI(item.getMediaPortrait());
                // Portrait and name both open the author's page, and each such call also tracks
                // the card click inside openHomePage.
                sdvPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHomePage(context, item.getAuthorId(), item.getAuthorName());
                    }
                });
                SelfMediaAuthenticationExtensionKt.setAuthenticationIcon((ImageView) holder.getView(com.dorrorel.comp.geo.R.id.iv_icon), context, item.getIcon(), item.isVip(), false);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                tvName.setText(item.getAuthorName());
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHomePage(context, item.getAuthorId(), item.getAuthorName());
                    }
                });
            }
        };
    }

    /**
     * Navigates first, then records the click; the int id is turned into a String for the route.
     */
    void openHomePage(Context context, int authorId, String authorName) {
        AccountPathsKt.personalPage(context, String.valueOf(authorId), authorName);
        TrackUtilKt.trackAppClick("searchSelfMedia_card");
    }

    private MultiItemType<SelfMediaItem> getMultiItemType() {
        return new MultiItemType<SelfMediaItem>() {

            // Video is checked first, so a video with an image is type 0; a non-video with a
            // non-empty image is 1, and a non-video whose image is null gives 2.
            @Override
            public int getItemViewType(int position, SelfMediaItem item) {
                if (item.isVideo()) {
                    return 0;
                } else if (!TextUtils.isEmpty(item.getImage())) {
                    return 1;
                } else {
                    return 2;
                }
            }

            // All three types share one layout; only convert's video branch makes their rows
            // differ.
            @Override
            public int getLayoutId(int position, SelfMediaItem item) {
                return R.layout.item_search_result_layout_self_media;
            }

            @Override
            public int getViewTypeCount() {
                return 3;
            }
        };
    }

    private void showMoreView(SelfMediaInfo data) {
        // Visibility follows hasMore() alone, unlike the news block's check of a numeric value.
        if (data.hasMore()) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }
}
