/*
 * Binds PostMoveFragment's target row, reason row, submit button, two labels and coordinator
 * layout to its fields. Clicks on the two rows and the button go to onRlTarget, onRlReasonClick
 * and onSubmitClick. Every view is required, so a missing id or a view of the wrong type throws
 * during construction. The three clickable views are kept so unbind can detach their listeners.
 * unbind clears all six fields and throws if it is called a second time.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class PostMoveFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in; it is nulled in unbind, and a later unbind detects that.
     */
    private PostMoveFragment target;

    /**
     * Only the clickable views are stored, because only they carry listeners that unbind must
     * remove.
     */
    private View rlTargetView;
    private View rlReasonView;
    private View btnSubmitView;

    public PostMoveFragment_ViewBinding(final PostMoveFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_target, "field 'mRlTarget' and method 'onRlTarget'");
        target.mRlTarget = Utils.castView(view, R.id.rl_target, "field 'mRlTarget'", RelativeLayout.class);
        rlTargetView = view;
        // The debounced listener drops rapid repeat clicks, so a double tap opens the target
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation calls bracket the handler; exit is not reached if the
                // handler throws.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRlTarget(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'mTvTarget'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_reason, "field 'mRlReason' and method 'onRlReasonClick'");
        target.mRlReason = Utils.castView(view, R.id.rl_reason, "field 'mRlReason'", RelativeLayout.class);
        rlReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRlReasonClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmitClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        // onSubmitClick is package-private, and this class can call it only because it sits in the
        // fragment's package.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSubmitClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The id comes from com.dorrorel.holder.R rather than the app's R. It must still exist in
        // source, or binding throws.
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        PostMoveFragment target = this.target;
        // Reading target into a local and then nulling the field lets this method clear the fields
        // and also makes any later unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTarget = null;
        target.mTvTarget = null;
        target.mRlReason = null;
        target.mTvReason = null;
        target.mBtnSubmit = null;
        target.mCl = null;

        // Detaching the listeners releases the anonymous listeners, which hold a reference to the
        // fragment.
        rlTargetView.setOnClickListener(null);
        rlTargetView = null;
        rlReasonView.setOnClickListener(null);
        rlReasonView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
