/*
 * Wires the fragment's three views from the inflated layout and forwards each edit of the text
 * field to afterTextChanged. The constructor finds each view by id and fails if one is absent,
 * keeping the field and its watcher so unbind can detach them. unbind nulls the fragment's view
 * fields, removes the watcher, and throws if called twice.
 */
package com.dorrorel.activity.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;

public class EditPersonalInformationFragment_ViewBinding implements Unbinder {
  private EditPersonalInformationFragment target;

  private View etView;
  private TextWatcher etTextWatcher;

  @UiThread
  public EditPersonalInformationFragment_ViewBinding(final EditPersonalInformationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et, "field 'mEt' and method 'afterTextChanged'");
    target.mEt = Utils.castView(view, R.id.et, "field 'mEt'", EditText.class);
    etView = view;
    // Only afterTextChanged forwards to the fragment, so each edit reaches it once, after the
    // Editable has changed.
    etTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    target.mWntv = Utils.findRequiredViewAsType(source, R.id.wntv, "field 'mWntv'", WordNumberTextView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_snack_layout, "field 'mCl'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonalInformationFragment target = this.target;
    // target doubles as the bound flag; nulling it first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The watcher is removed below so later edits cannot call into a fragment whose view fields
    // are now null.
    target.mEt = null;
    target.mWntv = null;
    target.mCl = null;

    ((TextView) etView).removeTextChangedListener(etTextWatcher);
    etTextWatcher = null;
    etView = null;
  }
}
