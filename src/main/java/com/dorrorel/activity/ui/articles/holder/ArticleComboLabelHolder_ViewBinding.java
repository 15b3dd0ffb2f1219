/*
 * Binds the holder's mRv field to the EndlessRecyclerView found by id in its row, failing at
 * construction if the view is missing or of another type. unbind clears the field and throws if
 * called twice.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class ArticleComboLabelHolder_ViewBinding implements Unbinder {
    private ArticleComboLabelHolder target;

    public ArticleComboLabelHolder_ViewBinding(ArticleComboLabelHolder target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    }

    @Override
    public void unbind() {
        ArticleComboLabelHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
