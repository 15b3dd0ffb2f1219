/*
 * Binds AccountVerifyPhoneFragment's views and click handling to a root view, then undoes it. The
 * constructor looks up each required view by id, casts it into the fragment's fields and sends
 * clicks on the four clickable views to onViewClicked. It keeps those four views so unbind can
 * detach their listeners after nulling the fragment's fields.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrorel.lib.widgets.view.CountDownButton;

public class AccountVerifyPhoneFragment_ViewBinding implements Unbinder {
    private AccountVerifyPhoneFragment target;

    /**
     * These four fields hold the views whose click listeners unbind must clear: the clear icon,
     * the code button, OK and help.
     */
    private View view2131297361;
    private View view2131297363;
    private View view2131296477;
    private View view2131297068;

    public AccountVerifyPhoneFragment_ViewBinding(final AccountVerifyPhoneFragment target, View source) {
        this.target = target;

        // The required-view lookups fail at bind time if an id is missing from the layout or has
        // the wrong type, rather than failing later on a null field.
        target.mItemDescribe = Utils.findRequiredViewAsType(source, R.id.item_describe, "field 'mItemDescribe'", TextView.class);
        target.mItemVerificationCode = Utils.findRequiredViewAsType(source, R.id.item_verification_code, "field 'mItemVerificationCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode' and method 'onViewClicked'");
        target.mItemCleanVerificationCode = Utils.castView(view, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode'", ImageView.class);
        view2131297361 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked,
        // which then applies its own click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_code, "field 'mItemBtnCode' and method 'onViewClicked'");
        target.mItemBtnCode = Utils.castView(view, R.id.item_btn_code, "field 'mItemBtnCode'", CountDownButton.class);
        view2131297363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mClipboardView = Utils.findRequiredViewAsType(source, R.id.clipboard_view, "field 'mClipboardView'", LinearLayout.class);
        target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", TextView.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.about_mark1, "field 'mAppBar'", AppBarLayout.class);
        // Help gets only a click handler and no field, so onViewClicked tells it apart by id.
        view = Utils.findRequiredView(source, R.id.item_help, "method 'onViewClicked'");
        view2131297068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountVerifyPhoneFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what lets the fragment's keyboard and clipboard callbacks detect
        // that the view is gone.
        target.mItemDescribe = null;
        target.mItemVerificationCode = null;
        target.mItemCleanVerificationCode = null;
        target.mItemBtnCode = null;
        target.mBtnOk = null;
        target.mCl = null;
        target.mClipboardView = null;
        target.mVerifyCodeView = null;
        target.mAppBar = null;

        // Detaching the listeners stops the old views from holding the fragment through the click
        // lambdas.
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131297363.setOnClickListener(null);
        view2131297363 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131297068.setOnClickListener(null);
        view2131297068 = null;
    }
}
