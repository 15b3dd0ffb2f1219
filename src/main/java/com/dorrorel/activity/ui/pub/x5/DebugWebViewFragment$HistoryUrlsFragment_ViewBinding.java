/*
 * Connects the views and submit button of DebugWebViewFragment.HistoryUrlsFragment to a given root
 * view, and undoes that later. The constructor fills mEtUrl, mEtTitle and mRv and sends clicks on
 * btn_submit to submit(View). unbind clears the same fields and removes the click listener, and it
 * may run only once per binding.
 */
package com.dorrorel.activity.ui.pub.x5;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class DebugWebViewFragment$HistoryUrlsFragment_ViewBinding implements Unbinder {
    public DebugWebViewFragment.HistoryUrlsFragment target;

    public View submitView;

    @UiThread
    public DebugWebViewFragment$HistoryUrlsFragment_ViewBinding(final DebugWebViewFragment.HistoryUrlsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the
        // message names the field.
        target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'mEtUrl'", EditText.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        submitView = view;
        // The debouncing listener drops a click that arrives while another is still being handled,
        // so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.submit(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugWebViewFragment.HistoryUrlsFragment target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtUrl = null;
        target.mEtTitle = null;
        target.mRv = null;
        
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
