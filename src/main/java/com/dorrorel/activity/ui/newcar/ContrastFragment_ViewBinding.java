/*
 * Binds the views and click handlers of a ContrastFragment layout and releases them again. The
 * constructor looks up each required view in the source view and stores it in a field of the
 * target. Three buttons get debounced click listeners that call contrast, doDelete and
 * doClearDelete on the target, wrapped in instrumentation enter and exit hooks. unbind nulls the
 * target's view fields, removes the three listeners, and may be called only once.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class ContrastFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ContrastFragment target;

    /**
     * Kept so unbind can detach its click listener; the start-contrast button, also stored in
     * target.mBtnStartContrast.
     */
    private View view2131296683;

    private View view2131296648;

    private View view2131296640;

    /**
     * Every lookup is a required one, so a layout missing any of these ids fails here instead of
     * leaving a null field in the fragment.
     */
    public ContrastFragment_ViewBinding(final ContrastFragment target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_start_contrast, "field 'mBtnStartContrast' and method 'contrast'");
        target.mBtnStartContrast = Utils.castView(view, com.dorrorel.activity.R.id.btn_start_contrast, "field 'mBtnStartContrast'", Button.class);
        view2131296683 = view;
        // The debouncing listener drops rapid repeat clicks, so contrast runs at most once for a
        // burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit hooks bracket the target call so the instrumentation can time
                // the click.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.contrast(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_delete, "field 'mBtnDelete' and method 'doDelete'");
        target.mBtnDelete = Utils.castView(view, com.dorrorel.activity.R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        view2131296648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.doDelete(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLlDelete = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mBtnAddContrast = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_add_contrast, "field 'mBtnAddContrast'", Button.class);
        target.mLayoutAddContrast = Utils.findRequiredView(source, com.dorrorel.activity.R.id.layout_add_contrast, "field 'mLayoutAddContrast'");
        // This button has no field on the target; it is bound only for doClearDelete, so the view
        // is kept solely for unbinding.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_clear_delete, "method 'doClearDelete'");
        view2131296640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.doClearDelete(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ContrastFragment target = this.target;
        // A second unbind fails fast here instead of dereferencing the cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mMsv = null;
        target.mBtnStartContrast = null;
        target.mBtnDelete = null;
        target.mLlDelete = null;
        target.mCl = null;
        target.mBtnAddContrast = null;
        target.mLayoutAddContrast = null;

        // Removing the listeners drops the anonymous classes' references to the target, so the
        // detached fragment is not kept alive by its views.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296648.setOnClickListener(null);
        view2131296648 = null;
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
    }
}
