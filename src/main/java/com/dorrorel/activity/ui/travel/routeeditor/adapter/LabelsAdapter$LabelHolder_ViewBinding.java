/*
 * Wires a LabelsAdapter.LabelHolder to its item view: the constructor looks up the layout and name
 * views by id and assigns them to the holder's fields, and unbind clears those fields again.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class LabelsAdapter$LabelHolder_ViewBinding implements Unbinder {
    private LabelsAdapter.LabelHolder target;

    public LabelsAdapter$LabelHolder_ViewBinding(LabelsAdapter.LabelHolder target, View source) {
        this.target = target;

        // The layout id comes from this module's R class and the name id from the chat component's
        // R class; each lookup throws if its view is missing or has another type.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.name = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        LabelsAdapter.LabelHolder target = this.target;
        // Clearing target first makes a second unbind call throw here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.name = null;
    }
}
