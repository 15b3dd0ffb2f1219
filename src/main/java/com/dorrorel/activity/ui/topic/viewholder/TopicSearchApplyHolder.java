/*
 * Binds one TopicSearch item into an item_topic_search_apply row. The constructor inflates the row
 * and lets ButterKnife fill the view fields, and onBindView copies the item's image, title and
 * view count into those fields. The title is wrapped in '#' marks, and an empty view count hides
 * its label.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.TopicSearch;
import com.dorrorel.lib.R;

public class TopicSearchApplyHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<TopicSearch> {
    @BindView(R.id.iv)
    public SimpleDraweeView mIv;
    @BindView(com.dorrorel.comp.club.R.id.tv_section)
    public TextView mTvSection;
    @BindView(R.id.tv_see_num)
    public TextView mTvSeeNum;
    @BindView(com.dorrorel.activity.R.id.view_space)
    public View mViewSpace;

    public TopicSearchApplyHolder(Context context, ViewGroup parent) {
        // The row is inflated with attachToRoot false, because the RecyclerView attaches item
        // views itself.
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_topic_search_apply, parent, false));
        // Binding must follow super(), because the fields are looked up in itemView, which only
        // exists after the inflate.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, TopicSearch item) {
        mIv.setImageURI(item.getImage());
        if (!TextUtil.isEmpty(item.getTitle())) {
            mTvSection.setText("#" + item.getTitle() + "#");
        } else {
            // Holders are recycled, so every branch resets the text; otherwise an earlier item's
            // title would show.
            mTvSection.setText("");
        }
        if (!TextUtil.isEmpty(item.getViews())) {
            // For example, views "120" gives "阅读 120" followed by the label being shown.
            mTvSeeNum.setText(String.format("阅读 %s", item.getViews()));
            mTvSeeNum.setVisibility(View.VISIBLE);
        } else {
            mTvSeeNum.setVisibility(View.GONE);
            mTvSeeNum.setText("");
        }
    }
}
