/*
 * Finds the inner RecyclerView and the background layout of ArticlePostRecommendUserHolder by id
 * and fails, naming the field, when either is missing or has the wrong type. unbind nulls both
 * fields and the target, and throws IllegalStateException if called again.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticlePostRecommendUserHolder_ViewBinding implements Unbinder {
    private ArticlePostRecommendUserHolder target;

    public ArticlePostRecommendUserHolder_ViewBinding(ArticlePostRecommendUserHolder target,
                                                      View source) {
        this.target = target;

        target.mRvIrUser = Utils.findRequiredViewAsType(source, R.id.rv_ir, "field 'mRvIrUser'", RecyclerView.class);
        target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ArticlePostRecommendUserHolder target = this.target;
        // Rejects a second unbind, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvIrUser = null;
        target.mRlList = null;
    }
}
