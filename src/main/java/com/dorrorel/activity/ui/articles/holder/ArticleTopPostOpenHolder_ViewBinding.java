/*
 * Binds the text view and line of an ArticleTopPostOpenHolder row by id; unbind() clears both, and
 * a repeated call throws IllegalStateException.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticleTopPostOpenHolder_ViewBinding implements Unbinder {
    private ArticleTopPostOpenHolder target;

    public ArticleTopPostOpenHolder_ViewBinding(ArticleTopPostOpenHolder target, View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv'", TextView.class);
        // The line needs no type, so any View subclass in the layout works.
        target.mViewLine = Utils.findRequiredView(source, R.id.v_line, "field 'mViewLine'");
    }

    @Override
    public void unbind() {
        ArticleTopPostOpenHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.mViewLine = null;
    }
}
