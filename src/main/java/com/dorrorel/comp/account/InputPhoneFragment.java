/*
 * Shows the phone-number entry step of the account flow. The user picks a dialing area, types a
 * number and must tick an agreement box before a send-code request goes out. The fragment never
 * makes that request itself: it posts PhoneLoginEvent.SendPhoneEvent, or a jump-to-username event,
 * on the default EventBus. The chosen area comes back as a SelectAreaEvent on the main thread. A
 * number stored under the "sp_phone" preference prefills the field, and the clear icon wipes both
 * the stored value and the field, while bus registration lasts from onCreate or onViewCreated
 * until onDestroyView.
 */
package com.dorrorel.comp.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.account.data.SelectAreaEntity;
import com.dorrorel.comp.account.event.PhoneLoginEvent;
import com.dorrorel.comp.navigator.NavigatorKt;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputPhoneFragment extends AbsFragment {

    /**
     * Public trace slot for the tracing instrumentation; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.tv_area)
    TextView mTvArea;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.iv_clear_code)
    ImageView mClear;
    @BindView(R2.id.btn_send_code)
    Button mBtnSendCode;
    @BindView(R2.id.cb_agree)
    CheckBox mAgree;
    @BindView(R2.id.lct_declaration)
    LinksClickableTextView mLctDeclatation;

    /**
     * Guards the declaration links against repeated taps: the first tap sets it false and opens
     * the web view, and onResume sets it back to true after the user returns.
     */
    private boolean mLinksClickable = true;
    private static final String CN = "中国";
    /**
     * Current dialing area, starting at code 86 with the CN name; onSelectAreaEvent mutates this
     * same object rather than replacing it, and sendCode puts this reference into the event.
     */
    private SelectAreaEntity mArea = new SelectAreaEntity(86, CN);
    private static final int CN_CODE = 86;

    /**
     * Gate checked by sendCode; the checkbox listener keeps it in step with the box, and setAgreed
     * can change it from outside without touching the box.
     */
    private boolean isAgreed = false;

    public static InputPhoneFragment newInstance() {
        return new InputPhoneFragment();
    }

    public void setAgreed(boolean agree) {
        isAgreed = agree;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Guarded because onViewCreated registers as well, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.account.InputPhoneFragment",
                container);
        View view = setContentView(R.layout.fragment_input_phone, inflater, container);
        // The tapped span's text is passed to navigateToWebView; the tag is ignored.
        mLctDeclatation.setSpanClickListener(new LinksClickableTextView.SpanClickListener() {
            @Override
            public void onClick(View widget, int tag, String text) {
                if (mLinksClickable) {
                    mLinksClickable = false;
                    NavigatorKt.navigateToWebView(InputPhoneFragment.this,text,false);
                }
            }
        });
        mAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreed = isChecked;
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.InputPhoneFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed again because onDestroyView unregisters, and a view rebuilt on a surviving
        // fragment does not pass through onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An empty or missing stored value leaves the field as the layout defines it.
        String phone = SharePreferenceUtil.getStringValue(getActivity(), "sp_phone");
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @OnTextChanged(value = R2.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void codeAfterTextChanged() {
        // Any non-empty text, even one character such as "1", enables sending and shows the clear
        // icon; no length or format check is done here.
        if (mEtPhone.getText().toString().length() == 0) {
            mBtnSendCode.setEnabled(false);
            mClear.setVisibility(View.GONE);
        } else {
            mBtnSendCode.setEnabled(true);
            mClear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.btn_send_code)
    void sendCode(View view) {
        // Runs before the agreement check, so the keyboard closes even when the request is
        // refused.
        hideKeyboard();
        if (!isAgreed) {
            // The toast is centered horizontally and moved down by a y offset of 200 pixels.
            Toast toast = Toast.makeText(getContext(), "请勾选《用户协议》和《隐私政策》", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 200);
            toast.show();
            return;
        }
        // The raw field text goes out untrimmed with the shared area object; whichever subscriber
        // handles SendPhoneEvent performs the send.
        EventBus.getDefault().post(new PhoneLoginEvent.SendPhoneEvent(mEtPhone.getText().toString(), mArea));
    }

    @OnClick(R2.id.iv_clear_code)
    void clearPhone(View view) {
        // Clearing the preference too stops the next onViewCreated from prefilling it; setting
        // empty text then disables the send button through codeAfterTextChanged.
        SharePreferenceUtil.setValue(getActivity(), "sp_phone", "");
        mEtPhone.setText("");
    }

    @OnClick(R2.id.tv_area)
    void selectAreaClick(View view) {
        click(view);
        // The chosen area is applied when onSelectAreaEvent receives it.
        AccountSelectAreaActivityKt.selectAreaOpen(this);
    }

    @OnClick(R2.id.tv_uname_login)
    void jumpUName(View view){
        EventBus.getDefault().post(new PhoneLoginEvent.jumpUserNameLoginEvent());
    }

    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                ViewExtensionKt.hideSoftInput(view);
            }
        }
    }

    /**
     * Delivered on the main thread so it can update mTvArea. A null entity leaves the area and
     * label unchanged; code 852 makes the label read "+852".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAreaEvent(PhoneLoginEvent.SelectAreaEvent event) {
        if (event.getSelectAreaEntity() != null) {
            mArea.setCode(event.getSelectAreaEntity().getCode());
            mArea.setCity(event.getSelectAreaEntity().getCity());
            mTvArea.setText("+" + mArea.getCode());
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.account.InputPhoneFragment");
        super.onResume();
        // Re-enables the declaration links that a previous tap disabled before opening the web
        // view.
        mLinksClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.account.InputPhoneFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.InputPhoneFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.InputPhoneFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
