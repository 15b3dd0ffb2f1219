/*
 * Fills one big-image list row from a post entity: title, first image, forum name, reply count and
 * an optional post-type badge. The adapter entry point onBindView forwards to the public bindData
 * with the hot-post flag off. A caller that wants the hot badge calls that bindData directly with
 * true. The public bindData records the flag, picks the image URL and sets the count, then hands
 * plain fields to a private bindData that writes the remaining views and reads the stored flag.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Views are injected by ButterKnife in the constructor, so every field is usable from the first
 * bind on.
 */
public class CommunityBigImageHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<PostEntity> {

    @BindView(com.dorrorel.activity.R.id.ll_big_image)
    LinearLayout mLlBigImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.activity.R.id.tv_label)
    TextView mTvForumName;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvReplyCount;
    @BindView(com.dorrorel.activity.R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.view_divider)
    View mDivider;
    /**
     * Written at the start of every public bindData call and read later in that same call, so one
     * row's value never carries over to the next row bound into this holder.
     */
    private boolean isHotPost = false;

    public CommunityBigImageHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_community_post_big_image, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, PostEntity entity) {
        // Rows bound by the adapter never show the badge for sub type 6.
        bindData(context, entity,false);
    }

    /**
     * isHotPost is a boxed Boolean; passing null throws a NullPointerException when it is unboxed
     * into the field.
     */
    public void bindData(Context context, PostEntity entity,Boolean isHotPost) {
        this.isHotPost = isHotPost;
        String url = "";
        // When the list is null or empty, the URL stays an empty string and is still passed to the
        // image view, which replaces any image left from the previous post.
        if (entity.getImageUrlList() != null && entity.getImageUrlList().size() > 0) {
            url = entity.getImageUrlList().get(0);
        }

        // The reply count is set here rather than in the private method because it needs the whole
        // entity.
        UiExtensionKt.setTvCount(mTvReplyCount, entity);

        bindData(entity.getId(), entity.getTitle(), url, entity.getForumName(),entity.getSubType(), context);
    }

    /**
     * Uses the isHotPost field, so it must run after the public bindData has set it.
     */
    private void bindData(long postId, String title, String imageUrl, String forumName,int subType, Context context) {
        mTvTitle.setText(title);
        mSdv.setImageURI(imageUrl);
        mTvForumName.setText(forumName);

        // already visited posts are shown in the secondary text color
        if (FootprintManager.INSTANCE.contains(2, postId)) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
        // Sub types 3, 4 and 5 always show the badge, and 6 shows it only for hot posts. For
        // example, 6 with isHotPost false, or 7, goes to GONE. Colour, text and background all
        // come from NewPostHolder for the same sub type.
        if (subType == 3 || subType == 4 || subType == 5 || (subType == 6 && isHotPost)){
            mTvType.setVisibility(View.VISIBLE);
            mTvType.setTextColor(NewPostHolder.getPostTypeTextColor(context, subType));
            mTvType.setText(NewPostHolder.getPostTypeStr(context, subType));
            mTvType.setBackgroundResource(NewPostHolder.getPostTypeBg(context, subType));
        }else {
            mTvType.setVisibility(View.GONE);
        }
    }
}
