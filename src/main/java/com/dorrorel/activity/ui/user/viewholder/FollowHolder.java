/*
 * Fills one fan-or-follow list row from a FanAndFollow entry and turns taps on it into EventBus
 * events. onBindView first resets the row. It then writes the avatar, name and counts, picks the
 * button text and colour from the follow status and the badge from the account type, and hides the
 * follow control on the logged-in user's own row. It ends by calling setListener. The fields are
 * null until the constructor's ButterKnife.bind runs, and every state is set again on each bind
 * because the holder is reused for other rows.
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
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.Event.MyFriendEvent;
import com.dorrorel.activity.ui.user.adapter.FanAndFollowListAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.FanAndFollow;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class FollowHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.sd_fan_follow)
    SimpleDraweeView mSd;
    @BindView(R.id.tv_name_fan_follow)
    TextView mTvName;
    @BindView(R.id.tv_fan_count)
    TextView mTvFanCount;
    /**
     * Bound to tv_article_count, but onBindView writes the follow count into it.
     */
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
    @BindView(com.dorrorel.holder.R.id.rl_follow)
    RelativeLayout mRlFollow;

    private FanAndFollowListAdapter.FollowClickListener mFollowClickListener;

    public FollowHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void onBindView(Context context, FanAndFollow fanAndFollow, int type){
        // Shows the content and hides the progress layout, so a reused row does not keep an
        // earlier loading state.
        mLl.setVisibility(View.VISIBLE);
        mRlProgress.setVisibility(View.GONE);
        mSd.setImageURI(fanAndFollow.getIcon());
        mTvName.setText(fanAndFollow.getFansName());
        mTvFanCount.setText(fanAndFollow.getFansNum());
        mTvFollowCount.setText(fanAndFollow.getFollowNum());
        mLl.setBackgroundResource(ThemeUtil.getResourcesId(context,R.attr.item_white_selector,R.color.color_background_normal));
        // Statuses 0 and 2 both read as add follow, 1 as already followed and 3 as follow each
        // other; any other value leaves the text from the previous bind.
        if ( 0 == fanAndFollow.getFollowStatus()){
            mTvBtn.setText(context.getString(R.string.text_add_follow));
        }else if (1 == fanAndFollow.getFollowStatus()){
            mTvBtn.setText(context.getString(R.string.text_already_followed));
        }else if (2 == fanAndFollow.getFollowStatus()){
            mTvBtn.setText(context.getString(R.string.text_add_follow));
        }else if (3 == fanAndFollow.getFollowStatus()){
            mTvBtn.setText(context.getString(R.string.text_follow_each_other));
        }

        /**v标**/
        int mType = fanAndFollow.getType();
        // Made visible first so a row hidden for an earlier entry can show a badge again; type is
        // checked before isVIP, so a type 1 entry that is also VIP gets the personal badge.
        mVip.setVisibility(View.VISIBLE);
        if (mType == 1){
            mVip.setImageResource(R.drawable.ic_self_media_personal_v20);
        }else if (mType == 2){
            mVip.setImageResource(R.drawable.ic_self_media_enterprise_v20);
        }else if (fanAndFollow.isVIP()){
            int resId = ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user);
            mVip.setImageResource(resId);
        }else {
            mVip.setVisibility(View.INVISIBLE);
        }


        LoginUtil login = LoginUtil.getInstance(context);
        if (login.checkLogin()){
            // The uid string is compared with the decimal form of the fans id, so uid "42" and id
            // 42 match and the follow control is hidden.
            if (login.getUid().equals(String.valueOf(fanAndFollow.getFansId()))){
                mRlFanFollow.setVisibility(View.GONE);
            }else{
                mRlFanFollow.setVisibility(View.VISIBLE);
            }
        }else {
            mLl.setVisibility(View.VISIBLE);
        }

        // Blue goes with the two statuses that show add follow; 1, 3 and any other value get the
        // secondary colour.
        if (fanAndFollow.getFollowStatus() == 0 || fanAndFollow.getFollowStatus() == 2){
            mTvBtn.setTextColor(ThemeUtil.getColor(context,R.attr.color_blue_normal,R.color.color_blue_normal));
        }else {
            mTvBtn.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_secondary_dark,R.color.color_text_secondary_dark));
        }
        setListener(fanAndFollow,type);
    }
    /**
     * Parameters are final so the anonymous consumers can capture this bind's entry and type.
     */
    private void setListener(final FanAndFollow fanAndFollow,final int type){
        AppUtil.clicks(mRlFollow, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // A tap on mRlFollow only posts the home page event with the entry and list type;
                // subscribers act on it.
                EventBus.getDefault().post(new MyFriendEvent.onHomePageEvent(fanAndFollow,type));
            }
        });
        AppUtil.clicks(mLl, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // A tap on the row layout posts the add-or-cancel-follow event with 2 as its first
                // argument.
                EventBus.getDefault().post(new MyFriendEvent.onAddOrCancelFollowEvent(2,fanAndFollow,type));
            }
        });
    }
}
