/*
 * Wires an ask-price form fragment to its layout: the constructor looks up each required view in
 * the source view and stores it in the fragment's fields. It also attaches click, focus and
 * text-change listeners that forward to the fragment's handlers. The views that carry listeners,
 * and both text watchers, are also kept in this object's own fields so that unbind can detach them
 * later. unbind reverses the work exactly once: it nulls the fragment's view fields and removes
 * every listener it added.
 */
package com.dorrorel.activity.ui.pub.askprice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

/**
 * Owns the link between one fragment and one inflated view tree; construct it after the layout
 * exists and call unbind once when that view tree goes away.
 */
public class AskPriceNewFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
     * already run.
     */
    public AskPriceNewFragment target;

    /**
     * References to views that received listeners, kept only so unbind can detach those listeners
     * without looking the views up again.
     */
    public View viewCar;
    public View viewCity;
    public View nameEditText;
    /**
     * Kept as the exact instance that was added, because removeTextChangedListener removes a
     * watcher by identity, so a new instance would not match.
     */
    public TextWatcher nameWatcher;
    public View telephoneEditText;
    public TextWatcher telephoneWatcher;
    public View submitButton;

    /**
     * Must run on the UI thread because it touches views and registers listeners; each lookup
     * fails fast if the layout lacks the id or the view has an unexpected type.
     */
    @UiThread
    public AskPriceNewFragment_ViewBinding(final AskPriceNewFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is
        // missing or the view has another type; the quoted text names the field in that error
        // message.
        target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        // Shared scratch variable for the views that need both a field assignment and a listener,
        // so each one is looked up once and then cast.
        View view;
        // Looked up untyped first because the same view is cast for the field, stored in viewCar,
        // and given a click listener.
        view = Utils.findRequiredView(source, R.id.view_car, "field 'mViewCar' and method 'chooseCars'");
        target.mViewCar = Utils.castView(view, R.id.view_car, "field 'mViewCar'", RelativeLayout.class);
        viewCar = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // released, so a double tap does not open the car chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The instrumentation enter and exit calls bracket the fragment's handler so the
                // click is recorded around the handler call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.chooseCars(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
        target.mCarPriceView = Utils.findRequiredViewAsType(source, R.id.layout_price_info, "field 'mCarPriceView'", LinearLayout.class);
        target.mTvCarReferPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_car_referPrice_tips, "field 'mTvCarReferPriceTips'", TextView.class);
        target.mTvCarReferPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_referPrice, "field 'mTvCarReferPrice'", TextView.class);
        target.mIvCarCutPrice = Utils.findRequiredViewAsType(source, R.id.iv_car_cutPrice, "field 'mIvCarCutPrice'", ImageView.class);
        target.mTvCarCutPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_cutPrice, "field 'mTvCarCutPrice'", TextView.class);
        target.mTvCarOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_original_price, "field 'mTvCarOriginalPrice'", TextView.class);
        target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_city, "field 'mViewCity' and method 'chooseCity'");
        target.mViewCity = Utils.castView(view, R.id.view_city, "field 'mViewCity'", RelativeLayout.class);
        viewCity = view;
        // Same debounced pattern as the car row, forwarding to chooseCity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.chooseCity(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mViewDealerSelect = Utils.findRequiredViewAsType(source, R.id.view_dealer_select, "field 'mViewDealerSelect'", RelativeLayout.class);
        target.mTvDealerSelect = Utils.findRequiredViewAsType(source, R.id.tv_select_dealer, "field 'mTvDealerSelect'", TextView.class);
        target.mTvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'mTvDealerName'", TextView.class);
        target.mTvDealerType = Utils.findRequiredViewAsType(source, R.id.tv_dealer_type, "field 'mTvDealerType'", TextView.class);
        target.mTvDealerAddress = Utils.findRequiredViewAsType(source, R.id.tv_dealer_address, "field 'mTvDealerAddress'", TextView.class);
        target.mViewDealer = Utils.findRequiredViewAsType(source, R.id.view_dealer, "field 'mViewDealer'", RelativeLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // The error message names the field and both handler methods, since a missing view breaks
        // all three bindings at once.
        view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName', method 'onFocusChanged', and method 'afterNameChanged'");
        target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
        nameEditText = view;
        // Both edit fields share onFocusChanged; the fragment tells them apart by the view passed
        // in.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        // The fragment is notified from onTextChanged, so it runs on every edit, including
        // programmatic setText calls. The other two callbacks are left empty on purpose.
        nameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterNameChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(nameWatcher);
        target.mTvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mTvTelephone'", TextView.class);
        // Same pattern as the name field: focus goes to the shared onFocusChanged, and every text
        // change goes to afterTelephoneChanged through a watcher that is kept for removal.
        view = Utils.findRequiredView(source, R.id.et_telephone, "field 'mEtTelephone', method 'onFocusChanged', and method 'afterTelephoneChanged'");
        target.mEtTelephone = Utils.castView(view, R.id.et_telephone, "field 'mEtTelephone'", EditText.class);
        telephoneEditText = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        telephoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTelephoneChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(telephoneWatcher);
        target.mLctDeclaration = Utils.findRequiredViewAsType(source, R.id.lct_declaration, "field 'mLctDeclaration'", LinksClickableTextView.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        // Bound as a plain View with no type check, because the field only needs generic view
        // operations.
        target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
        target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", ImageView.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        // The submit button is debounced like the other rows, so a quick double tap produces only
        // one submit call.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.submit(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mAgreeLayout = Utils.findRequiredViewAsType(source, R.id.layout_dealer_agree, "field 'mAgreeLayout'", LinearLayout.class);
        target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_dealer_agree, "field 'mAgreeCheckBox'", CheckBox.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ask_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        target.mCloseView = Utils.findRequiredViewAsType(source, R.id.ask_price_close, "field 'mCloseView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskPriceNewFragment target = this.target;
        // A second call finds target already null and throws, so unbinding twice is reported
        // instead of silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step threw, a retry would still be
        // rejected as already unbound.
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be collected while the
        // fragment itself lives on, for example on its back stack.
        target.mNsv = null;
        target.mMsv = null;
        target.mViewCar = null;
        target.mTvCarName = null;
        target.mCarPriceView = null;
        target.mTvCarReferPriceTips = null;
        target.mTvCarReferPrice = null;
        target.mIvCarCutPrice = null;
        target.mTvCarCutPrice = null;
        target.mTvCarOriginalPrice = null;
        target.mTvCityName = null;
        target.mViewCity = null;
        target.mViewDealerSelect = null;
        target.mTvDealerSelect = null;
        target.mTvDealerName = null;
        target.mTvDealerType = null;
        target.mTvDealerAddress = null;
        target.mViewDealer = null;
        target.mTvName = null;
        target.mEtName = null;
        target.mTvTelephone = null;
        target.mEtTelephone = null;
        target.mLctDeclaration = null;
        target.mCl = null;
        target.mViewBottom = null;
        target.mIvName = null;
        target.mIvPhone = null;
        target.mBtnSubmit = null;
        target.mAgreeLayout = null;
        target.mAgreeCheckBox = null;
        target.emptyLayout = null;
        target.mCloseView = null;

        // The anonymous listeners capture the fragment, so detaching them stops late clicks from
        // reaching a fragment that no longer has views.
        viewCar.setOnClickListener(null);
        viewCar = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        // Both the focus listener and the text watcher are removed, because the watcher would
        // otherwise keep firing into the fragment on any later text change.
        nameEditText.setOnFocusChangeListener(null);
        ((TextView) nameEditText).removeTextChangedListener(nameWatcher);
        nameWatcher = null;
        nameEditText = null;
        // Same cleanup as the name field, using the stored telephoneWatcher instance.
        telephoneEditText.setOnFocusChangeListener(null);
        ((TextView) telephoneEditText).removeTextChangedListener(telephoneWatcher);
        telephoneWatcher = null;
        telephoneEditText = null;
        // Last listener removed; after this the binding holds no references to views or to the
        // fragment.
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
