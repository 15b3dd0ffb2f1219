/*
 * Fills PostMoveReasonHolder's four annotated view fields from the inflated row by id, failing at
 * once if a view is missing or of the wrong type, and clears them in unbind. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CompatSwitch;

public class PostMoveReasonHolder_ViewBinding implements Unbinder {
    private PostMoveReasonHolder target;

    @UiThread
    public PostMoveReasonHolder_ViewBinding(PostMoveReasonHolder target, View source) {
        this.target = target;

        // The field description string is used in the error raised when the id is absent from
        // source.
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mSend = Utils.findRequiredViewAsType(source, R.id.cs_send, "field 'mSend'", CompatSwitch.class);
        target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
        target.mRlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'mRlReason'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PostMoveReasonHolder target = this.target;
        // target is nulled before the fields are cleared, which marks the binding as spent, so a
        // repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvReason = null;
        target.mSend = null;
        target.mIvCheck = null;
        target.mRlReason = null;
    }
}
