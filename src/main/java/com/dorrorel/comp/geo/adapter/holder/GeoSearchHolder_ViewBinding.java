/*
 * Assigns GeoSearchHolder's SearchView field from its item layout and clears it in unbind. A
 * second unbind throws because target is already null.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.geo.view.SearchView;

public class GeoSearchHolder_ViewBinding implements Unbinder {
    private GeoSearchHolder target;

    public GeoSearchHolder_ViewBinding(GeoSearchHolder target, View source) {
        this.target = target;

        // Throws if the layout has no SearchView under this id.
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SearchView.class);
    }

    @Override
    public void unbind() {
        GeoSearchHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv = null;
    }
}
