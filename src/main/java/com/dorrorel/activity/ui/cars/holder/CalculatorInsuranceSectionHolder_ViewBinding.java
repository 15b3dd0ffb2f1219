/*
 * Binds and unbinds the single title view of CalculatorInsuranceSectionHolder, looking up tv_title
 * in the source view and failing if it is absent or not a TextView.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CalculatorInsuranceSectionHolder_ViewBinding implements Unbinder {
    private CalculatorInsuranceSectionHolder target;

    public CalculatorInsuranceSectionHolder_ViewBinding(CalculatorInsuranceSectionHolder target, View source) {
        this.target = target;

        // tv_title resolves against com.dorrorel.data.R, the same class the holder's @BindView uses.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CalculatorInsuranceSectionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the field means a repeat call is stopped by the check above.
        this.target = null;

        target.mTvTitle = null;
    }
}
