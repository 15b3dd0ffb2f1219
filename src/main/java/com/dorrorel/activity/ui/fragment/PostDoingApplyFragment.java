/*
 * Collects a headcount, an optional phone number and a message, and sends them in one signed
 * request. onCreate reads tid, fid, the phone flag and the people limit from the arguments.
 * initView then uses these values to hide the phone row and fill the headcount picker. clickLlSend
 * validates the input, cancels any pending request and sends a new one with the login cookie. The
 * nested CallBack reports the result in a snack bar, finishes the activity with RESULT_OK on
 * success and restores the send button on both the response and error paths. A picker panel opened
 * from the headcount row closes on cancel, OK or the other area, and only OK copies the chosen
 * entry to the row.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PostDoingApplyModel;
import com.dorrorel.activity.request.PostDoingApplyRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

/**
 * Implements the keyboard listener so clickRlNumber knows whether to toggle the soft keyboard
 * before opening the picker panel.
 */
public class PostDoingApplyFragment extends BaseFragment implements KeyboardRelativeLayout.KeyBoardStateChangeListener {
    public static final String TAG = PostDoingApplyFragment.class.getSimpleName();
    /**
     * These are the argument keys read in onCreate. Every value is expected as a String, including
     * the people limit, which is parsed to an int.
     */
    public static final String POST_DOING_APPLY_TID = "tid";
    public static final String POST_DOING_APPLY_FID = "fid";
    public static final String POST_DOING_APPLY_IS_NEED_PHONE = "is_need_phone";
    public static final String POST_DOING_APPLY_PEOPLE_LIMIT = "people_limit";
    /**
     * Upper bound on message length, enforced by checkMessage before sending and shown by the live
     * counter.
     */
    public static final int POST_DOING_APPLY_MESSAGE_MAX = 150;
    @InjectView(R.id.post_doing_apply_krl_background)
    KeyboardRelativeLayout mKrlBackground;
    @InjectView(R.id.post_doing_apply_phone)
    RelativeLayout mRlPhone;
    @InjectView(R.id.post_doing_apply_tv_number_value)
    TextView mTvNumberValue;
    @InjectView(R.id.post_doing_apply_phone_line)
    View mViewPhone;
    @InjectView(R.id.post_doing_apply_et_phone)
    EditText mEtPhone;
    @InjectView(R.id.post_doing_apply_iv_phone_close)
    ImageView mIvPhoneClose;
    @InjectView(R.id.post_doing_apply_rl_picker)
    RelativeLayout mRlBootom;
    @InjectView(R.id.post_doing_apply_picker)
    NumberPicker mNumberPicker;
    @InjectView(R.id.post_doing_apply_et_message)
    EditText mEtMessage;
    @InjectView(R.id.post_doing_apply_tv_message_number)
    TextView mTvMessageNumber;
    @InjectView(R.id.post_doing_apply_ll_send_background)
    LinearLayout mLLSendBackground;
    @InjectView(R.id.post_doing_apply_tv_send)
    TextView mTvSend;
    @InjectView(R.id.post_doing_apply_pb_send)
    ProgressBar mPbSend;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private final int CONTENT_MAX_LENGTH = POST_DOING_APPLY_MESSAGE_MAX;
    private PostDoingApplyRequest mPostDoingApplyRequest;
    private String mTid;
    private String mFid;
    private String mIsNeedPhoneType;
    /**
     * A value of 0 means no limit came from the arguments, in which case the picker uses the
     * preset string array instead.
     */
    private int mPeopleLimit;


    /**
     * Entries shown by the picker. The picker's value is an index into this array, starting at 0.
     */
    private String[] mNumberValues;
    private boolean isKeyboardShow;
    /**
     * These color values are passed straight to setTextColor for the counter. They are filled in
     * setupResources, which runs after initView in onViewCreated.
     */
    private int mTextLimitNormalColorResId;
    private int mTextLimitAlertColorResId;
    private int mErrorResId;
    private int mSucceedResId;
    private SnackUtil mSnackUtil;

