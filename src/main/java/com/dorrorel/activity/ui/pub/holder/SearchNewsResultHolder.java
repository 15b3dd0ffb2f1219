/*
 * Fills one news search result row that may show a lead image. The constructor inflates the layout
 * and binds four views by id, and onBindView writes an entity's image, title, source and date into
 * them. Holders are reused across rows, so each bind sets every view state it touches, both image
 * visibility and title color, and nothing from an earlier entity survives. The title takes the
 * secondary theme color when FootprintManager holds the id under any of types 1, 17 or 18.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchNewsEntity;

/**
 * 带头图新闻搜索结果
 *
 */
public class SearchNewsResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchNewsEntity> {

    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    public SearchNewsResultHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_result_search_news, parent, false));
        // Runs after super() so itemView exists; ButterKnife assigns the annotated fields here,
        // and they stay null if this is skipped.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchNewsEntity entity) {

        // A null or empty list hides the image; otherwise only the first URL is shown, e.g. three
        // URLs show just index 0.
        if (entity.getImageUrl() == null || entity.getImageUrl().size() < 1) {
            mSdv.setVisibility(View.GONE);
        } else {
            mSdv.setVisibility(View.VISIBLE);
            // The failure and placeholder images use the same theme-resolved drawable and are set
            // before the URI, so the placeholder is in place while loading.
            mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
            mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
            mSdv.setImageURI(entity.getImageUrl().get(0));
        }


        mTvTitle.setText(TextExtensionKt.fromHtml(entity.getTitle()));
        mTvInfo.setText(entity.getSourceInfo());
        mTvDate.setText(entity.getPutTime());

        // Label styling is reapplied on every bind: 10sp text, horizontal padding of dp2px(5) on
        // each side, none top and bottom.
        int resId = ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label);
        mTvInfo.setBackgroundResource(resId);
        mTvInfo.setTextSize(10);
        mTvInfo.setPadding(DimenExtensionKt.dp2px(5),0, DimenExtensionKt.dp2px(5),0);

        // Checks the same id under three footprint types; a hit in any one of them dims the title.
        if (FootprintManager.INSTANCE.contains(1, entity.getId())
                || FootprintManager.INSTANCE.contains(17, entity.getId())
                || FootprintManager.INSTANCE.contains(18, entity.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }
}
