/*
 * Binds the top-post row's title, tag and line views into an ArticleTopPostHolder by id, and
 * unbind() releases them.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class ArticleTopPostHolder_ViewBinding implements Unbinder {
    private ArticleTopPostHolder target;

    public ArticleTopPostHolder_ViewBinding(ArticleTopPostHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'tvTag'", TextView.class);
        // The line is taken as a plain View with no type check, so its layout can use any view
        // class.
        target.line = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line, "field 'line'");
    }

    @Override
    public void unbind() {
        ArticleTopPostHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind() throw at the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvTag = null;
        target.line = null;
    }
}
