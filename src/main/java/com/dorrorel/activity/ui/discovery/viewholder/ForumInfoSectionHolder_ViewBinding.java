/*
 * Binds the single text view of a ForumInfoSectionHolder and clears it again on unbind.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;

public class ForumInfoSectionHolder_ViewBinding implements Unbinder {
    private ForumInfoSectionHolder target;

    public ForumInfoSectionHolder_ViewBinding(ForumInfoSectionHolder target, View source) {
        this.target = target;

        target.section = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'section'", TextView.class);
    }

    @Override
    public void unbind() {
        ForumInfoSectionHolder target = this.target;
        // A second unbind finds target null and throws; otherwise the field is set to null so the
        // holder no longer refers to the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.section = null;
    }
}
