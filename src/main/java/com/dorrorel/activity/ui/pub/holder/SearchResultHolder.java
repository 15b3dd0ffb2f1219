/*
 * Fills a generic search result row for news, posts or topics. onBindView writes the title and
 * content through fromHtml, then picks the tag label and comment-count string from the result's
 * type. It sets the publish time and dims the title when FootprintManager holds the id under that
 * same type. An empty title or empty content clears its view instead of leaving a recycled row's
 * text.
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

public class SearchResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchResult> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView mTvTag;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;

    public SearchResultHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_result_search_result, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchResult searchResult) {
        // Empty text is cleared with null rather than passed to fromHtml, so a reused row shows
        // nothing instead of stale text.
        if (!TextExtensionKt.isEmpty(searchResult.getTitle())) {
            mTvTitle.setText(TextExtensionKt.fromHtml(searchResult.getTitle()));
        } else {
            mTvTitle.setText(null);
        }
        if (!TextExtensionKt.isEmpty(searchResult.getContent())) {
            mTvContent.setText(TextExtensionKt.fromHtml(searchResult.getContent()));
        } else {
            mTvContent.setText(null);
        }
        // Type 1 reads as news with an article-comment count; types 2 and 3 use the forum-reply
        // string with the post or topic label. Any other type writes neither view.
        switch (searchResult.getType()) {
            case 1:
                mTvTag.setText(context.getString(com.dorrorel.activity.R.string.text_search_news_label));
                // The comment count fills the string's format argument, e.g. 12 comments gives
                // that string with 12 inserted.
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_search_article_comment, searchResult.getComments()));
                break;
            case 2:
                mTvTag.setText(context.getString(com.dorrorel.activity.R.string.text_search_post_label));
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_search_forum_reply, searchResult.getComments()));
                break;
            case 3:
                mTvTag.setText(context.getString(com.dorrorel.activity.R.string.text_search_topic_label));
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_search_forum_reply, searchResult.getComments()));
                break;
            default:
                break;
        }

        mTvTime.setText(searchResult.getPubTime());

        // The footprint lookup reuses the result's own type, unlike the news holders that test
        // fixed types.
        if (FootprintManager.INSTANCE.contains(searchResult.getType(), searchResult.getId())) {
            mTvTitle.setTextColor(ThemeUtil
                    .getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil
                    .getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }
}
