/*
 * Runs a price-inquiry form that collects a car series, city, name and telephone, plus consent and
 * sometimes an SMS verification code, then submits the inquiry through the presenter. `submit`
 * checks the fields in a fixed order. If the code row is visible, the check goes through
 * `checkCode` and `onCheckCode`; otherwise it goes straight to `getEncryptKey`. The key comes back
 * in `getKeySuccess`, which calls `askPrice`, and the result lands in `onAskPriceSuccess` or
 * `onAskPriceFailure`. Typing an 11-character phone number calls `commitInquiry`, whose answer
 * decides whether the code row shows. City, car and finish events arrive through `@Subscribe`
 * methods on the main thread, and these update the shared series, province and city ids.
 */
package com.dorrorel.activity.ui.newcar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.meituan.android.walle.WalleChannelReader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.AskPriceResultFragment;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.askprice.AskPriceShortVideoActivity;
import com.dorrorel.activity.ui.pub.askprice.AskPriceShortVideoPresenter;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.CheckUtil;
import com.dorrorel.activity.util.RegularUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.utils.CityResult;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.NotificationDialogUtilKt;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.AskPriceSendCode;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CommitInquiryResp;
import com.dorrorel.lib.encryption.MD5UtilKt;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.CountDownButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The nucleus annotation names the presenter class this fragment works with, which
 * `getPresenter()` returns throughout.
 */
