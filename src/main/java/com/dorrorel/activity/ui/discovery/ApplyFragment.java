/*
 * Shows a sign-up form for one event whose details arrive as fragment arguments, collects a head
 * count, an optional telephone and a message, and submits them through ApplyPresenter. A caller
 * starts it with open, which packs the arguments and opens a container activity for result under
 * request code 1012. The caller later passes its activity result to the static onActivityResult,
 * which unpacks it into a Listener. onCreate stores a cancelled result up front, and
 * onApplySuccess replaces it with an OK result carrying the accepted count and message before
 * finishing. When the arguments give a positive number limit, the head count is picked from a
 * popup list instead of being typed.
 */
package com.dorrorel.activity.ui.discovery;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.adapter.ApplyNumberAdapter;
import com.dorrorel.activity.ui.discovery.presenter.ApplyPresenter;
import com.dorrorel.activity.util.CheckUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(ApplyPresenter.class)
public class ApplyFragment extends BaseFragment<ApplyPresenter> {

    /**
     * Bundle and result-intent keys. KEY_NUMBER holds the argument limit and also the count
     * returned on success. The action, unique and callback values are copied from the arguments
     * into every result intent.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TIME = "time";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_PRICE = "price";
    private static final String KEY_NUMBERTOTAL = "numberTotal";
    private static final String KEY_SIGNUPPERSON = "signUpPerson";

    private final static String KEY_MESSAGE = "message";
    private static final String KEY_ACTION = "action";
    private static final String KEY_UNIQUE = "unique";
    private static final String KEY_CALLBACK = "callback";

    public NBSTraceUnit _nbs_trace;

    @BindView(butterknife.R.id.title)
    TextView mTitle;
    @BindView(R.id.sign_up_person)
    TextView mSignUpPerson;
    @BindView(butterknife.R.id.time)
    TextView mTime;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.number_total)
    TextView mNumberTotal;

    @BindView(R.id.view_phone)
    RelativeLayout mViewPhone;
    @BindView(R.id.et_telephone)
    EditText mEtTelephone;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.tv_telephone_label)
    TextView mTvTelephoneLabel;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(com.dorrorel.holder.R.id.iv_clear)
    ImageView mIvClear;

    @BindView(R.id.et_leaving_message)
    EditText mEtLeavingMessage;
    @BindView(R.id.wntv)
    WordNumberTextView mWntv;


    @BindView(R.id.view_bottom)
    RelativeLayout mViewBottom;
    @BindView(R.id.tv_apply_number)
    EditText mTvApplyNumber;
    @BindView(R.id.rv_apply_number)
    RecyclerView mRvApplyNumber;
    private ApplyNumberAdapter mApplyNumberAdapter;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.pv)
    PopupView mPv;

    private ProgressDialog mProgressDialog;

    /**
     * Upper bound handed to the number adapter. It stays 0, meaning typed input and no popup,
     * unless the arguments hold a positive number.
     */
    private int mJoinNumLimit = 0;

    public static void open(ContextHelper helper, long id, int number, boolean telephone,
                            String title, String address, String time, String numberTotal, String price
                            , String signUpPerson, String action, String unique, String callback) {
        // Every argument goes into the bundle under its key, and the fragment reads the values
        // back in onCreate, setup and submit.
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putInt(KEY_NUMBER, number);
        bundle.putBoolean(KEY_TELEPHONE, telephone);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_ADDRESS, address);
        bundle.putString(KEY_TIME, time);
        bundle.putString(KEY_NUMBERTOTAL, numberTotal);
        bundle.putString(KEY_PRICE, price);
        bundle.putString(KEY_SIGNUPPERSON, signUpPerson);
        bundle.putString(KEY_ACTION, action);
        bundle.putString(KEY_UNIQUE, unique);
        bundle.putString(KEY_CALLBACK, callback);

