/*
 * Shows one search-result card in a RecyclerView: a title, a short list of video rows, and an
 * optional "more" footer. The constructor inflates the card and binds its views, so the views are
 * ready before onBindView runs. onBindView fills the card, builds a PowerAdapter over the
 * VideoInfo's videos for the LimitedListView, and sends clicks on the footer and on rows to the
 * SearchMultiResultListener given at construction. Each row shows either a plain author label or a
 * portrait-and-name block, depending on isSelfMedia. A row's title takes the secondary colour once
 * FootprintManager holds its id under key 4. A null listener turns the footer and row clicks into
 * no-ops.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.entity.VideoInfo;
import com.dorrorel.activity.ui.pub.search.entity.VideoItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.AccountPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

public class SearchResultVideoHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<VideoInfo> {
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more_view)
    RelativeLayout moreView;
    @BindView(R.id.llv_video_list)
    LimitedListView llvVideoList;
    @BindView(com.dorrorel.comp.geo.R.id.tv_more)
    TextView tvMore;
    // 点击更多用到的接口
    private SearchMultiResultListener mListener;


    public SearchResultVideoHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_multi_video, parent, false));
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(Context context, VideoInfo data) {
        tvTitle.setText(data.title);
        tvMore.setText(context.getResources().getString(R.string.text_search_more_video));
        showData(context, data);

        showMoreView(data);
        // The click listeners are replaced on every bind, so each lambda captures the VideoInfo
        // bound last, not the one from an earlier use of this holder.
        moreView.setOnClickListener(v -> {
            if (mListener != null)
                mListener.toSearchFragment(4);
        });

        // position indexes data.getVideos(), the same list the adapter was built from in showData,
        // so the row and the id always refer to the same item.
        llvVideoList.setOnItemClickListener((parent, clickedView, position, id) -> {
            if (mListener != null) {
                // getAdapterPosition() is read at click time, so it reports the card's current
                // position in the RecyclerView rather than the position it had when it was bound.
                mListener.toVideoDetailPage(data.getVideos().get(position).getId(), 4, getAdapterPosition());
                TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-视频综合点击");
                FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getVideos().get(position).getId(), data.type);
            }
        });
    }

    private void showData(Context context, VideoInfo data) {
        // A new adapter is created on every bind, and convert runs once for each VideoItem row.
        PowerAdapter<VideoItem> adapter = new PowerAdapter<VideoItem>(
                context, R.layout.item_search_result_layout_video, data.getVideos()) {
            @Override
            protected void convert(BaseViewHolder holder, VideoItem item) {
                // The title goes through Html.fromHtml, so markup in it is shown as styled text
                // rather than as raw tags.
                holder.setText(com.dorrorel.data.R.id.tv_title, Html.fromHtml(item.getTitle()));
                holder.setText(R.id.tv_xtv_author, item.getAuthorName());
                UiExtensionKt.setTvCount((TextView) holder.getView(R.id.tv_count), item.getBrowseCount(), item.getCopywriter());
                holder.setImageURI(com.app.xcar.R.id.image, item.getImage());
                holder.setText(com.dorrorel.comp.db.R.id.tv_time, item.getPlaybackLength());
                // 是自媒体
                if (item.isSelfMedia()) {
                    holder.getView(R.id.tv_xtv_author).setVisibility(View.GONE);
                    holder.getView(R.id.rl_sdv).setVisibility(View.VISIBLE);
                    holder.getView(com.dorrorel.data.R.id.tv_name).setVisibility(View.VISIBLE);
                    SimpleDraweeView portrait = (SimpleDraweeView) holder.getView(R.id.sdv_portrait);
                    portrait.setImageURI(item.getMediaPortrait());
                    portrait.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The portrait and the name both open the same personal page for the
                            // item's author.
                            openHomePage(context, item.getAuthorId(), item.getAuthorName());
                        }
                    });
                    ImageView icon = (ImageView) holder.getView(com.dorrorel.comp.geo.R.id.iv_icon);
                    SelfMediaAuthenticationExtensionKt.setSelfMediaAuthenticationIcon(icon, context, item.getIcon(), false);
                    TextView nameView = (TextView) holder.getView(com.dorrorel.data.R.id.tv_name);
                    nameView.setText(item.getAuthorName());
                    nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openHomePage(context, item.getAuthorId(), item.getAuthorName());
                        }
                    });
                } else {
                    holder.getView(R.id.tv_xtv_author).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_sdv).setVisibility(View.GONE);
                    holder.getView(com.dorrorel.data.R.id.tv_name).setVisibility(View.GONE);
                }
                // Uses the same key 4 that the row click passes to the listener.
                if (FootprintManager.INSTANCE.contains(4, item.getId())) {
                    holder.setTextColor(com.dorrorel.data.R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                } else {
                    holder.setTextColor(com.dorrorel.data.R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                }
            }
        };

        llvVideoList.setAdapter(adapter);
    }

    private void showMoreView(VideoInfo data) {
        // Only a moreVideo value of exactly 1 shows the footer; 0 or any other value hides it with
        // GONE, so it takes no space.
        moreView.setVisibility(data.getMoreVideo() == 1 ? View.VISIBLE : View.GONE);
    }

    void openHomePage(Context context, int authorId, String authorName) {
        // The int author id is turned into its decimal string, for example 123 becomes "123",
        // before navigation.
        AccountPathsKt.personalPage(context, String.valueOf(authorId), authorName);
    }
}
