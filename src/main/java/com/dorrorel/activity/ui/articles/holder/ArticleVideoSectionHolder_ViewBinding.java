/*
 * Binds the title text view of an ArticleVideoSectionHolder by id and clears it on unbind(), which
 * may run only once.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class ArticleVideoSectionHolder_ViewBinding implements Unbinder {
    private ArticleVideoSectionHolder target;

    public ArticleVideoSectionHolder_ViewBinding(ArticleVideoSectionHolder target, View source) {
        this.target = target;

        // Throws at construction if the layout lacks the title id or that view is not a TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleVideoSectionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
    }
}
