/*
 * Wires an AskPriceShortVideoFragment to its layout. The constructor finds each required view
 * under source, stores it in a target field, and attaches listeners that forward clicks, focus
 * changes and text edits to target methods; unbind reverses all of that. The car row, city row and
 * submit button get debounced click listeners that call chooseCars, chooseCity and submit. The
 * name and telephone edit texts each get a focus listener and a text watcher. Each view that
 * received a listener, and each watcher, is kept in a field here so unbind can detach exactly
 * those instances, and unbind works only once: a second call throws.
 */
package com.dorrorel.activity.ui.newcar;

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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.CountDownButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class AskPriceShortVideoFragment_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind; a null value is how unbind detects that
     * bindings were already cleared.
     */
    private AskPriceShortVideoFragment target;

    /**
     * Views that carry listeners are held here only so unbind can detach them without searching
     * the layout again; fields with no listener get no entry here.
     */
    private View view7f0914f3;
    private View view7f0914f7;
    private View view7f0903a3;
    /**
     * The watcher instance is kept because removeTextChangedListener must receive the same object
     * that was added.
     */
    private TextWatcher view7f0903a3TextWatcher;
    private View view7f0903b8;
    private TextWatcher view7f0903b8TextWatcher;
    private View view7f0901ac;

    /**
     * Each lookup is required: a missing id or a view of the wrong class throws during binding,
     * and the quoted string names the field or method in the message. Ids come from several R
     * classes (the imported holder R, plus lib, comp.geo, data and activity R), so each id must be
     * defined in the R class that names it here.
     */
    public AskPriceShortVideoFragment_ViewBinding(final AskPriceShortVideoFragment target, View source) {
        this.target = target;

        View view;
        target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        // The view is fetched once and cast separately because it feeds both a field and a
        // listener; the description names both, so a failure points at either.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_car, "field 'mViewCar' and method 'chooseCars'");
        target.mViewCar = Utils.castView(view, com.dorrorel.activity.R.id.view_car, "field 'mViewCar'", RelativeLayout.class);
        view7f0914f3 = view;
        // Butter Knife's debouncing listener drops a click that arrives right after another
        // debounced click, so a fast double tap does not call chooseCars twice in a row.
        view7f0914f3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The instrumentation enter and exit calls bracket the handler with no finally, so
                // if chooseCars throws, onClickEventExit is not reached.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.chooseCars(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvCarName = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
        target.mTvCityName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_city, "field 'mViewCity' and method 'chooseCity'");
        target.mViewCity = Utils.castView(view, com.dorrorel.activity.R.id.view_city, "field 'mViewCity'", RelativeLayout.class);
        view7f0914f7 = view;
        view7f0914f7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.chooseCity(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName', method 'onFocusChanged', and method 'afterNameChanged'");
        target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
        view7f0903a3 = view;
        // Name and telephone share onFocusChanged; the View argument is how the fragment tells
        // which edit text gained or lost focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        view7f0903a3TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards, so afterNameChanged runs while the edit is being
                // applied and receives no text, so it must read mEtName itself. TextWatcher also
                // fires for text set in code, not only for typing.
                target.afterNameChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0903a3TextWatcher);
        target.mTvTelephone = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_telephone, "field 'mTvTelephone'", TextView.class);
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.et_telephone, "field 'mEtTelephone', method 'onFocusChanged', and method 'afterTelephoneChanged'");
        target.mEtTelephone = Utils.castView(view, com.dorrorel.activity.R.id.et_telephone, "field 'mEtTelephone'", EditText.class);
        view7f0903b8 = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        view7f0903b8TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view7f0903b8TextWatcher);
        // The remaining fields are bound without listeners; mViewBottom is kept as a plain View,
        // so no cast or class check applies to it.
        target.mLctDeclaration = Utils.findRequiredViewAsType(source, R.id.lct_declaration, "field 'mLctDeclaration'", LinksClickableTextView.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
        target.mIvName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_name, "field 'mIvName'", ImageView.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
        target.mBtnSubmit = Utils.castView(view, com.dorrorel.activity.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        view7f0901ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.submit(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mAgreeLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout_dealer_agree, "field 'mAgreeLayout'", LinearLayout.class);
        target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cb_dealer_agree, "field 'mAgreeCheckBox'", CheckBox.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ask_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        target.mCloseView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ask_price_close, "field 'mCloseView'", ImageView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mRlCode = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
        // mTvGetCode must be a CountDownButton in the layout, or binding throws; like mEtCode and
        // mRlCode it gets no listener here.
        target.mTvGetCode = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_get_code, "field 'mTvGetCode'", CountDownButton.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work, so a second
        // unbind sees null and throws IllegalStateException.
        AskPriceShortVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to views of the torn-down layout.
        target.mNsv = null;
        target.mMsv = null;
        target.mViewCar = null;
        target.mTvCarName = null;
        target.mTvCityName = null;
        target.mViewCity = null;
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
        target.mEtCode = null;
        target.mRlCode = null;
        target.mTvGetCode = null;

        // These view fields cannot be null here: unbind is only reachable on an object whose
        // constructor finished, and that constructor assigned every one of them.
        view7f0914f3.setOnClickListener(null);
        view7f0914f3 = null;
        view7f0914f7.setOnClickListener(null);
        view7f0914f7 = null;
        // The watcher is removed before its field is nulled, because removal matches by the
        // instance that was added.
        view7f0903a3.setOnFocusChangeListener(null);
        ((TextView) view7f0903a3).removeTextChangedListener(view7f0903a3TextWatcher);
        view7f0903a3TextWatcher = null;
        view7f0903a3 = null;
        view7f0903b8.setOnFocusChangeListener(null);
        ((TextView) view7f0903b8).removeTextChangedListener(view7f0903b8TextWatcher);
        view7f0903b8TextWatcher = null;
        view7f0903b8 = null;
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
    }
}
