/*
 * Looks up the horizontal list and its container by id and stores them in the holder. unbind nulls
 * both fields and the holder reference; a second unbind throws IllegalStateException.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class NewPostRecommendUserHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a repeated unbind is reported as an error.
     */
    private NewPostRecommendUserHolder target;

    public NewPostRecommendUserHolder_ViewBinding(NewPostRecommendUserHolder target, View source) {
        this.target = target;

        target.mRvIrUser =  Utils.findRequiredViewAsType(source, R.id.rv_ir, "field 'mRvIrUser'", RecyclerView.class);
        target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewPostRecommendUserHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRvIrUser = null;
        target.mRlList = null;
    }
}
