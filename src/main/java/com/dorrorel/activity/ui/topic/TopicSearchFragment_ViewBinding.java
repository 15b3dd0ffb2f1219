/*
 * Connects TopicSearchFragment to its inflated layout. The constructor looks up each required view
 * in source, stores it in the fragment's fields, and attaches listeners that forward text changes
 * to afterTextChanged and clicks on text_cancel and layout_failure to cancel and retry. The views
 * and listener objects are kept in fields so unbind can detach exactly those instances. unbind
 * nulls the fragment's view fields and throws if it is called a second time.
 */
package com.dorrorel.activity.ui.topic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class TopicSearchFragment_ViewBinding implements Unbinder {
    public TopicSearchFragment target;

    /**
     * Kept so unbind can remove the same watcher instance from the same view.
     */
    public View editTextView;
    public TextWatcher textWatcher;
    public View cancelView;
    public View retryView;

    @UiThread
    public TopicSearchFragment_ViewBinding(final TopicSearchFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, naming the field
        // in the message.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
        target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", FrameLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_sv_search, "field 'mIvSearch'", ImageView.class);
        // Looked up untyped first because the raw view is also needed for the text watcher, then
        // cast for the field.
        editTextView = Utils.findRequiredView(source, com.dorrorel.comp.club.R.id.et_sv_search, "field 'mEtSvContent' and method 'afterTextChanged'");
        target.mEtSvContent = Utils.castView(editTextView, com.dorrorel.comp.club.R.id.et_sv_search, "field 'mEtSvContent'", EditText.class);
        // Only the after-change callback forwards to the fragment; the other two are empty.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) editTextView).addTextChangedListener(textWatcher);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
        cancelView = Utils.findRequiredView(source, com.dorrorel.activity.R.id.text_cancel, "method 'cancel'");
        // The debouncing listener ignores rapid repeat taps, and the call is wrapped in click
        // tracing enter and exit.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.cancel(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        retryView = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        // The failure layout's click triggers retry, which scrolls to the top and refreshes.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.retry(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSearchFragment target = this.target;
        // A second unbind fails here, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, fragment code that touches these views gets null.
        target.mRv = null;
        target.mMultiStateView = null;
        target.mFlLayout = null;
        target.mCl = null;
        target.mIvSearch = null;
        target.mEtSvContent = null;
        target.mRefreshLayout = null;

        ((TextView) editTextView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        editTextView = null;

        // Clearing the listeners drops their references to the fragment held by these views.
        cancelView.setOnClickListener(null);
        cancelView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