    public static PostDoingApplyFragment newInstance(Bundle args) {
        PostDoingApplyFragment postListFragment = new PostDoingApplyFragment();
        postListFragment.setArguments(args);
        return postListFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to empty strings, and the people limit falls back to "0". An
            // empty limit string skips parsing and leaves mPeopleLimit at 0.
            mTid = bundle.getString(POST_DOING_APPLY_TID, "");
            mFid = bundle.getString(POST_DOING_APPLY_FID, "");
            mIsNeedPhoneType = bundle.getString(POST_DOING_APPLY_IS_NEED_PHONE, "");
            String temPeopleLimit = bundle.getString(POST_DOING_APPLY_PEOPLE_LIMIT, "0");
            if (!TextUtils.isEmpty(temPeopleLimit)) {
                mPeopleLimit = Integer.parseInt(temPeopleLimit);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_post_doing_apply, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setupResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both calls use the fragment as the key, which is the same object passed to
        // executeRequest and getSnackBar.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }

    private void initView() {
        // Only the exact value "0" hides the phone row and its divider. Any other value, including
        // empty, keeps them visible and makes clickLlSend require a phone number.
        if (!TextUtils.isEmpty(mIsNeedPhoneType) && "0".equals(mIsNeedPhoneType)) {
            mRlPhone.setVisibility(View.GONE);
            mViewPhone.setVisibility(View.GONE);
        }
        if (mPeopleLimit > 0) {// 活动人数限制
            // With a limit of 3, the entries are "1人", "2人" and "3人", and the picker range is 0 to
            // 2.
            mNumberValues = new String[mPeopleLimit];
            for (int i = 0; i < mPeopleLimit; i++) {
                mNumberValues[i] = (i + 1) + "人";
            }
            mNumberPicker.setDisplayedValues(mNumberValues);
            mNumberPicker.setMaxValue(mNumberValues.length - 1);
            mNumberPicker.setMinValue(0);
            mNumberPicker.setValue(0);
        } else {
            mNumberValues = getResources().getStringArray(R.array.texts_post_doing_apply_numbers);
            mNumberPicker.setDisplayedValues(mNumberValues);
            mNumberPicker.setMaxValue(mNumberValues.length - 1);
            mNumberPicker.setMinValue(0);
            mNumberPicker.setValue(0);
        }
        // Wrapping is off, so scrolling stops at the first and last entry.
        mNumberPicker.setWrapSelectorWheel(false);
        mNumberPicker.getChildAt(0).setFocusable(false);
        // The row starts with the first entry, matching picker value 0.
        mTvNumberValue.setText(mNumberValues[0]);

        mKrlBackground.setOnKeyboardStateChangeListener(this);
    }

    @Override
    public void onKeyBoardChangListener(int state) {
        // 2: keyboard hidden, 3: keyboard shown
        if (state == 2) {
            isKeyboardShow = false;
        } else if (state == 3) {
            isKeyboardShow = true;
        }
    }

    @OnClick(R.id.left_title_view_back)
    public void clickBack(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.post_doing_apply_number)
    public void clickRlNumber(View view) {
        // The keyboard is toggled only when the listener last reported it shown, and focus moves
        // off the message field first. The panel is then made visible 100 ms later through a
        // posted Runnable rather than at once.
        if (isKeyboardShow) {
            CommonUtil.toggleSoftKeyboard(getActivity());
        }
        if (mEtMessage.isFocused()) {
            mEtMessage.clearFocus();
            mRlPhone.requestFocus();
        }
        if (mRlBootom.getVisibility() == View.GONE) {
            mRlBootom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRlBootom.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }

    @OnClick(R.id.post_doing_apply_ll_other)
    public void clickRlNumberOther(View view) {
        if (mRlBootom.getVisibility() == View.VISIBLE) {
            mRlBootom.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.post_doing_apply_iv_phone_close)
    public void clickPhoneClose(View view) {
        mEtPhone.setText("");
    }

    @OnClick(R.id.post_doing_apply_picker_cancel)
    public void clickRlNumberCancel(View view) {
        if (mRlBootom.getVisibility() == View.VISIBLE) {
            mRlBootom.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.post_doing_apply_picker_ok)
    public void clickRlNumberOk(View view) {
        // Only OK copies the selected entry to the row; cancel and the other area just close the
        // panel and leave the row unchanged.
        mTvNumberValue.setText(mNumberValues[mNumberPicker.getValue()]);
        if (mRlBootom.getVisibility() == View.VISIBLE) {
            mRlBootom.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.post_doing_apply_ll_send_background)
    public void clickLlSend(View view) {
        // The analytics event is recorded on every tap, before validation, so rejected attempts
        // are counted too.
        MobclickAgent.onEvent(getActivity(), "tijiao");
        String strPhone;
        String strMessage = mEtMessage.getText().toString();


        // When the phone row is hidden, the contact is sent empty and not validated. Otherwise an
        // empty number, or one that fails the pattern check, stops the send with a toast.
        if (!TextUtils.isEmpty(mIsNeedPhoneType) && "0".equals(mIsNeedPhoneType)) {
            strPhone = "";
        } else {
            strPhone = mEtPhone.getText().toString();
            if (!checkPhone(strPhone)) {
                return;
            }
        }

        if (!checkMessage(strMessage)) {
            return;
        }
        // Any earlier request that is not yet cancelled is cancelled before the new one replaces
        // it in the field.
        if (mPostDoingApplyRequest != null && !mPostDoingApplyRequest.isCanceled()) {
            mPostDoingApplyRequest.cancel();
        }
        LoginUtil loginUtil = LoginUtil.getInstance(getActivity());
        // The headcount is the picker index plus one. With a limit of 3 and the second entry
        // chosen, index 1 sends peopleNumber 2.
        mPostDoingApplyRequest = new PostDoingApplyRequest(buildUrl(strMessage, strPhone, mNumberPicker.getValue() + 1), new CallBack(CallBack.ID_DOING_APPLY_IN));
        mPostDoingApplyRequest.withCookie(loginUtil.getCookie());
        mPostDoingApplyRequest.setShouldSign(true);
        executeRequest(mPostDoingApplyRequest, this);
        // Shows the spinner and disables the send container, so further taps are ignored until
        // processHttpEnd runs in a callback.
        processHttpStart();
    }

    private String buildUrl(String message, String phone, int number) {
        // Only the message goes through NetUtils.encode. The phone, tid and fid are inserted as
        // they are, and the number is inserted as a decimal integer.
        String url = String.format("https://mi.carforum.example/interface/mobileapp/activityPostApplySign.php?message=%1$s&contact=%2$s&peopleNumber=%3$d&tid=%4$s&fid=%5$s", NetUtils.encode(message), phone, number, mTid, mFid);
        return url;
    }

    /**
     * 验证手机号码
     */
    private boolean checkPhone(String strPhone) {
        boolean result = false;
        // Returns true only for a non-empty number accepted by CommonUtil.regPhoneStr. Each
        // failure shows its own toast with a duration argument of 1500.
        if (TextUtils.isEmpty(strPhone)) {
            UiUtils.toast(getActivity(), getResources().getString(R.string.text_doing_apply_send_error_phone_no), 1500);
        } else if (!CommonUtil.regPhoneStr(strPhone)) {
            UiUtils.toast(getActivity(), getResources().getString(R.string.text_doing_apply_send_error_phone_Illegal), 1500);
        } else {
            result = true;
        }
        return result;
    }


    /**
     * 验证文字数目
     */
    private boolean checkMessage(String strMessage) {
        boolean result = true;
        // A message of exactly 150 characters passes and one of 151 is rejected; an empty message
        // is allowed.
        if (strMessage.length() > POST_DOING_APPLY_MESSAGE_MAX) {
            UiUtils.toast(getActivity(), getResources().getString(R.string.text_doing_apply_send_error_message_more), 1500);
            result = false;
        }
        return result;
    }

    private void processHttpStart() {
        if (mPbSend.getVisibility() == View.GONE) {
            mPbSend.setVisibility(View.VISIBLE);
        }
        mTvSend.setText(getResources().getString(R.string.text_post_doing_apply_send_ing));
        mLLSendBackground.setEnabled(false);
    }

    private void processHttpEnd() {
        if (mPbSend.getVisibility() == View.VISIBLE) {
            mPbSend.setVisibility(View.GONE);
        }
        mTvSend.setText(getResources().getString(R.string.text_post_doing_apply_send));
        mLLSendBackground.setEnabled(true);
    }

    @OnTextChanged(value = R.id.post_doing_apply_et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void TextChangedPhone(Editable editable) {
        int num = editable.length();
        // The clear icon is shown when the field has text and hidden when it is empty. The
        // visibility checks skip calls that would change nothing.
        if (num > 0 && mIvPhoneClose.getVisibility() == View.GONE) {
            mIvPhoneClose.setVisibility(View.VISIBLE);
        } else if (num == 0 && mIvPhoneClose.getVisibility() == View.VISIBLE) {
            mIvPhoneClose.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.post_doing_apply_et_message, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void TextChangedMessage(Editable editable) {
        int num = editable.length();
        // Lengths up to 150 use the normal color and 151 or more the alert color. The counter text
        // receives the current length and the limit as its two format arguments.
        if (num <= CONTENT_MAX_LENGTH) {
            mTvMessageNumber.setTextColor(mTextLimitNormalColorResId);
        } else {
            mTvMessageNumber.setTextColor(mTextLimitAlertColorResId);
        }
        mTvMessageNumber.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(num), String.valueOf(CONTENT_MAX_LENGTH)));
    }

    private void setupResources() {
        mTextLimitNormalColorResId = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95);
        mTextLimitAlertColorResId = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ff4b4b, R.color.color_ff4b4b);
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        // The snack helper is bound to this fragment and the snack container. The counter is set
        // to show 0 before any edit.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mTvMessageNumber.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(0), String.valueOf(CONTENT_MAX_LENGTH)));
    }

    class CallBack extends RequestCallBack<PostDoingApplyModel> {
        /**
         * Load mode passed to RequestCallBack for the apply request; it is the only mode used in
         * this fragment.
         */
        public static final int ID_DOING_APPLY_IN = 1;

        public CallBack(int loadMode) {
            super(loadMode);
        }

        @Override
        public void onResponse(PostDoingApplyModel response) {
            // A non-null successful response shows the server message, or a default text when that
            // message is empty, and then finishes the activity with RESULT_OK. A failed or null
            // response shows the server message or a default failure text and leaves the form
            // open.
            if (response != null && response.isSuccess()) {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    mSnackUtil.setBackgroundResId(mSucceedResId);
                    mSnackUtil.show(response.getMsg());
                } else {
                    mSnackUtil.setBackgroundResId(mSucceedResId);
                    mSnackUtil.show(R.string.text_doing_apply_net_connect_success);
                }

                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(response.getMsg());
            } else {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(R.string.text_doing_apply_net_connect_fail);
            }
            // Runs in every branch, including after finish on success, so the send button is
            // re-enabled whatever the outcome.
            processHttpEnd();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors restore the button first and then pass the VolleyError itself to the snack
            // bar.
            processHttpEnd();
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
        }
    }
}
