/*
 * Shows one forum post in search results: the HTML title, a fixed label, the reply count in a
 * string resource, the publish time and a divider. Each bind rewrites every view, so recycled rows
 * carry nothing over. The title colour depends on whether FootprintManager holds the post id.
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

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchPost;

public class SearchForumsHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchPost>{

    @BindView(com.dorrorel.data.R.id.tv_content)
    TextView mTvContent;
    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView mTvTag;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.divider)
    View mDivider;

    public SearchForumsHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_post_search_result, parent, false));
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void onBindView(Context context, SearchPost data) {
        mTvContent.setText(TextExtensionKt.fromHtml(data.getTitle()));
        mTvTag.setText(context.getString(com.dorrorel.activity.R.string.text_search_post_label));
        mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_search_forum_reply,data.getReplyCount()));
        mTvTime.setText(data.getPubTime());
        // The last row uses INVISIBLE, so its divider keeps its space and the row height matches
        // the rows above it.
        if(data.isLast()){
            mDivider.setVisibility(View.INVISIBLE);
        }else{
            mDivider.setVisibility(View.VISIBLE);
        }

        // Queried with 2 as the first argument, where SearchArticlesHolder passes 1. A contained
        // id gets the secondary text colour and any other id the primary one. Setting the colour
        // in both branches resets a recycled TextView.
        if (FootprintManager.INSTANCE.contains(2, data.getId())) {
            mTvContent.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvContent.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }
}
