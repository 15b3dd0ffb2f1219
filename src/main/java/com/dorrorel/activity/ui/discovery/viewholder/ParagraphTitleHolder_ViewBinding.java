/*
 * Binds ParagraphTitleHolder's title edit text and cover view from its row, throwing if either id
 * is missing. unbind clears both fields and throws if it is called a second time.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

public class ParagraphTitleHolder_ViewBinding implements Unbinder {
    private ParagraphTitleHolder target;

    public ParagraphTitleHolder_ViewBinding(ParagraphTitleHolder target, View source) {
        this.target = target;

        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_topic_title, "field 'mEtTitle'", ExpressionEditText.class);
        target.mCover = Utils.findRequiredView(source, R.id.cover, "field 'mCover'");
    }

    @Override
    public void unbind() {
        ParagraphTitleHolder target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtTitle = null;
        target.mCover = null;
    }
}
