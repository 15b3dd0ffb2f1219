/*
 * Connects a CarBrandsFragment to its inflated layout. The constructor finds each required view in
 * the source tree by id, casts it to the field's type and stores it on the fragment, then makes
 * the failure layout call the fragment's refresh on click. unbind reverses this by nulling the
 * same fields and detaching that listener. unbind can succeed only once, because a second call
 * finds the target cleared and throws IllegalStateException. The ids come from several modules' R
 * classes, so each view must exist in the layout under that exact module's id.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.SlideBar;
import com.dorrorel.activity.widget.CompatSwitch;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarBrandsFragment_ViewBinding implements Unbinder {
    private CarBrandsFragment target;

    /**
     * Kept only so unbind can remove the click listener set on the failure layout.
     */
    private View layoutFailureView;

    public CarBrandsFragment_ViewBinding(final CarBrandsFragment target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mLetter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetter'", SlideBar.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", TextView.class);
        target.mRlSwitch = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_switch, "field 'mRlSwitch'", RelativeLayout.class);
        target.mSwitchOpen = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.switch_open, "field 'mSwitchOpen'", CompatSwitch.class);
        target.mTvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'mTvLetter'", TextView.class);
        // The description names method 'refresh', so a missing failure layout is reported against
        // that handler rather than a field.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'refresh'");
        layoutFailureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.refresh();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CarBrandsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail the null check above.
        this.target = null;

        target.mRv = null;
        target.mMsv = null;
        target.mCl = null;
        target.mLetter = null;
        target.tv_search = null;
        target.iv_setting = null;
        target.mRlSwitch = null;
        target.mSwitchOpen = null;
        target.mTvLetter = null;

        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
