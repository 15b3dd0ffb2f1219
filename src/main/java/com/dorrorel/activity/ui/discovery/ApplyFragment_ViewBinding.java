/*
 * Binds an ApplyFragment to the views of an inflated layout and later undoes that binding. The
 * constructor finds each required view by id, stores it in a fragment field, and attaches
 * listeners that forward focus changes, text edits and clicks to fragment methods. Views that
 * carry listeners are also kept in fields here, because unbind still needs them after the
 * fragment's references are cleared. The constructor runs first, and unbind may succeed only once.
 */
package com.dorrorel.activity.ui.discovery;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;

public class ApplyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ApplyFragment target;

  private View telephoneView;

  /**
   * Kept so unbind can remove this exact watcher instance, since removal matches by instance.
   */
  private TextWatcher telephoneTextWatcher;

  private View submitView;

  private View clearView;

  private View editView;

  private View cancelView;

  /**
   * Every lookup is required: if an id is missing from source or the view has the wrong type, the
   * helper throws. The description strings only go into that error message.
   */
  public ApplyFragment_ViewBinding(final ApplyFragment target, View source) {
    this.target = target;

    target.mTvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_apply_number, "field 'mTvApplyNumber'", EditText.class);
    target.mTvTelephoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_telephone_label, "field 'mTvTelephoneLabel'", TextView.class);
    View view;
    // This view is both a field and a listener host, so it is fetched once and cast separately.
    view = Utils.findRequiredView(source, R.id.et_telephone, "field 'mEtTelephone', method 'onTelephoneFocusChanged', and method 'afterTelephoneChanged'");
    target.mEtTelephone = Utils.castView(view, R.id.et_telephone, "field 'mEtTelephone'", EditText.class);
    telephoneView = view;
    // The focus flag is ignored, so the fragment is called both when the phone field gains focus
    // and when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onTelephoneFocusChanged();
      }
    });
    // Only afterTextChanged does any work; it also fires for text set from code, not just typing.
    telephoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTelephoneChanged();
      }
    };
    ((TextView) view).addTextChangedListener(telephoneTextWatcher);
    target.mViewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'mViewPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // The debouncing base drops a quick repeat tap, so one double tap does not run submit twice.
    // The enter and exit calls bracket the handler for click instrumentation; exit is skipped if
    // submit throws.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.submit(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'mViewBottom'", RelativeLayout.class);
    target.mEtLeavingMessage = Utils.findRequiredViewAsType(source, R.id.et_leaving_message, "field 'mEtLeavingMessage'", EditText.class);
    target.mWntv = Utils.findRequiredViewAsType(source, R.id.wntv, "field 'mWntv'", WordNumberTextView.class);
    // This id comes from another module's resource class, but the view must still exist in this
    // layout or binding fails.
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.holder.R.id.iv_clear, "field 'mIvClear' and method 'clear'");
    target.mIvClear = Utils.castView(view, com.dorrorel.holder.R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clear(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'edit'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.edit(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTime'", TextView.class);
    target.mNumberTotal = Utils.findRequiredViewAsType(source, R.id.number_total, "field 'mNumberTotal'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mSignUpPerson = Utils.findRequiredViewAsType(source, R.id.sign_up_person, "field 'mSignUpPerson'", TextView.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", PopupView.class);
    target.mRvApplyNumber = Utils.findRequiredViewAsType(source, R.id.rv_apply_number, "field 'mRvApplyNumber'", RecyclerView.class);
    // The cancel button has no fragment field; it is looked up only to attach its handler, and
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelPageNumber'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.cancelPageNumber(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyFragment target = this.target;
    // After the first unbind the listener fields below are null, so without this guard a repeat
    // call would fail with a NullPointerException instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be released while the fragment object lives on.
    target.mTvApplyNumber = null;
    target.mTvTelephoneLabel = null;
    target.mEtTelephone = null;
    target.mViewPhone = null;
    target.mBtnSubmit = null;
    target.mViewBottom = null;
    target.mEtLeavingMessage = null;
    target.mWntv = null;
    target.mCl = null;
    target.mIvClear = null;
    target.mIvEdit = null;
    target.mTitle = null;
    target.mAddress = null;
    target.mTime = null;
    target.mNumberTotal = null;
    target.mPrice = null;
    target.mSignUpPerson = null;
    target.mPv = null;
    target.mRvApplyNumber = null;

    // Detaching listeners stops the views from calling into the fragment after unbind, since each
    // anonymous listener holds the target.
    telephoneView.setOnFocusChangeListener(null);
    ((TextView) telephoneView).removeTextChangedListener(telephoneTextWatcher);
    telephoneTextWatcher = null;
    telephoneView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    editView.setOnClickListener(null);
    editView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
