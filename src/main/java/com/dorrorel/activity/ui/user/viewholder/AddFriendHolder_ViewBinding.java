/*
 * ButterKnife binding for AddFriendHolder. The constructor looks up each annotated view by id in
 * the row view and writes it into the holder's package-private fields, and unbind clears them
 * again. Every lookup is required, so a missing id or a wrong view type throws at bind time with a
 * message naming the field.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class AddFriendHolder_ViewBinding implements Unbinder {
    private AddFriendHolder target;

    public AddFriendHolder_ViewBinding(AddFriendHolder target, View source) {
        this.target = target;

        target.mSd = Utils.findRequiredViewAsType(source, R.id.sd_fan_follow, "field 'mSd'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_fan_follow, "field 'mTvName'", TextView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_fan_follow, "field 'mLl'", LinearLayout.class);
        target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvBtn'", TextView.class);
        target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow_progress, "field 'mRlProgress'", RelativeLayout.class);
        target.mRlFanFollow = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow, "field 'mRlFanFollow'", RelativeLayout.class);
        // The ids for the VIP icon and the tag come from other modules' R classes, matching the
        // annotations on the holder.
        target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
        target.mRlFan = Utils.findRequiredViewAsType(source, R.id.rl_fan, "field 'mRlFan'", RelativeLayout.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
    }

    @Override
    public void unbind() {
        AddFriendHolder target = this.target;
        // Unbind works only once. After the first call target is null, so a repeated call throws
        // here before it touches any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.mSd = null;
        target.mTvName = null;
        target.mLl = null;
        target.mTvBtn = null;
        target.mRlProgress = null;
        target.mRlFanFollow = null;
        target.mVip = null;
        target.mRlFan = null;
        target.mTvTag = null;
    }
}
