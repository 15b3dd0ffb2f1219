/*
 * Row holder for one top or advertised post title with a label before it. Three onBindView
 * overloads accept a PostEntity, a PostAds or a TopPost. Each sets the label's text, color and
 * background in either the ad style or the top-post style, then sets the title. Except for a
 * PostEntity labelled as an ad, the title color then shows, through setTitleStatus, whether the
 * post's id is in the footprint store.
 */
package com.dorrorel.activity.ui.cars.seriesforum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter;
import com.dorrorel.comp.club.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.PostAds;
import com.dorrorel.data.entity.TopPost;
import com.dorrorel.data.model.PostEntity;

public class SeriesTopPostHolder extends RecyclerView.ViewHolder {

    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    private NewPostListPagerAdapter.OnPostListPageItemClickListener mListener;
    private boolean isAds;
    public SeriesTopPostHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_series_top_post, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void isAds(boolean isAds){
        this.isAds = isAds;
    }

    public void onBindView(Context context, PostEntity top) {
        // The ad case is picked by comparing the entity's label with the localized ad tag text.
        // The label must not be null, and it must match the current locale's string exactly.
        if (top.getLabel().equals(context.getResources().getString(com.dorrorel.activity.R.string.text_post_ads_tag))) {
            tvTag.setText(context.getResources().getString(com.dorrorel.activity.R.string.text_post_ads_tag));
            tvTag.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
            tvTag.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_ads_label);
            tvTitle.setText(top.getTitle());
        } else {
            tvTag.setText(context.getString(com.dorrorel.activity.R.string.text_post_top_post_tag));
            tvTag.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_blue_normal));
            tvTag.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_label_primary);
            tvTitle.setText(top.getTitle());
            // A PostEntity not labelled as an ad is checked by its own id, cast to int.
            setTitleStatus(context, tvTitle, (int) top.getId());
        }
    }

    public void onBindView(Context context, PostAds top) {
        tvTag.setText(context.getResources().getString(com.dorrorel.activity.R.string.text_post_ads_tag));
        tvTag.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
        tvTag.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_ads_label);
        tvTitle.setText(top.getTitle());
        // An ad is checked by its ad id rather than a post id.
        setTitleStatus(context, tvTitle, top.getAdsId());
    }

    public void onBindView(Context context, TopPost top) {
        tvTag.setText(context.getString(com.dorrorel.activity.R.string.text_post_top_post_tag));
        tvTag.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_blue_normal));
        tvTag.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_label_primary);
        tvTitle.setText(top.getPostTitle());
        // A TopPost is checked by its post id.
        setTitleStatus(context, tvTitle, top.getPostId());
    }

    /**
     * Posts found in the footprint store under key 2 get the secondary text color, and all others
     * the primary one. Each color is read through ThemeUtil from a theme attribute, with a color
     * resource given alongside.
     */
    private void setTitleStatus(Context context, TextView title, int postId) {
        if (FootprintManager.INSTANCE.contains(2, postId)) {
            title.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            title.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }

    public void setListener(NewPostListPagerAdapter.OnPostListPageItemClickListener listener) {
        mListener = listener;
    }
}
