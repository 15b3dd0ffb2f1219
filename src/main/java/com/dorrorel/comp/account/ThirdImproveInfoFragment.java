/*
 * Collects a phone number, an SMS verification code and, except for type 3, a display name after a
 * third-party sign-in, then submits them through the presenter and logs in. onCreate reads the
 * launch arguments, onCreateView builds the toolbar and views, and onViewCreated adds a clipboard
 * listener and a keyboard listener that together offer a six-digit code copied to the clipboard as
 * a tap-to-paste hint. The get-code and submit buttons check the phone number first, show a
 * blocking progress dialog and call the presenter. The presenter's replies come back through the
 * Refresh callbacks and the onCommit and onLogin methods. onLoginSuccess closes the activity with
 * RESULT_OK.
 */
package com.dorrorel.comp.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.account.presenter.ThirdImproveInfoPresenter;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.RegisterEntity;
import com.dorrorel.data.entity.VerifyStatusEntity;
import com.dorrorel.lib.widgets.view.CountDownButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

/**
 * The nucleus annotation binds ThirdImproveInfoPresenter, which getPresenter() returns.
 * onRefreshSuccess starts the resend countdown, so the Refresh callbacks act as the reply to a
 * code request.
 */
@RequiresPresenter(ThirdImproveInfoPresenter.class)
public class ThirdImproveInfoFragment extends AbsFragment<ThirdImproveInfoPresenter> implements Refresh<VerifyStatusEntity> {


    /**
     * openForResult always hands FROM_IMPROVE to the container activity. The caller's own from
     * value travels separately in the arguments under KEY_FROM.
     */
    public static final int FROM_IMPROVE = 1;
    public static final int FROM_BIND = 2;

    /**
     * openForResult writes the arguments under these keys and onCreate reads them back, so both
     * places must use the same names.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_TUID = "tuid";
    public static final String KEY_NAME = "name";
    public static final String KEY_AUID = "auid";
    public static final String KEY_FROM = "from";

    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.link_text_view)
    LinksClickableTextView mLinkTextView;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_clear_name)
    ImageView mIvClearName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_clear_code)
    ImageView mIvClearCode;
    @BindView(R.id.cdb_get_code)
    CountDownButton mCdbGetCode;
    @BindView(R.id.clipboard_view)
    LinearLayout mClipboardView;
    @BindView(R.id.verify_code_view)
    TextView mVerifyCodeView;

    /**
     * onCreate fills these from the arguments, using -1 for missing ints and "" for missing
     * strings. If there are no arguments at all, they keep the Java defaults of 0 and null.
     */
    private int mType;
    private String mToken;
    private String mTUid;
    private String mName;
    private String mAUid;
    private int mFrom;

    /**
     * The after-text-changed handlers keep these flags in step with whether each field is
     * non-empty, and the submit button's enabled state is computed from them.
     */
    private boolean isPhoneFilled;
    private boolean isCodeFilled;
    private boolean isNameFilled;

    /**
     * mVerifyCode holds the last six-digit number read from the clipboard, and null means no hint
     * is pending. The keyboard listener writes mKeyboardShow so that dealTextFromClip only shows
     * the hint while the keyboard is open.
     */
    private String mVerifyCode = null;
    private boolean mKeyboardShow = false;

