/*
 * Binds the three included section views of SignInExplainFragment by id and clears them on unbind;
 * each lookup throws if its id is missing from the inflated layout.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class SignInExplainFragment_ViewBinding implements Unbinder {
    private SignInExplainFragment target;

    public SignInExplainFragment_ViewBinding(SignInExplainFragment target, View source) {
        this.target = target;

        target.mVSection1 = Utils.findRequiredView(source, R.id.il_section1, "field 'mVSection1'");
        target.mVSection2 = Utils.findRequiredView(source, R.id.il_section2, "field 'mVSection2'");
        target.mVSection3 = Utils.findRequiredView(source, R.id.il_section3, "field 'mVSection3'");
    }

    @Override
    public void unbind() {
        SignInExplainFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVSection1 = null;
        target.mVSection2 = null;
        target.mVSection3 = null;
    }
}
