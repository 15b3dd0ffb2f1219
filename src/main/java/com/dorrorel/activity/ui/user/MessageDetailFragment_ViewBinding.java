/*
 * Binds the views of a message-detail layout to fields on a fragment and routes clicks and text
 * edits back to the fragment's handler methods. The constructor looks up each required view under
 * the given root view, casts it where a typed field needs it, and installs listeners. The views
 * that carry listeners are kept in this object's own fields. unbind clears the fragment's view
 * fields and detaches those listeners. A second call to unbind throws.
 */
package com.dorrorel.activity.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what marks the bindings as already cleared.
   */
  private MessageDetailFragment target;

  /**
   * The views below are kept only so unbind can remove the listeners installed on them.
   */
  private View mEtView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored rather
   * than recreated.
   */
  private TextWatcher mEtTextWatcher;

  private View mTvSendView;

  private View mIvExpressionView;

  private View mPickPicturesView;

  public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the view is absent or of another type; the quoted text names the
    // target for that exception's message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
    target.mSnackLayout = Utils.findRequiredView(source, com.dorrorel.holder.R.id.cl, "field 'mSnackLayout'");
    // One lookup serves the field and three handlers, so the description lists all of them for any
    // failure message.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.et, "field 'mEt', method 'onEditClick', method 'afterTextChanged', and method 'onTextChanged'");
    target.mEt = Utils.castView(view, com.dorrorel.activity.R.id.et, "field 'mEt'", EditText.class);
    mEtView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one; each handler
    // call is wrapped in the instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onEditClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Only the changed text is forwarded; the start, before and count values are dropped, and
    // nothing is done before a change.
    mEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(mEtTextWatcher);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_send, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, com.dorrorel.activity.R.id.tv_send, "field 'mTvSend'", TextView.class);
    mTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSendClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mEk = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ek, "field 'mEk'", ExpressionKeyboard.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_expression, "field 'mIvExpression' and method 'onExpressionClick'");
    target.mIvExpression = Utils.castView(view, com.dorrorel.activity.R.id.iv_expression, "field 'mIvExpression'", ImageView.class);
    mIvExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onExpressionClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'mFav'", FurtherActionView.class);
    target.mBottom = Utils.findRequiredView(source, com.dorrorel.activity.R.id.mark2, "field 'mBottom'");
    // No fragment field is assigned here, only the click handler, so the view is retained solely
    // for unbinding.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_pick_pictures, "method 'onPickPictures'");
    mPickPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPickPictures(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailFragment target = this.target;
    // Guards against a second unbind, since the retained views are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    target.mRv = null;
    target.mMultiStateView = null;
    target.mSnackLayout = null;
    target.mEt = null;
    target.mTvSend = null;
    target.mEk = null;
    target.mIvExpression = null;
    target.mFav = null;
    target.mBottom = null;

    // Listeners are detached so the views no longer call into the fragment after unbinding.
    mEtView.setOnClickListener(null);
    ((TextView) mEtView).removeTextChangedListener(mEtTextWatcher);
    mEtTextWatcher = null;
    mEtView = null;
    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
    mIvExpressionView.setOnClickListener(null);
    mIvExpressionView = null;
    mPickPicturesView.setOnClickListener(null);
    mPickPicturesView = null;
  }
}
