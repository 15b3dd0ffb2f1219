/*
 * Binds the seven view fields of a SearchResultMotosHolder row and later releases them. The
 * constructor must run once against the row's inflated root so every field is set before the
 * holder fills them. unbind then nulls those same fields and the stored target, so the binding can
 * be undone only once.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class SearchResultMotosHolder_ViewBinding implements Unbinder {
    private SearchResultMotosHolder target;

    public SearchResultMotosHolder_ViewBinding(SearchResultMotosHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes Utils throw,
        // naming the field in the message, rather than leaving the field null.
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultMotosHolder target = this.target;
        // A second unbind call finds target already null and throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRootView = null;
        target.image = null;
        target.tvName = null;
        target.tvExplain = null;
        target.tvInfo = null;
        target.tvType = null;
        target.tvPrice = null;
    }
}
