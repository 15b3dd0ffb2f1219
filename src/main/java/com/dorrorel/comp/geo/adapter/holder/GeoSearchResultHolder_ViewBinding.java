/*
 * Assigns GeoSearchResultHolder's text view and root layout from its item layout and clears both
 * in unbind.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.geo.R;

public class GeoSearchResultHolder_ViewBinding implements Unbinder {
    private GeoSearchResultHolder target;

    public GeoSearchResultHolder_ViewBinding(GeoSearchResultHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class.
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ll_rootLayout, "field 'rootLayout'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        GeoSearchResultHolder target = this.target;
        // target is set to null right after this check, so only the first unbind call gets past
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.rootLayout = null;
    }
}
