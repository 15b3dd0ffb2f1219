/*
 * Login screen for user name and password, with Weibo and QQ third-party login and a path to
 * registration. Password login is handed to LoginValidator, which reports back through the
 * Listener methods. Weibo login runs a chain: authorize, store the token, fetch the nickname, post
 * a signed request, then SinaCallBack hands the response to processLoginModel. QQ login and
 * registration return through onActivityResult. Successful password, Weibo and QQ logins broadcast
 * success and send the push setting. Whether that push request succeeds or fails, its callback
 * finishes the activity through backActivity.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.android.volley.VolleyError;
import com.path.android.jobqueue.JobManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.wcl.openapi.models.User;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.job.AccountManagerJob;
import com.dorrorel.activity.job.JobUtil;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.SimpleModel;
import com.dorrorel.activity.model.ThirdLoginModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.BindPhoneActivity;
import com.dorrorel.activity.ui.InputLoginInfoActivity;
import com.dorrorel.activity.ui.RegisterActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.session.ContextUtil;
import com.dorrorel.activity.utils.session.Listener;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.utils.session.LoginValidator;
import com.dorrorel.activity.utils.sinaweibo.WeiboAuthorizeListener;
import com.dorrorel.activity.utils.sinaweibo.WeiboUtil;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class LoginFragment extends BaseFragment implements
        WeiboUtil.LoginSinaCallBack, Listener {

    public static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * When this argument is true, initView hides the third-party and registration rows and locks
     * the user name to the stored account name.
     */
    public static final String KEY_REARRANGE = "rearrange";
    /**
     * Opened by clickForgotPwd in WebViewActivity as both url and target_url.
     */
    private static final String URL_FORGOT = "http://a.motorhub.example/bbs/forgotPassWord.php?type=sms&isAppRequest=1&themeType=%1$s";

    /**
     * Loaded in initData; checkValid only ever reads index 1 of each array.
     */
    private String[] mErrorUserName, mErrorPassword;

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.left_title_text_title)
    TextView mTvTitle;
    @InjectView(R.id.login_et_name)
    EditText mEditUserName;
    @InjectView(R.id.login_et_password)
    EditText mEditPassword;
    @InjectView(R.id.login_iv_name_close)
    ImageView mIvClearUserName;
    @InjectView(R.id.login_iv_password_close)
    ImageView mIvClearPwd;
    @InjectView(R.id.login_ll_send_background)
    LinearLayout mLlSend;
    @InjectView(R.id.login_pb_send)
    ProgressBar mPbSend;
    @InjectView(R.id.login_top_tv_version)
    TextView mTvVersion;
    /**
     * Themed background drawable used for every error snack. It is resolved in initData and falls
     * back to the white drawable when the theme does not set one.
     */
    private int mErrorResId;

    /**
     * Weibo Service : start
     */
    private GsonRequest<ThirdLoginModel> mLoginSinaRequest;
    private LoginUtil mLoginUtil;
    private SettingsUtil mConfigDataUtils;
    private WeiboUtil mSinaWeiboUtil;
    /**
     * Weibo Service : end
     */

    private SnackUtil mSnackUtil;
    /**
     * Holds the runnable returned by SuspiciousFragment.show in onSuspicion; onResume posts it
     * once and then clears it.
     */
    private Runnable mSuspiciousRunnable;
    /**
     * Created in onCreate and nulled in onDestroy. Each login success path adds an
     * AccountManagerJob to it.
     */
    private JobManager mJobManager;
    /**
     * mIsSinaLogin is set when a Weibo login response succeeds and is consumed by backActivity.
     * mIsSinaLoginIng stays true from the Weibo click until a failure or cancel path clears it,
     * and it blocks re-entry into clickLoginSina.
     */
    private boolean mIsSinaLogin, mIsSinaLoginIng;
    /**
     * Set to false when the user name is prefilled and locked, so the name clear button is never
     * shown in that case.
     */
    private boolean mClearNameEnable = true;
    private boolean mRearrange;

    /**
     * Arguments may carry KEY_REARRANGE, which onCreate reads.
     */
    public static LoginFragment newInstance(Bundle args) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured per fragment and activity, so background jobs added after login run through
        // this manager.
        mJobManager = JobUtil.configureJobManager(this, getActivity());

        Bundle arguments = getArguments();

        // Without arguments, mRearrange stays false and the full layout is shown.
        if (arguments != null) {
            mRearrange = arguments.getBoolean(KEY_REARRANGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_login, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView runs before initData. Text set in initView fires afterTextChangedName, and
        // mLlSend is already injected at that point.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a suspicion dialog that was deferred earlier; the field is cleared so the same
        // runnable is not posted twice.
        post(mSuspiciousRunnable);
        mSuspiciousRunnable = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the validator session, cancels requests tagged with this fragment, and drops
        // the snack bar tied to the view.
        LoginValidator.getInstance().destroy();
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mJobManager = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled here. ContextUtil.onConnectTelephoneCallBack below
        // still runs for every result code.
        if (resultCode == Activity.RESULT_OK) {
            // 用户注册
            if (requestCode == 1008) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            // 第三方登录
            else if (requestCode == 1010) {
                if (data != null) {
                    final String json = data.getStringExtra("qqLoginInfo");
                    if (!TextUtils.isEmpty(json)) {
                        final ThirdLoginModel loginModel = ThirdLoginModel.parse(json);
                        // Success and rookie responses both count as logged in; a rookie is also
                        // sent to InputLoginInfoActivity to complete the profile.
                        if (loginModel != null && (loginModel.isSuccess() || loginModel.isRookie())) {

                            LoginUtil loginUtil = LoginUtil.getInstance(getActivity());
                            loginUtil.set(loginModel);
                            ReleaseManager.setUidAndTags(getActivity(), loginModel.getUid(), null);
                            loginSuccess(getActivity());
                            httpSetPush();
                            mJobManager.addJobInBackground(new AccountManagerJob(getActivity(), 2));
                            if (loginModel.isRookie()) {
                                InputLoginInfoActivity.open(this, loginModel.getUid(), loginModel.getUname());
                            }
                        } else {
                            // No data, empty JSON, an unparsable model and an unsuccessful model
                            // all lead to the same failure snack.
                            mSnackUtil.setBackgroundResId(mErrorResId);

                            mSnackUtil.show(R.string.text_connect_login_faild);
                        }
                    } else {
                        mSnackUtil.setBackgroundResId(mErrorResId);

                        mSnackUtil.show(R.string.text_connect_login_faild);
                    }
                } else {
                    mSnackUtil.setBackgroundResId(mErrorResId);

                    mSnackUtil.show(R.string.text_connect_login_faild);
                }
            }

        }
        ContextUtil.onConnectTelephoneCallBack(requestCode, data, this);
    }

    /**
     * return get something information from weibo
     *
     * @param value
     */
    @Override
    public void loginSinaCallBack(boolean isSuccess, Bundle value) {
        if (isSuccess && value != null) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(value);

            // save update information
            mConfigDataUtils.setUidSina(accessToken.getUid());
            mConfigDataUtils.setTokenSina(accessToken.getToken());
            mConfigDataUtils.setExpiresSina(String.valueOf(accessToken.getExpiresTime()));
            // getting sina nickname
            mSinaWeiboUtil.getHttpSinaName(Long.parseLong(accessToken.getUid()));
        } else {
            // Clearing the flag lets the Weibo button start a new attempt.
            mIsSinaLoginIng = false;
            mSnackUtil.setBackgroundResId(mErrorResId);

            mSnackUtil.show(getString(R.string.text_connect_login_sina_faild));
        }
    }

    /**
     * 当用户取消授权回调
     */
    @Override
    public void cancelSinaCallBack() {
        // A cancelled authorization only clears the in-progress flag, so no error is shown.
        mIsSinaLoginIng = false;
    }

    @Override
    public void logoutSinaCallBack(boolean isSuccess) {

    }

    @Override
    public void getSinaNameCallBack(boolean isSuccess, Object result) {
        if (isSuccess && result instanceof User) {
            User user = (User) result;
            // save to Preference
            mConfigDataUtils.setNameSina(user.screen_name);

            httpLoginSina(mConfigDataUtils.getAccessToken());
        } else {
            mIsSinaLoginIng = false;
            mSnackUtil.setBackgroundResId(mErrorResId);

            mSnackUtil.show(getString(R.string.text_connect_login_sina_faild));
        }
    }

    private void initView() {
        mTvTitle.setText(getResources().getString(R.string.text_login));

        // Rearranged mode hides the other-login and registration rows with INVISIBLE, so the
        // layout keeps its space.
        if (mRearrange) {
            findViewById(R.id.login_tv_other_login).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_line5).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_ll_login_weibo).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_line6).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_ll_login_qq).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_line7).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_ll_registration_background).setVisibility(View.INVISIBLE);
            String userName = LoginUtil.getInstance(MyApplication.getContext()).getUname();
            if (!TextUtil.isEmpty(userName)) {
                // Cleared before setText because setText fires afterTextChangedName, which would
                // otherwise show the clear button on the locked field.
                mClearNameEnable = false;
                mEditUserName.setText(userName);
                mEditUserName.setEnabled(false);
                mEditPassword.requestFocus();
            }
        }
    }

    /**
     * Reuses the host's WeiboUtil when the activity implements WeiboAuthorizeListener and
     * otherwise creates one. Either way, this fragment is then registered as the login callback.
     */
    private void initData() {
        final Activity activity = getActivity();

        if (activity instanceof WeiboAuthorizeListener) {
            mSinaWeiboUtil = ((WeiboAuthorizeListener) activity).getWeiboUtil();
        } else {
            mSinaWeiboUtil = new WeiboUtil(activity, this);
        }

        mSinaWeiboUtil.setLoginSinaCallBack(this);
        mLoginUtil = LoginUtil.getInstance(activity);
        mConfigDataUtils = SettingsUtil.getInstance();

        mErrorResId = UiUtils.getThemedResourceId(activity, R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, activity, mLayoutSnack, R.layout.layout_snack);
        mErrorUserName = getResources().getStringArray(R.array.texts_login_registration_result_username_value);
        mErrorPassword = getResources().getStringArray(R.array.texts_login_registration_result_password_value);
        mTvVersion.setText(MyApplication.versionName);
        // Sets the login button's starting state: it stays disabled until both fields contain
        // text.
        ensureCanSend();
    }

    @OnClick(R.id.left_title_view_back)
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.login_iv_name_close)
    public void clickClearName() {
        mEditUserName.setText("");
    }

    @OnClick(R.id.login_iv_password_close)
    public void clickClearPwd() {
        mEditPassword.setText("");
    }

    @OnClick(R.id.login_tv_forgot_password)
    public void clickForgotPwd() {
        final Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("from_type", 4);
        bundle.putString("url", URL_FORGOT);
        bundle.putString("target_url", URL_FORGOT);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @OnClick(R.id.login_ll_send_background)
    public void login() {
        final String userName = getUserName();
        final String password = getPassword();

        if (checkValid(userName, password)) {
            LoginValidator.getInstance().login(userName, password, this);
            disableViews();
        }

    }


    /**
     * The user name is checked first. For example, with both fields empty only the user name
     * message is shown and false is returned.
     */
    private boolean checkValid(String userName, String password) {
        boolean result = false;
        if (TextUtils.isEmpty(userName)) {
            mSnackUtil.setBackgroundResId(mErrorResId);

            mSnackUtil.show(mErrorUserName[1]);
        } else if (TextUtils.isEmpty(password)) {
            mSnackUtil.setBackgroundResId(mErrorResId);

            mSnackUtil.show(mErrorPassword[1]);
        } else {
            result = true;
        }

        return result;
    }

    @OnClick(R.id.login_ll_login_weibo)
    public void clickLoginSina() {
        MobclickAgent.onEvent(getActivity(), "weibodenglu");
        if (!mIsSinaLoginIng) {
            mIsSinaLoginIng = true;
            if (mSinaWeiboUtil.isWeiboInstalled() != mConfigDataUtils.isInstallSinaApp()) {
                mConfigDataUtils.setWeiboInstalled(mSinaWeiboUtil.isWeiboInstalled());
            }
            mSinaWeiboUtil.authorizeSina();
        }
    }

    @OnClick(R.id.login_ll_login_qq)
    public void clickLoginQq() {
        MobclickAgent.onEvent(getActivity(), "qqdenglu");
        final Bundle bundle = new Bundle();
        final Intent intent = new Intent();
        bundle.putInt("from_type", 3);
        bundle.putString("url", "https://www.motorhub.example/register/weibo_api/qq/index.php?switch=app&v=new");
        intent.putExtras(bundle);
        intent.setClass(getActivity(), WebViewActivity.class);
        startActivityForResult(intent, 1010, 1);
    }

    @OnClick(R.id.login_ll_registration_background)
    public void clickStartRegistration() {
        MobclickAgent.onEvent(getActivity(), "zhuce");
        final Intent intent = new Intent(getActivity(), RegisterActivity.class);
        startActivityForResult(intent, 1008, 1);
    }

    @OnFocusChange({R.id.login_et_name, R.id.login_et_password})
    public void foucusChangeIsShowClose(View v, boolean hasFocus) {
        if (v == mEditUserName) {
            if (hasFocus) {
                final String textFromEditText = getUserName();
                if (!TextUtils.isEmpty(textFromEditText)) {
                    ensureClearName(true);
                }
            } else {
                ensureClearName(false);
            }
        } else if (v == mEditPassword) {
            if (hasFocus) {
                final String textFromEditText = getPassword();
                if (!TextUtils.isEmpty(textFromEditText)) {
                    ensureClearPwd(true);
                }
            } else {
                ensureClearPwd(false);
            }
        }
    }

    @OnTextChanged(value = R.id.login_et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedName(Editable editable) {
        ensureClearName(!TextUtil.isEmpty(editable) && mClearNameEnable);
        ensureCanSend();
    }

    @OnTextChanged(value = R.id.login_et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedPassword(Editable editable) {
        ensureClearPwd(!TextUtil.isEmpty(editable));
        ensureCanSend();
    }

    private void ensureCanSend() {
        // Both fields must be non-empty. For example, a name of "a" with an empty password
        // disables the button. This enabled state is separate from the clickable flag that
        // disableViews toggles.
        final boolean canSend = !TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getPassword());
        mLlSend.setEnabled(canSend);
    }

    /**
     * 第三方网站登陆
     */
    private void httpLoginSina(Oauth2AccessToken token) {
        if (token != null) {
            if (mLoginSinaRequest != null && !mLoginSinaRequest.isCanceled()) {
                mLoginSinaRequest.cancel();
            }

            mLoginSinaRequest = new GsonRequest<>("https://mi.motorhub.example/interface/mobileapp/loginByThirdPartySign.php",
                    new SinaCallBack());
            mLoginSinaRequest.setAnalyst(new SimpleAnalyst<>(ThirdLoginModel.class));
            mLoginSinaRequest.withParam(ARGS.KEY_TYPE, ARGS.VALUE_TYPE_SINA)
                    .withParam(ARGS.KEY_ACCESS_TOKEN, token.getToken())
                    .withParam(ARGS.KEY_UID, token.getUid());
            mLoginSinaRequest.setShouldSign(true);
            executeRequest(mLoginSinaRequest, this);
        }
    }

    private SimpleRequest mSetPushRequest;

    /**
     * Sends "1" or "0" depending on the stored push preference, cancelling a pending earlier
     * request first. Its callback finishes the activity on both response and error.
     */
    private void httpSetPush() {
        if (mSetPushRequest != null && !mSetPushRequest.isCanceled()) {
            mSetPushRequest.cancel();
        }
        final String type = mConfigDataUtils.isPush() ? ARGS.VALUE_TYPE_PUSH_STATE_OPEN : ARGS.VALUE_TYPE_PUSH_STATE_CLOSE;
        mSetPushRequest = new SimpleRequest<>("http://mi.motorhub.example/interface/mobileapp/setPushStatus.php",
                new CallBack(CallBack.ID_GET_SET_PUSH_IN), SimpleModel.class);
        mSetPushRequest.withParam(ARGS.KEY_UID, mLoginUtil.getUid()).withParam(ARGS.KEY_TYPE, type);
        executeRequest(mSetPushRequest, this);
    }

    /**
     * Routes the server's Weibo login answer to processLoginModel; a network error only resets the
     * flag and shows the failure snack.
     */
    class SinaCallBack implements com.dorrorel.activity.request.tool.CallBack<ThirdLoginModel> {

        @Override
        public void onResponse(ThirdLoginModel baseModel) {
            processLoginModel(baseModel, true);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mIsSinaLoginIng = false;
            mSnackUtil.setBackgroundResId(mErrorResId);

            mSnackUtil.show(getString(R.string.text_connect_login_faild));
        }
    }

    /**
     * The progress bar is hidden first. A result that is not a ThirdLoginModel, including null,
     * gets the generic failure message. Success or rookie stores the account and continues to
     * loginSuccess; any other response shows the server's message and clears the Weibo flag.
     */
    private void processLoginModel(Object model, boolean sina) {
        fadeGone(false, mPbSend);

        if (model instanceof ThirdLoginModel) {
            ThirdLoginModel response = (ThirdLoginModel) model;
            if (response.isSuccess() || response.isRookie()) {
                mLoginUtil.set(response);

                if (sina) {
                    mIsSinaLogin = true;
                }
                loginSuccess(sina, response.isRookie(), response.getUid(), response.getUname(), response.getTelephone());
            } else {
                mIsSinaLoginIng = false;
                if (!TextUtils.isEmpty(response.getMessage())) {
                    mSnackUtil.setBackgroundResId(mErrorResId);

                    mSnackUtil.show(response.getMessage());
                } else {
                    mSnackUtil.setBackgroundResId(mErrorResId);

                    mSnackUtil.show(response.getMessage());
                }
            }
        } else {
            mIsSinaLoginIng = false;
            mSnackUtil.setBackgroundResId(mErrorResId);

            mSnackUtil.show(getResources().getString(R.string.text_connect_login_faild));
        }
    }

    /**
     * Tags the device with the uid, broadcasts success, sends the push setting and queues the
     * account job. A non-Weibo login with no telephone then opens BindPhoneActivity, and a new
     * Weibo user opens InputLoginInfoActivity. The activity itself closes later, once the push
     * request completes.
     */
    private void loginSuccess(boolean sina, boolean isNewSina, String uid, String uName, String telephone) {
        ReleaseManager.setUidAndTags(getActivity(), uid, null);
        loginSuccess(getActivity());
        httpSetPush();
        mJobManager.addJobInBackground(new AccountManagerJob(getActivity(), 2));
        if (!sina) {
            if (TextUtil.isEmpty(telephone)) {
                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                startActivity(intent, 1);
            }
        } else if (isNewSina) {
            InputLoginInfoActivity.open(this, uid, uName);
        }
        resetViews();
    }

    /**
     * Static, so the QQ path in onActivityResult can use it with just a Context. It broadcasts the
     * "login_succeed" action and then triggers RequestUtil.sync.
     */
    public static void loginSuccess(Context context) {
        Intent intent = new Intent();
        intent.setAction("login_succeed");
        context.sendBroadcast(intent);
        RequestUtil.sync();
    }

    /**
     * After a Weibo login, the OK result carries set_update_weibo_name=true and the flag is
     * cleared. Otherwise a plain OK result is set.
     */
    private void backActivity() {
        if (mIsSinaLogin) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putBoolean("set_update_weibo_name", true);
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            mIsSinaLogin = false;
        } else {
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().finish();
    }

    /**
     * The id passed to the constructor selects the action; only ID_GET_SET_PUSH_IN does anything.
     * Response and error are handled the same way, so a failed push request still closes the
     * screen.
     */
    class CallBack extends RequestCallBack<BaseModel> {

        public static final int ID_GET_SET_PUSH_IN = 0x02;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel baseModel) {
            switch (id) {
                case ID_GET_SET_PUSH_IN:
                    backActivity();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            switch (id) {
                case ID_GET_SET_PUSH_IN:
                    backActivity();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parameter keys and values for the server requests. The type key carries "1" or "0" for push
     * state and "1" for the Weibo login request.
     */
    public static class ARGS {

        public static final String KEY_TYPE = "type";
        public static final String VALUE_TYPE_PUSH_STATE_OPEN = "1";
        public static final String VALUE_TYPE_PUSH_STATE_CLOSE = "0";
        private static final String KEY_UID = "uid";
        private static final String KEY_ACCESS_TOKEN = "accessToken";
        private static final String VALUE_TYPE_SINA = "1";

    }

    @NonNull
    private String getPassword() {
        return mEditPassword.getText().toString();
    }

    @NonNull
    private String getUserName() {
        return mEditUserName.getText().toString();
    }

    @Override
    public Object getIContext() {
        return this;
    }

    @Override
    public void onSuccess(boolean delay) {
        LoginUtil util = LoginUtil.getInstance(MyApplication.getContext());
        loginSuccess(false, false, util.getUid(), util.getUname(), util.getTelephone());
    }

    @Override
    public void onFailure(String message) {
        mSnackUtil.setBackgroundResId(mErrorResId);

        mSnackUtil.show(message);
        resetViews();
    }

    @Override
    public void onSuspicion(String telephone) {
        mSuspiciousRunnable = SuspiciousFragment.show(getChildFragmentManager(), getUserName(), getPassword(), telephone, isOnSaveInstanceStateCalled(), new SuspiciousFragment.Listener() {
            @Override
            public void onCancel() {
                resetViews();
            }

            @Override
            public void onConfirm() {
                LoginUtil util = LoginUtil.getInstance(MyApplication.getContext());
                loginSuccess(false, false, util.getUid(), util.getUname(), util.getTelephone());
            }
        });

    }

    @Override
    public void onCancel(boolean delay) {
        resetViews();
    }

    private void disableViews() {
        // Only the clickable flag is changed, so the enabled state set by ensureCanSend is left as
        // it was.
        fadeGone(true, mPbSend);
        mLlSend.setClickable(false);
    }

    private void resetViews() {
        fadeGone(false, mPbSend);
        mLlSend.setClickable(true);
    }

    /**
     * The null check covers calls after reset has cleared the fields. Visibility is changed only
     * when it differs, and hiding uses INVISIBLE so the row keeps its width.
     */
    private void ensureClearName(boolean visible) {
        if (mIvClearUserName != null) {
            if (visible && mIvClearUserName.getVisibility() != View.VISIBLE && mClearNameEnable) {
                mIvClearUserName.setVisibility(View.VISIBLE);
            } else if (!visible && mIvClearUserName.getVisibility() == View.VISIBLE) {
                mIvClearUserName.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same rules as ensureClearName, but with no flag to lock the button.
     */
    private void ensureClearPwd(boolean visible) {
        if (mIvClearPwd != null) {
            if (visible && mIvClearPwd.getVisibility() != View.VISIBLE) {
                mIvClearPwd.setVisibility(View.VISIBLE);
            } else if (!visible && mIvClearPwd.getVisibility() == View.VISIBLE) {
                mIvClearPwd.setVisibility(View.INVISIBLE);
            }
        }
    }
}
