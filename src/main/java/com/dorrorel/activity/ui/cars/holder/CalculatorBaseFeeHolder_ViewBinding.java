/*
 * Connects the four view fields of CalculatorBaseFeeHolder to their layout views and clears them
 * again. The constructor looks each id up in the source view and casts it, failing when an id is
 * missing or the view has another type. unbind drops the holder and every field so the views are
 * no longer held.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CalculatorBaseFeeHolder_ViewBinding implements Unbinder {
    private CalculatorBaseFeeHolder target;

    public CalculatorBaseFeeHolder_ViewBinding(CalculatorBaseFeeHolder target, View source) {
        this.target = target;

        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'mTvValue'", TextView.class);
        target.mIvFloat = Utils.findRequiredViewAsType(source, R.id.image_float, "field 'mIvFloat'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTvName'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'mTvSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CalculatorBaseFeeHolder target = this.target;
        // The first unbind nulls target, so a second call throws here; the local copy lets the
        // fields still be cleared after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvValue = null;
        target.mIvFloat = null;
        target.mTvName = null;
        target.mTvSubTitle = null;
    }
}
