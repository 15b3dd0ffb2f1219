/*
 * Recycler row for a fan list entry that can also show a real name, a new-entry dot and an
 * account-type badge. onBindView fills the views from a FanAndFollow, then rebinds two click
 * handlers that post EventBus events instead of calling a listener. A tap on mRlFan posts a
 * home-page event, and a tap on mLl posts an add-or-cancel-follow event. Both events carry the
 * entity and the uid the caller passed in, so subscribers of those events do the work.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.Event.MyFriendEvent;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.view.StackLayout;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.holder.utils.UiExtensionKt;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class FansHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sd_fan_follow)
    SimpleDraweeView mSd;
    @BindView(R.id.tv_name_fan_follow)
    TextView mTvName;
    @BindView(R.id.tv_phone_address)
    TextView mTvPhoneAddress;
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
    @BindView(R.id.rl_fan)
    RelativeLayout mRlFan;

    @BindView(R.id.is_new)
    View isNew;
    @BindView(R.id.ll_real_name_fan_follow)
    StackLayout mLlRealNameFanFollow;
    @BindView(R.id.tv_real_name_fan_follow)
    TextView mTvRealNameFanFollow;

    public FansHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void onBindView(Context context, FanAndFollow followings, final int uid) {
        // The marker shows only for entries flagged as new and is hidden otherwise, so recycled
        // rows do not keep a stale dot.
        isNew.setVisibility(followings.isNew() ? View.VISIBLE : View.GONE);

        // A real name shows the real-name block and the phone-address text together; a null or
        // empty name hides both. The text gets only an opening parenthesis, so a real name X is
        // shown as "(X".
        if (!TextUtils.isEmpty(followings.getRealName())) {
            mLlRealNameFanFollow.setVisibility(View.VISIBLE);
            mTvRealNameFanFollow.setText("(" + followings.getRealName());
            mTvPhoneAddress.setVisibility(View.VISIBLE);
        } else {
            mLlRealNameFanFollow.setVisibility(View.GONE);
            mTvPhoneAddress.setVisibility(View.GONE);
        }
        mLl.setVisibility(View.VISIBLE);
        mRlProgress.setVisibility(View.GONE);
        mSd.setImageURI(followings.getIcon());
        mTvName.setText(followings.getFansName());
        // Counts follow a colon, so a fans number of 12 is shown as ":12".
        mTvFanCount.setText(":" + followings.getFansNum());
        mTvFollowCount.setText(":" + followings.getFollowNum());
        mLl.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.item_white_selector, R.color.color_background_normal));

        // Status 0 and 2 read add-follow, 1 reads already-followed and 3 reads mutual; other
        // values keep the previous text.
        if (followings.getFollowStatus() == 0) {
            mTvBtn.setText(context.getString(R.string.text_add_follow));
        } else if (followings.getFollowStatus() == 1) {
            mTvBtn.setText(context.getString(R.string.text_already_followed));
        } else if (followings.getFollowStatus() == 2) {
            mTvBtn.setText(context.getString(R.string.text_add_follow));
        } else if (followings.getFollowStatus() == 3) {
            mTvBtn.setText(context.getString(R.string.text_follow_each_other));
        }

        //自建账号认证标记
        int type = followings.getType();
        // The badge is made visible first, and only the final else branch hides it again.
        mVip.setVisibility(View.VISIBLE);

        // Account type wins over the VIP flag: type 1 shows the personal badge, type 2 the
        // enterprise badge, and otherwise a VIP entry gets the themed VIP icon. Example: type 2
        // with VIP true still shows the enterprise badge. A non-VIP entry of any other type hides
        // the badge but keeps its space.
        if (type == 1) {
            mVip.setImageResource(R.drawable.ic_self_media_personal_v20);
        } else if (type == 2) {
            mVip.setImageResource(R.drawable.ic_self_media_enterprise_v20);
        } else if (followings.isVIP()) {
            mVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user));
        } else {
            mVip.setVisibility(View.INVISIBLE);
        }
        // The avatar background is chosen from the same type and VIP values, so it matches the
        // badge.
        UiExtensionKt.setPortraitBg(mSd, context, type, followings.isVIP());

        // Session uid text equal to the fan id text marks the user's own row, which hides the
        // follow area. When logged out, the follow area keeps whatever state it had.
        LoginUtil loginUtil = LoginUtil.getInstance(context);
        if (loginUtil.checkLogin()) {
            if (loginUtil.getUid().equals(String.valueOf(followings.getFansId()))) {
                mRlFanFollow.setVisibility(View.GONE);
            } else {
                mRlFanFollow.setVisibility(View.VISIBLE);
            }
        } else {
            mLl.setVisibility(View.VISIBLE);
        }

        // Blue for statuses 0 and 2, which show the add-follow label; secondary dark for every
        // other status.
        if (followings.getFollowStatus() == 0 || followings.getFollowStatus() == 2) {
            mTvBtn.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        } else {
            mTvBtn.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
        }

        // Runs last so the handlers capture the entity that was just bound.
        setListener(followings, mRlProgress, mLl, mTvBtn, uid);
    }

    /**
     * Public and called on every bind, so each call replaces the previous click handling with
     * closures over the current data and uid.
     */
    public void setListener(final FanAndFollow data, final RelativeLayout relativeLayout, final LinearLayout linearLayout, final TextView textView, final int uid) {
        AppUtil.clicks(mRlFan, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The home-page event carries only the entity and uid; no follow state changes
                // here.
                EventBus.getDefault().post(new MyFriendEvent.onHomePageEvent(data, uid));
            }
        });

        AppUtil.clicks(mLl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The constant 1 is sent as the event's first argument on every tap, whatever the
                // entry's current follow status.
                EventBus.getDefault().post(new MyFriendEvent.onAddOrCancelFollowEvent(1, data, uid));
            }
        });

    }
}
