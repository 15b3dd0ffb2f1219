/*
 * Binds the fragment's layout to the fragment's fields and handlers. inject looks up each required
 * view by id in source, casts it to the field's type and stores it on target. It then attaches
 * text watchers and debounced click listeners that call back into the target's methods. reset
 * clears the stored view fields again, so the fields are only usable between an inject call and
 * the matching reset. The quoted strings name the field or method, so a missing or mistyped view
 * can be reported by name.
 */
package com.dorrorel.activity.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * The type parameter lets one injector serve PostDoingApplyFragment or any subclass, since every
 * binding touches only members declared there.
 */
public class PostDoingApplyFragment$$ViewInjector<T extends PostDoingApplyFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each pair of lines finds the required view, failing if
        // it is absent, and then casts it to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.post_doing_apply_krl_background, "field 'mKrlBackground'");
        target.mKrlBackground = finder.castView(view, R.id.post_doing_apply_krl_background, "field 'mKrlBackground'");
        view = finder.findRequiredView(source, R.id.post_doing_apply_phone, "field 'mRlPhone'");
        target.mRlPhone = finder.castView(view, R.id.post_doing_apply_phone, "field 'mRlPhone'");
        view = finder.findRequiredView(source, R.id.post_doing_apply_tv_number_value, "field 'mTvNumberValue'");
        target.mTvNumberValue = finder.castView(view, R.id.post_doing_apply_tv_number_value, "field 'mTvNumberValue'");
        view = finder.findRequiredView(source, R.id.post_doing_apply_phone_line, "field 'mViewPhone'");
        // mViewPhone is declared as a plain View, so it is stored without a cast.
        target.mViewPhone = view;
        // The phone field also gets a text watcher. Only afterTextChanged forwards anything,
        // handing the final Editable to TextChangedPhone; the other two callbacks do nothing.
        view = finder.findRequiredView(source, R.id.post_doing_apply_et_phone, "field 'mEtPhone' and method 'TextChangedPhone'");
        target.mEtPhone = finder.castView(view, R.id.post_doing_apply_et_phone, "field 'mEtPhone'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.TextChangedPhone(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.post_doing_apply_iv_phone_close, "field 'mIvPhoneClose' and method 'clickPhoneClose'");
        target.mIvPhoneClose = finder.castView(view, R.id.post_doing_apply_iv_phone_close, "field 'mIvPhoneClose'");
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on the
        // clear icon reaches clickPhoneClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhoneClose(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.post_doing_apply_rl_picker, "field 'mRlBootom'");
        target.mRlBootom = finder.castView(view, R.id.post_doing_apply_rl_picker, "field 'mRlBootom'");
        view = finder.findRequiredView(source, R.id.post_doing_apply_picker, "field 'mNumberPicker'");
        target.mNumberPicker = finder.castView(view, R.id.post_doing_apply_picker, "field 'mNumberPicker'");
        // Uses the same pattern as the phone field: after each edit the message text is forwarded
        // to TextChangedMessage, which drives the character counter.
        view = finder.findRequiredView(source, R.id.post_doing_apply_et_message, "field 'mEtMessage' and method 'TextChangedMessage'");
        target.mEtMessage = finder.castView(view, R.id.post_doing_apply_et_message, "field 'mEtMessage'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.TextChangedMessage(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.post_doing_apply_tv_message_number, "field 'mTvMessageNumber'");
        target.mTvMessageNumber = finder.castView(view, R.id.post_doing_apply_tv_message_number, "field 'mTvMessageNumber'");
        // The send container is both stored and clickable. The fragment disables it while a
        // request runs, and a disabled view does not deliver its click here.
        view = finder.findRequiredView(source, R.id.post_doing_apply_ll_send_background, "field 'mLLSendBackground' and method 'clickLlSend'");
        target.mLLSendBackground = finder.castView(view, R.id.post_doing_apply_ll_send_background, "field 'mLLSendBackground'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLlSend(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.post_doing_apply_tv_send, "field 'mTvSend'");
        target.mTvSend = finder.castView(view, R.id.post_doing_apply_tv_send, "field 'mTvSend'");
        view = finder.findRequiredView(source, R.id.post_doing_apply_pb_send, "field 'mPbSend'");
        target.mPbSend = finder.castView(view, R.id.post_doing_apply_pb_send, "field 'mPbSend'");
        // The snack container is the last view kept in a field. The five lookups after it only
        // attach click listeners and are never stored, which is why reset has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        ((View) finder.findRequiredView(source, R.id.left_title_view_back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickBack(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.post_doing_apply_number, "method 'clickRlNumber'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickRlNumber(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.post_doing_apply_ll_other, "method 'clickRlNumberOther'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickRlNumberOther(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.post_doing_apply_picker_cancel, "method 'clickRlNumberCancel'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickRlNumberCancel(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.post_doing_apply_picker_ok, "method 'clickRlNumberOk'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickRlNumberOk(p0);
            }
        });

    }

    @Override
    public void reset(T target) {
        // Nulls exactly the fourteen fields set in inject, so the target holds no view references
        // after reset; the listeners remain attached to the views themselves.
        target.mKrlBackground = null;
        target.mRlPhone = null;
        target.mTvNumberValue = null;
        target.mViewPhone = null;
        target.mEtPhone = null;
        target.mIvPhoneClose = null;
        target.mRlBootom = null;
        target.mNumberPicker = null;
        target.mEtMessage = null;
        target.mTvMessageNumber = null;
        target.mLLSendBackground = null;
        target.mTvSend = null;
        target.mPbSend = null;
        target.mLayoutSnack = null;
    }
}
