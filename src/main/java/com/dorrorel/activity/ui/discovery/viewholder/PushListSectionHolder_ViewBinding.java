/*
 * Sets PushListSectionHolder's section field to the row's tv_section TextView, throwing if it is
 * missing, and nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;

public class PushListSectionHolder_ViewBinding implements Unbinder {
    private PushListSectionHolder target;

    @UiThread
    public PushListSectionHolder_ViewBinding(PushListSectionHolder target, View source) {
        this.target = target;

        // Uses com.dorrorel.comp.club.R, the same R class the holder's annotation names.
        target.section = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'section'", TextView.class);
    }

    @Override
    public void unbind() {
        PushListSectionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.section = null;
    }
}
