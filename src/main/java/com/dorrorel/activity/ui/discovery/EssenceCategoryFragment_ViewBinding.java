/*
 * Looks up the fragment's list and recommend switch by id, stores them in its fields, and nulls
 * them again on unbind; a missing or wrongly typed view makes the constructor throw.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.widget.CompatSwitch;
import com.dorrorel.comp.db.R;

public class EssenceCategoryFragment_ViewBinding implements Unbinder {
    private EssenceCategoryFragment target;

    public EssenceCategoryFragment_ViewBinding(EssenceCategoryFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.switch_recommend, "field 'mSwitch'", CompatSwitch.class);
    }

    @Override
    public void unbind() {
        EssenceCategoryFragment target = this.target;
        // Guards against a second unbind: the target is cleared right after, so calling unbind
        // twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mSwitch = null;
    }
}
