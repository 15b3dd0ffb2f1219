/*
 * Fills a list row for an article with its title, three thumbnails, reply count, time and a label.
 * onBindView branches twice on whether the article is an ad: once to hide or fill the count and
 * time, and once to pick the label text and style. It then themes the time and dims the title when
 * FootprintManager already holds the article's type and id.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.club.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Article;
import com.dorrorel.holder.utils.NumberUtils;

/**
 * 文章带TAG版式
 */
@Deprecated
public class ArticleMultiImagesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Article> {

    /**
     * Ids come from several modules' R classes and must match those in the inflated layout and in
     * the binding class.
     */
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sdv1)
    SimpleDraweeView mSdv1;
    @BindView(R.id.sdv2)
    SimpleDraweeView mSdv2;
    @BindView(R.id.sdv3)
    SimpleDraweeView mSdv3;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;

    public ArticleMultiImagesHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_multi_images, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, final Article data) {
        mTvTitle.setText(data.getTitle());
        // Images are set only when at least three URLs exist; URLs past the third are ignored, and
        // fewer than three leaves all three views as they were.
        if (data.getImageUrlList().size() >= 3) {
            mSdv1.setImageURI(data.getImageUrlList().get(0));
            mSdv2.setImageURI(data.getImageUrlList().get(1));
            mSdv3.setImageURI(data.getImageUrlList().get(2));
        }

        // Ads hide the count entirely but keep the time's space with INVISIBLE, so the row layout
        // does not shift.
        if (data.isAd()) {
            mTvCount.setVisibility(View.GONE);
            mTvTime.setVisibility(View.INVISIBLE);
        } else {
            // Non-ads show the comment count through a format string and the time formatted from
            // the article's seconds value.
            mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_article_reply_count, data.getCommentCount()));
            mTvCount.setVisibility(View.VISIBLE);

            mTvTime.setText(NumberUtils.getFormatTime(data.getSeconds()));
            mTvTime.setVisibility(View.VISIBLE);
        }

        // The label starts visible on every bind because a recycled row may have had it hidden by
        // the type check below.
        mTvLabel.setVisibility(View.VISIBLE);

        if (data.isAd()) {
            // Ads prefer the recommend tag and fall back to the plain label when the tag is empty.
            if (TextExtensionKt.isEmpty(data.getRecommendTag())) {
                mTvLabel.setText(data.getLabel());
            } else {
                mTvLabel.setText(data.getRecommendTag());
            }
            // Only a label containing 广告 (advertisement) gets the dark ad text color and ad
            // background; other ad labels keep the style the view already has.
            if (mTvLabel.getText().toString().contains("广告")) {

                mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
                mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_ads_label);
            }
        } else {

            // Non-ad labels always get the normal color and background, replacing any ad style
            // left from a previous bind.
            mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
            mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_normal_label);
            mTvLabel.setText(data.getLabel());
            // Articles of type 1 show no label at all.
            if (data.getType() == 1) {
                mTvLabel.setVisibility(View.GONE);
            }
        }

        mTvTime.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));

        // The title uses the secondary color when FootprintManager contains this type and id, and
        // the primary color otherwise.
        if (FootprintManager.INSTANCE.contains(data.getType(), data.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }
}
