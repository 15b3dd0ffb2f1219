/*
 * Binds the views of a fragment's layout to that fragment's fields and wires three buttons to its
 * handler methods, then undoes all of it. The constructor looks up each view by id in the source
 * hierarchy, assigns it to the target and keeps the three clickable views so unbind can detach
 * their listeners. Each click runs the target's handler between enter and exit instrumentation
 * calls. unbind must follow the constructor exactly once, since a second call throws.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    public ContrastFragment target;

    /**
     * These clickable views are kept only so unbind can remove their listeners, which hold a
     * reference to target.
     */
    public View startContrastView;
    public View deleteView;
    public View clearDeleteView;

    @UiThread
    public ContrastFragment_ViewBinding(final ContrastFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        // One lookup serves both the field and the click handler, and castView then checks the
        // button type on its own.
        View view = Utils.findRequiredView(source, R.id.btn_start_contrast, "field 'mBtnStartContrast' and method 'contrast'");
        target.mBtnStartContrast = Utils.castView(view, R.id.btn_start_contrast, "field 'mBtnStartContrast'", Button.class);
        startContrastView = view;
        // The debouncing listener drops rapid repeat taps, so the handler is not run twice for one
        // quick double press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the handler so the instrumentation records the
                // click around contrast.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.contrast(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'doDelete'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.doDelete(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These ids come from other modules' R classes, and each must still resolve to a view
        // inside source.
        target.mLlDelete = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mBtnAddContrast = Utils.findRequiredViewAsType(source, R.id.btn_add_contrast, "field 'mBtnAddContrast'", Button.class);
        target.mLayoutAddContrast = Utils.findRequiredView(source, com.dorrorel.activity.R.id.layout_add_contrast, "field 'mLayoutAddContrast'");
        // Only a click handler is bound here, and no field on target receives this view.
        view = Utils.findRequiredView(source, R.id.btn_clear_delete, "method 'doClearDelete'");
        clearDeleteView = view;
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
    @CallSuper
    public void unbind() {
        ContrastFragment target = this.target;
        // This.target is cleared straight after this check, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing these fields drops the target's references to the bound views.
        target.mRv = null;
        target.mMsv = null;
        target.mBtnStartContrast = null;
        target.mBtnDelete = null;
        target.mLlDelete = null;
        target.mCl = null;
        target.mBtnAddContrast = null;
        target.mLayoutAddContrast = null;

        // Removing the listener breaks its hold on target before the view reference itself is
        // dropped.
        startContrastView.setOnClickListener(null);
        startContrastView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        clearDeleteView.setOnClickListener(null);
        clearDeleteView = null;
    }
}
