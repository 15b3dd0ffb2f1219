/*
 * View holder for one post row in a forum feed. It inflates the post layout and, on each bind,
 * fills the title, first image, reply count and forum name. It colours the title by whether the
 * post id is in the footprint store and shows a type label for some sub types. Every view is set
 * in both branches, so a recycled row keeps nothing from its previous post.
 */
package com.dorrorel.activity.ui.community.forum.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class CommunityForumListHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<PostEntity> {

    @BindView(com.dorrorel.activity.R.id.rl_communtiy_post)
    RelativeLayout mRlPost;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_forum_name)
    TextView mTvForumName;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvReplyCount;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(R.id.tv_type)
    TextView mTvType;

    public CommunityForumListHolder(Context context, ViewGroup parent) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view later. ButterKnife.bind needs itemView, which super has just
        // set.
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_community_post, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, PostEntity entity) {
        mTvTitle.setText(entity.getTitle());
        // Only the first image URL is shown. A null or empty list clears the image.
        if (entity.getImageUrlList() != null && entity.getImageUrlList().size() > 0)
            mSdv.setImageURI(entity.getImageUrlList().get(0));
        else
            mSdv.setImageURI((String) null);
        UiExtensionKt.setTvCount(mTvReplyCount, entity);
        mTvForumName.setText(entity.getForumName());
        // A post whose id FootprintManager holds under key 2 gets the secondary text colour, and
        // any other post the primary one. Each colour is read through the theme attribute, with
        // the matching colour resource passed alongside.
        if (FootprintManager.INSTANCE.contains(2, entity.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(
                    context, com.dorrorel.activity.R.attr.color_text_secondary,
                    com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(
                    context, com.dorrorel.activity.R.attr.color_text_primary,
                    com.dorrorel.activity.R.color.color_text_primary));
        }
        int type = entity.getSubType();
        // only sub types 3, 4 and 5 show a type label
        if (type == 3 || type == 4 || type == 5) {
            mTvType.setVisibility(View.VISIBLE);
            // Colour, text and background all come from NewPostHolder's helpers for the same type,
            // so this label matches that holder's.
            mTvType.setTextColor(NewPostHolder.getPostTypeTextColor(context, type));
            mTvType.setText(NewPostHolder.getPostTypeStr(context, type));
            mTvType.setBackgroundResource(NewPostHolder.getPostTypeBg(context, type));
        } else {
            mTvType.setVisibility(View.GONE);
        }
    }
}
