/*
 * Connects an AccountResetPhoneFragment to the views of its inflated layout, then disconnects it
 * once. The constructor looks up eight required views under the given root and stores each one in
 * the fragment, cast to that field's type. Clicks on seven of them go to the fragment's single
 * onViewClicked handler, and each call is wrapped in instrumentation enter and exit calls. unbind
 * undoes all of this, and the binding cannot be used again afterwards.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AccountResetPhoneFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields receive the views. unbind sets this to null, which is how a second
     * unbind is detected.
     */
    private AccountResetPhoneFragment target;

    /**
     * References to the seven clickable views. They are kept apart from the fragment's fields
     * because unbind nulls those fields before it removes the listeners from these views.
     */
    private View itemNewView;
    private View itemNewStatusView;
    private View itemCleanNewView;
    private View itemConfirmView;
    private View itemConfirmStatusView;
    private View itemCleanConfirmView;
    private View btnOkView;

    public AccountResetPhoneFragment_ViewBinding(final AccountResetPhoneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field and method when
        // the id is absent under source. A layout that lacks any of these ids therefore fails
        // here, not later at a null field.
        view = Utils.findRequiredView(source, R.id.item_new, "field 'mItemNew' and method 'onViewClicked'");
        // castView checks the view against the field type, so an item_new that is not an EditText
        // fails here with a similar message.
        target.mItemNew = Utils.castView(view, R.id.item_new, "field 'mItemNew'", EditText.class);
        itemNewView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted reset has run, so a
        // rapid double tap reaches the fragment once. All seven views share onViewClicked, which
        // receives the tapped view and must tell them apart from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the handler so the instrumentation sees where
                // this click's work starts and ends.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_new_status, "field 'mItemNewStatus' and method 'onViewClicked'");
        target.mItemNewStatus = Utils.castView(view, R.id.item_new_status, "field 'mItemNewStatus'", ImageView.class);
        itemNewStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_clean_new, "field 'mItemCleanNew' and method 'onViewClicked'");
        target.mItemCleanNew = Utils.castView(view, R.id.item_clean_new, "field 'mItemCleanNew'", ImageView.class);
        itemCleanNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_confirm, "field 'mItemConfirm' and method 'onViewClicked'");
        target.mItemConfirm = Utils.castView(view, R.id.item_confirm, "field 'mItemConfirm'", EditText.class);
        itemConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_confirm_status, "field 'mItemConfirmStatus' and method 'onViewClicked'");
        target.mItemConfirmStatus = Utils.castView(view, R.id.item_confirm_status, "field 'mItemConfirmStatus'", ImageView.class);
        itemConfirmStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_clean_confirm, "field 'mItemCleanConfirm' and method 'onViewClicked'");
        target.mItemCleanConfirm = Utils.castView(view, R.id.item_clean_confirm, "field 'mItemCleanConfirm'", ImageView.class);
        itemCleanConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The CoordinatorLayout is looked up and cast in one step and gets no click listener. That
        // is why it has no stored view field for unbind to clear.
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        AccountResetPhoneFragment target = this.target;
        // Reading and then clearing target makes a second unbind throw instead of touching views
        // that may already be gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment instance stays alive.
        target.mItemNew = null;
        target.mItemNewStatus = null;
        target.mItemCleanNew = null;
        target.mItemConfirm = null;
        target.mItemConfirmStatus = null;
        target.mItemCleanConfirm = null;
        target.mBtnOk = null;
        target.mCl = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // views no longer keep it reachable. The stored view field is then nulled as well.
        itemNewView.setOnClickListener(null);
        itemNewView = null;
        itemNewStatusView.setOnClickListener(null);
        itemNewStatusView = null;
        itemCleanNewView.setOnClickListener(null);
        itemCleanNewView = null;
        itemConfirmView.setOnClickListener(null);
        itemConfirmView = null;
        itemConfirmStatusView.setOnClickListener(null);
        itemConfirmStatusView = null;
        itemCleanConfirmView.setOnClickListener(null);
        itemCleanConfirmView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
