/*
 * Shows pinned posts and ads at the top of a post list, one row per item with a tag label, a title
 * and a divider. replaceAll installs the data together with how many rows to show, and
 * setShowAmount can change that count later so only the first few items appear. Binding uses ad
 * styling for PostAds items. Every other item is treated as a TopPostItem, and its title is greyed
 * when the post is in the footprint store.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostAds;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostBaseData;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.TopPostItem;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class TopPostAdapter extends SmartRecyclerAdapter<PostBaseData, TopPostAdapter.TopPostHolder> {

    private List<PostBaseData> mData;
    /**
     * Row count reported by getCount; it is separate from mData's size and must not exceed it,
     * since getItem indexes mData directly.
     */
    private int mShowAmount;

    @Override
    protected TopPostHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_top_post, parent, false);
        return new TopPostHolder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, TopPostHolder holder, int position) {
        // Ads take their label from getAdLogoShow and getLabel with secondary-coloured tag text,
        // and a non-null exposure URL is reported together with the row view.
        if (getItem(position) instanceof PostAds) {
            UiExtensionKt.setTvLabel(holder.tvTag, getItem(position).getAdLogoShow(), getItem(position).getLabel());
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.color_text_secondary_dark));
            holder.tvTag.setBackgroundResource(R.drawable.bg_top_ads_label);
            holder.tvTitle.setText(getItem(position).getTitle());
            if (getItem(position) != null && getItem(position).getExposureUrl() != null){
                AdMonitorUtils.INSTANCE.onExpose(getItem(position).getExposureUrl(), holder.itemView);
            }
        } else {
            // Each non-ad item is cast to TopPostItem, so any other PostBaseData subtype here
            // throws ClassCastException.
            holder.tvTag.setText(context.getString(R.string.text_post_top_post_tag));
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.color_blue_normal));
            holder.tvTag.setBackgroundResource(R.drawable.bg_top_label_primary);
            holder.tvTitle.setText(((TopPostItem) getItem(position)).getPostTitle());
            setTitleStatus(context, holder, ((TopPostItem) getItem(position)).getPostId());
        }
    }

    /**
     * Titles of posts already in the footprint store use the secondary text colour and all others
     * the primary one, each looked up through ThemeUtil by theme attribute and colour resource.
     */
    private void setTitleStatus(Context context, TopPostHolder holder, int tId) {
        // 2 is the footprint type for posts
        if (FootprintManager.INSTANCE.contains(2, tId)) {
            holder.tvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        } else {
            holder.tvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }
    }

    @Override
    public int getCount() {
        return mShowAmount;
    }

    /**
     * The previously held list is cleared in place before the swap, so the new list must be a
     * different object or it ends up empty.
     */
    public void replaceAll(List<PostBaseData> data, int showAmount) {
        if (this.mData != null) {
            this.mData.clear();
        }
        this.mShowAmount = showAmount;
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public PostBaseData getItem(int position) {
        return mData.get(position);
    }

    /**
     * Changes only the visible row count, for example showing 2 rows of a 5-item list, without
     * touching the data.
     */
    public void setShowAmount(int amount) {
        this.mShowAmount = amount;
        notifyDataSetChanged();
    }

    public class TopPostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.v_line)
        View line;

        public TopPostHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
