/*
 * Connects the four view fields of CalculatorInsuranceBaseFeeHolder to their layout views and
 * clears them again. Each lookup fails when the id is missing from the source view or the view is
 * not of the expected type. unbind nulls target first, then every field, and a repeat call throws
 * IllegalStateException.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CalculatorInsuranceBaseFeeHolder_ViewBinding implements Unbinder {
    private CalculatorInsuranceBaseFeeHolder target;

    public CalculatorInsuranceBaseFeeHolder_ViewBinding(CalculatorInsuranceBaseFeeHolder target, View source) {
        this.target = target;

        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'mTvValue'", TextView.class);
        // mIvFloat gets its click listener in onBindView, not here, so unbind has no listener of
        // its own to remove.
        target.mIvFloat = Utils.findRequiredViewAsType(source, R.id.image_float, "field 'mIvFloat'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTvName'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'mTvSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CalculatorInsuranceBaseFeeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvValue = null;
        target.mIvFloat = null;
        target.mTvName = null;
        target.mTvSubTitle = null;
    }
}
