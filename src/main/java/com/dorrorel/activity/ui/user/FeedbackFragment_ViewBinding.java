/*
 * Binds the feedback screen's views from an inflated layout into a FeedbackFragment, wires its
 * text and click callbacks, and undoes all of it in unbind. The constructor looks up each view by
 * id and assigns the typed ones to the fragment's fields. It also keeps a private reference to
 * every view that got a listener, so unbind can detach exactly those listeners. Taps on the submit
 * button, the page and type fields and rows, the image row and the cancel button are forwarded to
 * fragment methods, each wrapped in instrumentation enter/exit calls. The constructor needs the
 * inflated layout, and unbind may succeed only once.
 */
package com.dorrorel.activity.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.ScrollEditText;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;

public class FeedbackFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; a second unbind finds it null and
     * throws.
     */
    private FeedbackFragment target;

    /**
     * Views that received a listener are kept only so unbind can remove that listener; views bound
     * purely as fields are not stored here.
     */
    private View etContentView;
    /**
     * The exact watcher instance is kept because removeTextChangedListener removes only the object
     * that was added.
     */
    private TextWatcher etContentWatcher;
    private View btnSubmitView;
    private View etPageView;
    private View etTypeView;
    private View rlImageView;
    private View rlPageView;
    private View rlTypeView;
    private View btnCancelView;

    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description in its message if the layout has no such
        // id, so a layout without et_content fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'afterEtContentChanged'");
        target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", ScrollEditText.class);
        etContentView = view;
        // Only afterTextChanged forwards to the fragment; the other two callbacks do nothing.
        etContentWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called once per edit, after the new text is in place, so the fragment reads the
                // updated content.
                target.afterEtContentChanged();
            }
        };
        ((TextView) view).addTextChangedListener(etContentWatcher);
        // findRequiredViewAsType does lookup and cast in one step, so a view of the wrong class
        // fails here rather than at first use.
        target.mEtContactInfo = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et_contact_info, "field 'mEtContactInfo'", EditText.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvWordNumber = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_word_number, "field 'mTvWordNumber'", WordNumberTextView.class);
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
        target.mBtnSubmit = Utils.castView(view, com.dorrorel.activity.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being debounced, so a quick double tap on submit reaches submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Enter and exit instrumentation calls bracket the forwarded click; every listener
                // below repeats this pattern.
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.submit(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both the page field and the page row call onPageClick, so a tap on either runs the same
        // handler; et_type and rl_type share onTypeClick the same way.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.et_page, "field 'mEtPage' and method 'onPageClick'");
        target.mEtPage = Utils.castView(view, com.dorrorel.activity.R.id.et_page, "field 'mEtPage'", EditText.class);
        etPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onPageClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.et_type, "field 'mEtType' and method 'onTypeClick'");
        target.mEtType = Utils.castView(view, com.dorrorel.activity.R.id.et_type, "field 'mEtType'", EditText.class);
        etTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onTypeClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", PopupView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRlFeedBack = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_feedback, "field 'mRlFeedBack'", RelativeLayout.class);
        // These last four views are bound for clicks only, so they get no fragment field, just a
        // private reference that unbind uses to remove the listener.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_image, "method 'selectImage'");
        rlImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.selectImage(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_page, "method 'onPageClick'");
        rlPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onPageClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_type, "method 'onTypeClick'");
        rlTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onTypeClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_cancel, "method 'onClosePopupView'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onClosePopupView(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        // Guards against double unbind; the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so this binding no longer holds the fragment even though
        // the fields are still being reset.
        this.target = null;

        // Dropping the view fields releases the fragment's hold on the old view hierarchy; the
        // fragment must not use them again until it is bound anew.
        target.mEtContent = null;
        target.mEtContactInfo = null;
        target.mIvImage = null;
        target.mSdv = null;
        target.mTvWordNumber = null;
        target.mBtnSubmit = null;
        target.mEtPage = null;
        target.mEtType = null;
        target.mPv = null;
        target.mRv = null;
        target.mRlFeedBack = null;

        ((TextView) etContentView).removeTextChangedListener(etContentWatcher);
        // The watcher was removed from et_content just above using the stored instance; only then
        // are both references dropped.
        etContentWatcher = null;
        etContentView = null;
        // Each click listener is detached before its reference is dropped, so the old views no
        // longer reach the fragment through the anonymous listeners.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        etPageView.setOnClickListener(null);
        etPageView = null;
        etTypeView.setOnClickListener(null);
        etTypeView = null;
        rlImageView.setOnClickListener(null);
        rlImageView = null;
        rlPageView.setOnClickListener(null);
        rlPageView = null;
        rlTypeView.setOnClickListener(null);
        rlTypeView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
