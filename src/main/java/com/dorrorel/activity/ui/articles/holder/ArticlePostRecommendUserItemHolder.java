/*
 * Displays one recommended user in a RecyclerView row: avatar, name, VIP badge, recommendation
 * text and a follow button whose look depends on a numeric follow status. The constructor inflates
 * the row, binds its views and keeps the forum id. onBindView then stores the entity, fills the
 * views, registers click handlers and applies the follow state and theme. Avatar and follow clicks
 * are not handled here; they are posted to the default EventBus as ArticlePostIrUserEvent objects
 * carrying the user id and that forum id.
 */
package com.dorrorel.activity.ui.articles.holder;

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
import com.dorrorel.activity.ui.articles.event.ArticlePostIrUserEvent;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.PostIrUserEntity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ArticlePostRecommendUserItemHolder extends RecyclerView.ViewHolder {

    @BindView(com.dorrorel.comp.geo.R.id.sdv_user)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.iv_focus)
    ImageView mIvFocus;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    /**
     * Public, like mLlFollow, so code receiving the follow-click event, which carries this holder,
     * can reach these views.
     */
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(com.dorrorel.comp.club.R.id.ll_follow)
    public LinearLayout mLlFollow;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(com.dorrorel.holder.R.id.rl_follow)
    RelativeLayout mRlFollow;
    @BindView(com.dorrorel.holder.R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * Fixed for the holder's lifetime at construction and copied into every event this holder
     * posts.
     */
    private long mForumId;

    public ArticlePostRecommendUserItemHolder(ViewGroup parent, long forumId) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_post_ir_user_item, parent, false));
        ButterKnife.bind(this, itemView);
        this.mForumId = forumId;
    }

    /**
     * Entity of the most recent bind. The click handlers read this field when a click happens, so
     * a recycled holder reports the user it currently shows.
     */
    private PostIrUserEntity mPostIrUserEntity;

    public void onBindView(Context context, final PostIrUserEntity userEntity, ArticlePostRecommendUserAdapter adapter, RecyclerView recyclerView, int position) {
        mPostIrUserEntity = userEntity;
        // A recycled holder may still show the progress bar, so each bind hides it.
        mProgress.setVisibility(View.GONE);
        mSdv.setImageURI(userEntity.getAvatar());
        mTvName.setText(userEntity.getUserName());
        mIvVip.setVisibility(userEntity.isVip() ? View.VISIBLE : View.GONE);
        mTvRecommend.setText(userEntity.getRecommend());
        // position is captured here and sent unchanged with every follow click, so it is the
        // position at bind time, not at click time.
        setClickListener(recyclerView, position);
        setFollowData(context, userEntity.getFollowStatus());
        setTheme(context, userEntity.getFollowStatus());
    }

    private void setTheme(Context context, int followStatus) {
        mRlContent.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));
        mIvVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user));
        mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_search, R.color.color_text_search));
        mRlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));
        // Re-applies the follow button after the row backgrounds, VIP icon and name color have
        // been themed.
        setFollowData(context, followStatus);
    }

    private void setClickListener(RecyclerView recyclerView, int position){
        AppUtil.clicks(mSdv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(new ArticlePostIrUserEvent.onPictureEvent(mSdv, mPostIrUserEntity.getUid(), mPostIrUserEntity.getUserName(), mPostIrUserEntity.getAvatar(), mForumId));
            }
        });

        AppUtil.clicks(mLlFollow, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Besides the uid, the event carries this holder, the RecyclerView and the
                // bind-time position, so the follow action is handled outside the holder.
                EventBus.getDefault().post(new ArticlePostIrUserEvent.onFollowClickEvent(mLlFollow, ArticlePostRecommendUserItemHolder.this, mPostIrUserEntity.getUid(), recyclerView, position, mForumId));
            }
        });
    }

    /**
     * Maps the status to the button. 0 and 2 show the add-focus icon and text on a blue selector.
     * 1 shows the has-focus text and 3 the follow-each-other text, both with the icon hidden on a
     * grey frame. Any other value matches no case and leaves the views as an earlier bind set
     * them.
     */
    public void setFollowData(Context context, int followData) {
        switch (followData) {
            case 0:
            case 2:
                mIvFocus.setVisibility(View.VISIBLE);
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_add_focus));
                // Only this branch sets the icon image; the other branches hide mIvFocus without
                // touching its drawable.
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_add_focus_white, R.drawable.ic_xbb_add_focus_white));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_white, R.color.color_text_white));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, R.drawable.btn_blue_selector, R.drawable.btn_blue_selector));
                break;
            case 1:
                mIvFocus.setVisibility(View.GONE);
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_has_focus));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_grey_frame, R.drawable.drawable_grey_frame));
                break;
            case 3:
                mIvFocus.setVisibility(View.GONE);
                mTvFocus.setText(context.getResources().getText(R.string.text_follow_each_other));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_grey_frame, R.drawable.drawable_grey_frame));
                break;
        }

    }
}
