/*
 * Recycler row for a user who can be followed. ButterKnife binds the views in the constructor.
 * onBindView then fills the avatar, name, tag, VIP badge and a follow button whose label and
 * colour depend on the follow status, and wires the click on the follow area. That click goes to
 * an AddFriendListener stored through setListener, along with the entity and the progress and
 * content views, so the listener can change them.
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
import com.dorrorel.activity.ui.user.inter.AddFriendListener;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.AddFriendUserEntity;

import io.reactivex.functions.Consumer;

public class AddFriendHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sd_fan_follow)
    SimpleDraweeView mSd;
    @BindView(R.id.tv_name_fan_follow)
    TextView mTvName;
    @BindView(R.id.ll_fan_follow)
    LinearLayout mLl;
    @BindView(R.id.rl_fan)
    RelativeLayout mRlFan;
    @BindView(R.id.tv_follow)
    TextView mTvBtn;
    @BindView(R.id.rl_fan_follow_progress)
    RelativeLayout mRlProgress;
    @BindView(R.id.rl_fan_follow)
    RelativeLayout mRlFanFollow;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mVip;
    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView mTvTag;
    /**
     * May be null, in which case clicks do nothing. The click reads this field when it fires, so
     * it can be set before or after onBindView.
     */
    private AddFriendListener mListener;

    public AddFriendHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(Context context, AddFriendUserEntity user) {
        // Resets any loading state a recycled row may carry from an earlier follow click: content
        // visible, progress hidden.
        mLl.setVisibility(View.VISIBLE);
        mRlProgress.setVisibility(View.GONE);
        mSd.setImageURI(user.getAvator());
        mTvName.setText(user.getUsername());
        mTvTag.setText(user.getTag());
        mLl.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.item_white_selector, R.color.color_background_normal));
        // This default colour is replaced below by a colour chosen from the follow status.
        mTvBtn.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_user_vip, R.drawable.ic_vip_user));
        // Status 0 and 2 both show the add-follow label, 1 shows already-followed and 3 shows
        // mutual. Any other value leaves the previous text, which on a recycled row is the label
        // of the last user bound there.
        if (user.getFollowStatus() == 0) {
            mTvBtn.setText(context.getString(R.string.text_add_follow));
        } else if (user.getFollowStatus() == 1) {
            mTvBtn.setText(context.getString(R.string.text_already_followed));
        } else if (user.getFollowStatus() == 2) {
            mTvBtn.setText(context.getString(R.string.text_add_follow));
        } else if (user.getFollowStatus() == 3) {
            mTvBtn.setText(context.getString(R.string.text_follow_each_other));
        }
        // Example: status 2 gets blue like status 0, while status 1, 3 or any other value gets the
        // secondary dark colour.
        if (user.getFollowStatus() == 0 || user.getFollowStatus() == 2) {
            mTvBtn.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        } else {
            mTvBtn.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
        }

        if (user.isVip()) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between VIP and non-VIP users.
            mVip.setVisibility(View.INVISIBLE);
        }

        setListener(user);
    }

    /**
     * Runs on every bind, so the click closure captures the current entity and not the one from a
     * recycled row.
     */
    private void setListener(final AddFriendUserEntity entity) {
        AppUtil.clicks(mRlFanFollow, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null)
                    mListener.onFollowClick(entity, mRlProgress, mLl);
            }
        });

    }

    /**
     * Overload separate from the private setListener(entity). This one only stores the listener.
     */
    public void setListener(AddFriendListener mListener) {
        this.mListener = mListener;
    }
}
