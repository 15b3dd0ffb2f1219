/*
 * Binds one video entry of the mixed search results. onBindView fills the title, author, count,
 * duration and cover image. It then switches between a plain author label and a self-media block
 * made of portrait, badge and tappable name. A tap on the root goes to the video detail page
 * through the SearchMultiResultListener and is tracked. Taps on the portrait or name open the
 * author's personal page through the account navigator without using the listener. The title
 * colour depends on whether the item is in the footprint record under its own type.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.ui.pub.search.entity.MixItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.AccountPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.holder.utils.UiExtensionKt;

public class SearchResultMixVideoHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MixItem> {
    @BindView(com.dorrorel.data.R.id.tv_title) TextView tvTitle;
    @BindView(com.dorrorel.activity.R.id.tv_xtv_author) TextView tvName;
    @BindView(com.dorrorel.activity.R.id.tv_num) TextView tvNum;
    @BindView(com.dorrorel.comp.db.R.id.tv_time) TextView tvTime;
    @BindView(R.id.image) SimpleDraweeView image;
    @BindView(com.dorrorel.activity.R.id.rl_sdv) RelativeLayout rlSdv;
    @BindView(com.dorrorel.activity.R.id.sdv_portrait) SimpleDraweeView sdvPortrait;
    @BindView(com.dorrorel.comp.geo.R.id.iv_icon) ImageView ivIcon;
    @BindView(com.dorrorel.data.R.id.tv_name) TextView userName;
    @BindView(com.dorrorel.activity.R.id.ll_root_view)
    RelativeLayout llRootView;
    /**
     * Read only when the root is tapped; the portrait and name handlers work even when it is null.
     */
    private SearchMultiResultListener mListener;

    public SearchResultMixVideoHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_result_layout_video, parent, false));
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(final Context context, final MixItem data) {
        // Rendered as HTML with a trailing tab, the same as in the post holder.
        tvTitle.setText(Html.fromHtml(data.getTitle() + "\t"));
        tvName.setText(data.getAuthorName());
        UiExtensionKt.setTvCount(tvNum, data.getBrowseCount(), data.getCopywriter());
        showPlayBackLength(data);
        // The cover string is turned into a Uri before the image view loads it.
        image.setImageURI(Uri.parse(data.getImage()));
        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Navigation passes the item type and getPosition(), while tracking below uses
                    // getAdapterPosition(); both are read when the tap happens.
                    mListener.toVideoDetailPage((int) data.getId(), data.type, getPosition());
                    // Click tracking
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-混排视频");
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getId(), data.type);
                }
            }
        });

        // Self-media items hide the plain author label and show the portrait container and name
        // view; the else branch sets the opposite visibilities, so a recycled row never shows both
        // or neither.
        if (data.isSelfMedia()) {
            tvName.setVisibility(View.GONE);
            rlSdv.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);

            sdvPortrait.setImageURI(data.getMediaPortrait());
            // Portrait and name share one action: the author id, as a decimal string, and the
            // author name go to the personal page.
            sdvPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHomePage(context, data.getAuthorId(), data.getAuthorName());
                }
            });

            // The authentication badge comes from the item's icon value, drawn into ivIcon by the
            // self-media helper.
            SelfMediaAuthenticationExtensionKt.setSelfMediaAuthenticationIcon(ivIcon, context,data.getIcon(), false);

            userName.setText(data.getAuthorName());
            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHomePage(context, data.getAuthorId(), data.getAuthorName());
                }
            });
        } else {
            tvName.setVisibility(View.VISIBLE);
            rlSdv.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
        }
        // Footprint membership is checked under data.type, and either colour is always applied so
        // recycled rows start fresh.
        if (FootprintManager.INSTANCE.contains(data.type, data.getId())) {
            tvTitle.setTextColor(ThemeUtil.getColor
                    (context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            tvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }

    /**
     * A null or empty duration hides tvTime completely; otherwise the raw string is shown
     * unchanged.
     */
    private void showPlayBackLength(MixItem data) {
        if (!TextUtils.isEmpty(data.getPlaybackLength())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(data.getPlaybackLength());
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    /**
     * The int id is converted to its decimal string, so 1024 becomes "1024", before being handed
     * to personalPage.
     */
    private void openHomePage(Context context, int id, String name) {
        AccountPathsKt.personalPage(context, String.valueOf(id), name);
    }
}
