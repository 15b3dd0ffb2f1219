/*
 * Shows one pushed user in a RecyclerView row: avatar, VIP badge, a name colored by gender, a
 * level text, a close button and a follow button. Clicks go to an OnUserClickListener set through
 * setListener rather than to an event bus. The delete and follow callbacks receive the adapter
 * position read at click time. onBindView fills the views, registers the three click handlers,
 * applies setFollowData and then the theme and gender styling.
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
import com.dorrorel.activity.ui.articles.adapter.ArticleXbbUserAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.XbbPushUserInfo;

import io.reactivex.functions.Consumer;

public class ArticlePushUserItemHolder extends RecyclerView.ViewHolder {

    @BindView(com.dorrorel.activity.R.id.push_user_parent)
    RelativeLayout mRlParent;
    @BindView(com.dorrorel.activity.R.id.icon_head)
    SimpleDraweeView mSdvIcon;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.activity.R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(com.dorrorel.activity.R.id.iv_focus)
    ImageView mIvFocus;
    @BindView(com.dorrorel.activity.R.id.tv_focus)
    TextView mTvFocus;
    @BindView(com.dorrorel.activity.R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(com.dorrorel.holder.R.id.rl_follow)
    RelativeLayout mRlFollow;
    @BindView(com.dorrorel.comp.club.R.id.ll_follow)
    public LinearLayout mLlFollow;
    /**
     * Null until setListener is called; while it is null, every click handler returns without
     * doing anything.
     */
    OnUserClickListener listener;
    /**
     * Only passed on to onUserAttention; the holder itself never reads it otherwise.
     */
    private RecyclerView mUserRv;

    public ArticlePushUserItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(com.dorrorel.activity.R.layout.layout_article_xbb_push_user, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * May come before or after onBindView, because the handlers read both fields only when a click
     * happens.
     */
    public void setListener(OnUserClickListener listener, RecyclerView userRv) {
        this.listener = listener;
        this.mUserRv = userRv;
    }

    public void onBindView(Context context, final XbbPushUserInfo data, ArticleXbbUserAdapter adapter) {
        // INVISIBLE rather than GONE, so the hidden progress bar still takes up its layout space.
        mProgress.setVisibility(View.INVISIBLE);
        mSdvIcon.setImageURI(data.getIcon());
        // Only a vip value of exactly 1 shows the badge; any other value hides it while keeping
        // its space.
        mIvVip.setVisibility(data.getVip() == 1 ? View.VISIBLE : View.INVISIBLE);
        mTvName.setText(data.getUsername());
        mTvContent.setText(data.getXbblevel());

        setFollowData(context, data);

        // Each handler captures this bind's data, but looks up the listener at click time.
        AppUtil.clicks(mRlParent, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener == null) return;
                listener.onUserClick(mRlParent, data);
            }
        });

        AppUtil.clicks(mIvClose, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener == null) return;
                // getAdapterPosition reflects moves since binding. It returns
                // RecyclerView.NO_POSITION (-1) while the item is being removed or awaits layout,
                // and it is passed on unchecked.
                listener.onUserDelete(mIvClose, getAdapterPosition(), data, adapter);
            }
        });

        AppUtil.clicks(mLlFollow, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener == null) return;
                listener.onUserAttention(mLlFollow, ArticlePushUserItemHolder.this, getAdapterPosition(), data, mUserRv);
            }
        });

        // Theme colors and icons are applied on every bind, so a recycled row takes on the current
        // theme.
        mRlParent.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
        mIvVip.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_user_vip, com.dorrorel.activity.R.drawable.ic_vip_user));
        mTvContent.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mRlFollow.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
        mIvClose.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_condition_delete, com.dorrorel.activity.R.drawable.ic_condition_delete));
        // The gender icon comes from the theme, but the name color is read directly from
        // resources, so it is the same in every theme.
        if (data.isFemale()) {
            mIvGender.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_xbb_push_user_female, com.dorrorel.activity.R.drawable.ic_xbb_pushuser_female));
            mTvName.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_xbb_push_user_female));
        } else {
            mIvGender.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_xbb_push_user_male, com.dorrorel.activity.R.drawable.ic_xbb_pushuser_male));
            mTvName.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_xbb_push_user_male));
        }
    }

    /**
     * Same status mapping as the recommend-user holder, except that the followed states 1 and 3
     * use a grey-frame-to-blue selector background. Values other than 0 to 3 match no case and
     * keep the previous bind's look.
     */
    public void setFollowData(Context context, XbbPushUserInfo data) {
        switch (data.getFollow()) {
            case 0:
            case 2:
                mIvFocus.setVisibility(View.VISIBLE);
                mTvFocus.setText(context.getResources().getText(com.dorrorel.activity.R.string.text_xbb_add_focus));
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_xbb_add_focus_white, com.dorrorel.activity.R.drawable.ic_xbb_add_focus_white));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.btn_blue_selector, com.dorrorel.activity.R.drawable.btn_blue_selector));
                break;
            case 1:
                mIvFocus.setVisibility(View.GONE);
                mTvFocus.setText(context.getResources().getText(com.dorrorel.activity.R.string.text_xbb_has_focus));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_grey_frame_to_blue_selector, com.dorrorel.activity.R.drawable.bg_grey_frame_to_blue_selector));
                break;
            case 3:
                mIvFocus.setVisibility(View.GONE);
                mTvFocus.setText(context.getResources().getText(com.dorrorel.activity.R.string.text_follow_each_other));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_grey_frame_to_blue_selector, com.dorrorel.activity.R.drawable.bg_grey_frame_to_blue_selector));
                break;
        }

    }

    /**
     * onUserDelete also receives the adapter, and onUserAttention the holder and the user
     * RecyclerView, alongside the data captured when the handlers were registered.
     */
    public interface OnUserClickListener {
        void onUserClick(View view, XbbPushUserInfo data);

        void onUserDelete(View view, int position, XbbPushUserInfo data, ArticleXbbUserAdapter adapter);

        void onUserAttention(View view, ArticlePushUserItemHolder holder, int position, XbbPushUserInfo data, RecyclerView userRecyclerView);
    }
}
