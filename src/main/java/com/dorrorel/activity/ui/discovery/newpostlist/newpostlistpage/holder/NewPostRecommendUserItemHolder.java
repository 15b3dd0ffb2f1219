/*
 * Shows one recommended user in a RecyclerView row. onBindView fills the avatar, name, VIP badge,
 * recommendation text and post count from a PostIrUserEntity, then wires the clicks and paints the
 * follow button for the entity's follow status. The entity is kept in a field, so the click
 * handlers read whichever entity was bound last. The position passed to the follow handler is the
 * one captured at that bind. Clicks reach nothing until setListener supplies a listener, and
 * setFollowData is public so the holder handed to onFollowClick can be repainted for a new status.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostRecommendUserAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.FollowExtensionKt;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.holder.utils.UiExtensionKt;

import io.reactivex.functions.Consumer;

public class NewPostRecommendUserItemHolder
        extends RecyclerView.ViewHolder {
    public @BindView(R.id.progress) ProgressBar mProgress;
    @BindView(R.id.iv_focus) ImageView mIvFocus;
    @BindView(com.dorrorel.comp.club.R.id.ll_follow) public LinearLayout mLlFollow;

    @BindView(com.dorrorel.holder.R.id.rl_follow) RelativeLayout mRlFollow;

    @BindView(com.dorrorel.holder.R.id.rl_content) RelativeLayout mRlContent;

    @BindView(R.id.tv_recommend) TextView mTvRecommend;
    @BindView(com.dorrorel.comp.club.R.id.tv_post_count) TextView mTvPostCount;

    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip) ImageView mIvVip;

    @BindView(com.dorrorel.data.R.id.tv_name) TextView mTvName;
    @BindView(com.dorrorel.comp.geo.R.id.sdv_user) SimpleDraweeView mSdv;
    /**
     * Null until setListener is called; both click handlers check it and do nothing while it is
     * unset.
     */
    private NewPostListPagerAdapter.OnPostListPageItemClickListener mListener;
    private PostIrUserEntity mPostIrUserEntity;

    public NewPostRecommendUserItemHolder(final ViewGroup parent) {
        // Inflates without attaching (false) because RecyclerView attaches the row itself; the
        // views must then be bound before any field is touched.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_new_post_ir_user_item, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(Context context, final PostIrUserEntity entity, NewPostRecommendUserAdapter adapter, RecyclerView rv, final int position) {
        mPostIrUserEntity = entity;
        // The progress bar is hidden on every bind, so a spinner left visible on this recycled
        // view does not carry over to the new entity.
        mProgress.setVisibility(View.GONE);
        UiExtensionKt.setStaticImgUri(mSdv, entity.getAvatar());
        UiExtensionKt.setPortraitBg(mSdv, context, 0, entity.isVip());

        mTvName.setText(entity.getUserName());
        // The badge's visibility follows isVip here, and the same view is then handed to
        // setAuthenticationIcon with the VIP flag.
        mIvVip.setVisibility(entity.isVip() ? View.VISIBLE : View.GONE);
        mTvRecommend.setText(entity.getRecommend());
        mTvPostCount.setText(context.getString(R.string.text_post_count, entity.getPostCount()));

        SelfMediaAuthenticationExtensionKt.setAuthenticationIcon(mIvVip, context, 0,
                entity.isVip(), false);
        // Listeners are registered again on every bind; the position captured here is the one
        // reported on a follow click.
        setClickListener(rv, position);
        setFollowData(context, mPostIrUserEntity.getFollowStatus());
        // setTheme ends by calling setFollowData again, so the follow icon and frame are applied
        // twice per bind with the same status.
        setTheme(context, mPostIrUserEntity.getFollowStatus());
    }

    private void setTheme(Context context, int followStatus) {
        mRlContent.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));
        mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_search, R.color.color_text_search));
        mRlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));
        setFollowData(context, followStatus);
    }

    private void setClickListener(final RecyclerView rv, final int position) {
        // Avatar taps open the user's home page, passing the uid converted to a String together
        // with the user name.
        AppUtil.clicks(mSdv, o -> {
            if (mListener != null && mPostIrUserEntity != null) {
                mListener.onOpenUserHomePage(String.valueOf(mPostIrUserEntity.getUid()), mPostIrUserEntity.getUserName());
            }
        });
        AppUtil.clicks(mLlFollow, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null && mPostIrUserEntity != null) {
                    mListener.onFollowClick(NewPostRecommendUserItemHolder.this, mPostIrUserEntity.getUid(), rv, position);
                }
            }
        });
    }

    public void setFollowData(Context context, int followStatus) {
        FollowExtensionKt.setFollowIcon(this.mIvFocus, context, followStatus, com.dorrorel.activity.R.drawable.ic_common_add_blue_one, com.dorrorel.activity.R.drawable.ic_common_has_focused);
        FollowExtensionKt.setFollowContainerBgColor(mLlFollow, context, followStatus, com.dorrorel.activity.R.drawable.drawable_focus_blue_frame, com.dorrorel.activity.R.drawable.drawable_focus_grey_frame);
    }

    public void setListener(NewPostListPagerAdapter.OnPostListPageItemClickListener listener) {
        mListener = listener;
    }
}
