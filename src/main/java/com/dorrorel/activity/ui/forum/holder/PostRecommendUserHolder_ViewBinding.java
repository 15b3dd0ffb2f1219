/*
 * Looks up the inner RecyclerView and its container for PostRecommendUserHolder by id and type,
 * assigns them to the holder, and clears both in unbind.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class PostRecommendUserHolder_ViewBinding implements Unbinder {
    private PostRecommendUserHolder target;

    @UiThread
    public PostRecommendUserHolder_ViewBinding(PostRecommendUserHolder target, View source) {
        this.target = target;

        // Runs during the holder's ButterKnife.bind call, which comes before the holder sets a
        // layout manager on this view.
        target.mRvIrUser = Utils.findRequiredViewAsType(source, R.id.rv_ir, "field 'mRvIrUser'", RecyclerView.class);
        target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostRecommendUserHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any second unbind throw.
        this.target = null;

        target.mRvIrUser = null;
        target.mRlList = null;
    }
}
