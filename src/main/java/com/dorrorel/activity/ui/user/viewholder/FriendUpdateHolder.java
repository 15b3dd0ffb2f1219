/*
 * Displays one friend-update row and forwards taps on its avatar or name to a listener. The row
 * shows an avatar, name, time, text with expressions, an optional picture and dividers. onBindView
 * stores the Friend as the tag of the avatar and name views, and onOpenUserPage reads it back from
 * the tapped view. A tap before the first bind would therefore pass a null friend. setListener may
 * be called at any time; without a listener, taps are ignored.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.Friend;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

public class FriendUpdateHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Friend> {

    @BindView(com.dorrorel.activity.R.id.sdv_mask)
    FrameLayout mSdvMask;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(com.dorrorel.activity.R.id.sdv_update_pic)
    SimpleDraweeView mSdv;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(com.dorrorel.activity.R.id.view_divider_through)
    View mDividerThrough;

    public FriendUpdateHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, since the RecyclerView adds the row itself.
        super(LayoutInflater.from(parent.getContext()).
                inflate(com.dorrorel.activity.R.layout.item_fragment_friends_updates, parent, false));
        ButterKnife.bind(this, itemView);
    }

    private OnPersonalClickListener mListener;

    public void setListener(OnPersonalClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only one of the two dividers is visible at a time; INVISIBLE keeps the hidden one's space,
     * so row height stays the same.
     */
    public void showAsLastItem(boolean last) {
        if (last) {
            mDivider.setVisibility(View.INVISIBLE);
            mDividerThrough.setVisibility(View.VISIBLE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
            mDividerThrough.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindView(Context context, Friend friend) {
        // The tags let onOpenUserPage recover the entry currently shown, whichever of the two
        // views was tapped and however often the holder is rebound.
        mSdvIcon.setTag(friend);
        mTvName.setTag(friend);
        mSdvIcon.setImageURI(friend.getIcon());
        mTvName.setText(friend.getName());
        mTvTime.setText(friend.getTime());
        // The text size is cast to int, so 14.7 px becomes 14, and is passed with the content to
        // parseExpressions.
        mTvContent.setText(Expressions.parseExpressions(itemView.getContext(), friend.getContent(), (int) mTvContent.getTextSize()));
        // The placeholder and failure image are the same drawable, and both are set before any URL
        // is loaded.
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        // An empty image URL hides the picture with GONE, freeing its space; otherwise it is shown
        // and loaded.
        if (TextUtil.isEmpty(friend.getImageUrl())){
            mSdv.setVisibility(View.GONE);
        }else {
            mSdv.setVisibility(View.VISIBLE);
            mSdv.setImageURI(friend.getImageUrl());
        }
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
        mSdvMask.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ripple_circle_image_selector, com.dorrorel.activity.R.drawable.ripple_circle_image_selector));
        mTvName.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        mTvTime.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mTvContent.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        mDivider.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
        mDividerThrough.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
    }

    @OnClick({com.dorrorel.comp.db.R.id.sdv, R.id.tv_name})
    void onOpenUserPage(View view) {
        // With no listener set, taps do nothing.
        if (null == mListener) {
            return;
        }
        mListener.onPersonalClick(view, (Friend) view.getTag());
    }

    /**
     * Receives the tapped view and the Friend read from its tag.
     */
    public interface OnPersonalClickListener {
        void onPersonalClick(View v, Friend friend);
    }

}
