/*
 * Fills a FansHolder's view fields from its item layout and clears them again. The constructor
 * looks up fourteen views by id under source and assigns each one into the holder. No click
 * listeners are attached here, so unbind only has to drop references. The constructor runs once
 * per holder, and unbind may then run at most once.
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
import com.dorrorel.activity.view.StackLayout;

public class FansHolder_ViewBinding implements Unbinder {
    /**
     * This is set to null by unbind, and that null is how a second unbind is detected.
     */
    private com.dorrorel.activity.ui.user.viewholder.FansHolder target;

    /**
     * This writes straight into the holder's fields, so those fields cannot be private.
     * findRequiredViewAsType throws if the id is absent under source or if the view has a
     * different type. The quoted text names the field in that error.
     */
    public FansHolder_ViewBinding(com.dorrorel.activity.ui.user.viewholder.FansHolder target, View source) {
        this.target = target;

        target.mSd = Utils.findRequiredViewAsType(source, R.id.sd_fan_follow, "field 'mSd'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_fan_follow, "field 'mTvName'", TextView.class);
        target.mTvFanCount = Utils.findRequiredViewAsType(source, R.id.tv_fan_count, "field 'mTvFanCount'", TextView.class);
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'mTvFollowCount'", TextView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_fan_follow, "field 'mLl'", LinearLayout.class);
        target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow_icon, "field 'mTvBtn'", TextView.class);
        target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow_progress, "field 'mRlProgress'", RelativeLayout.class);
        target.mRlFanFollow = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow, "field 'mRlFanFollow'", RelativeLayout.class);
        // Only this id comes from another module's R class rather than the activity module's own R
        // class.
        target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
        target.mRlFan = Utils.findRequiredViewAsType(source, R.id.rl_fan, "field 'mRlFan'", RelativeLayout.class);
        target.mTvRealNameFanFollow = Utils.findRequiredViewAsType(source, R.id.tv_real_name_fan_follow, "field 'mTvRealNameFanFollow'", TextView.class);
        target.mTvPhoneAddress = Utils.findRequiredViewAsType(source, R.id.tv_phone_address, "field 'mTvPhoneAddress'", TextView.class);
        // The layout must use the app's StackLayout for this id, or the typed lookup throws.
        target.mLlRealNameFanFollow = Utils.findRequiredViewAsType(source, R.id.ll_real_name_fan_follow, "field 'mLlRealNameFanFollow'", StackLayout.class);
        // A plain View is enough here, so no type check is made.
        target.isNew = Utils.findRequiredView(source, R.id.is_new, "field 'isNew'");
    }

    @Override
    public void unbind() {
        com.dorrorel.activity.ui.user.viewholder.FansHolder target = this.target;
        // This guard makes unbind one-shot: a repeated call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSd = null;
        target.mTvName = null;
        target.mTvFanCount = null;
        target.mTvFollowCount = null;
        target.mLl = null;
        target.mTvBtn = null;
        target.mRlProgress = null;
        target.mRlFanFollow = null;
        target.mVip = null;
        target.mRlFan = null;
        target.mTvRealNameFanFollow = null;
        target.mTvPhoneAddress = null;
        target.mLlRealNameFanFollow = null;
        target.isNew = null;
    }
}
