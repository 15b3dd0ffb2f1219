/*
 * Assigns PostMoveTargetHolder's name text and divider view from the row by id, and nulls them on
 * unbind, throwing if unbind has already run.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class PostMoveTargetHolder_ViewBinding implements Unbinder {
    private PostMoveTargetHolder target;

    @UiThread
    public PostMoveTargetHolder_ViewBinding(PostMoveTargetHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // The divider id comes from com.dorrorel.comp.db.R while tv_name comes from the imported
        // com.dorrorel.data.R; the divider is looked up as a plain View with no type cast.
        target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
    }

    @Override
    public void unbind() {
        PostMoveTargetHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mDivider = null;
    }
}
