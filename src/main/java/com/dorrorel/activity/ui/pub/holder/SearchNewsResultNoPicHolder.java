/*
 * Fills one news search result row without an image. The constructor inflates the layout and binds
 * the title, info and date views, and onBindView writes an entity into them. It follows the imaged
 * news holder but never touches an image view. The title is shown in the secondary theme color
 * when FootprintManager holds the entity's id under type 1, 17 or 18, and in the primary color
 * otherwise.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.SearchNewsEntity;

public class SearchNewsResultNoPicHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchNewsEntity> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Bound by a numeric id rather than an R constant; the binding class uses the same number, so
     * both must change together.
     */
    @BindView(2131300877)
    TextView mTvInfo;
    @BindView(R.id.tv_date)
    TextView mTvDate;


    public SearchNewsResultNoPicHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_result_layout_news_no_pic_old, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchNewsEntity searchNewsEntity) {
        // Styling runs on every bind, before the text is set, because a reused holder keeps
        // whatever an earlier bind left.
        int resId = ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label);
        mTvInfo.setBackgroundResource(resId);
        mTvInfo.setTextSize(10);
        mTvInfo.setPadding(DimenExtensionKt.dp2px(5),0, DimenExtensionKt.dp2px(5),0);

        mTvTitle.setText(TextExtensionKt.fromHtml(searchNewsEntity.getTitle()));
        mTvInfo.setText(searchNewsEntity.getSourceInfo());
        mTvDate.setText(searchNewsEntity.getPutTime());

        // Both branches set a color, so a recycled row never keeps a dimmed title from another
        // entity.
        if (FootprintManager.INSTANCE.contains(1, searchNewsEntity.getId())
                || FootprintManager.INSTANCE.contains(17, searchNewsEntity.getId())
                || FootprintManager.INSTANCE.contains(18, searchNewsEntity.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }
}
