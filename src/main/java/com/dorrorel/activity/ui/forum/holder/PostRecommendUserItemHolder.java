/*
 * Shows one recommended user as a list row: the avatar, the name, a VIP badge, a recommendation
 * line and a follow button, all filled from a PostIrUserEntity. The constructor inflates the row
 * and binds its views through ButterKnife. onBindView stores the entity, fills the views, wires
 * the two click targets and styles the follow button by follow status. Clicks on the avatar and on
 * the follow area go to the listener given to setListener, and they read the entity from the most
 * recent bind. setFollowData is public, so code outside the holder can restyle the button when the
 * status changes without rebinding the whole row.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter;
import com.dorrorel.activity.ui.forum.adapter.PostRecommendUserAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.PostIrUserEntity;

import io.reactivex.functions.Consumer;

public class PostRecommendUserItemHolder extends RecyclerView.ViewHolder {

    @BindView(com.dorrorel.comp.geo.R.id.sdv_user)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_focus)
    ImageView mIvFocus;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(com.dorrorel.comp.club.R.id.ll_follow)
    public LinearLayout mLlFollow;
    @BindView(com.dorrorel.holder.R.id.rl_follow)
    RelativeLayout mRlFollow;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    @BindView(com.dorrorel.holder.R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;

    /**
     * Taken from setListener and read at click time, not bind time, so a listener set after
     * binding is still used; while it is null, clicks do nothing.
     */
    private PostListAdapter.OnPostListItemClickListener mListener;
    /**
     * The entity from the most recent onBindView. The click callbacks read it, so after the holder
     * is recycled they act on the new user.
     */
    private PostIrUserEntity mPostIrUserEntity;


    public PostRecommendUserItemHolder(@NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it, which the RecyclerView does itself later.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_post_ir_user_item, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(@NonNull Context context, PostIrUserEntity postIrUserEntity,
                           PostRecommendUserAdapter postRecommendUserAdapter, RecyclerView rv, int position) {

        // Stored first so the click callbacks set up below always see this entity and not the one
        // from an earlier bind.
        mPostIrUserEntity = postIrUserEntity;

        // Holders are reused, and this bar is a public field, so it is hidden on every bind in
        // case it was shown for an earlier row.
        mProgress.setVisibility(View.GONE);
        mSdv.setImageURI(postIrUserEntity.getAvatar());
        mTvName.setText(postIrUserEntity.getUserName());
        // GONE rather than INVISIBLE, so the badge takes no space when the user is not VIP.
        mIvVip.setVisibility(postIrUserEntity.isVip() ? View.VISIBLE : View.GONE);
        mTvRecommend.setText(postIrUserEntity.getRecommend());

        setClickListener(rv, position);
        setFollowData(context, postIrUserEntity.getFollowStatus());
        setTheme(context, postIrUserEntity.getFollowStatus());
    }

    /**
     * Applies theme-dependent backgrounds, colors and the VIP icon. Each ThemeUtil call is given a
     * theme attribute and a fallback resource.
     */
    private void setTheme(Context context, int followStatus) {

        mRlContent.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));
        mIvVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user));
        mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_search, R.color.color_text_search));
        mRlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));

        // Styles the follow button again after the backgrounds above are set, so the button
        // matches the current theme.
        setFollowData(context, followStatus);
    }

    /**
     * New callbacks are registered on every bind. They capture rv and position as they were at
     * bind time and pass them on with the follow click.
     */
    private void setClickListener(RecyclerView rv, int position) {
        AppUtil.clicks(mSdv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null && mPostIrUserEntity != null)
                    mListener.onOpenUserHomePage(String.valueOf(mPostIrUserEntity.getUid()), mPostIrUserEntity.getUserName());
            }
        });
        AppUtil.clicks(mLlFollow, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null && mPostIrUserEntity != null)
                    mListener.onFollowClick(PostRecommendUserItemHolder.this, mPostIrUserEntity.getUid(), rv, position);
            }
        });
    }

    /**
     * Maps a follow status to the button's text, icon and background. 0 and 2 give the same blue
     * "add focus" button with a white icon. 1 and 3 hide the icon and use a grey frame with
     * secondary text, and differ only in the label. Any other value matches no case and leaves the
     * views as the last bind left them. For example, status 3 shows the follow-each-other text
     * with no icon.
     */
    public void setFollowData(@NonNull Context context, int followStatus) {

        switch (followStatus) {
            case 2:
                // The icon is made visible again here because cases 1 and 3 hide it, and a
                // recycled row may still be in that state.
                mIvFocus.setVisibility(View.VISIBLE);
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_add_focus));
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,R.attr.ic_xbb_add_focus_white,R.drawable.ic_xbb_add_focus_white));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_white, R.color.color_text_white));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, R.drawable.btn_blue_selector, R.drawable.btn_blue_selector));
                break;
            case 0:
                mIvFocus.setVisibility(View.VISIBLE);
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_add_focus));
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_add_focus_white, R.drawable.ic_xbb_add_focus_white));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_white, R.color.color_text_white));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context,R.drawable.btn_blue_selector,R.drawable.btn_blue_selector));
                break;
            case 3:
                mIvFocus.setVisibility(View.GONE);
                mTvFocus.setText(context.getResources().getText(R.string.text_follow_each_other));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context,R.attr.drawable_grey_frame,R.drawable.drawable_grey_frame));
                break;
            case 1:
                mIvFocus.setVisibility(View.GONE);
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_has_focus));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_grey_frame, R.drawable.drawable_grey_frame));
                break;
        }
    }

    /**
     * Nullable: passing null turns off both click actions, because each callback checks for null.
     */
    public void setListener(@Nullable PostListAdapter.OnPostListItemClickListener listener) {
        mListener = listener;
    }

}
