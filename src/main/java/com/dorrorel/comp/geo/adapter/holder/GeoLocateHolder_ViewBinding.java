/*
 * Assigns GeoLocateHolder's four bound views from its item layout and clears them in unbind. No
 * click handlers are attached, so unlike the hot-city binding, no views are kept for later
 * cleanup.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.geo.R;

public class GeoLocateHolder_ViewBinding implements Unbinder {
    private GeoLocateHolder target;

    public GeoLocateHolder_ViewBinding(GeoLocateHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected class.
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'",
                ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'",
                ProgressBar.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        GeoLocateHolder target = this.target;
        // A second unbind call throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.ivRefresh = null;
        target.progressBar = null;
        target.ivArrow = null;
    }
}
