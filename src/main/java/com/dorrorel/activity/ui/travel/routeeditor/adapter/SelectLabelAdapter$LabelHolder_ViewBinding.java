/*
 * Wires a SelectLabelAdapter.LabelHolder to its item view: the constructor finds the name text and
 * the delete icon by id and stores them in the holder, and unbind sets both fields back to null.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.chat.R;

public class SelectLabelAdapter$LabelHolder_ViewBinding implements Unbinder {
    private SelectLabelAdapter.LabelHolder target;

    public SelectLabelAdapter$LabelHolder_ViewBinding(SelectLabelAdapter.LabelHolder target, View source) {
        this.target = target;

        // The name id comes from the chat component's R class and the delete id from this module's
        // R class; a missing or wrongly typed view makes the lookup throw.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.del = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.del, "field 'del'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectLabelAdapter.LabelHolder target = this.target;
        // A null target means unbind has already run, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.del = null;
    }
}