        // Request code 1012 must match the check in onActivityResult, or the result is ignored
        // there.
        FragmentContainerActivity.openForResult(helper, 1012, ApplyFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A cancelled result carrying the caller's action, unique and callback is set before
        // anything else. A back press or close therefore still returns those values, which
        // onActivityResult reads in its failure branch.
        Intent intent = new Intent();
        intent.putExtra(KEY_ACTION, bundle.getString(KEY_ACTION));
        intent.putExtra(KEY_UNIQUE, bundle.getString(KEY_UNIQUE));
        intent.putExtra(KEY_CALLBACK, bundle.getString(KEY_CALLBACK));
        getActivity().setResult(RESULT_CANCELED, intent);
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.discovery.ApplyFragment", container);
        View view = setContentView(R.layout.fragment_apply, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.ApplyFragment");
        return view;
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.ApplyFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.ApplyFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.discovery.ApplyFragment");
        super.onResume();
        // The counter watches the message field only while the fragment is resumed, and submit
        // relies on it through isExceed.
        mWntv.register(mEtLeavingMessage);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.ApplyFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // Paired with register in onResume, so the field is not watched while paused.
        mWntv.unregister(mEtLeavingMessage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home arrow finishes the page and leaves the cancelled result from onCreate
        // in place.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;
    }

    public void onApplyFailure(String message) {
        // The form stays open so the user can retry, and the result stays cancelled.
        cancelProgress();
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * Overwrites the cancelled result from onCreate with RESULT_OK, the accepted count and the
     * message, then finishes so the caller receives them.
     */
    public void onApplySuccess(int applyNumber, String message) {
        TrackCommonUtilsKt.trackAppClick(null, "bbs_detail_activity_B");
        cancelProgress();
        Bundle bundle = getArguments();
        Intent intent = new Intent();
        intent.putExtra(KEY_NUMBER, applyNumber);
        intent.putExtra(KEY_MESSAGE, message);
        intent.putExtra(KEY_ACTION, bundle.getString(KEY_ACTION));
        intent.putExtra(KEY_UNIQUE, bundle.getString(KEY_UNIQUE));
        intent.putExtra(KEY_CALLBACK, bundle.getString(KEY_CALLBACK));
        getActivity().setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.clear)
    public void clear(View view) {
        mEtTelephone.setText(null);
    }

    @OnClick(R.id.edit)
    public void edit(View view) {
        // Focus moves only when the field is unfocused, and the cursor goes after the last
        // character so that editing appends.
        if (!mEtTelephone.hasFocus()) {
            mEtTelephone.requestFocus();
            Editable editable = mEtTelephone.getText();
            if (!TextUtil.isEmpty(editable)) {
                mEtTelephone.setSelection(editable.length());
            }
        }
    }

    @OnClick(R.id.cancel)
    public void cancelPageNumber(View view) {
        mPv.dismiss();
    }

    private void setupPageNumber() {
        mRvApplyNumber.setLayoutManager(new LinearLayoutManager(getContext()));
        mApplyNumberAdapter = new ApplyNumberAdapter(mJoinNumLimit);
        // Tapping a row fills the count field with that row's number and closes the popup through
        // selectNumber.
        mApplyNumberAdapter.setOnItemClick((adapter, view, position, item) -> selectNumber(item));
        mRvApplyNumber.setAdapter(mApplyNumberAdapter);
        fixPageNumberHeight();
    }

    /**
     * Sizes the list at 44 dp per row, capped at four rows so longer lists scroll. For example, 2
     * rows give 88 dp and 7 rows give 176 dp.
     */
    private void fixPageNumberHeight() {
        int count = mApplyNumberAdapter.getCount();
        int height;
        if (count < 4) {
            height = DimenExtensionKt.dp2px(44) * count;
        } else {
            height = DimenExtensionKt.dp2px(44) * 4;
        }
        ViewGroup.LayoutParams layoutParams = mRvApplyNumber.getLayoutParams();
        // A view with no layout params yet gets full width before its height is set.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        }
        layoutParams.height = height;
        mRvApplyNumber.setLayoutParams(layoutParams);
    }

    private void selectNumber(int number) {
        mTvApplyNumber.setText(String.valueOf(number));
        // The adapter is refreshed with the chosen number, and the height is recomputed in case
        // the row count changed.
        mApplyNumberAdapter.update(number, mApplyNumberAdapter.getCount());
        fixPageNumberHeight();
        mPv.dismiss();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open number popup and consumes the event, so only a second back
        // press leaves the page.
        if (mPv != null && mPv.isShowing()) {
            mPv.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        // Empty or non-numeric text, for example "abc", ends up as 0, which is refused with a
        // snack bar before any other check runs.
        int joinNum = 0;
        if (!TextUtils.isEmpty(mTvApplyNumber.getText().toString())) {
            try {
                joinNum = Integer.valueOf(mTvApplyNumber.getText().toString());
            } catch (NumberFormatException e) {
                joinNum = 0;
            }
        }
        if (joinNum == 0) {
            UIUtils.showFailSnackBar(mCl, "请填写报名人数");
            return;
        }
        // The telephone is checked only when the arguments ask for one, but the typed text is sent
        // to the presenter either way.
        if (getArguments().getBoolean(KEY_TELEPHONE) && !CheckUtil.checkTelephone(mCl, mEtTelephone.getText().toString())) {
            return;
        }

        if (mWntv.isExceed()) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_content_is_too_long));
            return;
        }

        // The dialog cannot be cancelled by the user, so it stays up until onApplySuccess or
        // onApplyFailure calls cancelProgress.
        showProgress();
        // An id missing from the arguments is sent as 0.
        getPresenter().apply(getArguments().getLong(KEY_ID, 0), joinNum, mEtTelephone.getText().toString(), mEtLeavingMessage.getText().toString());
    }

    /**
     * Focus changes and text changes both recompute which of the edit and clear icons is visible.
     */
    @OnFocusChange(R.id.et_telephone)
    public void onTelephoneFocusChanged() {
        checkClearEnable();
    }

    @OnTextChanged(value = R.id.et_telephone,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTelephoneChanged() {
        checkClearEnable();
    }

    private void setup() {
        allowBack(true, ThemeUtil.getDrawable(getContext(), R.drawable.ic_common_back_shadow_black));
        setTitle(R.string.text_apply);
        mTitle.setText(getArguments().getString(KEY_TITLE));
        // The sign-up person is formatted into a string resource rather than shown as raw text.
        mSignUpPerson.setText(getString(R.string.text_sign_up_person, getArguments().getString(KEY_SIGNUPPERSON)));
        mTime.setText(getArguments().getString(KEY_TIME));
        mAddress.setText(getArguments().getString(KEY_ADDRESS));
        mPrice.setText(getArguments().getString(KEY_PRICE));
        mNumberTotal.setText(getArguments().getString(KEY_NUMBERTOTAL));
        mViewPhone.setVisibility(getArguments().getBoolean(KEY_TELEPHONE) ? VISIBLE : GONE);

        // Prefills the telephone from the logged-in account when the account has one.
        if (!TextExtensionKt.isEmpty(LoginUtil.getInstance(getContext()).getTelephone())) {
            mEtTelephone.setText(LoginUtil.getInstance(getContext()).getTelephone());
        }

        checkClearEnable();

        // A positive limit turns the count field into a non-focusable field that opens the popup
        // list. With 0 the user types the count.
        mJoinNumLimit = getArguments().getInt(KEY_NUMBER, 0);
        if (mJoinNumLimit > 0) {
            setupPageNumber();
            mTvApplyNumber.setFocusable(false);
            mTvApplyNumber.setOnClickListener(view -> {
                mEtTelephone.clearFocus();
                hideSoftInput();
                // Focus is cleared and the keyboard hidden first, and the popup appears 500 ms
                // later.
                new Handler().postDelayed(() -> mPv.show(), 500);
            });
        }
    }

    private void showProgress() {
        // Created lazily once and reused for later submits.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    private void cancelProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    private void checkClearEnable() {
        // The clear icon shows only while the field is focused and not empty. Otherwise the edit
        // icon shows.
        if (!mEtTelephone.isFocused() || TextUtil.isEmpty(mEtTelephone.getText())) {
            mIvEdit.setVisibility(VISIBLE);
            mIvClear.setVisibility(INVISIBLE);
        } else {
            mIvEdit.setVisibility(INVISIBLE);
            mIvClear.setVisibility(VISIBLE);
        }
    }


    /**
     * Callers pass their own activity result here, and any request code other than 1012 is
     * ignored. Any result other than RESULT_OK, including the cancelled one set in onCreate, is
     * reported as a failure with number -1 and a null message.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, ApplyFragment.Listener listener) {
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK) {
                listener.onResult(true, data.getIntExtra(KEY_NUMBER, 0), data.getStringExtra(KEY_MESSAGE),
                        data.getStringExtra(KEY_ACTION),
                        data.getStringExtra(KEY_UNIQUE),
                        data.getStringExtra(KEY_CALLBACK));
            } else {
                listener.onResult(false, -1, null,
                        data.getStringExtra(KEY_ACTION),
                        data.getStringExtra(KEY_UNIQUE),
                        data.getStringExtra(KEY_CALLBACK));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Receives the unpacked result. Action, unique and callback are the values that were given to
     * open.
     */
    public static interface Listener {
        void onResult(boolean success, int number, String message, String action, String unique, String callback);
    }
}
