/*
 * Finds the text and icon views of ArticlePostRecommendMoreHolder by id and fails, naming the
 * field, when either is missing or has the wrong type. unbind nulls both fields and the target,
 * and throws IllegalStateException if called a second time.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticlePostRecommendMoreHolder_ViewBinding implements Unbinder {
    private ArticlePostRecommendMoreHolder target;

    public ArticlePostRecommendMoreHolder_ViewBinding(ArticlePostRecommendMoreHolder target,
                                                      View source) {
        this.target = target;

        target.mTvUserMore = Utils.findRequiredViewAsType(source, R.id.tv_user_more, "field 'mTvUserMore'", TextView.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        ArticlePostRecommendMoreHolder target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUserMore = null;
        target.mIvMore = null;
    }
}
