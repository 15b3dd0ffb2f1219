/*
 * Fills one recycler row for a live-type Article. The constructor inflates
 * item_article_recommend_live and lets ButterKnife fill the five view fields. onBindView then
 * writes the title, the cover image, a fixed top label, a live status line, a view count and the
 * title color, all taken from the passed Article and from FootprintManager. Nothing from an
 * earlier bind is consulted, so a recycled holder can be rebound to any Article. The fields stay
 * null until the constructor's bind call has run.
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
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Article;

import java.util.List;

/**
 * Display live recommend.
 */
public class ArticleRecommendLiveHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Article> {

    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.activity.R.id.tv_status)
    TextView mTvStatus;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;

    /**
     * Inflates with attachToRoot false so RecyclerView, not this constructor, adds the row to
     * parent; ButterKnife.bind then fills the annotated fields from itemView.
     */
    public ArticleRecommendLiveHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_recommend_live, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Article data) {
        mTvTitle.setText(data.getTitle());
        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        List<String> list = data.getImageUrlList();
        // Only the first URL is shown; a null or empty list skips setImageURI entirely.
        if (null != list && !list.isEmpty()) {
            mSdv.setImageURI(list.get(0));
        }
        mTvLabel.setText(context.getString(com.dorrorel.activity.R.string.text_type_top));
        mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.color.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
        mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.bg_top_label_primary, com.dorrorel.activity.R.drawable.bg_top_label_primary));
        // Status 1 selects text_living in color_red, 2 selects text_living_complete in
        // color_blue_normal, and every other value, including 0 or negatives, falls to
        // text_un_living in color_text_secondary.
        int status = data.getLiveStatus();
        if (status == 1) {
            mTvStatus.setText(context.getString(com.dorrorel.activity.R.string.text_living));
            mTvStatus.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_red));
        } else if (status == 2) {
            mTvStatus.setText(context.getString(com.dorrorel.activity.R.string.text_living_complete));
            mTvStatus.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_blue_normal));
        } else {
            mTvStatus.setText(context.getString(com.dorrorel.activity.R.string.text_un_living));
            mTvStatus.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
        }

        // INVISIBLE rather than GONE keeps the count's space in the layout; for example an empty
        // value or "0" hides it, while "37" shows text_article_live_count formatted with "37".
        if (TextExtensionKt.isEmpty(data.getLiveViews())) {
            mTvCount.setVisibility(View.INVISIBLE);
        } else {
            if (data.getLiveViews().equals("0")) {//0热度不展示
                mTvCount.setVisibility(View.INVISIBLE);
            } else {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_article_live_count, data.getLiveViews()));
            }
        }
        // Rows whose (type, id) pair FootprintManager contains get the secondary title color, all
        // others the primary one.
        if (FootprintManager.INSTANCE.contains(data.getType(), data.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }

}
