/*
 * Connects a CalculatorCarInsuranceFragment to its layout and forwards user actions to it. The
 * constructor binds each required view into a target field. The price, name and phone edit texts
 * get text watchers that call textChangedPrice, nameAfterTextChanged and phoneAfterTextChanged
 * once an edit is applied, and ten clickable views get debounced listeners. Some handlers are
 * shared: clearContent serves both clear icons, and onViewClicked serves the car-city row and the
 * plate check row, so those methods must tell the views apart by the View they receive. Every view
 * that got a listener, and every watcher, is kept here so unbind can detach it; unbind works once.
 */
package com.dorrorel.activity.ui.newcar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class CalculatorCarInsuranceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to reject a second call.
     */
    private CalculatorCarInsuranceFragment target;

    /**
     * The first three views pair with watchers held alongside them, because
     * removeTextChangedListener needs the exact instance that was added.
     */
    private View view7f090360;
    private TextWatcher view7f090360TextWatcher;
    private View view7f09035c;
    private TextWatcher view7f09035cTextWatcher;
    private View view7f09035d;
    private TextWatcher view7f09035dTextWatcher;
    /**
     * The remaining views carry click listeners. Four of them (view_offer, view_insurance_price,
     * view_select_car, tv_retain_price) have no fragment field and are reachable only through
     * these.
     */
    private View view7f090c56;
    private View view7f09150b;
    private View view7f0905ec;
    private View view7f0905ed;
    private View view7f091535;
    private View view7f090b3f;
    private View view7f091523;
    private View view7f091513;
    private View view7f091534;
    private View view7f09135b;

    /**
     * Every lookup is required. A missing id or a wrong view class throws during binding, and the
     * message names the field or method from the quoted string. Ids come from com.dorrorel.activity.R,
     * except nsv and cl, which come from com.dorrorel.holder.R.
     */
    public CalculatorCarInsuranceFragment_ViewBinding(final CalculatorCarInsuranceFragment target, View source) {
        this.target = target;

        View view;
        target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.text_car_name, "field 'mTvCarName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTvPrice'", TextView.class);
        // The description lists both the field and the method, so a missing edit_price id fails
        // with a message naming both.
        view = Utils.findRequiredView(source, R.id.edit_price, "field 'mEtPrice' and method 'textChangedPrice'");
        target.mEtPrice = Utils.castView(view, R.id.edit_price, "field 'mEtPrice'", EditText.class);
        view7f090360 = view;
        view7f090360TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the name and phone watchers, this one passes the Editable itself. It is
                // the live buffer, so if textChangedPrice edits it, the watchers run again for
                // that change.
                target.textChangedPrice(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f090360TextWatcher);
        target.mTvInsurancePrice = Utils.findRequiredViewAsType(source, R.id.text_insurance_price, "field 'mTvInsurancePrice'", TextView.class);
        target.mTvOfferPrice = Utils.findRequiredViewAsType(source, R.id.text_offer_price, "field 'mTvOfferPrice'", TextView.class);
        target.mTvPopDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_des, "field 'mTvPopDes'", TextView.class);
        // The name and phone watchers forward from afterTextChanged, after the edit is applied,
        // rather than from onTextChanged mid-change.
        view = Utils.findRequiredView(source, R.id.edit_name, "field 'mEditName' and method 'nameAfterTextChanged'");
        target.mEditName = Utils.castView(view, R.id.edit_name, "field 'mEditName'", EditText.class);
        view7f09035c = view;
        view7f09035cTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No text is passed; nameAfterTextChanged runs after each completed change,
                // including text set in code, and must read mEditName itself.
                target.nameAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(view7f09035cTextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone' and method 'phoneAfterTextChanged'");
        target.mEditPhone = Utils.castView(view, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
        view7f09035d = view;
        view7f09035dTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every change to mEditPhone, including text set in code; the new text
                // must be read from the field.
                target.phoneAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(view7f09035dTextWatcher);
        view = Utils.findRequiredView(source, R.id.rl_cover, "field 'mRlCover' and method 'onTipCoverClick'");
        target.mRlCover = Utils.castView(view, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
        view7f090c56 = view;
        // Butter Knife debounces this listener: a click right after another debounced click is
        // dropped, so a fast double tap reaches onTipCoverClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit bracket the handler with no finally, so an exception from
                // onTipCoverClick skips onClickEventExit.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onTipCoverClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mNsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.nsv, "field 'mNsv'", NestedScrollView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.view_edit_price, "field 'mRlEditPrice' and method 'editPrice'");
        target.mRlEditPrice = Utils.castView(view, R.id.view_edit_price, "field 'mRlEditPrice'", RelativeLayout.class);
        view7f09150b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.editPrice(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both clear icons call clearContent; the View argument, iv_clear_name or iv_clear_phone,
        // is the only way clearContent can tell the two apart.
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'mIvName' and method 'clearContent'");
        target.mIvName = Utils.castView(view, R.id.iv_clear_name, "field 'mIvName'", ImageView.class);
        view7f0905ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.clearContent(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same handler as iv_clear_name; a failure message for this id names mIvPhone and
        // clearContent.
        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvPhone' and method 'clearContent'");
        target.mIvPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvPhone'", ImageView.class);
        view7f0905ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.clearContent(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // onViewClicked is shared with plate_is_check below, so it must distinguish the two by the
        // View it receives.
        view = Utils.findRequiredView(source, R.id.view_select_car_city, "field 'mSelectCarCity' and method 'onViewClicked'");
        target.mSelectCarCity = Utils.castView(view, R.id.view_select_car_city, "field 'mSelectCarCity'", RelativeLayout.class);
        view7f091535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.textCarCity = Utils.findRequiredViewAsType(source, R.id.text_car_city, "field 'textCarCity'", TextView.class);
        // mCarPlateNumber is an edit text with no watcher here, so its contents change without
        // notifying the fragment.
        target.mCarPlateNumber = Utils.findRequiredViewAsType(source, R.id.edit_plate_name, "field 'mCarPlateNumber'", EditText.class);
        // plate_is_check is bound as a RelativeLayout, not a check box; mNewCarNoPlateSelectCheck
        // below is the CheckBox, and only this layout reports clicks.
        view = Utils.findRequiredView(source, R.id.plate_is_check, "field 'mPlateIsCheck' and method 'onViewClicked'");
        target.mPlateIsCheck = Utils.castView(view, R.id.plate_is_check, "field 'mPlateIsCheck'", RelativeLayout.class);
        view7f090b3f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The no-plate check box is bound for its state only; clicks on it reach no fragment
        // method from this class.
        target.mNewCarNoPlateSelectCheck = Utils.findRequiredViewAsType(source, R.id.new_car_no_plate_select_check, "field 'mNewCarNoPlateSelectCheck'", CheckBox.class);
        target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
        // Bound for its click only: the description names just the method, and no fragment field
        // receives the view.
        view = Utils.findRequiredView(source, R.id.view_offer, "method 'showTips'");
        view7f091523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.showTips(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // view_insurance_price and view_select_car follow the same method-only pattern, calling
        // toInsurancePrice and selectCar with the clicked view.
        view = Utils.findRequiredView(source, R.id.view_insurance_price, "method 'toInsurancePrice'");
        view7f091513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.toInsurancePrice(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_select_car, "method 'selectCar'");
        view7f091534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.selectCar(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This is the last binding. As with every lookup here, a missing tv_retain_price id
        // throws, and the fragment is left partly bound, with the earlier fields already assigned.
        view = Utils.findRequiredView(source, R.id.tv_retain_price, "method 'offerAccuratePrice'");
        view7f09135b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.offerAccuratePrice(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is cleared before anything else, so a repeated call hits the null check and
        // throws IllegalStateException.
        CalculatorCarInsuranceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the twenty fragment fields set by the constructor are nulled; the four method-only
        // views had none.
        target.mTvCarName = null;
        target.mTvPrice = null;
        target.mEtPrice = null;
        target.mTvInsurancePrice = null;
        target.mTvOfferPrice = null;
        target.mTvPopDes = null;
        target.mEditName = null;
        target.mEditPhone = null;
        target.mRlCover = null;
        target.mNsv = null;
        target.mCl = null;
        target.mRlEditPrice = null;
        target.mIvName = null;
        target.mIvPhone = null;
        target.mSelectCarCity = null;
        target.textCarCity = null;
        target.mCarPlateNumber = null;
        target.mPlateIsCheck = null;
        target.mNewCarNoPlateSelectCheck = null;
        target.mTvFee = null;

        ((TextView) view7f090360).removeTextChangedListener(view7f090360TextWatcher);
        // The watcher field is cleared only after removeTextChangedListener above has used it,
        // since removal matches by instance.
        view7f090360TextWatcher = null;
        view7f090360 = null;
        ((TextView) view7f09035c).removeTextChangedListener(view7f09035cTextWatcher);
        view7f09035cTextWatcher = null;
        view7f09035c = null;
        ((TextView) view7f09035d).removeTextChangedListener(view7f09035dTextWatcher);
        view7f09035dTextWatcher = null;
        view7f09035d = null;
        // No focus listeners were set in this class, so click listeners are the only other thing
        // to detach. Each view field is non-null because the constructor assigned all of them
        // before returning.
        view7f090c56.setOnClickListener(null);
        view7f090c56 = null;
        view7f09150b.setOnClickListener(null);
        view7f09150b = null;
        view7f0905ec.setOnClickListener(null);
        view7f0905ec = null;
        view7f0905ed.setOnClickListener(null);
        view7f0905ed = null;
        view7f091535.setOnClickListener(null);
        view7f091535 = null;
        view7f090b3f.setOnClickListener(null);
        view7f090b3f = null;
        view7f091523.setOnClickListener(null);
        view7f091523 = null;
        view7f091513.setOnClickListener(null);
        view7f091513 = null;
        view7f091534.setOnClickListener(null);
        view7f091534 = null;
        view7f09135b.setOnClickListener(null);
        view7f09135b = null;
    }
}
