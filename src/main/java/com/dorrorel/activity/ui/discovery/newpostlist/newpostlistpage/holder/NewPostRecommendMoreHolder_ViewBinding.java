/*
 * Looks up the two required views of the "more" row and stores them in the holder. unbind nulls
 * both fields and the holder reference; a second unbind throws IllegalStateException.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class NewPostRecommendMoreHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which turns a repeated unbind into an error.
     */
    private NewPostRecommendMoreHolder target;

    public NewPostRecommendMoreHolder_ViewBinding(NewPostRecommendMoreHolder target, View source) {
        this.target = target;

        target.mTvUserMore =  Utils.findRequiredViewAsType(source, R.id.tv_user_more, "field 'mTvUserMore'", TextView.class);
        target.mIvMore =  Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewPostRecommendMoreHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvUserMore = null;
        target.mIvMore = null;
    }
}
