/*
 * Row holder for an article or post with one image on the right: onBindView sets the first image,
 * the title, an optional label, a count and a time, then colors them. The entity type drives the
 * choices: type 1 shows a comment count and, for ads, the recommend tag, while type 2 shows a
 * reply count and a visible label. Special resources hide both count and time. The label's look is
 * picked afterwards from whatever text it ends up holding, and the title color depends on whether
 * FootprintManager holds the entity's type and id.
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
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Article;
import com.dorrorel.holder.utils.NumberUtils;

import java.util.List;

@Deprecated
public class ArticleRightImageHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Article> {
    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    @BindView(com.dorrorel.activity.R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public ArticleRightImageHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_right_image, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindView(Context context, Article entity) {
        final List<String> imageUrlList = entity.getImageUrlList();
        // Only the first image is used; a null or empty list gives a null url.
        final String url = imageUrlList != null && !imageUrlList.isEmpty() ? imageUrlList.get(0) : null;
        // Failure and placeholder drawables are set before setImageURI so the request started
        // below uses them.
        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.setImageURI(url);
        mTvTitle.setText(entity.getTitle());
        final int resourceType = entity.getType();
        // Label rules, e.g. an ad of type 1 that is not special shows the recommend tag, a non-ad
        // of type 2 shows the label, and a non-ad of type 1 hides the label.
        if (entity.isAd()) {
            mTvLabel.setVisibility(View.VISIBLE);
            if (entity.isSpecialResource()) {
                mTvLabel.setText(entity.getLabel());
            } else if (resourceType == 1) {
                mTvLabel.setText(entity.getRecommendTag());
            } else {
                mTvLabel.setText(entity.getLabel());
            }
        } else if (resourceType == 2) {
            mTvLabel.setVisibility(View.VISIBLE);
            mTvLabel.setText(entity.getLabel());
        } else {
            mTvLabel.setVisibility(View.GONE);
        }

        if (entity.isSpecialResource()) {
            mTvCount.setVisibility(View.GONE);
            // INVISIBLE keeps the time's space in the layout, while GONE removes the count's
            // space.
            mTvTime.setVisibility(View.INVISIBLE);
        } else {
            mTvCount.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            // For a type other than 1 or 2 the count text is left as it was from an earlier bind.
            if (resourceType == 1) {
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_article_reply_count, entity.getCommentCount()));
            } else if (resourceType == 2) {
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_post_reply_count, entity.getReplyCount()));
            }
            // Time text comes from the entity's seconds through NumberUtils.getFormatTime.
            mTvTime.setText(NumberUtils.getFormatTime(entity.getSeconds()));
        }

        // The check reads the label's current text, which a hidden label still holds from an
        // earlier bind.
        if (mTvLabel.getText() != null && mTvLabel.getText().toString().contains("广告")) {
            mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
            mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_ads_label);
        } else {
            mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
            mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_normal_label);
        }

        // A match shows the title in the secondary color, otherwise the primary color.
        final boolean readFlag = FootprintManager.INSTANCE.contains(entity.getType(), entity.getId());
        if (readFlag) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }

        mTvCount.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mTvTime.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
        // The row background is set again on every bind, together with the text colors above.
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
    }

}