@RequiresPresenter(AskPriceShortVideoPresenter.class)
public class AskPriceShortVideoFragment extends BaseFragment<AskPriceShortVideoPresenter> {
    /**
     * Source codes are passed to `askPrice` as `mSource`; `open` always stores
     * `SOURCE_SERIES_OR_CAR`.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_DEALER = 1;
    public static final int SOURCE_SERIES_OR_CAR = 2;
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SOURCE_URL = "source_url";
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_NAME = "name";

    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_PROVINCE_ID = "province_id";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_DEALER_ID = "dealer_id";

    /**
     * `getChosenCarId` reports this id when no car object is held, both in `askPrice` and in
     * tracking.
     */
    public static final int DEFAULT_CAR_ID = -1;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.layout_dealer_agree)
    LinearLayout mAgreeLayout;
    @BindView(R.id.cb_dealer_agree)
    CheckBox mAgreeCheckBox;
    @BindView(R.id.lct_declaration)
    LinksClickableTextView mLctDeclaration;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_city_name)
    TextView mTvCityName;
    @BindView(R.id.view_city)
    RelativeLayout mViewCity;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.view_car)
    RelativeLayout mViewCar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_name)
    ImageView mIvName;
    @BindView(R.id.tv_telephone)
    TextView mTvTelephone;
    @BindView(R.id.et_telephone)
    EditText mEtTelephone;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    /**
     * Filled from the arguments in `onCreate`, and `onReceiveCarBrand` replaces it; a value of 0
     * or less with no chosen car blocks `submit`.
     */
    private long mSeriesId;
    private int mSource;
    private String mSourceUrl;
    private long mProvinceId;
    private long mCityId;
    private long mDealerId;
    private Car mChosen;
    private ProgressDialog mProgressDialog;
    /**
     * Mirrors the agreement checkbox; `enableClick` uses it to decide whether the submit button
     * becomes clickable again.
     */
    private boolean isAuthorized = true;

    /**
     * 询底价
     */
    public static void open(ContextHelper contextHelper,String sourceUrl, long seriesId,long carID, String name,
                            long provinceId, long cityId,String cityName, String seriesName
                            ) {
        // No dealer id is put here, so `onCreate` reads 0 for `mDealerId` on this path, because
        // `Bundle.getLong` returns 0 for a missing key.
        Bundle args = new Bundle();
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putString(KEY_SERIES_NAME, seriesName);
        args.putLong(KEY_CAR_ID, carID);
        args.putInt(KEY_SOURCE, SOURCE_SERIES_OR_CAR);
        args.putString(KEY_NAME, name);
        args.putLong(KEY_PROVINCE_ID, provinceId);
        args.putLong(KEY_CITY_ID, cityId);
        args.putString(KEY_CITY_NAME, cityName);
        args.putString(KEY_SOURCE_URL,sourceUrl);
        AskPriceShortVideoActivity.open(contextHelper,args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start is called before `super.onCreate` so that the whole creation is timed,
        // up to the matching end call.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();

        LocationUtil.get().register(this);

        // Without arguments, the series, province and city ids all stay 0, so `submit` stops at
        // the car check until a car and a city are picked.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSource = bundle.getInt(KEY_SOURCE);
            mSeriesId = bundle.getLong(KEY_SERIES_ID);
            mProvinceId = bundle.getLong(KEY_PROVINCE_ID);
            mCityId = bundle.getLong(KEY_CITY_ID);
            mSourceUrl = bundle.getString(KEY_SOURCE_URL);
            mDealerId = bundle.getLong(KEY_DEALER_ID);
        }

        Window window = getActivity().getWindow();
        // `ADJUST_PAN` pans the window instead of resizing it when the keyboard opens, and
        // `ALWAYS_HIDDEN` keeps the keyboard closed when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        CarResult.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in `onCreate`, so that no result is delivered to a
        // destroyed fragment.
        CarResult.unregister(this);
        LocationUtil.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment",container);
        View view = setContentView(R.layout.fragment_ask_price_short_video, inflater, container);
        // `setup` touches bound views and the presenter, so it has to run after `setContentView`
        // has inflated the layout.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment");
        super.onResume();
        viewScreen();
        // Restores the clickability that `chooseCars` turned off before opening the car picker,
        // once this screen is visible again.
        enableClick();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment");
    }

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Each handled branch calls the instrumentation exit before returning, so every enter call
        // is matched.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
				NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            case R.id.menu_submit:
                // The toolbar submit passes the button itself, so `submit` applies the same
                // clickable guard as a tap on the button.
                submit(mBtnSubmit);
				NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
        }
        boolean onOptionsItemSelectedResult = super.onOptionsItemSelected(item);
		NBSActionInstrumentation.onOptionsItemSelectedExit();
		return  onOptionsItemSelectedResult;

    }

    /**
     * Fills the form with the saved person from `loadPerson`. The `setText` calls fire the
     * text-changed callbacks, so a stored 11-character phone number triggers `commitInquiry` at
     * once.
     */
    public void onPersonComplete(String name, String telephone) {
        mEtName.setText(name);
        if (!TextUtil.isEmpty(name)) {
            // Puts the cursor after the restored name, for example at index 4 for a 4-character
            // name.
            mEtName.setSelection(name.length());
        }
        mEtTelephone.setText(telephone);
    }

    public void onAskPriceFailure(String message, boolean scrollToTop) {
        UIUtils.showFailSnackBar(mCl, message);
        // `hideProgress` also calls `enableClick`, so the user can submit again after a failure.
        hideProgress();
        if (scrollToTop) {
            scrollToTop();
        }
    }

    /**
     * Runs the success path in order: the notification dialog, click tracking and `trackerSubmit`,
     * saving the person, then opening the result screen. Hiding the dialog and finishing are
     * handed to `forcePost` as a UI runnable, after the result screen has been opened.
     */
    public void onAskPriceSuccess(long seriesId, String errorMessage, final String name,
                                  long provinceId, long cityId, AskPriceResult data) {
        if (getActivity() != null) {
            NotificationDialogUtilKt.showNotificationDialog(getActivity());
        }

        AppUtil.clickEvent("7xunjiachenggong", "询底价");
        trackerSubmit();
        getPresenter().savePerson(name, errorMessage);
        AskPriceResultFragment.open(this, seriesId, errorMessage, name, provinceId, cityId, data);

        forcePost(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                hideProgress();
                finish();
            }
        });
    }

    /**
     * Reads the name and phone at the moment the key arrives, trimmed. It Base64-decodes the key
     * with the `DEFAULT` flags, builds a String from the bytes with the platform charset and trims
     * it. It then sends everything to `askPrice` with the chosen car id, which is -1 when none is
     * held, and an empty last argument.
     */
    public void getKeySuccess(String key) {
        String deName = mEtName.getText().toString().trim();
        String deTelephone = mEtTelephone.getText().toString().trim();

        try {
            String decodeKey = new String(Base64.decode(key, android.util.Base64.DEFAULT)).trim();
            getPresenter().askPrice(deName, deTelephone, decodeKey, mSeriesId, getChosenCarId(),
                    mProvinceId, mCityId, mDealerId, mSource,"");
        } catch (UnsupportedEncodingException e) {
            // On this exception the stack trace is printed and nothing else happens here.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.view_city)
    void chooseCity(View view) {
        click(view);
        // The picked city comes back as a `CityResult` event to `onReceiveCity`.
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }

    @OnClick(R.id.view_car)
    void chooseCars(View view) {
        // The clickable check stops a second tap from opening the picker twice, since
        // `disableClick` runs right after the first tap; `onResume` re-enables it.
        if (view.isClickable()) {
            click(view);
            disableClick();

            CarBrandsSlideFragment.open(this, 9, 0);
        }
    }

    /**
     * Province and city ids and the label change only when either id differs. Receiving province 1
     * and city 2 while both are already held leaves the label as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCity(CityResult event) {
        City city = event.getResult();

        if (mProvinceId != city.getProvinceId() || mCityId != city.getCityId()) {
            mProvinceId = city.getProvinceId();
            mCityId = city.getCityId();
            mTvCityName.setText(city.getName());
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskPriceEvent(AskPriceEvent event) {
        // Only finish events close the screen; events from `updateSelectedId` carry false and are
        // ignored here.
        if(event.askPriceFinish) {
            finish();
        }
    }

    private void viewScreen() {

    }

    /**
     * Checks run in order: car, city, name, phone, agreement. The first check that fails shows a
     * snackbar and returns. Every failure except the agreement one also scrolls to the top.
     */
    @OnClick(R.id.btn_submit)
    void submit(final View submit) {
        // The series id alone is enough. For example, `mSeriesId` 0 with no chosen car fails,
        // while `mSeriesId` 12 passes.
        if (mSeriesId <= 0 && mChosen == null) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_car));
            scrollToTop();
            return;
        }

        if (mProvinceId <= 0 || mCityId <= 0) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_city));
            scrollToTop();
            return;
        }

        // The name is trimmed, so a name made only of spaces counts as empty. The phone at the
        // next step is checked untrimmed but trimmed later in `getKeySuccess`.
        String name = mEtName.getText().toString().trim();
        if (TextUtil.isEmpty(name)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_input_name));
            scrollToTop();
            return;
        }

        String telephone = mEtTelephone.getText().toString();
        if (!CheckUtil.checkTelephone(mCl, telephone)) {
            scrollToTop();
            return;
        }

        if (!mAgreeCheckBox.isChecked()) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.text_ask_price_dealer_agree_tips));
            return;
        }

        // False while a submission is running after `disableClick`, and also whenever
        // `enableClick` last ran with the checkbox unchecked.
        if (submit.isClickable()) {
             // When the code row shows, the flow leaves here: `checkCode` answers in
             // `onCheckCode`, which goes on to the key request only when the code passes. An empty
             // code just shows a message.
             if(mRlCode.getVisibility() == View.VISIBLE){
                String code = mEtCode.getText().toString().trim();
                if(TextUtil.isEmpty(code)){
                    UIUtils.showFailSnackBar(mCl,"请输入验证码");
                }else{
                    getPresenter().checkCode(telephone, mSeriesId, code);
                }

                 return;
            }
            TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");
            disableClick();
            hideKeyboard();
            showProgress(getString(R.string.text_submitting));
            // The answer comes to `getKeySuccess`, which sends the inquiry.
            getPresenter().getEncryptKey();
        }
    }


    /**
     * Sends two tracking maps. The first holds the ids, the channel (read with "1" as the default)
     * and the source URL when it is not empty, plus the current time in milliseconds as `UUID`.
     * The second holds page and city data with the phone hashed by MD5. The stored `click_id` is
     * emptied afterwards, so a later submission does not send it again.
     */
    private void trackerSubmit() {
        LoginUtil loginUtil = LoginUtil.getInstance();
        String channel = WalleChannelReader.getChannel(XcarKt.sGetApplicationContext(), "1");
        HashMap<String, Object> map = new HashMap<>();
        map.put("UID", loginUtil.getUid());
        map.put("app_version", "11.1.4");
        map.put("UUID", String.valueOf(System.currentTimeMillis()));
        map.put("province_id", String.valueOf(mProvinceId));
        map.put("city_id", String.valueOf(mCityId));
        map.put("pserid", mSeriesId);
        map.put("mid", getChosenCarId());
        map.put("is_cms", String.valueOf(channel));
        if(!TextExtensionKt.isEmpty(mSourceUrl)){
            map.put("action_source",mSourceUrl);
        }
        TrackCommonUtilsKt.trackEvent("submitOrder", map);

        map = new HashMap<>();
        map.put("page_name",getAppTrackName());
        map.put("refer_page_name",AppTracker.INSTANCE.getReferer());
        map.put("current_city_id",String.valueOf(mCityId));
        map.put("current_city",mTvCityName.getText().toString());
        map.put("series_id",mSeriesId);
        map.put("mid",getChosenCarId());
        map.put("click_id", SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(),"click_id"));
        map.put("phone_number", MD5UtilKt.MD5(mEtTelephone.getText().toString()));
        TrackCommonUtilsKt.setZhugeTrack(map,"bottom_price_click");
        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(),"click_id","");
    }

    @OnFocusChange({R.id.et_name, R.id.et_telephone})
    void onFocusChanged(View v, boolean hasFocus) {
        // Either field gaining or losing focus refreshes its trailing icon.
        detectInputChanged(v, hasFocus);
    }

    @OnTextChanged(R.id.et_name)
    void afterNameChanged() {
        detectInputChanged(mEtName, mEtName.hasFocus());
    }

    @OnTextChanged(R.id.et_telephone)
    void afterTelephoneChanged() {
        detectInputChanged(mEtTelephone, mEtTelephone.hasFocus());
        // Fires on each change that leaves exactly 11 characters. Typing a 12th character does not
        // fire it, but deleting back to 11 fires it again.
        if(mEtTelephone.getText().length() == 11){
            getPresenter().commitInquiry(mEtTelephone.getText().toString(),mSeriesId);
        }
    }


    /**
     * Picks the icon beside the field by id, so any view other than the name field maps to the
     * phone icon. A focused, non-empty field gets the clear drawable, and tapping it empties the
     * text. Otherwise the icon keeps its drawable, and a tap focuses the field, moves the cursor
     * to the end and then clears the text.
     */
    private void detectInputChanged(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            final Editable text = ((EditText) v).getText();
            final ImageView imageView;
            if (v.getId() == R.id.et_name) {
                imageView = mIvName;
            } else {
                imageView = mIvPhone;
            }
            if (hasFocus && !TextUtil.isEmpty(text)) {
                imageView.setImageResource(ThemeUtil.getResourcesId(getContext(), R.drawable.ic_clear_small_48,
                        R.drawable.ic_clear_small_48));
                imageView.setOnClickListener(v1 -> ((EditText) v).setText(null));
            } else {
                imageView.setOnClickListener(v12 -> {
                    v.requestFocus();
                    // `text` is the field's live `Editable`, so the index is the length at tap
                    // time; for example, "abc" gives 3.
                    int index = TextUtil.isEmpty(text) ? 0 : text.length();
                    ((EditText) v).setSelection(index);
                    ((EditText) v).setText("");
                });
            }
        }
    }


    private void setup() {
        Bundle args = getArguments();
        if (args != null) {
            mTvCarName.setText(args.getString(KEY_SERIES_NAME));
            mTvCityName.setText(args.getString(KEY_CITY_NAME));
            // The agreement row shows only when arguments were passed.
            mAgreeLayout.setVisibility(View.VISIBLE);
        }
        // Keeps `isAuthorized` equal to the checked state; the value takes effect at the next
        // `enableClick`.
        mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    isAuthorized = false;
                } else {
                    isAuthorized = true;
                }
            }
        });

        mLctDeclaration.setSpanClickListener((view, data, clickText) -> {
            click(view);
            // The clicked span text is handed to the web page screen.
            WebViewFragment.open(this, clickText, false);
        });

        // When the keyboard opens, the scroll view moves up by `calculateScrollOffset`, so the
        // focused field stays above `mViewBottom`. An offset of 0 causes no scroll.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        View v = activity.getCurrentFocus();
                        if (v != null) {
                            int offset = calculateScrollOffset(v);
                            if (offset != 0) {
                                mNsv.smoothScrollBy(0, offset);
                            }
                        }
                    }
                }
            }
        });

        mEtName.requestFocus();
        // The saved name and phone come back through `onPersonComplete`.
        getPresenter().loadPerson();
        // Tapping the outer area or the close icon below finishes the screen.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view,this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view,this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A code is requested only for a non-empty number of at least 11 characters for which
        // `RegularUtil.mobileIllegal` returns true. Each earlier failure shows its own snackbar.
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view,this);
                if(mEtTelephone.getText().toString().isEmpty()){
                    UIUtils.showFailSnackBar(mCl,"请输入手机号");
                }else if(mEtTelephone.getText().toString().length()<11){
                    UIUtils.showFailSnackBar(mCl,"请输入正确手机号");
                }else if(!RegularUtil.mobileIllegal(mEtTelephone.getText().toString())){
                    UIUtils.showFailSnackBar(mCl,"手机号格式不正确");
                }else{
                    getPresenter().getCode(mEtTelephone.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The countdown runs 60 seconds in 1-second ticks once `pump()` is called. The button is
        // disabled at the start, shows the remaining seconds on each tick and is re-enabled with
        // the request label at the end.
        mTvGetCode.setPumpSeconds(60);
        mTvGetCode.setPumpIntervalSeconds(1);
        mTvGetCode.setListener(new CountDownButton.PumpListener() {
            @Override
            public void onStart() {
                mTvGetCode.setEnabled(false);
            }

            @Override
            public String onTick(int remainderSecond) {
                return getResources().getString(R.string.account_text_retry_after_seconds_mask,
                        String.valueOf(remainderSecond));
            }

            @Override
            public String onFinish() {
                mTvGetCode.setEnabled(true);
                return getResources().getString(R.string.account_text_request_validator_code);
            }
        });
    }

    @BindView(R.id.ask_price_close)
    ImageView mCloseView;

    @BindView(R.id.ask_empty_layout)
    RelativeLayout emptyLayout;

    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;
    /**
     * 验证码
     */
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * 获取验证码
     */
    @BindView(R.id.tv_get_code)
    CountDownButton mTvGetCode;

    /**
     * State 1 shows the code row, so `submit` then asks for verification; any other state hides
     * it, and `submit` goes straight to the key request.
     */
    public void onCommitInquerySuccess(int state){
        if(state == 1){
            mRlCode.setVisibility(View.VISIBLE);
        }else{
            mRlCode.setVisibility(View.GONE);
        }
    }

    /**
     * State 1 repeats the steps of the direct path in `submit` and requests the key; state 2 and
     * any other state only show a message.
     */
    public void onCheckCode(CommitInquiryResp resp){
        if(resp.getState() == 1){
            TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");
            disableClick();
            hideKeyboard();
            showProgress(getString(R.string.text_submitting));
            getPresenter().getEncryptKey();
        }else if(resp.getState() == 2){
            UIUtils.showFailSnackBar(mCl,"验证码验证失败");
        }else{
            UIUtils.showFailSnackBar(mCl,"缺少参数");
        }
    }

    public void onGetCodeSuccess(AskPriceSendCode code){
        // Only status 200 starts the countdown and shows the code row; other statuses show the
        // server message.
        if(code.getStatus() == 200){
            mTvGetCode.pump();
            mRlCode.setVisibility(View.VISIBLE);
        }else{
            UIUtils.showFailSnackBar(mCl,code.getMsg());
        }
    }

    private void showProgress(String info) {
        // Closes any earlier dialog first, so at most one is held in `mProgressDialog`; the new
        // one cannot be dismissed by the user.
        hideProgress();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(info);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Calls `enableClick` whether or not a dialog was showing.
     */
    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
        enableClick();
    }

    private void scrollToTop() {
        mNsv.smoothScrollTo(0, 0);
    }

    /**
     * Locks the submit button, both pickers and the toolbar submit item.
     */
    private void disableClick() {
        mBtnSubmit.setClickable(false);
        mViewCar.setClickable(false);
        mViewCity.setClickable(false);
        enableActionSubmit(false);
    }

    private void enableClick() {
        // The button follows the agreement checkbox, while the pickers and the menu item are
        // always enabled.
        mBtnSubmit.setClickable(isAuthorized);
        mViewCar.setClickable(true);
        mViewCity.setClickable(true);
        enableActionSubmit(true);
    }
    /**
     * The toolbar or its menu view may not exist yet, so each one is checked for null before use.
     */
    private void enableActionSubmit(boolean enable) {
        Toolbar toolbar = getToolBar();
        if (toolbar != null) {
            View item = toolbar.findViewById(R.id.menu_submit);
            if (item != null) {
                item.setEnabled(enable);
            }
        }
    }

    /**
     * Adds the focused view's window Y to its `getBottom()` and compares the sum with the bottom
     * view's window Y. For example, Y 900 and bottom 120 give 1020; against 960 this gives an
     * offset of 60. A sum at or above the line gives 0.
     */
    private int calculateScrollOffset(View focusedView) {

        int viewYInParentWindow = getCurrentY(focusedView);
        int bottomViewYInParentWindow = getCurrentY(mViewBottom);
        int viewBottomYInParentWindow = viewYInParentWindow + focusedView.getBottom();
        if (viewBottomYInParentWindow > bottomViewYInParentWindow) {
            return viewBottomYInParentWindow - bottomViewYInParentWindow;
        }
        return 0;
    }

    /**
     * `getLocationInWindow` fills X then Y, so index 1 is the view's top in window coordinates.
     */
    private int getCurrentY(View focusedView) {
        int[] location = new int[2];
        focusedView.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Nothing happens when the fragment is detached or no view has focus.
     */
    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View v = activity.getCurrentFocus();
            if (v != null) {
                UIUtils.hideSoftInput(getContext(), v);
            }
        }
    }


    public void onRefreshFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    public void onDealerFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    public void onDealerFail(String message) {

        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * Falls back to -1 when no car is held.
     */
    private long getChosenCarId() {
        return mChosen == null ? DEFAULT_CAR_ID : mChosen.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCarBrand(CarResult result) {
        // A null result is ignored; otherwise the label and the series id take the new series, and
        // the city is left unchanged.
        if (result != null) {
            mTvCarName.setText(result.getSeriesName());
            mSeriesId = result.getSeriesId();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Posted on the default EventBus. `postAskFinish` makes `onAskPriceEvent` close this screen,
     * while `updateSelectedId` always posts `askPriceFinish` as false, with the id and selected
     * flag for other subscribers.
     */
    public static class AskPriceEvent{
        boolean askPriceFinish = false;

        long selectId = 0;
        boolean isSelected = false;

        public static void postAskFinish(){
            AskPriceEvent event = new AskPriceEvent();
            event.askPriceFinish = true;
            EventBus.getDefault().post(event);
        }

        public static void updateSelectedId(long id,boolean isSelected) {
            AskPriceEvent event = new AskPriceEvent();
            event.askPriceFinish = false;
            event.isSelected = isSelected;
            event.selectId = id;

            EventBus.getDefault().post(event);
        }
    }

}
