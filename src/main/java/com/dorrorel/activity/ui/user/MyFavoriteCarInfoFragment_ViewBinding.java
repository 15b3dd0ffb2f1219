/*
 * Binds the fragment's views: the failure layout and the two tab buttons get debounced click
 * listeners that forward to retryClick, onSeriesClick and onTypeClick inside click
 * instrumentation, and the two buttons are also collected into mTvCarBtns. unbind drops these
 * references and listeners, then lets the superclass release its own bindings.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.R;

public class MyFavoriteCarInfoFragment_ViewBinding extends FavoriteBaseFragment_ViewBinding {
    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private MyFavoriteCarInfoFragment target;

    private View layoutFailureView;
    private View seriesButtonView;
    private View typeButtonView;

    public MyFavoriteCarInfoFragment_ViewBinding(final MyFavoriteCarInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the id.
        layoutFailureView = view = Utils.findRequiredView(source, R.id.layout_failure, "method 'retryClick'");
        // DebouncingOnClickListener ignores taps that come before the previous one is handled, so
        // a rapid double tap calls retryClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.retryClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        seriesButtonView = view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_series, "method 'onSeriesClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSeriesClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        typeButtonView = view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_car_type, "method 'onTypeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onTypeClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This order sets index 0 to the series button and index 1 to the car model button;
        // listFilteringNull leaves out null entries.
        target.mTvCarBtns = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_series, "field 'mTvCarBtns'", TextView.class)
                , Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_type, "field 'mTvCarBtns'", TextView.class)
        );
    }

    @Override
    public void unbind() {
        MyFavoriteCarInfoFragment target = this.target;
        // A second unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCarBtns = null;

        // Listeners are removed before the references are dropped so the views no longer hold the
        // fragment.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
        seriesButtonView.setOnClickListener(null);
        seriesButtonView = null;
        typeButtonView.setOnClickListener(null);
        typeButtonView = null;

        super.unbind();
    }
}
