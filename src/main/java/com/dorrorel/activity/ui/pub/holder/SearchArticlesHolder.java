/*
 * Shows one news article in search results: image, fixed label, HTML title, comment count, time
 * and a divider. onBindView overwrites every view on each bind, so nothing from an earlier item
 * survives recycling. The title colour depends on whether FootprintManager holds the article id.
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
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchNews;

public class SearchArticlesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchNews>{

    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView mTvTag;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.divider)
    View mDivider;

    public SearchArticlesHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_news_search_result, parent, false));
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void onBindView(Context context, SearchNews data) {
        mSdv.setImageURI(data.getPic());
        mTvTag.setText(context.getString(com.dorrorel.activity.R.string.text_search_news_label));
        mTvTitle.setText(TextExtensionKt.fromHtml(data.getTitle()));
        mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_search_article_comment,data.getCommentCount()));
        mTvTime.setText(data.getTime());
        // The last row hides its divider with INVISIBLE rather than GONE, so the divider's space
        // stays and the row keeps the same height as the others.
        if(data.isLast()){
            mDivider.setVisibility(View.INVISIBLE);
        }else{
            mDivider.setVisibility(View.VISIBLE);
        }

        // Queried with 1 as the first argument, where SearchForumsHolder passes 2. Ids it contains
        // get the secondary text colour and all others the primary one, each resolved by ThemeUtil
        // from a theme attribute and a colour resource. Both branches are needed because a
        // recycled TextView keeps its last colour.
        if (FootprintManager.INSTANCE.contains(1, data.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }
}
