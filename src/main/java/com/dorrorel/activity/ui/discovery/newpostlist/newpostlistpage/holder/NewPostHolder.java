/*
 * Fills one post row of a list from a PostEntity: author avatar, name and VIP badge, the title, an
 * optional first-image thumbnail, a post-type tag, the reply count, the time and themed colors.
 * setListener, disableAuthorClick and showWholeLine configure the holder, and onBindView fills it
 * for each item. onBindView tags the avatar frame and the name with the entity, so onOpenUserPage
 * can hand that entity to the listener. Two flags carry state between calls. checkTrail sets
 * hasRead from the footprint store, and disableAuthorClick reads it.
 * pendingDisableUserIconSelector, once set, keeps later binds from restoring the author-name
 * selector color or the avatar ripple.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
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
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.holder.utils.UiExtensionKt;

/**
 * Generic over the post type, so any PostEntity subtype can be bound through RecyclerHolderBinder.
 */
public class NewPostHolder<T extends PostEntity> extends RecyclerView.ViewHolder implements RecyclerHolderBinder<T> {

    @BindView(com.dorrorel.data.R.id.tv_name) TextView authorName;
    @BindView(R.id.tv_reply)              TextView replyCount;
    @BindView(com.dorrorel.holder.R.id.root_layout) RelativeLayout rootLayout;
    @BindView(R.id.fl_sdv)                RelativeLayout flSdv;
    @BindView(R.id.sd)                    SimpleDraweeView authorIcon;
    @BindView(R.id.tv_post_title)         TextView postType;
    @BindView(com.dorrorel.data.R.id.tv_title) TextView postTitle;
    @BindView(com.dorrorel.comp.db.R.id.sdv)  SimpleDraweeView mSdv;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)    TextView postTime;
    @BindView(com.dorrorel.holder.R.id.iv_image)   ImageView imageFlag;
    @BindView(R.id.v_line)                View line;
    @BindView(R.id.v_line_margin_left)    View lineWithMarginLeft;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip) ImageView mVip;
    private View realLine;
    /**
     * May stay null; clicks on the avatar or name are then ignored.
     */
    private NewPostListPagerAdapter.OnPostListPageItemClickListener listItemClickListener;
    /**
     * Only disableAuthorClick sets this, and nothing in this class resets it, so it survives every
     * later rebind of the same holder.
     */
    private boolean pendingDisableUserIconSelector = false;
    /**
     * Read state from the most recent checkTrail. It is false before the first bind, so
     * disableAuthorClick then applies the primary name color.
     */
    private boolean hasRead = false;

    public NewPostHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_new_post, parent, false));
        ButterKnife.bind(this, itemView);
        // Default divider choice; showWholeLine can switch it after construction.
        showMarginLeftLine();
    }

    @OnClick({R.id.fl_sdv, R.id.tv_name})
    void onOpenUserPage(View view) {
        // The tag is the entity stored by onBindView. A click before any bind finds no tag and
        // passes null.
        if (listItemClickListener != null) {
            listItemClickListener.onOpenUserHomePage((PostEntity) view.getTag());
        }
    }

    /**
     * Turns off both author click targets and the avatar ripple, and sets the flag that keeps them
     * off on later binds. View.setForeground needs API 23, hence the version checks. If the row is
     * currently marked read, the name keeps the secondary color that checkTrail gave it.
     */
    public void disableAuthorClick() {
        flSdv.setClickable(false);
        authorName.setClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flSdv.setForeground(null);
        }
        if(!hasRead){
            authorName.setTextColor(ThemeUtil.getColor(authorName.getContext(), R.attr.color_text_primary, R.color.color_text_primary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flSdv.setForeground(null);
        }
        pendingDisableUserIconSelector = true;
    }


    public void setListener(NewPostListPagerAdapter.OnPostListPageItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    public void showWholeLine() {
        realLine = line;
    }

    private void showMarginLeftLine() {
        realLine = lineWithMarginLeft;
    }

    /**
     * Read posts get the secondary color for the title and the name. Unread posts get the primary
     * color for the title. The name then gets either a fixed primary color, when author clicks are
     * disabled, or the selector color state list.
     */
    private void checkTrail(Context context, T data) {
        // footprint type 2: posts
        if (FootprintManager.INSTANCE.contains(2, data.getId())) {
            hasRead = true;
            postTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            authorName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        } else {
            hasRead = false;
            postTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));

            if (pendingDisableUserIconSelector) {
                authorName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            } else {
                authorName.setTextColor(ThemeUtil.getColorStateList(context, R.attr.color_text_primary_selector));
            }
        }
    }

    @Override
    public void onBindView(Context context, T data) {
        // Read back by onOpenUserPage when either view is clicked.
        flSdv.setTag(data);
        authorName.setTag(data);

        authorIcon.setImageURI(data.getHeadPortrait());

        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (data.isVip()) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            mVip.setVisibility(View.INVISIBLE);
        }

        authorName.setText(data.getUserName());
        postTitle.setText(data.getTitle());

        // Only the first URL counts. A null list, an empty list or an empty first URL all hide the
        // thumbnail; for example, ["", "b"] hides it even though a second URL exists.
        if (data.getImageUrlList() != null && data.getImageUrlList().size() > 0) {
            String url = data.getImageUrlList().get(0);
            if (TextUtils.isEmpty(url)) {
                mSdv.setVisibility(View.GONE);
            } else {
                mSdv.setVisibility(View.VISIBLE);
                mSdv.setImageURI(url);
            }
        } else {
            mSdv.setVisibility(View.GONE);
        }

        // Normal and other posts show no tag. Every other post takes the tag's background, text
        // color and label from its sub-type.
        if (data.isNormalPost() || data.isOtherPost()) {
            postType.setVisibility(View.GONE);
        } else {
            postType.setVisibility(View.VISIBLE);
            postType.setBackgroundResource(getPostTypeBg(context, data.getSubType()));
            postType.setTextColor(getPostTypeTextColor(context, data.getSubType()));
            postType.setText(getPostTypeStr(context, data.getSubType()));
        }

        UiExtensionKt.setTvCount(replyCount, data);

        // Separate from the thumbnail above: this flag icon follows hasImage, not the URL list.
        if (data.hasImage()) {
            imageFlag.setVisibility(View.VISIBLE);
        } else {
            imageFlag.setVisibility(View.GONE);
        }

        postTime.setText(data.getTime());

        // Theme-dependent colors and drawables are resolved again on every bind, so a recycled row
        // always shows the current theme.
        rootLayout.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));
        // Also refreshes hasRead, which later disableAuthorClick calls read.
        checkTrail(context, data);
        postTime.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        replyCount.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        line.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        lineWithMarginLeft.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        imageFlag.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_image_flag, R.drawable.ic_image_flag));
        mVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user));

        // The ripple foreground is applied only while author clicks are enabled. Below API 23 the
        // foreground is left untouched.
        if (pendingDisableUserIconSelector) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flSdv.setForeground(null);
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flSdv.setForeground(ThemeUtil.getDrawable(context, R.attr.ripple_circle_image_selector));
            }
        }
    }

    /**
     * Types 2 and 6 share the essence label. Type 1 and any value not listed get the normal label;
     * for example, type 7 gives the normal label.
     */
    public static String getPostTypeStr(Context context, int type) {
        if (type == 1) {
            return context.getString(R.string.text_forum_type_normal);
        } else if (type == 2 || type == 6) {
            return context.getString(R.string.text_forum_type_essence);
        } else if (type == 3) {
            return context.getString(R.string.text_forum_type_activity);
        } else if (type == 4) {
            return context.getString(R.string.text_forum_type_vote);
        } else if (type == 5) {
            return context.getString(R.string.text_forum_sort_qa);
        } else {
            return context.getString(R.string.text_forum_type_normal);
        }
    }

    /**
     * Type 1 and any value outside 2–6 fall back to the essence color, the same color as types 2
     * and 6.
     */
    public static int getPostTypeTextColor(Context context, int type) {
        if (type == 2 || type == 6) {
            return context.getResources().getColor(R.color.color_text_post_essence);
        } else if (type == 3) {
            return context.getResources().getColor(R.color.color_text_post_activity);
        } else if (type == 4) {
            return context.getResources().getColor(R.color.color_text_post_vote);
        } else if (type == 5) {
            return context.getResources().getColor(R.color.color_text_post_qa);
        } else {
            return context.getResources().getColor(R.color.color_text_post_essence);
        }
    }

    /**
     * Same type mapping as the text color. The theme attribute and the fallback passed here are
     * the same drawable id.
     */
    public static int getPostTypeBg(Context context, int type) {
        if (type == 2 || type == 6) {
            return ThemeUtil.getResourcesId(context, R.drawable.bg_text_post_essence, R.drawable.bg_text_post_essence);
        } else if (type == 3) {
            return ThemeUtil.getResourcesId(context, R.drawable.bg_text_post_activity, R.drawable.bg_text_post_activity);
        } else if (type == 4) {
            return ThemeUtil.getResourcesId(context, R.drawable.bg_text_post_vote, R.drawable.bg_text_post_vote);
        } else if (type == 5) {
            return ThemeUtil.getResourcesId(context, R.drawable.bg_text_post_qa, R.drawable.bg_text_post_qa);
        } else {
            return ThemeUtil.getResourcesId(context, R.drawable.bg_text_post_essence, R.drawable.bg_text_post_essence);
        }
    }
}