    /**
     * Packs all arguments into a Bundle and opens this fragment in the account container for a
     * result, with request code 1023. onLoginSuccess is what later sets RESULT_OK.
     */
    public static void openForResult(ContextHelper contextHelper, int type, String token, String tuid, String name, String auid, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TOKEN, token);
        bundle.putString(KEY_TUID, tuid);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_AUID, auid);
        bundle.putInt(KEY_FROM, from);
        AccountContainerActivityKt.openForResult(contextHelper, 1023, ThirdImproveInfoFragment.class.getName(), bundle, FROM_IMPROVE);
    }

    /**
     * The listener is kept in a field so onDestroyView can unregister the same instance that was
     * added.
     */
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were supplied, every field keeps its Java default rather than the -1
        // or "" fallbacks.
        if (getArguments() != null) {
            mType = getArguments().getInt(KEY_TYPE, -1);
            mToken = getArguments().getString(KEY_TOKEN, "");
            mTUid = getArguments().getString(KEY_TUID, "");
            mName = getArguments().getString(KEY_NAME, "");
            mAUid = getArguments().getString(KEY_AUID, "");
            mFrom = getArguments().getInt(KEY_FROM, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = setContentView(R.layout.fragment_third_improve_info, inflater, container);
        // initView puts mName into the name field, so it relies on onCreate having already read
        // the arguments.
        initToolBar();
        initView();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mClipboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the offered code into the code field. clearVerifyCode then hides the hint
                // so the same code is not offered twice.
                mEtCode.setText(mVerifyCodeView.getText().toString());
                clearVerifyCode();
            }
        });
        // 获取剪切板管理器
        mClipboardManager = (android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //当剪切板内容改变时激活监听器
        mClipChangedListener = new android.content.ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // Runs on every primary clip change while the view exists. dealTextFromClip
                // decides whether the new text is a code worth offering.
                dealTextFromClip(getContext());
            }
        };
        // Added here and removed in onDestroyView; without that removal the listener would outlive
        // the view.
        mClipboardManager.addPrimaryClipChangedListener(mClipChangedListener);

        if (getActivity() != null) {
            KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    mKeyboardShow = isOpen;
                    if (isOpen) {
                        final Rect rect = new Rect();
                        // The window's visible frame shrinks while the keyboard covers it. For
                        // example, with a decor height of 2000 and a visible bottom of 1200 the
                        // difference is 800, which is over 200, so a pending code is shown. A
                        // bottom of 1950 gives 50, and the hint stays hidden.
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
                        int heightDifference = screenHeight - rect.bottom;
                        if (heightDifference > 200) {
                            if (!TextUtils.isEmpty(mVerifyCode)) {
                                mVerifyCodeView.setText(mVerifyCode);
                                mClipboardView.setVisibility(View.VISIBLE);
                            } else {
                                mClipboardView.setVisibility(View.GONE);
                            }
                        } else {
                            mClipboardView.setVisibility(View.GONE);
                        }
                    } else {
                        mClipboardView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Resets the hint view, its text and mVerifyCode together, so the keyboard listener cannot
     * bring back a code that has already been used.
     */
    private void clearVerifyCode() {
        mClipboardView.setVisibility(View.GONE);
        mVerifyCodeView.setText("");
        mVerifyCode = null;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown and unregisters the clipboard listener. Nulling the listener makes a
        // second call skip the removal.
        mCdbGetCode.stop();
        if (mClipboardManager != null && mClipChangedListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
            mClipChangedListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the keyboard for all three fields before finishing, and sets no result in this
        // branch.
        if (item.getItemId() == android.R.id.home) {
            ViewExtensionKt.hideSoftInput(mEtPhone);
            ViewExtensionKt.hideSoftInput(mEtCode);
            ViewExtensionKt.hideSoftInput(mEtName);
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshSuccess(VerifyStatusEntity entity) {
        UIUtilsKt.showSnackBar(mCl, getString(R.string.account_text_login_validator_code_post_success));
        // pump starts the 60-second, one-second-step countdown set up in initView, and that runs
        // the PumpListener registered in onRetryClick.
        mCdbGetCode.pump();
    }

    @Override
    public void onRefreshFailure(String msg) {
        UIUtilsKt.showSnackBar(mCl, msg);
    }


    /**
     * Only the first clip item is read, after coercion to text. A six-digit numeric string is
     * stored and shown, and the hint is visible only if mKeyboardShow is true. Any other text
     * hides the hint. The view null checks guard against clip changes that arrive without bound
     * views.
     */
    private void dealTextFromClip(Context context) {
        // 获取剪贴板的剪贴数据集
        if (mClipboardManager.hasPrimaryClip() && null != mClipboardView && null != mVerifyCodeView) {
            ClipData clipData = mClipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // 从数据集中获取（粘贴）第一条文本数据
                CharSequence text = clipData.getItemAt(0).coerceToText(context);
                String verify_code = text.toString();
                if (isVerifyCode(verify_code)) {
                    mVerifyCode = verify_code;
                    mVerifyCodeView.setText(verify_code);
                    if (mKeyboardShow) {
                        mClipboardView.setVisibility(View.VISIBLE);
                    } else {
                        mClipboardView.setVisibility(View.GONE);
                    }
                } else {
                    mClipboardView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * For example, "123456" passes, "12345" fails on length, "12a456" fails isNumeric and "" fails
     * the emptiness check.
     */
    private boolean isVerifyCode(String verify_code) {
        return (!TextUtils.isEmpty(verify_code) && verify_code.length() == 6 && isNumeric(verify_code));
    }


    private boolean isNumeric(String str) {
        // matches() requires the whole string to be digits. "[0-9]*" also matches an empty string,
        // but isVerifyCode has already rejected that case.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    public void onCommitFailed(String msg) {
        UIUtilsKt.showSnackBar(mCl, msg);
    }

    /**
     * Turns a registration reply into a LoginEntity with status 1 and the success message, copying
     * the user fields across. It then follows the same login path as the LoginEntity overload.
     */
    public void onCommitSuccess(RegisterEntity entity) {
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setLoginStatus(1);
        loginEntity.setLoginMsg(getString(R.string.account_text_login_success));
        loginEntity.setUid(entity.getUid());
        loginEntity.setUname(entity.getUname());
        loginEntity.setIcon(entity.getIcon());
        loginEntity.setCookie(entity.getCookieId());
        loginEntity.setAuth(entity.getBbs_auth());
        loginEntity.setTelephone(entity.getTelephone());

        getPresenter().login(loginEntity);
    }

    public void onCommitSuccess(LoginEntity loginEntity) {
        getPresenter().login(loginEntity);
    }


    /**
     * Dismisses the submitting dialog and finishes with RESULT_OK, which is the result the opener
     * of openForResult receives.
     */
    public void onLoginSuccess() {
        onDismissProgress();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @OnClick(R.id.btn)
    public void onCommitClick(View view) {
        commit();
    }

    /**
     * The checks run in order: exactly 11 characters, first character "1", then LoginUtil's
     * illegal-number test. substring(0, 1) can only be reached after the length check, so it never
     * sees an empty string. For example, "23800000000" fails at the second check.
     */
    private void commit() {
        // 确认手机号是否合法
        if (mEtPhone.getText().length() != 11) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.account_text_third_login_error_phone));
        } else if (!mEtPhone.getText().toString().substring(0, 1).equals("1")) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.account_text_otp_errorphone));
        } else if (LoginUtil.getInstance().isContainsIllegaPhone(mEtPhone.getText().toString())) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.account_text_otp_errorphone));
        } else {
            onShowProgress(getString(R.string.account_text_submitting));
            // Type 3 sends the tuid and the name from the arguments, not the edited name field.
            // Every other type sends the full set, including the edited name, token and origin.
            if (mType == 3) {
                getPresenter().commit(mTUid, mEtPhone.getText().toString(), mEtCode.getText().toString(), mName);
            } else {
                getPresenter().commit(mAUid, mEtPhone.getText().toString(), mEtCode.getText().toString(), mEtName.getText().toString(), mType, mToken, mTUid, mFrom);
            }

        }

    }

    @OnClick(R.id.cdb_get_code)
    public void onRetryClick(View view) {
        // The PumpListener is installed only on the first tap, so later taps reuse it. It disables
        // the button while counting, labels each tick with the remaining seconds, and re-enables
        // the button when the count finishes.
        if (mCdbGetCode.getListener() == null) {
            mCdbGetCode.setListener(new CountDownButton.PumpListener() {
                @Override
                public void onStart() {
                    mCdbGetCode.setEnabled(false);
                }

                @Override
                public String onTick(int remainSeconds) {
                    return getResources().getString(R.string.account_text_retry_after_seconds_mask, String.valueOf
                            (remainSeconds));
                }

                @Override
                public String onFinish() {
                    mCdbGetCode.setEnabled(true);
                    return getResources().getString(R.string.account_text_login_get_code_again_code);

                }
            });
        }
        // 确认手机号是否合法
        if (mEtPhone.getText().length() != 11) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.account_text_third_login_error_phone));
        } else if (!mEtPhone.getText().toString().substring(0, 1).equals("1")) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.account_text_otp_errorphone));
        } else if (LoginUtil.getInstance().isContainsIllegaPhone(mEtPhone.getText().toString())) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.account_text_otp_errorphone));
        } else {
            clearVerifyCode();
            ViewExtensionKt.hideSoftInput(mEtPhone);
            onShowProgress(getString(R.string.account_text_loading_code));
            getPresenter().getVerifyStatusCode(mType, mEtPhone.getText().toString());
        }
    }

    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void nameAfterTextChanged() {
        // Toggles the clear icon and the name flag. The submit button needs all three fields to be
        // non-empty.
        boolean nameLengthEnough = mEtName.getText().toString().length() != 0;
        if (!nameLengthEnough) {
            isNameFilled = false;
            mIvClearName.setVisibility(View.GONE);
        } else {
            isNameFilled = true;
            mIvClearName.setVisibility(View.VISIBLE);
        }
        mBtn.setEnabled(isPhoneFilled && isCodeFilled && isNameFilled);
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void phoneAfterTextChanged() {
        boolean phoneLengthEnough = mEtPhone.getText().toString().length() != 0;
        if (!phoneLengthEnough) {
            isPhoneFilled = false;
            mIvClearPhone.setVisibility(View.GONE);
        } else {
            isPhoneFilled = true;
            mIvClearPhone.setVisibility(View.VISIBLE);
        }
        // The get-code button follows the phone field only while no countdown is running, so
        // typing cannot re-enable it mid-count.
        if (!mCdbGetCode.isStarted())
            mCdbGetCode.setEnabled(isPhoneFilled);
        // The submit button's state here comes from the phone and code flags only.
        mBtn.setEnabled(isPhoneFilled && isCodeFilled);
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void codeAfterTextChanged() {
        // Mirrors the phone handler for the code field: it updates the clear icon, the flag and
        // the submit button.
        boolean phoneLengthEnough = mEtCode.getText().toString().length() != 0;
        if (!phoneLengthEnough) {
            isCodeFilled = false;
            mIvClearCode.setVisibility(View.GONE);
        } else {
            isCodeFilled = true;
            mIvClearCode.setVisibility(View.VISIBLE);
        }

        mBtn.setEnabled(isPhoneFilled && isCodeFilled);
    }

    @OnClick(R.id.iv_clear_name)
    void onClearName(View view) {
        // Setting empty text fires the after-text-changed handler, which hides the icon and
        // updates the buttons.
        mEtName.setText("");
    }

    @OnClick(R.id.iv_clear_phone)
    void onClearPhone(View view) {
        mEtPhone.setText("");
    }

    @OnClick(R.id.iv_clear_code)
    void onClearCode(View view) {
        mEtCode.setText("");
    }


    private void initToolBar() {
        // Enabling the options menu is what routes the toolbar home button to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(R.string.account_text_third_improve_info);
    }


    /**
     * Only the latest dialog is referenced, because each onShowProgress call replaces the field
     * with a new ProgressDialog.
     */
    private AlertDialog mProgressDialog;

    public void onShowProgress(String msg) {
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(msg);
        // Disabling cancellation keeps the user from dismissing the dialog while a request is
        // running.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void onDismissProgress() {
        // The dialog is dismissed only if it is showing, but the reference is cleared either way.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    private void initView() {
        // Clear icons start hidden, and the text-changed handlers show them once a field has text.
        mIvClearName.setVisibility(View.GONE);
        mIvClearPhone.setVisibility(View.GONE);
        mIvClearCode.setVisibility(View.GONE);

        mEtName.setText(mName);
        mEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, go, send and next on the name field move focus to the phone field.
                // Returning true consumes the action, so the keyboard's default handling does not
                // run.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    mEtPhone.setFocusable(true);
                    mEtPhone.setFocusableInTouchMode(true);
                    mEtPhone.requestFocus();
                }
                return true;
            }
        });
        mEtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    mEtCode.setFocusable(true);
                    mEtCode.setFocusableInTouchMode(true);
                    mEtCode.requestFocus();
                }
                return true;
            }
        });
        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the code field, done, go and send submit only when the button is enabled.
                // This applies the same gate as tapping it.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mBtn.isEnabled()) {
                        commit();
                    }
                }
                return true;
            }
        });

        // The countdown runs 60 seconds in one-second steps. The get-code button starts disabled
        // until the phone field has text.
        mCdbGetCode.setPumpSeconds(60);
        mCdbGetCode.setPumpIntervalSeconds(1);
        mCdbGetCode.setEnabled(false);

        mLinkTextView.setSpanClickListener(new LinksClickableTextView.SpanClickListener() {
            @Override
            public void onClick(View widget, int which, String subUrl) {
                // Every link span opens the help screen, whatever which or subUrl is.
                AccountHelpFragment.open(ThirdImproveInfoFragment.this);
            }
        });

    }

}
