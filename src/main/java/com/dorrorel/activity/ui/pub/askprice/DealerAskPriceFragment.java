/*
 * Shows the dealers returned for a price inquiry in a list, lets the user tick dealers, and
 * submits the inquiry for the name, phone, car and city passed in the argument bundle. open()
 * packs those values under the KEY_ constants and onCreate reads them back into fields. Submitting
 * first validates the fields, then locks the controls, shows a progress dialog and calls
 * getEncryptKey on the presenter. getKeySuccess decodes a Base64 key and sends the inquiry with
 * the checked dealer IDs, and onAskPriceSuccess or onAskPriceFailure end the request and unlock
 * the controls. The submit button is enabled only when the authorization flag is set, the adapter
 * has dealers and the latest check state is true.
 */
package com.dorrorel.activity.ui.pub.askprice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.android.walle.WalleChannelReader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.UserAgreementDialogFragmentKt;
import com.dorrorel.activity.ui.newcar.AskPriceNewFragment;
import com.dorrorel.activity.ui.pub.AskPriceResultFragment;
import com.dorrorel.activity.ui.pub.adapter.AskPriceAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.CheckUtil;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.NotificationDialogUtilKt;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.AskPriceDealersResp;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.NewDealer;
import com.dorrorel.lib.encryption.MD5UtilKt;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import nucleus5.factory.RequiresPresenter;

/**
 * Bound to DealerAskPricePresenter, reached through getPresenter(). The fragment is also the
 * adapter's item listener, the phone dialog's confirm listener and the user agreement listener.
 */
