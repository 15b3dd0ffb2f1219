/*
 * Collects a user name and password for a phone number passed in the arguments, registers through
 * the presenter, then logs in with the returned account data and closes with a result.
 * openForResult stores the number in a Bundle, onCreate reads it back, and onCreateView inflates
 * the layout before initToolBar and initView run. Two after-text handlers track whether each field
 * is non-empty, and the OK button is enabled only when both are. A progress dialog opens when
 * registration starts and closes in onLoginSuccess. The password row has clear and show icons
 * whose visibility and position follow the field's contents.
 */
package com.dorrorel.comp.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.comp.account.presenter.RegisterImproveInfoPresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.RegisterEntity;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(RegisterImproveInfoPresenter.class)
public class RegisterImproveInfoFragment extends AbsFragment<RegisterImproveInfoPresenter> implements Refresh<RegisterEntity> {

    /**
     * Bundle key that openForResult writes the phone number under and onCreate reads it from.
     */
    public static final String KEY_TEL = "tel";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_clear_name)
    ImageView mIvClearName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.btn_ok)
    Button mBtn;
    @BindView(R.id.cl_snack_layout)
    CoordinatorLayout mCl;

    /**
     * The dialog currently shown, or null after onDismissProgress; each onShowProgress call
     * replaces it with a new dialog.
     */
    private AlertDialog mProgressDialog;
    /**
     * Phone number from the arguments, passed unchanged to every register call.
     */
    private String mTel;
    /**
     * Set by the two after-text handlers; OK is enabled only while both flags are true.
     */
    private boolean isNameFilled;
    private boolean isPwdFilled;

    /**
     * Request code 1015 matches the result code that onLoginSuccess sets on the host activity.
     */
    public static void openForResult(ContextHelper helper, String tel) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEL, tel);
        AccountContainerActivityKt.openForResult(helper, 1015, RegisterImproveInfoFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // getArguments() must be non-null here, so the fragment has to be opened with a Bundle, as
        // openForResult provides.
        mTel = getArguments().getString(KEY_TEL);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.account.RegisterImproveInfoFragment", container);
        // initView reads the bound view fields, so it has to run after the layout is inflated.
        View view = setContentView(R.layout.fragment_register_improve_info, inflater, container);
        initToolBar();
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.RegisterImproveInfoFragment");
        return view;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home arrow finishes the host activity without setting a result code.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean value = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return value;
    }

    @Override
    public void onRefreshStart() {

    }

    /**
     * Copies the registration result into a new LoginEntity with status 1 and a success message,
     * then has the presenter log in. The progress dialog stays open until onLoginSuccess dismisses
     * it.
     */
    @Override
    public void onRefreshSuccess(RegisterEntity registerEntity) {
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setLoginStatus(1);
        loginEntity.setLoginMsg(getString(R.string.account_text_login_success));
        loginEntity.setUid(registerEntity.getUid());
        loginEntity.setUname(registerEntity.getUname());
        loginEntity.setIcon(registerEntity.getIcon());
        loginEntity.setCookie(registerEntity.getCookieId());
        loginEntity.setAuth(registerEntity.getBbs_auth());
        loginEntity.setTelephone(registerEntity.getTelephone());
        getPresenter().login(loginEntity);
    }

    @Override
    public void onRefreshFailure(String message) {
        // Shows the failure message in a snackbar anchored to the coordinator layout.
        UIUtilsKt.showSnackBar(mCl, message);
    }

    /**
     * Closes the dialog, sets result 1015 on the host activity, then finishes.
     */
    public void onLoginSuccess() {
        onDismissProgress();
        getActivity().setResult(1015);
        finish();
    }

    @OnClick(R.id.btn_ok)
    public void onRegisterClick(View v) {
        register();
    }

    /**
     * Reads both fields at call time. The OK button and the keyboard action both reach this
     * method, and both require the button to be enabled.
     */
    private void register() {
        onShowProgress(getString(R.string.account_text_register_ing));
        getPresenter().register(mTel, mEtName.getText().toString(), mEtPwd.getText().toString());
    }

    @OnClick(R.id.iv_show_pwd)
    void showPwd(View v) {
        // The icon's selected state records whether the password is visible. After the input type
        // changes, setSelection moves the cursor back to the end; for "abc" the cursor goes to
        // index 3.
        if (!mIvShowPwd.isSelected()) {
            mIvShowPwd.setSelected(true);
            mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
        } else {
            mIvShowPwd.setSelected(false);
            // Hidden mode combines the password variation with TYPE_CLASS_TEXT.
            mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
        }
    }

    @OnClick(R.id.iv_clear_name)
    public void onNameClearClick(View v) {
        // Setting empty text fires the after-text handler, which hides the clear icon and disables
        // OK.
        mEtName.setText("");
    }

    @OnClick(R.id.iv_clear_pwd)
    public void onPwdClearClick(View v) {
        mEtPwd.setText("");
    }

    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void phoneAfterTextChanged() {
        // An empty name makes the clear icon INVISIBLE, so it keeps its space. Any other length
        // shows it.
        int totalNumber = mEtName.getText().toString().length();
        if (totalNumber == 0) {
            mIvClearName.setVisibility(View.INVISIBLE);
            isNameFilled = false;
        } else {
            mIvClearName.setVisibility(View.VISIBLE);
            isNameFilled = true;
        }
        // For example, name "a" with an empty password leaves the button disabled.
        mBtn.setEnabled(isNameFilled && isPwdFilled);
    }

    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void codeAfterTextChanged() {
        int totalNumber = mEtPwd.getText().toString().length();
        // With an empty password the clear icon is GONE, and the show icon is aligned to the
        // parent's right edge to take its place.
        if (totalNumber == 0) {
            isPwdFilled = false;
            mIvClearPwd.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvShowPwd.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mIvShowPwd.setLayoutParams(layoutParams);
        } else {
            isPwdFilled = true;
            mIvClearPwd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvShowPwd.getLayoutParams();
            // Passing 0 removes ALIGN_PARENT_RIGHT, so the LEFT_OF rule alone places the show icon
            // beside the visible clear icon.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.LEFT_OF, mIvClearPwd.getId());
            mIvShowPwd.setLayoutParams(layoutParams);
        }
        mBtn.setEnabled(isNameFilled && isPwdFilled);
    }

    /**
     * Not cancelable by back or by an outside touch, so the dialog stays until onDismissProgress
     * runs.
     */
    public void onShowProgress(String message) {
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Works whether or not a dialog exists, and always leaves the field null.
     */
    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    private void initToolBar() {
        setHasOptionsMenu(true);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(R.string.account_text_register);
    }

    /**
     * Sets the start state for two empty fields: OK disabled, password clear icon gone, show icon
     * right-aligned, name clear icon invisible. These match what the after-text handlers produce
     * for empty text.
     */
    private void initView() {
        mBtn.setEnabled(false);
        mIvClearPwd.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvShowPwd.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mIvShowPwd.setLayoutParams(layoutParams);
        mIvClearName.setVisibility(View.INVISIBLE);
        mEtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done, Send and Go keyboard actions register only when OK is enabled. The
                // method returns false, so the editor's default action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId ==
                        EditorInfo.IME_ACTION_GO) {
                    if (mBtn.isEnabled()) {
                        register();
                    }
                }
                return false;
            }
        });
    }

	/**
	 * This and the remaining lifecycle overrides wrap the superclass call in tracing session calls
	 * and add no other behaviour.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.comp.account.RegisterImproveInfoFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.comp.account.RegisterImproveInfoFragment");
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
		super.onPause();
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.comp.account.RegisterImproveInfoFragment", this);
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.comp.account.RegisterImproveInfoFragment");
	}
}
