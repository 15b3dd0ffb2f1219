/*
 * Binds one forum post into a list row. onBindView fills the avatar, author, title, time, reply
 * count, type label, image flag, VIP badge and divider, then applies theme colors and drawables
 * from the given context. checkTrail looks the post up in the footprint store, greys out the title
 * and author of posts already seen, and records the result in hasRead. disableAuthorClick sets
 * pendingDisableUserIconSelector, and no shown method clears it; every later bind then keeps the
 * author name a fixed color and the avatar without a ripple. Which divider is hidden on the last
 * row depends on showWholeLine or showMarginLeftLine; the constructor picks the margin-left one.
 */
package com.dorrorel.activity.ui.articles.holder;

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

/**
 * T is bounded by Post so subclasses can reuse this holder. The bound object is also stored as the
 * tag of the avatar frame and the author name, so the click handler can recover it.
 */
public class ArticlePostListHolder<T extends Post> extends RecyclerView.ViewHolder implements RecyclerHolderBinder<T> {
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.v_line)
    View line;
    @BindView(R.id.v_line_margin_left)
    View lineWithMarginLeft;
    @BindView(R.id.fl_sdv)
    RelativeLayout flSdv;
    @BindView(R.id.sd)
    SimpleDraweeView authorIcon;
    @BindView(R.id.tv_name)
    TextView authorName;
    @BindView(R.id.tv_title)
    TextView postTitle;
    @BindView(R.id.tv_reply)
    TextView replyCount;
    @BindView(R.id.iv_image)
    ImageView imageFlag;
    @BindView(R.id.tv_type)
    TextView postType;
    @BindView(R.id.tv_time)
    TextView postTime;
    @BindView(R.id.iv_vip)
    ImageView mVip;
    /**
     * Read by checkTrail and by onBindView on every bind, so the author area stays non-interactive
     * after one disableAuthorClick call.
     */
    private boolean pendingDisableUserIconSelector = false;
    private PostListAdapter.OnPostListItemClickListener listItemClickListener;
    /**
     * Divider whose visibility follows isLast. The other divider keeps whatever visibility the
     * layout gave it.
     */
    private View realLine;
    /**
     * Result of the latest checkTrail. disableAuthorClick reads it so it does not overwrite the
     * grey author color of a read post.
     */
    private boolean hasRead = false;

    public ArticlePostListHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_post, parent, false));
        // Binding must run before showMarginLeftLine, because that method copies a bound field
        // into realLine and would store null otherwise.
        ButterKnife.bind(this, itemView);
        showMarginLeftLine();
    }

    /**
     * Both the avatar frame and the author name route here. The post comes from the view tag set
     * in onBindView, so a click before the first bind passes null. Nothing happens when no
     * listener is set.
     */
    @OnClick({R.id.fl_sdv, R.id.tv_name})
    void onOpenUserPage(View view) {
        if (null != listItemClickListener) {
            listItemClickListener.onOpenUserHomePage((Post) view.getTag());
        }
    }

    /**
     * Turns the author area into plain content. Both views stop taking clicks, the avatar loses
     * its ripple foreground on API 23 and above, and an unread row's name changes from its press
     * selector to a fixed primary color.
     */
    public void disableAuthorClick() {
        flSdv.setClickable(false);
        authorName.setClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flSdv.setForeground(null);
        }
        if (!hasRead) {
            authorName.setTextColor(ThemeUtil.getColor(authorName.getContext(), R.attr.color_text_primary, R.color.color_text_primary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flSdv.setForeground(null);
        }
        pendingDisableUserIconSelector = true;
    }

    public void setListener(PostListAdapter.OnPostListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public void showWholeLine() {
        realLine = line;
    }

    public void showMarginLeftLine() {
        realLine = lineWithMarginLeft;
    }

    /**
     * Looks up key 2 with the post id in the footprint store. On a hit, title and author turn
     * secondary. On a miss, the title turns primary and the author gets either a fixed primary
     * color, when author clicks are disabled, or a state-list color that reacts to presses.
     */
    protected void checkTrail(Context context, T object) {
        // check trail
        final boolean contains = FootprintManager.INSTANCE.contains(2, object.getPostId());
        if (contains) {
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
    public void onBindView(Context context, T object) {
        flSdv.setTag(object);
        authorName.setTag(object);
        authorIcon.setImageURI(object.getAuthorIcon());

        // Non-normal posts show their type label. The bidding-win check below runs second, so for
        // a bidding-win post its text replaces the type text and the label stays visible even if
        // the post is also normal.
        if (object.isNormalPost()) {
            postType.setVisibility(View.INVISIBLE);
        } else {
            postType.setVisibility(View.VISIBLE);
            postType.setText(getPostTypeStr(context, object.getPostType()));
        }

        if (object.isBiddingWin()) {
            postType.setVisibility(View.VISIBLE);
            postType.setText(context.getString(R.string.text_forum_biddingwin));
        } else if (object.isNormalPost()) {
            postType.setVisibility(View.INVISIBLE);
        }

        postTitle.setText(object.getPostTitle());
        postTime.setText(object.getTime());
        authorName.setText(object.getAuthor());
        // The reply count is the single format argument of the string resource.
        replyCount.setText(itemView.getContext().getString(R.string.text_post_reply_count, object.getReplyCount()));

        if (object.hasImage()) {
            imageFlag.setVisibility(View.VISIBLE);
        } else {
            imageFlag.setVisibility(View.INVISIBLE);
        }

        // Only realLine is toggled, so the earlier choice between showWholeLine and
        // showMarginLeftLine decides which divider disappears on the last row.
        if (object.isLast()) {
            realLine.setVisibility(View.GONE);
        } else {
            realLine.setVisibility(View.VISIBLE);
        }
        if (object.isVip()) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            mVip.setVisibility(View.INVISIBLE);
        }
        // Each theme lookup takes an attribute and a fallback resource. All of them are re-applied
        // on every bind, so a rebound row picks up the current theme.
        rootLayout.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));
        postType.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_essence_label, R.drawable.bg_essence_label));
        postType.setTextColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
        // Runs on every bind after the texts are set, so a recycled row never keeps the previous
        // post's read color.
        checkTrail(context, object);
        postTime.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        replyCount.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        line.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        lineWithMarginLeft.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));

        imageFlag.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_image_flag, R.drawable.ic_image_flag));
        mVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user));
        // The avatar foreground is reset on each bind to match pendingDisableUserIconSelector.
        // Below API 23 it is left untouched.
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
     * Maps type codes 1 to 4 to label strings. Any other code, such as 0 or a negative value,
     * falls back to the same label as code 1.
     */
    private String getPostTypeStr(Context context, int type) {
        if (type == 1) {//普通类型
            return context.getString(R.string.text_forum_type_normal);
        } else if (type == 2) {//精华类型
            return context.getString(R.string.text_forum_type_essence);
        } else if (type == 3) {//活动类型
            return context.getString(R.string.text_forum_type_activity);
        } else if (type == 4) {//投票类型
            return context.getString(R.string.text_forum_type_vote);
        }
        return context.getString(R.string.text_forum_type_normal);
    }
}