@RequiresPresenter(DealerAskPricePresenter.class)
public class DealerAskPriceFragment extends BaseFragment<DealerAskPricePresenter> implements AskPriceAdapter.ItemClickListener, PhoneUtil.OnCallPhoneClickListener, UserAgreementListener {
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_DEALER = 1;
    public static final int SOURCE_SERIES_OR_CAR = 2;
    /**
     * Bundle keys are written by open() and read in onCreate. If one side is renamed alone, the
     * value falls back to null, 0 or false.
     */
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PHONE_NUMBER = "phone_number";
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_DEALER_INFO = "dealer_info";
    public static final String KEY_PROVINCE_ID = "province_id";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_SOURCE_URL = "source_url";
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_IS_AUTHORIZED = "is_authorized";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.msv)
    MultiStateView mMsv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.v_bottom)
    View mViewBottom;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    private String mName;
    private String mPhoneNumber;
    private long mSeriesId;
    private long mCarId;
    private int mSource;
    private AskPriceDealersResp mDealersInfo;
    private long mProvinceId;
    private long mCityId;
    private String mSourceUrl;
    private String mCityName;
    /**
     * Holds the current progress dialog. showProgress replaces it and hideProgress cancels it if
     * it is showing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Holds the dealer whose phone button was last tapped. showPhoneDialog and onConfirmPhoneClick
     * both read it.
     */
    private NewDealer mDealer;
    /**
     * Gates the submit button. When false, enableClick leaves the button unclickable and
     * askPriceBtnStatus keeps it disabled, whatever dealers are selected.
     */
    private boolean isAuthorized = false;

    /**
     * Builds the argument bundle and hands it to AskPriceNewActivity.openDealer.
     * isAsustomizedService is stored under KEY_IS_AUTHORIZED, so it becomes the isAuthorized flag.
     */
    public static void open(ContextHelper helper, AskPriceDealersResp dealersInfo, String name, String mobile, long provinceId,
                            long cityId, int source, long seriesId, long carId, boolean isAsustomizedService, String source_url, String cityName) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_NAME, name);
        bundle.putString(KEY_PHONE_NUMBER, mobile);
        bundle.putInt(KEY_SOURCE, source);
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putLong(KEY_PROVINCE_ID, provinceId);
        bundle.putLong(KEY_CITY_ID, cityId);
        bundle.putParcelable(KEY_DEALER_INFO, dealersInfo);
        bundle.putString(KEY_SOURCE_URL, source_url);
        bundle.putString(KEY_CITY_NAME, cityName);
        bundle.putBoolean(KEY_IS_AUTHORIZED, isAsustomizedService);
        AskPriceNewActivity.openDealer(helper, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing start is recorded before super.onCreate and the end marker after all setup, so
        // the traced span covers the whole method.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();

        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: null strings, zero IDs and isAuthorized
        // false. submit would then stop at the car check, since both IDs are 0.
        if (bundle != null) {
            mDealersInfo = bundle.getParcelable(KEY_DEALER_INFO);
            mName = bundle.getString(KEY_USER_NAME);
            mPhoneNumber = bundle.getString(KEY_PHONE_NUMBER);
            mSeriesId = bundle.getLong(KEY_SERIES_ID);
            mCarId = bundle.getLong(KEY_CAR_ID);
            mSource = bundle.getInt(KEY_SOURCE);
            mProvinceId = bundle.getLong(KEY_PROVINCE_ID);
            mCityId = bundle.getLong(KEY_CITY_ID);
            mSourceUrl = bundle.getString(KEY_SOURCE_URL);
            mCityName = bundle.getString(KEY_CITY_NAME);
            isAuthorized = bundle.getBoolean(KEY_IS_AUTHORIZED, false);
        }
        Activity activity = getActivity();
        // Pans the window for the soft keyboard instead of resizing it, and keeps the keyboard
        // hidden when the screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.askprice.DealerAskPriceFragment", container);
        View view = setContentView(R.layout.fragment_dealer_ask_price, inflater, container);
        // setup runs after the layout is set because it configures mRv and mBtnSubmit.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.askprice.DealerAskPriceFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.askprice.DealerAskPriceFragment");
        super.onResume();
        // Restores clickability each time the fragment resumes, so controls locked by disableClick
        // are unlocked. The button still follows isAuthorized.
        enableClick();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.askprice.DealerAskPriceFragment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each return path calls the exit hook before returning, so enter and exit calls stay
        // paired.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        if (id == R.id.menu_submit) {
            // The toolbar submit item runs the same path as the button. It passes mBtnSubmit, so
            // the isClickable check in submit applies to both.
            submit(mBtnSubmit);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void itemClickListener(boolean isChecked) {
        askPriceBtnStatus(isChecked);
    }

    /**
     * Enables the button only when the adapter reports at least one dealer ID, isChecked is true
     * and isAuthorized is true. Example: two dealers with isChecked true but isAuthorized false
     * gives a disabled button, and no adapter also gives disabled.
     */
    private void askPriceBtnStatus(boolean isChecked) {
        boolean enabled = false;
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter != null && ((AskPriceAdapter) adapter).getDealerIds().length > 0) {
            enabled = true;
        }
        enabled = enabled && isChecked;
        mBtnSubmit.setEnabled(isAuthorized && enabled);
    }

    @Override
    public void onPhoneClick(View view, NewDealer dealer) {
        // A null result from click() means the tap is dropped. Otherwise the dealer is remembered
        // for the dialog and the later callbacks.
        if (ClickUtilsKt.click(view) == null) return;
        this.mDealer = dealer;
        if (dealer != null) {
            // For a hidden dealer the agreement dialog is tried first. When
            // showUserAgreementDialog returns false the phone dialog opens at once; otherwise
            // opening it is left to onAgreeClick.
            if (dealer.isHidden()) {
                if (!UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager())) {
                    showPhoneDialog();
                }
            } else {
                showPhoneDialog();
            }
        }
    }

    @Override
    public void onConfirmPhoneClick() {
        // Records the call with the remembered dealer's phone and ID and the current series ID.
        // Nothing is recorded if no dealer was tapped.
        if (mDealer != null) {
            ExposeUtil.collectCallPhone(mDealer.telephone, mDealer.dealerId, mSeriesId, 0);
        }
    }

    /**
     * Reuses the existing adapter when there is one; otherwise creates one and registers this
     * fragment as its item listener. It then re-evaluates the button as if checked, so the button
     * becomes enabled once dealers exist and isAuthorized is true.
     */
    public void updateDealerInfo(AskPriceDealersResp dealersResp) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).update(dealersResp);
        } else {
            AskPriceAdapter askPriceAdapter = new AskPriceAdapter(dealersResp);
            askPriceAdapter.setItemClickListener(this);
            mRv.setAdapter(askPriceAdapter);
        }
        askPriceBtnStatus(true);
    }

    public void onAskPriceFailure(String msg, boolean val) {
        UIUtils.showFailSnackBar(mCl, msg);
        hideProgress();
    }

    /**
     * 提交询底价 成功
     */
    public void onAskPriceSuccess(long provinceId, String mobile, String name, long seriesId, long carId, AskPriceResult askPriceResult) {
        // Order matters: tracking reads the adapter and form fields while the screen is still
        // open, and the result screen opens next. The finish event, hiding the progress dialog and
        // finish() are handed to forcePost to run as one UI task.
        if (getActivity() != null) {
            NotificationDialogUtilKt.showNotificationDialog(getActivity());
        }
        AppUtil.clickEvent("7xunjiachenggong", "询底价");
        trackerSubmit();
        getPresenter().savePerson(name, mobile);
        AskPriceResultFragment.open(this, provinceId, mobile, name, seriesId, carId, askPriceResult);

        forcePost(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                AskPriceNewFragment.AskPriceEvent.postAskFinish();
                hideProgress();
                finish();
            }
        });
    }

    public void getKeySuccess(String result) {
        // Decodes the Base64 key with the platform default charset and trims surrounding
        // whitespace. It is then passed to askPrice with the form fields and the checked dealer
        // IDs.
        String mResult = new String(Base64.decode(result, Base64.DEFAULT)).trim();
        try {
            getPresenter().askPrice(mName, mPhoneNumber, mResult, mSeriesId, mCarId, mProvinceId, mCityId, getIds(), mSource, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Validation runs in the order car, city, name, phone. The first failure stops submission and
     * closes the screen one second later, and the phone check receives the layout itself. Example:
     * seriesId 0 with carId 5 passes the car check, because it fails only when both are
     * non-positive.
     */
    @OnClick(R.id.btn_submit)
    void submit(final View view) {
        if (mSeriesId <= 0 && mCarId <= 0) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_car));
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    finish();
                }
            }, 1000);
            return;
        }
        // Province and city must both be positive, so provinceId 3 with cityId 0 fails.
        if (!(mProvinceId > 0 && mCityId > 0)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_city));
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    finish();
                }
            }, 1000);
            return;
        }
        if (TextUtil.isEmpty(mName)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_input_name));
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    finish();
                }
            }, 1000);
            return;
        }
        if (!CheckUtil.checkTelephone(mCl, mPhoneNumber)) {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    finish();
                }
            }, 1000);
            return;
        }

        // Proceeds only while the button is clickable. enableClick sets that from isAuthorized, so
        // with isAuthorized false even the toolbar item stops here.
        if (view.isClickable()) {
            TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");
            disableClick();
            showProgress(getString(R.string.text_submitting));
            getPresenter().getEncryptKey();
        }
    }

    /**
     * Sends two tracking events built from the current fields. The first, submitOrder, carries the
     * IDs, the channel and an optional source URL. The second, bottom_price_click, carries the
     * chosen dealers and a hashed phone number. The stored click_id is then cleared, so a later
     * submission sends an empty one.
     */
    private void trackerSubmit() {
        LoginUtil loginUtil = LoginUtil.getInstance();
        // The second argument is the default returned when no channel is found.
        String channel = WalleChannelReader.getChannel(XcarKt.sGetApplicationContext(), "1");

        HashMap<String, Object> params = new HashMap<>();

        params.put("UID", loginUtil.getUid());
        params.put("app_version", "11.1.4");

        // UUID is the current time in milliseconds, not a random identifier.
        params.put("UUID", String.valueOf(System.currentTimeMillis()));
        params.put("province_id", String.valueOf(mProvinceId));
        params.put("city_id", String.valueOf(mCityId));
        params.put("pserid", mSeriesId);
        params.put("mid", mCarId);

        params.put("is_cms", String.valueOf(channel));
        if (!TextExtensionKt.isEmpty(mSourceUrl)) {
            params.put("action_source", mSourceUrl);
        }

        TrackCommonUtilsKt.trackEvent("submitOrder", params);

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("page_name", getAppTrackName());
        maps.put("refer_page_name", AppTracker.INSTANCE.getReferer());
        maps.put("current_city_id", String.valueOf(mCityId));
        maps.put("current_city", mCityName);
        maps.put("series_id", mSeriesId);
        maps.put("mid", mCarId);
        // getIds is null when there is no adapter, which gives an empty string here and a count of
        // 0 below. Example: checked IDs 12 and 34 become "12;34;".
        maps.put("shop_ids", getIds() == null ? "" : buildIds(getIds()));
        if (null != mRv && mRv.getAdapter() != null && mRv.getAdapter() instanceof AskPriceAdapter) {
            maps.put("shops", ((AskPriceAdapter) mRv.getAdapter()).getDealerNames());
        }
        maps.put("shops_number", getIds() == null ? 0 : getIds().length);
        maps.put("click_id", SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(), "click_id"));
        // Only an MD5 hash of the phone number goes into this event.
        maps.put("phone_number", MD5UtilKt.MD5(mPhoneNumber));
        TrackCommonUtilsKt.setZhugeTrack(maps, "bottom_price_click");
        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "click_id", "");
    }

    /**
     * Appends a semicolon after every ID, trailing one included. [12, 34] gives "12;34;" and an
     * empty array gives "".
     */
    private String buildIds(long[] ids) {
        StringBuilder str = new StringBuilder();
        for (long id : ids) {
            str.append(id).append(";");
        }
        return str.toString();
    }

    private void setup() {
        allowBack(true, ThemeUtil.getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        allowTitle(true);
        setTitle("获取底价");

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView rather than
        // on its own.
        mRv.setNestedScrollingEnabled(false);

        // Disables the button before the adapter exists. updateDealerInfo then re-checks with
        // true, so the initial state depends only on whether dealers are present and on
        // isAuthorized.
        askPriceBtnStatus(false);
        updateDealerInfo(mDealersInfo);
    }

    /**
     * 点击同意协议
     */
    @Override
    public void onAgreeClick() {
        showPhoneDialog();
    }

    /**
     * Reads mDealer, so it relies on onPhoneClick having stored a dealer before it or onAgreeClick
     * runs.
     */
    private void showPhoneDialog() {
        PhoneUtil.showPhoneDialog(getActivity(), mDealer.ext,
                mDealer.telephone, "7dianhua", "经销商列表", this);
    }

    /**
     * Any earlier dialog is hidden first so only one is on screen. The dialog is not cancelable,
     * and hideProgress is where it gets cancelled.
     */
    private void showProgress(String message) {
        hideProgress();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Also re-enables clicks, so both the success and failure paths restore the controls.
     */
    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
        enableClick();
    }

    /**
     * Returns the adapter's checked IDs, or null before an adapter is set.
     */
    private long[] getIds() {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            return ((AskPriceAdapter) adapter).getCheckIds();
        }
        return null;
    }

    /**
     * Locks the button, the list items and the toolbar submit item together.
     */
    private void disableClick() {
        mBtnSubmit.setClickable(false);

        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).enableClick(false);
        }

        enableActionSubmit(false);
    }

    /**
     * The button follows isAuthorized, while the list items and the toolbar item are always
     * re-enabled.
     */
    private void enableClick() {
        mBtnSubmit.setClickable(isAuthorized);

        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).enableClick(true);
        }

        enableActionSubmit(true);
    }

    /**
     * Looks up the menu item's view in the toolbar, and does nothing when the toolbar or that view
     * is absent.
     */
    private void enableActionSubmit(boolean enable) {
        Toolbar toolBar = getToolBar();
        if (toolBar != null) {
            View v = toolBar.findViewById(R.id.menu_submit);
            if (v != null) {
                v.setEnabled(enable);
            }
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        // Session start is recorded before super.onStart and its end after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.pub.askprice.DealerAskPriceFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.askprice.DealerAskPriceFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
