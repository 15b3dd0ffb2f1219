/*
 * Binds one post into a forum list row: author avatar and name, title, type label, time, reply
 * count, image and VIP flags, and a divider. onBindView fills the views and theme colours, then
 * checkTrail greys the title and name when FootprintManager holds the post id. Two flags carry
 * state between calls. hasRead is set by checkTrail, and pendingDisableUserIconSelector is set by
 * disableAuthorClick; together they decide the name colour and whether the avatar gets a ripple.
 * Clicks on the avatar or name pass the post stored as the view's tag to the listener.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Post;

public class PostHolder<T extends Post> extends RecyclerView.ViewHolder
        implements RecyclerHolderBinder<T> {
    @BindView(R.id.tv_reply)
    TextView replyCount;
    @BindView(R.id.fl_sdv)
    RelativeLayout flSdv;
    @BindView(R.id.sd)
    SimpleDraweeView authorIcon;
    @BindView(R.id.tv_name)
    TextView authorName;
    @BindView(R.id.tv_title)
    TextView postTitle;
    @BindView(R.id.iv_vip)
    ImageView mVip;
    @BindView(R.id.iv_image)
    ImageView imageFlag;
    @BindView(R.id.tv_post_type)
    TextView postType;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.tv_time)
    TextView postTime;
    @BindView(R.id.v_line)
    View line;
    @BindView(R.id.v_line_margin_left)
    View lineWithMarginLeft;
    /**
     * Points at either line or lineWithMarginLeft. onBindView changes only this divider's
     * visibility, so the other one keeps whatever visibility it already had.
     */
    private View realLine;
    private PostListAdapter.OnPostListItemClickListener listItemClickListener;
    /**
     * Once set to true it stays true for this holder, because nothing here resets it.
     */
    private boolean pendingDisableUserIconSelector = false;
    /**
     * Written by checkTrail on each bind. disableAuthorClick reads it so that a read post's grey
     * name is not overwritten.
     */
    private boolean hasRead = false;

    public PostHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_post, parent, false));
        ButterKnife.bind(this, itemView);
        // Defaults to the inset divider until the adapter picks one.
        showMarginLeftLine();
    }

    @OnClick({R.id.fl_sdv, R.id.tv_name})
    void onOpenUserPage(View view) {
        if (listItemClickListener != null) {
            // The tag is the bound post, which onBindView sets on both clickable views.
            com.dorrorel.data.entity.Post post = (com.dorrorel.data.entity.Post) view.getTag();
            listItemClickListener.onOpenUserHomePage(post);
        }
    }

    public void disableAuthorClick() {
        flSdv.setClickable(false);
        authorName.setClickable(false);
        // View.setForeground exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flSdv.setForeground(null);
        }
        // A read post keeps its secondary colour. Otherwise the name gets a plain primary colour
        // instead of the pressed-state selector, since the name no longer responds to clicks.
        if (!hasRead) {
            authorName.setTextColor(ThemeUtil.getColor(authorName.getContext(), R.attr.color_text_primary, R.color.color_text_primary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flSdv.setForeground(null);
        }
        // Later binds then leave the avatar without a ripple and give the name a colour with no
        // pressed state.
        pendingDisableUserIconSelector = true;
    }

    public void setListener(PostListAdapter.OnPostListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public void showWholeLine() {
        this.realLine = line;
    }

    public void showMarginLeftLine() {
        this.realLine = lineWithMarginLeft;
    }

    protected void checkTrail(Context context, T item) {
        // Read posts get secondary colours on the title and name. For an unread post the title is
        // primary, and the name gets a plain colour when author clicks are disabled or a colour
        // state list otherwise.
        if (FootprintManager.INSTANCE.contains(2, item.getPostId())) {
            hasRead = true;
            postTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                    R.color.color_text_secondary));
            authorName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                    R.color.color_text_secondary));
        } else {
            hasRead = false;
            postTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary,
                    R.color.color_text_primary));
            if (pendingDisableUserIconSelector) {
                authorName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary,
                        R.color.color_text_primary));
            } else {
                authorName.setTextColor(ThemeUtil.getColorStateList(context,
                        R.attr.color_text_primary_selector));
            }
        }
    }

    @Override
    public void onBindView(Context context, T data) {
        flSdv.setTag(data);
        authorName.setTag(data);
        authorIcon.setImageURI(data.getAuthorIcon());
        if (data.isNormalPost()) {
            postType.setVisibility(View.INVISIBLE);
        } else {
            postType.setVisibility(View.VISIBLE);
            postType.setText(getPostTypeStr(context, data.getPostType()));
        }
        // Runs after the type check, so a winning bid replaces the type label. For a normal post
        // with no winning bid, the label stays hidden.
        if (data.isBiddingWin()) {
            postType.setVisibility(View.VISIBLE);
            postType.setText(context.getString(R.string.text_forum_biddingwin));
        } else if (data.isNormalPost()) {
            postType.setVisibility(View.INVISIBLE);
        }
        postTitle.setText(data.getPostTitle());
        postTime.setText(data.getTime());
        authorName.setText(data.getAuthor());
        replyCount.setText(itemView.getContext().getString(R.string.text_post_reply_count, data.getReplyCount()));
        if (data.hasImage()) {
            imageFlag.setVisibility(View.VISIBLE);
        } else {
            imageFlag.setVisibility(View.INVISIBLE);
        }
        // The entity's own last flag decides whether the divider hides, not the adapter position.
        if (data.isLast()) {
            realLine.setVisibility(View.GONE);
        } else {
            realLine.setVisibility(View.VISIBLE);
        }
        if (data.isVip()) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            mVip.setVisibility(View.INVISIBLE);
        }
        rootLayout.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector,
                R.drawable.item_white_selector));
        postType.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_essence_label,
                R.drawable.bg_essence_label));
        postType.setTextColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
        // Colours the title and name after their text is set. It also refreshes hasRead, which
        // disableAuthorClick reads.
        checkTrail(context, data);
        postTime.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                R.color.color_text_secondary));
        replyCount.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                R.color.color_text_secondary));
        line.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider,
                R.color.color_divider_secondary));
        lineWithMarginLeft.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider,
                R.color.color_divider_secondary));
        imageFlag.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_image_flag,
                R.drawable.ic_image_flag));
        mVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip,
                R.drawable.ic_vip_user));
        // When author clicks are disabled the avatar has no foreground. Otherwise a themed
        // circular ripple is set on each bind.
        if (pendingDisableUserIconSelector) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flSdv.setForeground(null);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flSdv.setForeground(ThemeUtil.getDrawable(context, R.attr.ripple_circle_image_selector));
            }
        }
    }

    /**
     * Types 2, 3 and 4 map to their own labels; 1 and any other value fall back to the normal
     * label.
     */
    private String getPostTypeStr(Context context, int postType) {
        if (postType == 1) {
            return context.getString(R.string.text_forum_type_normal);
        } else if (postType == 2) {
            return context.getString(R.string.text_forum_type_essence);
        } else if (postType == 3) {
            return context.getString(R.string.text_forum_type_activity);
        } else if (postType == 4) {
            return context.getString(R.string.text_forum_type_vote);
        } else {
            return context.getString(R.string.text_forum_type_normal);
        }
    }
}
