/*
 * Fills a topic row in the combined search results with an image, title, content, topic tag, reply
 * count and praise count. onBindView builds a Fresco image request from the result's image string
 * with automatic rotation. It wraps the request in a controller that reuses the view's previous
 * one, then installs it. The tag is always the topic label whatever the result's type, while the
 * title color depends on FootprintManager's entry for that type and id.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchResult;

/**
 * 综合中帖子搜索结果。带图、标注回复数
 *
 */
public class SearchResultTopicOfAllHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchResult> {

    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;

    @BindView(com.dorrorel.data.R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;

    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView mTvTag;

    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;

    /**
     * Praise count view, filled from getPraiseCount through a format string.
     */
    @BindView(com.dorrorel.activity.R.id.tv_praise)
    TextView mTvPraise;

    public SearchResultTopicOfAllHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_result_search_result_topic_of_all, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchResult searchResult) {
        mTvTitle.setText(TextExtensionKt.fromHtml(searchResult.getTitle()));
        // autoRotate lets the pipeline turn the image to its stored orientation before display.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(searchResult.getImage()))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        // Passing the current controller lets Fresco reuse it instead of allocating a new one on
        // each bind of a reused row.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(mSdv.getController())
                .build();
        mSdv.setController(controller);

        mTvContent.setText(TextExtensionKt.fromHtml(searchResult.getContent()));

        mTvTag.setText(context.getString(com.dorrorel.activity.R.string.text_search_topic_label));
        mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_search_forum_reply, searchResult.getComments()));
        // Replies and praise use separate format strings; e.g. 4 replies and 9 praises fill each
        // string with its own number.
        mTvPraise.setText(context.getString(com.dorrorel.activity.R.string.text_section_result_praise, searchResult.getPraiseCount()));

        // Dims the title only; the content and counts keep their layout colors.
        if (FootprintManager.INSTANCE.contains(searchResult.getType(), searchResult.getId())) {
            mTvTitle.setTextColor(ThemeUtil
                    .getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil
                    .getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
    }
}
