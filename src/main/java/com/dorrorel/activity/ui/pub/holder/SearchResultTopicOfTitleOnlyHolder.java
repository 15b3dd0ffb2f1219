/*
 * Binds a search result that has only a title to a list row. The row shows the HTML title, a fixed
 * topic label, and reply and praise counts formatted from string resources. The title colour dims
 * once FootprintManager already holds the result. The constructor inflates the row and binds its
 * views through ButterKnife, and onBindView refills them each time the row is reused for another
 * result.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.SearchResult;

public class SearchResultTopicOfTitleOnlyHolder extends RecyclerView.ViewHolder implements
        RecyclerHolderBinder<SearchResult> {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView  mTvTag;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView  mTvCount;
    @BindView(com.dorrorel.activity.R.id.tv_praise)
    TextView  mTvPraise;

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the row itself. ButterKnife.bind
     * has to run here, before any onBindView, because the annotated fields stay null until it
     * does.
     */
    public SearchResultTopicOfTitleOnlyHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout
                .item_result_search_result_topic_of_title_only, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchResult result) {
        // fromHtml turns markup in the title into styled text instead of showing the raw tags.
        mTvContent.setText(TextExtensionKt.fromHtml(result.getTitle()));
        mTvTag.setText(context.getString(com.dorrorel.activity.R.string.text_search_topic_label));
        mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_search_forum_reply, result
                .getComments()));
        mTvPraise.setText(context.getString(com.dorrorel.activity.R.string.text_section_result_praise, result
                .getPraiseCount()));
        // Both branches set a colour because holders are reused. Setting only the secondary colour
        // would leave a recycled row's title dimmed for a result that is not in FootprintManager.
        // The lookup takes the result's type and id together.
        if (FootprintManager.INSTANCE.contains(result.getType(), result.getId()))
            mTvContent.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,
                    com.dorrorel.activity.R.color.color_text_secondary));
        else
            mTvContent.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary,
                    com.dorrorel.activity.R.color.color_text_primary));
    }
}
