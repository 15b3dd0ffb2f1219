/*
 * Fills an item_topic_list_holder row from a TopicEntity. It applies the theme background, the
 * first image, the title wrapped in '#', and a read count that is hidden when empty. A separator
 * line appears only where the next adapter item is a TopicListItem of a different type. The
 * adapter in this document calls the three-argument onBindView; the two-argument overload does
 * nothing.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.topic.inter.TopicRecyclerHolderBinder;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.TopicListItem;
import com.dorrorel.data.model.TopicEntity;

public class TopicListHolder extends RecyclerView.ViewHolder implements TopicRecyclerHolderBinder<TopicEntity> {

    @BindView(R.id.iv)
    SimpleDraweeView mIv;
    @BindView(R.id.tv_section)
    TextView         mTvSection;
    @BindView(R.id.tv_see_num)
    TextView         mTvSeeNum;
    @BindView(R.id.frame_root)
    FrameLayout      mFrameRoot;
    @BindView(R.id.view_separate)
    View mViewSeparate;

    public TopicListHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_topic_list_holder, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, TopicEntity entity) {

    }

    @Override
    public void onBindView(Context context, TopicEntity entity, PreAdapter adapter) {
        mFrameRoot.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_normal,R.color.color_background_normal));
        // With no image URLs the image view is not changed and keeps what it last showed.
        if (entity.getImageUrlList() != null &&
                entity.getImageUrlList().size() > 0) {
            mIv.setImageURI(entity.getImageUrlList().get(0));
        }
        if (!TextExtensionKt.isEmpty(entity.getTitle())) {
            // For example, the title "Cars" is shown as "#Cars#".
            mTvSection.setText("#" + entity.getTitle() + "#");
        } else {
            mTvSection.setText("");
        }

        // The browse count is checked as text and inserted into the text_topic_list_read_count
        // format string.
        if (!TextExtensionKt.isEmpty(entity.getBrowseCount())) {
            mTvSeeNum.setVisibility(View.VISIBLE);
            mTvSeeNum.setText(String.format(context.getString(R.string.text_topic_list_read_count),entity.getBrowseCount()));
        } else {
            mTvSeeNum.setVisibility(View.GONE);
        }
        // Both tests hold only when an item follows this position, so the last row hides the
        // separator.
        if (getAdapterPosition()<adapter.getCount() && getAdapterPosition()+1 < adapter.getCount()){
            if (adapter.getItem(getAdapterPosition()+1) instanceof TopicListItem) {
                TopicListItem item = ((TopicListItem) adapter.getItem(getAdapterPosition() + 1));
                // A type change between this entity and the next item shows the line; matching
                // types hide it. Each branch sets visibility explicitly, so a recycled row does
                // not keep an old state.
                if (item.getType() != entity.getType()){
                    mViewSeparate.setVisibility(View.VISIBLE);
                }else {
                    mViewSeparate.setVisibility(View.GONE);
                }
            } else {
                mViewSeparate.setVisibility(View.GONE);
            }
        }else {
            mViewSeparate.setVisibility(View.GONE);
        }

    }
}
