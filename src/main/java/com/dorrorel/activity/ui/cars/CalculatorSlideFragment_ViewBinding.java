/*
 * Looks up the title TextView and the RecyclerView in the inflated view and assigns them to the
 * fragment's fields, then sets both back to null on unbind.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CalculatorSlideFragment_ViewBinding implements Unbinder {
    private CalculatorSlideFragment target;

    public CalculatorSlideFragment_ViewBinding(CalculatorSlideFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with this id is missing or has another type;
        // the RecyclerView id comes from the comp.db R class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mTvTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CalculatorSlideFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRv = null;
    }
}
