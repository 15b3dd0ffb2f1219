/*
 * Binds the container and text view of one grid cell of ArticleComboLabelHolder to their fields by
 * id, and clears both fields on unbind. A missing view or a wrong type fails in the constructor.
 * Calling unbind a second time throws, since the target reference is dropped on the first call.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticleComboLabelHolder$ArticleSimpleGridHolder_ViewBinding implements Unbinder {
    private ArticleComboLabelHolder.ArticleSimpleGridHolder target;

    public ArticleComboLabelHolder$ArticleSimpleGridHolder_ViewBinding(ArticleComboLabelHolder.ArticleSimpleGridHolder target, View source) {
        this.target = target;

        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
        target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleComboLabelHolder.ArticleSimpleGridHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemContainer = null;
        target.itemContent = null;
    }
}
