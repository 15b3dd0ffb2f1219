/*
 * Fills the label and icon fields of PostRecommendMoreHolder from its inflated view by id and
 * type, and clears them again in unbind.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class PostRecommendMoreHolder_ViewBinding implements Unbinder {
    private PostRecommendMoreHolder target;

    @UiThread
    public PostRecommendMoreHolder_ViewBinding(PostRecommendMoreHolder target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type.
        target.mTvUserMore = Utils.findRequiredViewAsType(source, R.id.tv_user_more, "field 'mTvUserMore'", TextView.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostRecommendMoreHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind call throws at the check above.
        this.target = null;

        target.mTvUserMore = null;
        target.mIvMore = null;
    }
}
