/*
 * Assigns the three line views of Line10dpHolder from the inflated row and sets them to null on
 * unbind.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class Line10dpHolder_ViewBinding implements Unbinder {
    private Line10dpHolder target;

    public Line10dpHolder_ViewBinding(Line10dpHolder target, View source) {
        this.target = target;

        // Plain View lookups: each one throws if its id is not found in source, and there is no
        // type check.
        target.topLine = Utils.findRequiredView(source, R.id.v_line_top, "field 'topLine'");
        target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
        target.bomLine = Utils.findRequiredView(source, R.id.v_line_bom, "field 'bomLine'");
    }

    @Override
    public void unbind() {
        Line10dpHolder target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLine = null;
        target.line = null;
        target.bomLine = null;
    }
}
