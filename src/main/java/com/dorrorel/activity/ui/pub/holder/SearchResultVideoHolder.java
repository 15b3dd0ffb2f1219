/*
 * Fills a video search result row with a cover image loaded into a Fresco drawee, the duration,
 * the HTML title, a fixed video label, the play count and the publish time. The constructor
 * inflates the layout and binds the views with ButterKnife. onBindView rewrites every field on
 * each reuse and finishes with a title colour chosen by whether FootprintManager already holds the
 * result's type and id.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.dorrorel.data.entity.SearchResult;

public class SearchResultVideoHolder extends RecyclerView.ViewHolder implements
        RecyclerHolderBinder<SearchResult> {

    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.comp.club.R.id.tv_duration)
    TextView         mTvDuration;
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView         mTvTitle;
    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView         mTvTag;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView         mTvCount;
    @BindView(R.id.tv_time)
    TextView         mTvTime;

    public SearchResultVideoHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_result_search_result_video,
                parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchResult result) {
        // setImageURI takes the image as a string URI and leaves fetching to Fresco, outside this
        // bind call.
        mSdv.setImageURI(result.getImage());
        mTvDuration.setText(result.getPlayDuration());
        mTvTitle.setText(TextExtensionKt.fromHtml(result.getTitle()));
        mTvTag.setText(context.getString(com.dorrorel.activity.R.string.text_search_video_label));
        // The play count is substituted into a formatted string resource, so that resource's
        // format specifier must match the type getPlaybackNum returns.
        mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_video_play_count, result.getPlaybackNum
                ()));
        mTvTime.setText(result.getPubTime());
        // A colour is set in both branches because holders are recycled. The secondary colour
        // marks results already present in FootprintManager and the primary colour marks all
        // others, each given as a theme attribute together with a colour resource.
        if (FootprintManager.INSTANCE.contains(result.getType(), result.getId()))
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,
                    com.dorrorel.activity.R.color.color_text_secondary));
        else
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary,
                    com.dorrorel.activity.R.color.color_text_primary));
    }
}
