/*
 * Binds the refresh row's text view and image view to the holder's fields by id, and unbind()
 * clears them; a second unbind() throws IllegalStateException.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticleRefreshHolder_ViewBinding implements Unbinder {
    private ArticleRefreshHolder target;

    public ArticleRefreshHolder_ViewBinding(ArticleRefreshHolder target, View source) {
        this.target = target;

        target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    }

    @Override
    public void unbind() {
        ArticleRefreshHolder target = this.target;
        // The target is nulled before its fields, so any later unbind() call fails here rather
        // than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRefresh = null;
        target.mIvRefresh = null;
    }
}
