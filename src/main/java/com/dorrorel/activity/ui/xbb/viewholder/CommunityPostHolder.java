/*
 * Binds a post entity into a filtered-list row in one pass: thumbnail, title, forum name, reply
 * count, a visited-state title colour and an optional post-type badge. Unlike the big-image holder
 * it has no hot-post mode, so sub type 6 never gets a badge here. Every view is rewritten on each
 * bind, which keeps recycled rows from showing values left by an earlier post.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostHolder;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.holder.utils.UiExtensionKt;

/**
 * Views are injected in the constructor by ButterKnife from the item_community_filtered_post
 * layout.
 */
public class CommunityPostHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<PostEntity> {

    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.activity.R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(com.dorrorel.activity.R.id.tv_type)
    TextView mTvType;

    public CommunityPostHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_community_filtered_post, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, PostEntity entity) {
        // The failure and placeholder drawables come from a theme attribute with a drawable
        // fallback. They are set again on every bind, so a theme change is picked up the next time
        // a row is bound.
        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));

        // Only the first image URL is used. The image is cleared when the list is null or empty.
        if (entity.getImageUrlList() != null && entity.getImageUrlList().size() > 0) {
            mSdv.setImageURI(entity.getImageUrlList().get(0));
        } else {
            // The cast picks the String overload of setImageURI. Passing null clears the image a
            // recycled row might still show, so only the placeholder appears.
            mSdv.setImageURI((String) null);
        }
        mTvTitle.setText(entity.getTitle());
        mTvLabel.setText(entity.getForumName());
        // The count text is worked out from the whole entity, not from one field.
        UiExtensionKt.setTvCount(mTvCount, entity);

        // already visited posts are shown in the secondary text color
        if (FootprintManager.INSTANCE.contains(2, entity.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
        int subType = entity.getSubType();
        // Only sub types 3, 4 and 5 show the badge. For example, 6 is hidden here, though the
        // big-image holder shows it for hot posts.
        if (subType == 3 || subType == 4 || subType == 5) {
            mTvType.setVisibility(View.VISIBLE);
            mTvType.setTextColor(NewPostHolder.getPostTypeTextColor(context, subType));
            mTvType.setText(NewPostHolder.getPostTypeStr(context, subType));
            mTvType.setBackgroundResource(NewPostHolder.getPostTypeBg(context, subType));
        } else {
            mTvType.setVisibility(View.GONE);
        }
    }
}
