/*
 * Links UserResultHolder's view fields to the views of an inflated row and later unlinks them. The
 * constructor looks up each id in the source view, checks the view's type and stores it in the
 * matching holder field, and unbind sets the same fields to null. An instance is built once, after
 * inflation, and unbind may run only once per instance.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.geo.R;

public class UserResultHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the holder; it is set to null once the bindings are cleared, which
     * is how a second unbind is detected.
     */
    public UserResultHolder holder;

    @UiThread
    public UserResultHolder_ViewBinding(UserResultHolder holder, View source) {
        this.holder = holder;
        // R here is the imported com.dorrorel.comp.geo.R, and the other ids are fully qualified. The
        // ids must match the holder's @BindView annotations.
        holder.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv_user, "field 'mSdv'", SimpleDraweeView.class);
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type. A layout change therefore fails here, when the binding is built,
        // rather than later as a null view.
        holder.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        holder.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        holder.mTvLocation = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.tv_location, "field 'mTvLocation'", TextView.class);
        holder.mTvFollows = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_follow, "field 'mTvFollows'", TextView.class);
        holder.mTvFans = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_fans, "field 'mTvFans'", TextView.class);
        holder.mIvGender = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        holder.mTvPosition = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_pisition, "field 'mTvPosition'", TextView.class);
        holder.mTvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        holder.mLlFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_focus, "field 'mLlFocus'", FrameLayout.class);
        holder.mIvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_focus, "field 'mIvFocus'", ImageView.class);
        holder.mRlFanFollowProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_fan_follow_progress, "field 'mRlFanFollowProgress'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserResultHolder target = holder;
        // A second call finds holder already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        // Clearing every field lets go of the row's views; the holder must not be bound again
        // after this, because onBindView would use these null fields.
        target.mSdv = null;
        target.mIvVip = null;
        target.mTvName = null;
        target.mTvLocation = null;
        target.mTvFollows = null;
        target.mTvFans = null;
        target.mIvGender = null;
        target.mTvPosition = null;
        target.mTvFocus = null;
        target.mLlFocus = null;
        target.mIvFocus = null;
        target.mRlFanFollowProgress = null;
    }
}
