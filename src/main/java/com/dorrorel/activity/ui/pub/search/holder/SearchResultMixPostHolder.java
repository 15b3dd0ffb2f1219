/*
 * Binds one post entry of the mixed search results into a row. The constructor inflates the post
 * layout and wires the annotated views through ButterKnife. onBindView then fills the title, date,
 * count, picture and digest markers, forum label and title colour from a MixItem. A tap on the
 * root container sends the item id and adapter position to the SearchMultiResultListener, which
 * opens either the travel or the post detail page, and then records two tracking events. When the
 * listener is null, taps do nothing at all.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.xcar.R;
import com.dorrorel.activity.ui.pub.search.entity.MixItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.holder.utils.UiExtensionKt;

public class SearchResultMixPostHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MixItem> {
    @BindView(com.dorrorel.data.R.id.tv_title) TextView tvTitle;
    @BindView(com.dorrorel.activity.R.id.tv_date) TextView tvDate;
    @BindView(com.dorrorel.activity.R.id.tv_label) TextView tvLabel;
    @BindView(com.dorrorel.activity.R.id.tv_reply_num) TextView tvReplyNum;
    @BindView(R.id.image) ImageView image;
    @BindView(com.dorrorel.activity.R.id.iv_refined) ImageView ivRefined;
    @BindView(com.dorrorel.activity.R.id.ll_root_view)
    LinearLayout llRootView;
    /**
     * Set once at construction and read only when a tap happens, so a null listener suppresses
     * both navigation and tracking.
     */
    private SearchMultiResultListener mListener;

    public SearchResultMixPostHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_result_layout_post, parent, false));
        // This has to run after super(), because itemView exists only once the layout is inflated;
        // without it every annotated field stays null and onBindView fails.
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(Context context, MixItem data) {
        // The title is parsed as HTML, so markup in it is rendered rather than shown as literal
        // tags; the appended tab becomes part of the parsed text.
        tvTitle.setText(Html.fromHtml(data.getTitle() + "\t"));
        tvDate.setText(data.getPutTime());
        UiExtensionKt.setTvCount(tvReplyNum, data.getBrowseCount(), data.getCopywriter());
        image.setVisibility(data.hasPic() ? View.VISIBLE : View.GONE);
        // The digest marker shows only when the flag is exactly 1; any other value, including 0 or
        // 2, hides it.
        ivRefined.setVisibility(data.getIsDigest() == 1 ? View.VISIBLE : View.GONE);
        showLabel(data);
        // Each bind replaces the listener, so a recycled row captures the current item;
        // getAdapterPosition is read when the tap happens, not at bind time.
        llRootView.setOnClickListener(v -> {
            if (mListener != null) {
                // A special value of 12 routes to the travel detail page and any other value to
                // the post detail page; the long id is narrowed to int, keeping only its low 32
                // bits.
                if (data.getSpecial() == 12) {
                    mListener.toTravelDetailPage((int) data.getId(), getAdapterPosition());
                } else {
                    mListener.toPostDetailPage((int) data.getId(), getAdapterPosition());
                }
                // Click tracking
                TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-混排帖子");
                // Tracking passes the full long id and the item type, unlike the navigation calls
                // above, which narrow the id.
                FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getId(), data.type);
            }

        });

        // Already visited posts get the secondary text colour
        if (FootprintManager.INSTANCE.contains(2, data.getId())) {
            // The footprint lookup uses the fixed category 2 rather than the item's type; the
            // colour is set in both branches, so a recycled row never keeps the previous item's
            // colour.
            tvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            tvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the label with GONE, which
     * also removes its space from the layout.
     */
    private void showLabel(MixItem data) {
        if (!TextUtils.isEmpty(data.getForumName())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(data.getForumName());
        } else {
            tvLabel.setVisibility(View.GONE);
        }
    }
}
