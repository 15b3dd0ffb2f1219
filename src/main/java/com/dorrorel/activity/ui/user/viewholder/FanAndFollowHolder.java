/*
 * Recycler row for a fan or followed user. It implements RecyclerHolderBinder so an adapter can
 * call onBindView with a FanAndFollow. The bind fills the avatar, name, counts, VIP badge and
 * follow-status label, and hides the follow area on the logged-in user's own row. Clicks on the
 * content layout go to a FollowClickListener stored beforehand, together with the entity and the
 * content and progress views.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.FanAndFollowListAdapter;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.FanAndFollow;

public class FanAndFollowHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<FanAndFollow> {
    @BindView(R.id.sd_fan_follow)
    SimpleDraweeView mSd;
    @BindView(R.id.tv_name_fan_follow)
    TextView mTvName;
    @BindView(R.id.tv_fan_count)
    TextView mTvFanCount;
    @BindView(R.id.tv_article_count)
    TextView mTvFollowCount;
    @BindView(R.id.ll_fan_follow)
    LinearLayout mLl;
    @BindView(R.id.tv_follow_icon)
    TextView mTvBtn;
    @BindView(R.id.rl_fan_follow_progress)
    RelativeLayout mRlProgress;
    @BindView(R.id.rl_fan_follow)
    RelativeLayout mRlFanFollow;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mVip;
    /**
     * Read when a click fires, so it may be set after binding. While it is null, clicks do nothing
     * beyond the instrumentation calls.
     */
    private FanAndFollowListAdapter.FollowClickListener mFollowClickListener;

    public FanAndFollowHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setFollowClickListener(FanAndFollowListAdapter.FollowClickListener listener) {
        this.mFollowClickListener = listener;
    }

    @Override
    public void onBindView(Context context, final FanAndFollow followings) {
        // Restores the content and hides the progress, undoing any loading state left on this
        // recycled row by an earlier click.
        mLl.setVisibility(View.VISIBLE);
        mRlProgress.setVisibility(View.GONE);

        mSd.setImageURI(followings.getIcon());
        mTvName.setText(followings.getFansName());
        mTvFanCount.setText(followings.getFansNum());
        mTvFollowCount.setText(followings.getFollowNum());
        mLl.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.item_white_selector, R.color.color_background_normal));
        mTvBtn.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user));

        // Status 0 and 2 read add-follow, 1 reads already-followed and 3 reads mutual; other
        // values keep the old text. The text colour stays blue for every status in this holder.
        if (followings.getFollowStatus() == 0) {
            mTvBtn.setText(context.getString(R.string.text_add_follow));
        } else if (followings.getFollowStatus() == 1) {
            mTvBtn.setText(context.getString(R.string.text_already_followed));
        } else if (followings.getFollowStatus() == 2) {
            mTvBtn.setText(context.getString(R.string.text_add_follow));
        } else if (followings.getFollowStatus() == 3) {
            mTvBtn.setText(context.getString(R.string.text_follow_each_other));
        }

        if (followings.isVIP()) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            mVip.setVisibility(View.INVISIBLE);
        }

        // Compares the session uid string with the fan id turned into text. For example, uid "42"
        // and fansId 42 match, which hides the follow area on the user's own row.
        LoginUtil loginUtil = LoginUtil.getInstance(context);
        if (loginUtil.checkLogin()) {
            if (loginUtil.getUid().equals(String.valueOf(followings.getFansId()))) {
                mRlFanFollow.setVisibility(View.GONE);
            } else {
                mRlFanFollow.setVisibility(View.VISIBLE);
            }
        } else {
            // When logged out, the follow area's visibility is left untouched, so it keeps
            // whatever an earlier bind set.
            mLl.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so the closure holds the current entity. The
        // instrumentation enter and exit calls wrap the callback.
        mLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mFollowClickListener) {
                    mFollowClickListener.onFollowClick(v, followings, mLl, mRlProgress);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
