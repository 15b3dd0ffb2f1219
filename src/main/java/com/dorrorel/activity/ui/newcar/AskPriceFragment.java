/*
 * Collects a car model, city, dealer selection, name and phone number, and submits them as a price
 * inquiry. A static open() call packs a source mode into the arguments. onCreate reads them, and
 * setup() shapes the form for that mode. Presenter callbacks such as onDealersSuccess,
 * onCacheSuccess and onDealerSuccess then fill it in, while car and city pickers report back
 * through the two @Subscribe methods. Submitting validates the form and may first verify an SMS
 * code (checkCode, then onCheckCode). It then requests a key (getEncryptKey, then getKeySuccess),
 * sends askPrice, and ends in onAskPriceSuccess or onAskPriceFailure. These steps share mSource,
 * mSeriesId, mChosen, mProvinceId, mCityId and mCarQualification, which any of them may overwrite.
 */
package com.dorrorel.activity.ui.newcar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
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
import com.dorrorel.activity.ui.pub.AskPriceActivity;
import com.dorrorel.activity.ui.pub.AskPriceResultFragment;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.adapter.AskPriceAdapter;
import com.dorrorel.activity.ui.pub.presenter.AskPricePresenter;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.CheckUtil;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.activity.util.RegularUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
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
import com.dorrorel.data.entity.AskPriceDealersResp;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.AskPriceSendCode;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarQualification;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.data.entity.CommitInquiryResp;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.NewDealer;
import com.dorrorel.lib.encryption.MD5UtilKt;
import com.dorrorel.lib.widgets.view.CountDownButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation names the presenter type that getPresenter() returns here. The three interfaces
 * are callbacks from the dealer list adapter, from the phone dialog, and from the user agreement
 * dialog.
 */
@RequiresPresenter(AskPricePresenter.class)
public class AskPriceFragment extends BaseFragment<AskPricePresenter> implements
        AskPriceAdapter.ItemClickListener,
        PhoneUtil.OnCallPhoneClickListener,
        UserAgreementListener {
    /**
     * Sentinel meaning no car was passed in. setup() only builds a placeholder Car when the
     * argument differs from it, and chooseCars passes it to the pickers when nothing is chosen
     * yet. loadFirstDataOfSeries treats any id <= 0 the same way.
     */
    public static final int DEFAULT_CAR_ID = -1;
    public static final int DEFAULT_DEALER_ID = -1;
    /**
     * Argument keys written by the open() overloads and read back in onCreate, setup,
     * loadFirstDataOfSeries, chooseCars and getIds.
     */
    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_PROVINCE_ID = "province_id";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_NAME = "name";
    public static final String KEY_SOURCE_URL = "source_url";
    public static final String KEY_DEALER_ID = "dealer_id";
    /**
     * Source modes that drive setup(). DEFAULT lets the user pick car and city and hides the
     * dealer card. DEALER fixes one dealer, hides the city row and disables the car row.
     * SERIES_OR_CAR starts from a series and optionally a model, with the city taken from
     * arguments.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_DEALER = 1;
    public static final int SOURCE_SERIES_OR_CAR = 2;
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.geo.R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_city_name)
    TextView mTvCityName;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.holder.R.id.lct_declaration)
    LinksClickableTextView mLctDeclaration;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(com.dorrorel.holder.R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.cb_dealer_agree)
    CheckBox mAgreeCheckBox;
    @BindView(R.id.layout_dealer_agree)
    LinearLayout mAgreeLayout;
    /**
     * Switched between loading, content and failure only in dealer mode; the failure state offers
     * the retry row handled by retry().
     */
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_telephone)
    TextView mTvTelephone;
    @BindView(com.dorrorel.holder.R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_telephone)
    EditText mEtTelephone;
    @BindView(R.id.iv_name)
    ImageView mIvName;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.view_car)
    RelativeLayout mViewCar;
    @BindView(R.id.view_city)
    RelativeLayout mViewCity;
    @BindView(R.id.view_dealer)
    RelativeLayout mViewDealer;
    @BindView(R.id.tv_dealer_name)
    TextView mTvDealerName;
    @BindView(R.id.tv_dealer_address)
    TextView mTvDealerAddress;
    @BindView(R.id.tv_dealer_type)
    TextView mTvDealerType;
    /**
     * When mRlCode is visible, submit() sends the SMS code for checking before anything else.
     * Visibility is set by onCommitInquerySuccess and onGetCodeSuccess.
     */
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;
    @BindView(R.id.layout_car_qualification)
    LinearLayout mLayoutCarQualification;
    @BindView(R.id.rg_car_qualification)
    RadioGroup mRgCarQualification;
    /**
     * Countdown button for requesting an SMS code; its timing and labels are configured at the end
     * of setup().
     */
    @BindView(R.id.tv_get_code)
    CountDownButton mTvGetCode;
    @BindView(R.id.linear_no_sale)
    LinearLayout mLinearNoSale;
    /**
     * Reference view whose window position marks the lowest point a focused field may reach before
     * calculateScrollOffset scrolls the form.
     */
    @BindView(R.id.view_bottom)
    View mViewBottom;
    /**
     * One of the SOURCE_* values, read from arguments; it picks the layout in setup() and decides
     * where getIds takes dealer ids from.
     */
    private int mSource;
    private long mSeriesId;
    private String mSeriesName;
    /**
     * Province and city ids come from arguments, the presenter's requestCity callback,
     * onDealerSuccess or onReceiveCity. A value of zero or below makes submit() stop with the
     * choose-city message.
     */
    private long mProvinceId;
    private long mCityId;
    private String mSourceUrl;
    private ProgressDialog mProgressDialog;
    /**
     * Chosen model, sometimes a placeholder Car carrying only an id (setup, onCacheSuccess).
     * Requests send 0 as the model id while it is null.
     */
    private Car mChosen;
    /**
     * Mirrors the agreement checkbox in default and series modes and starts true.
     * askPriceBtnStatus reads it when deciding whether submit is enabled.
     */
    private boolean isAgreeDealer = true;
    private long carId = DEFAULT_CAR_ID;
    /**
     * Title of the checked qualification radio button, sent with askPrice. initCarQualification
     * defaults it to the first title.
     */
    private String mCarQualification;
    /**
     * Dealer whose phone entry was last tapped; showPhoneDialog and onConfirmPhoneClick read it.
     */
    private NewDealer mDealer;
    /**
     * Dealer id from arguments, used by loadDealer to fetch the single dealer in dealer mode.
     */
    private long mDealerId;

    /**
     * Opens the form with only SOURCE_DEFAULT, so setup() asks the presenter for the city and
     * shows the choose-car prompt.
     */
    public static void open(ContextHelper contextHelper) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SOURCE, SOURCE_DEFAULT);
        AskPriceActivity.open(contextHelper, bundle);
    }

    /**
     * Dealer-mode entry without a model; it delegates with DEFAULT_CAR_ID.
     */
    public static void open(ContextHelper contextHelper, String sourceUrl, long seriesId, long dealerId, String dealerName) {
        open(contextHelper, sourceUrl, seriesId, DEFAULT_CAR_ID, dealerId, dealerName);
    }

    /**
     * Dealer-mode arguments. dealerName is stored under KEY_NAME, and setup() shows that value in
     * the car name row.
     */
    public static void open(ContextHelper contextHelper, String sourceUrl, long seriesId, long carId, long dealerId, String dealerName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putLong(KEY_DEALER_ID, dealerId);
        bundle.putInt(KEY_SOURCE, SOURCE_DEALER);
        bundle.putString(KEY_NAME, dealerName);
        bundle.putString(KEY_SOURCE_URL, sourceUrl);
        AskPriceActivity.open(contextHelper, bundle);
    }

    /**
     * Series-mode entry without a model; the -1 it passes equals DEFAULT_CAR_ID.
     */
    public static void open(ContextHelper contextHelper, String sourceUrl, long seriesId, String car, long provinceId, long cityId, String cityName, String seriesName) {
        open(contextHelper, sourceUrl, seriesId, -1, car, provinceId, cityId, cityName, seriesName);
    }

    /**
     * Series-mode arguments. A cityId of 0 makes setup() request the city from the presenter
     * instead of showing cityName.
     */
    public static void open(ContextHelper contextHelper, String sourceUrl, long seriesId, long carId, String car, long provinceId, long cityId, String cityName, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putString(KEY_SERIES_NAME, seriesName);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putInt(KEY_SOURCE, SOURCE_SERIES_OR_CAR);
        bundle.putString(KEY_NAME, car);
        bundle.putLong(KEY_PROVINCE_ID, provinceId);
        bundle.putLong(KEY_CITY_ID, cityId);
        bundle.putString(KEY_CITY_NAME, cityName);
        bundle.putString(KEY_SOURCE_URL, sourceUrl);
        AskPriceActivity.open(contextHelper, bundle);
    }

    /**
     * Reads the mode, series, location, source url and dealer id before the view exists; car id
     * and name are read later in setup(). injectorPresenter runs before any getPresenter() call in
     * this class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        Bundle args = getArguments();
        if (args != null) {
            mSource = args.getInt(KEY_SOURCE);
            mSeriesId = args.getLong(KEY_SERIES_ID);
            mSeriesName = args.getString(KEY_SERIES_NAME);
            mProvinceId = args.getLong(KEY_PROVINCE_ID);
            mCityId = args.getLong(KEY_CITY_ID);
            mSourceUrl = args.getString(KEY_SOURCE_URL);
            mDealerId = args.getLong(KEY_DEALER_ID);
        }
        // Pan mode keeps the layout size fixed and starts with the keyboard hidden. The keyboard
        // listener in setup() then scrolls the focused field above mViewBottom itself.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registers for car-choice and location events, which arrive at the @Subscribe methods.
        // Both are undone in onDestroy.
        CarResult.register(this);
        LocationUtil.get().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceFragment", container);
        // setup() runs only after the layout is inflated, because it touches the bound views and
        // the arguments parsed in onCreate.
        View view = setContentView(R.layout.fragment_ask_price, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceFragment");
        super.onResume();
        // enableClick restores the submit button, car and city rows, list items and toolbar
        // action. chooseCars disables them before opening a picker, and they come back when this
        // screen resumes.
        viewScreen();
        enableClick();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registrations in onCreate, so no result events reach a
        // destroyed fragment.
        CarResult.unregister(this);
        LocationUtil.get().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int i = item.getItemId();

        if (i == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (i == R.id.menu_submit) {
            submit(mBtnSubmit);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void itemClickListener(boolean isClear) {
        askPriceBtnStatus(isClear);
    }

    /**
     * Dealer mode never changes the button here. Otherwise the button is enabled when there is no
     * adapter, the list is empty or isClear is true, and only if isAgreeDealer holds. Example: 3
     * dealers listed and isClear false gives disabled; onDealersSuccess passes true, which gives
     * enabled when agreed.
     */
    private void askPriceBtnStatus(boolean isClear) {
        if (mSource != SOURCE_DEALER) {
            RecyclerView.Adapter adapter = mRv.getAdapter();
            boolean enable = adapter == null || ((AskPriceAdapter) adapter).getCount() == 0 || isClear;
            mBtnSubmit.setEnabled(enable && isAgreeDealer);
        }
    }

    @Override
    public void onPhoneClick(View view, NewDealer item) {
        // A null result from ClickUtilsKt.click ends the handling, so nothing else runs for that
        // tap.
        if (ClickUtilsKt.click(view) == null) return;
        mDealer = item;
        if (mDealer != null) {
            // For a hidden dealer the agreement dialog comes first, and onAgreeClick shows the
            // phone dialog after acceptance. When showUserAgreementDialog returns false the phone
            // dialog opens straight away.
            if (mDealer.isHidden()) {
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
        if (mDealer != null) {
            ExposeUtil.collectCallPhone(mDealer.telephone, mDealer.dealerId, mSeriesId, 0L);
        }
    }

    /**
     * Receives the saved contact that setup() requests through loadPerson, and puts the cursor
     * after the restored name.
     */
    public void onPersonComplete(String name, String phone) {
        mEtName.setText(name);
        if (!TextUtil.isEmpty(name)) {
            mEtName.setSelection(name.length());
        }
        mEtTelephone.setText(phone);
    }

    /**
     * Dealer-mode result. Taking province and city from the dealer lets submit()'s city check pass
     * even though the city row is hidden.
     */
    public void onDealerSuccess(Dealer dealer) {
        mTvDealerName.setText(dealer.getShortName());
        mTvDealerAddress.setText(dealer.getAddress());
        // A type of 1 shows the 4S label; any other value shows the comprehensive-dealer label.
        mTvDealerType.setText(dealer.getType() == 1 ? R.string.text_type_4s : R.string.text_type_compre);
        mProvinceId = dealer.getProvinceId();
        mCityId = dealer.getCityId();
        initCarQualification(dealer.getCarQualificationList());
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    /**
     * The failure state exposes the retry row. onDealerFail, by contrast, only shows the message
     * and leaves the state unchanged.
     */
    public void onDealerFailure(String errorMsg) {
        UIUtils.showFailSnackBar(mCl, errorMsg);
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
    }

    public void onDealerFail(String errorMsg) {
        UIUtils.showFailSnackBar(mCl, errorMsg);
    }

    /**
     * Reuses the existing adapter when there is one and creates it otherwise, registering this
     * fragment for item clicks. The no-sale row is hidden first and shown again below only when
     * there is nothing to list.
     */
    public void onDealersSuccess(AskPriceDealersResp data) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        mLinearNoSale.setVisibility(View.GONE);
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).update(data);
        } else {
            AskPriceAdapter temp;
            adapter = temp = new AskPriceAdapter(data);
            temp.setItemClickListener(this);
            mRv.setAdapter(adapter);
        }
        // Passing true enables submit whenever the user has agreed, regardless of how many dealers
        // are checked.
        askPriceBtnStatus(true);
        if (data.needShowDealer()){
            mRv.setVisibility(View.VISIBLE);
        }else {
            mRv.setVisibility(View.GONE);
        }

        // The no-sale row appears when the response says not to show dealers or has no dealer
        // models.
        if (data == null || !data.needShowDealer() || data.dealerModels == null || data.dealerModels.isEmpty()) {
            mLinearNoSale.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hideProgress also calls enableClick, so the form can be resubmitted. When clearDealerAfter
     * is set, the form scrolls back to the top.
     */
    public void onAskPriceFailure(String errorMsg, boolean clearDealerAfter) {
        UIUtils.showFailSnackBar(mCl, errorMsg);
        hideProgress();
        if (clearDealerAfter) {
            scrollToTop();
        }
    }

    /**
     * Order matters: tracking and savePerson read the current form before the result screen opens.
     * The progress dialog closes and this screen finishes only in a posted runnable that runs
     * after that.
     */
    public void onAskPriceSuccess(long seriesId, String car, String name, long provinceId, long cityId, AskPriceResult result) {
        if (getActivity() != null) {
            NotificationDialogUtilKt.showNotificationDialog(getActivity());
        }
        AppUtil.clickEvent("7xunjiachenggong", "询底价");
        trackerSubmit();
        getPresenter().savePerson(name, car);
        AskPriceResultFragment.open(this, seriesId, car, name, provinceId, cityId, result);

        forcePost(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                hideProgress();
                finish();
            }
        });
    }

    /**
     * The key arrives Base64-encoded; it is decoded with the platform default charset and trimmed
     * before being passed on. Dealer ids come from getIds, and the model id is 0 when nothing is
     * chosen. An UnsupportedEncodingException from askPrice is only printed.
     */
    public void getKeySuccess(String key) {
        String name = mEtName.getText().toString().trim();
        String telephone = mEtTelephone.getText().toString().trim();

        String encodeKey = new String(Base64.decode(key, Base64.DEFAULT)).trim();
        try {
            getPresenter().askPrice(name, telephone, encodeKey
                    , mSeriesId, mChosen == null ? 0L : mChosen.getId()
                    , mProvinceId
                    , mCityId
                    , getIds()
                    , mSource
                    , mCarQualification);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of the car picker. It replaces both the chosen model and the series, and reloads
     * dealers in default and series modes. In dealer mode only the displayed name changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(CarResult result) {
        mChosen = result.getResult();
        mSeriesId = result.getSeriesId();
        if (mChosen != null) {
            mTvCarName.setText(mChosen.getFullDisplayName());
        }
        if (mSource == SOURCE_DEFAULT || mSource == SOURCE_SERIES_OR_CAR) {
            loadDealers();
        }
    }

    /**
     * The clickable check drops repeat taps. disableClick keeps the form inert while the picker is
     * open, until onResume re-enables it.
     */
    @OnClick(R.id.view_car)
    void chooseCars(View v) {
        if (v.isClickable()) {
            click(v);
            disableClick();
            // Series mode restricts the list to the series from arguments; other modes open the
            // brand picker. Both pre-select the current model, or DEFAULT_CAR_ID when none is
            // chosen.
            if (mSource == SOURCE_SERIES_OR_CAR) {
                CarListFragment.open(this, getArguments().getLong(KEY_SERIES_ID), -1, 1, mChosen == null ? DEFAULT_CAR_ID : mChosen.getId(), false);
            } else {
                CarBrandsSlideFragment.open(this, 1, 1, mChosen == null ? DEFAULT_CAR_ID : mChosen.getId());
            }
        }
    }

    @OnClick(R.id.view_city)
    void chooseCity(View v) {
        click(v);
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }

    /**
     * Acts only when the province or city actually changes. It clears the old dealers before
     * reloading, then re-evaluates submit with isClear false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCity(CityResult result) {
        City city = result.getResult();
        if (mProvinceId != city.getProvinceId() || mCityId != city.getCityId()) {
            mProvinceId = city.getProvinceId();
            mCityId = city.getCityId();
            mTvCityName.setText(city.getName());
            clearDealers();
            loadDealers();
            askPriceBtnStatus(false);
        }
    }


    /**
     * Checks run in this order: car, city, name, phone, agreement. Each of the first four shows
     * its message, scrolls to the top and stops. Example: mSeriesId 0 with no chosen model stops
     * at the choose-car message even when a city is set.
     */
    @OnClick(R.id.btn_submit)
    void submit(View v) {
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
        if (TextUtil.isEmpty(mEtName.getText().toString().trim())) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_input_name));
            scrollToTop();
            return;
        }
        String telphone = mEtTelephone.getText().toString();
        // A false result from CheckUtil.checkTelephone stops the submit.
        if (!CheckUtil.checkTelephone(mCl, telphone)) {
            scrollToTop();
            return;
        }
        if (!mAgreeCheckBox.isChecked()) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.text_ask_price_dealer_agree_tips));
            return;
        }
        // disableClick clears this flag, so taps that arrive while it is cleared are ignored.
        if (v.isClickable()) {
            // A visible code row means the code must be verified first; onCheckCode with state 1
            // then performs the same steps as the else branch.
            if (mRlCode.getVisibility() == View.VISIBLE) {
                String checkCode = mEtCode.getText().toString().trim();
                if (TextUtil.isEmpty(checkCode)) {
                    UIUtils.showFailSnackBar(mCl, "请输入验证码");
                    return;
                }
                getPresenter().checkCode(telphone, mSeriesId, checkCode);
            } else {
                // Disables input, hides the keyboard and shows a blocking progress dialog, then
                // requests the key that getKeySuccess turns into the askPrice call.
                TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");
                disableClick();
                hideKeyboard();
                showProgress(getString(R.string.text_submitting));
                getPresenter().getEncryptKey();
            }
        }
    }

    /**
     * Sends two events. The first is "submitOrder" with uid, a timestamp in the UUID field,
     * location, series, model id and the channel read with fallback "1", plus the source url when
     * present. The second carries page names, city, dealer ids and names, dealer count, the stored
     * click_id and an MD5 of the phone.
     */
    private void trackerSubmit() {
        LoginUtil instance = LoginUtil.getInstance();
        String channel = WalleChannelReader.getChannel(XcarKt.sGetApplicationContext(), "1");
        HashMap<String, Object> map = new HashMap<>();
        map.put("UID", instance.getUid());
        map.put("app_version", "11.1.4");
        map.put("UUID", String.valueOf(System.currentTimeMillis()));
        map.put("province_id", String.valueOf(mProvinceId));
        map.put("city_id", String.valueOf(mCityId));
        map.put("pserid", mSeriesId);
        map.put("mid", mChosen == null ? 0 : mChosen.getId());
        map.put("is_cms", String.valueOf(channel));
        if (!TextExtensionKt.isEmpty(mSourceUrl)) {
            map.put("action_source", mSourceUrl);
        }
        TrackCommonUtilsKt.trackEvent("submitOrder", map);
        //诸葛数据统计
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page_name", getAppTrackName());
        hashMap.put("refer_page_name", AppTracker.INSTANCE.getReferer());
        hashMap.put("current_city_id", String.valueOf(mCityId));
        hashMap.put("current_city", mTvCityName.getText().toString());
        hashMap.put("series_id", mSeriesId);
        hashMap.put("mid", mChosen != null ? mChosen.getId() : 0);
        // In dealer mode getIds yields the single dealer id; otherwise it yields the adapter's
        // checked ids. A null result is sent as an empty string and a count of 0.
        hashMap.put("shop_ids", getIds() != null ? buildIds(getIds()) : "");
        if (mRv != null && mRv.getAdapter() != null && mRv.getAdapter() instanceof AskPriceAdapter) {
            hashMap.put("shops", ((AskPriceAdapter) mRv.getAdapter()).getDealerNames());
        }
        hashMap.put("shops_number", getIds() != null ? getIds().length : 0);
        hashMap.put("click_id", SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(), "click_id"));
        hashMap.put("phone_number", MD5UtilKt.MD5(mEtTelephone.getText().toString()));
        TrackCommonUtilsKt.setZhugeTrack(hashMap, "bottom_price_click");
        // Resetting click_id after it is sent means a later submission does not report the same
        // value again.
        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "click_id", "");
    }

    /**
     * Joins ids with a trailing separator. Example: {12, 34} gives "12;34;", and an empty array
     * gives "".
     */
    private String buildIds(long[] ids) {
        StringBuilder sb = new StringBuilder();
        for (long id : ids) {
            sb.append(id).append(";");
        }
        return sb.toString();
    }

    @OnClick(R.id.ll_retry)
    void retry(View v) {
        loadDealer();
    }

    @OnFocusChange({com.dorrorel.holder.R.id.et_name, R.id.et_telephone})
    void onFocusChanged(View view, boolean b) {
        detectInputChanged(view, b);
    }

    @OnTextChanged(com.dorrorel.holder.R.id.et_name)
    void afterNameChanged() {
        detectInputChanged(mEtName, mEtName.hasFocus());
    }

    @OnTextChanged(R.id.et_telephone)
    void afterTelephoneChanged() {
        detectInputChanged(mEtTelephone, mEtTelephone.hasFocus());
        // Each time the phone text reaches exactly 11 characters, the presenter is asked whether
        // this inquiry needs a code. onCommitInquerySuccess then shows or hides the code row.
        if (mEtTelephone.getText().length() == 11) {
            getPresenter().commitInquiry(mEtTelephone.getText().toString(), mSeriesId);
        }
    }

    /**
     * The icon is chosen by field id: the name field gets mIvName and anything else gets mIvPhone.
     * When the field is focused and non-empty the icon becomes a clear button. Otherwise tapping
     * it focuses the field and empties it.
     */
    private void detectInputChanged(View view, boolean hasFocus) {
        if (view instanceof EditText) {
            final Editable text = ((EditText) view).getText();
            ImageView iv = view.getId() == com.dorrorel.holder.R.id.et_name ? mIvName : mIvPhone;
            if (hasFocus && !TextUtil.isEmpty(text)) {
                iv.setImageResource(ThemeUtil.getResourcesId(getContext(), R.drawable.ic_clear_small_48, R.drawable.ic_clear_small_48));
                iv.setOnClickListener(v -> ((EditText) view).setText(null));
            } else {
                iv.setOnClickListener(v -> {
                    view.requestFocus();
                    final int length = TextUtil.isEmpty(text) ? 0 : text.length();
                    final EditText editText = (EditText) view;
                    editText.setSelection(length);
                    editText.setText("");
                });
            }
        }
    }

    /**
     * Sets up the toolbar and list, then any preset model, then the mode-specific rows. After that
     * come the declaration links, the keyboard scrolling, initial focus, the saved contact, the
     * initial submit state and the SMS code button.
     */
    private void setup() {
        allowBack(true, ThemeUtil.getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        allowTitle(true);

        if (mSource == SOURCE_SERIES_OR_CAR) {
            if (TextExtensionKt.isEmpty(mSeriesName)) {
                setTitle(R.string.text_ask_price);
            } else {
                // The title becomes "series name + ask price" and is ellipsized in the middle, so
                // both ends stay visible on long series names.
                setTitle(String.format("%1$s %2$s", mSeriesName, getString(R.string.text_ask_price)));
                TextView toolBarTitle = getToolBarTitle();
                if (toolBarTitle != null) {
                    toolBarTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }
            }
        } else {
            setTitle(R.string.text_ask_price);
        }

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the NestedScrollView scrolls the whole form and the
        // list only lays out its rows.
        mRv.setNestedScrollingEnabled(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            carId = bundle.getLong(KEY_CAR_ID, DEFAULT_CAR_ID);
        }
        // The placeholder holds only the id. It is enough for loadDealers and askPrice; the
        // display name comes later from onCacheSuccess.
        if (carId != DEFAULT_CAR_ID) {
            Car car = new Car();
            car.setId(carId);
            mChosen = car;
        }

        // Default mode: no dealers load until a car is chosen, via onReceiveResult. The city comes
        // asynchronously from requestCity's callback.
        if (mSource == SOURCE_DEFAULT) {
            mViewDealer.setVisibility(View.GONE);
            getPresenter().requestCity(getContext(), city -> {
                mTvCityName.setText(city.getName());
                mProvinceId = city.getProvinceId();
                mCityId = city.getCityId();
            });
            mTvCarName.setText(R.string.text_please_choose_car);
            mAgreeLayout.setVisibility(View.VISIBLE);
            // isAgreeDealer simply follows the checkbox; it does not re-run askPriceBtnStatus.
            mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        isAgreeDealer = false;
                    } else {
                        isAgreeDealer = true;
                    }
                }
            });
        } else if (mSource == SOURCE_DEALER) {
            mViewCity.setVisibility(View.GONE);
            mTvCarName.setText(bundle.getString(KEY_NAME));
            mMsv.setState(MultiStateLayout.STATE_LOADING, false);
            mViewCar.setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
            mViewCar.setEnabled(false);
            findViewById(R.id.view_car_name).setVisibility(View.GONE);
            mAgreeLayout.setVisibility(View.GONE);
            loadDealer();
        } else {
            mViewDealer.setVisibility(View.GONE);
            // mCityId was read from arguments in onCreate; a 0 there means no city was passed, so
            // the presenter is asked for one.
            if (mCityId == 0) {
                getPresenter().requestCity(getContext(), city -> {
                    mTvCityName.setText(city.getName());
                    mProvinceId = city.getProvinceId();
                    mCityId = city.getCityId();
                });
            } else {
                mTvCityName.setText(bundle.getString(KEY_CITY_NAME));
            }
            String name = bundle.getString(KEY_NAME);
            if (TextUtils.isEmpty(name)) {
                mTvCarName.setText(R.string.text_please_choose_car);
            } else {
                mTvCarName.setText(name);
            }
            mAgreeLayout.setVisibility(View.VISIBLE);
            mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        isAgreeDealer = false;
                    } else {
                        isAgreeDealer = true;
                    }
                }
            });
            // Series data arrives in onCacheSuccess or onRefreshSuccess. When a model was preset,
            // dealers are requested right away with that model id.
            loadFirstDataOfSeries();
            if (mChosen != null) {
                loadDealers();
            }
        }

        // Links in the declaration text open a web view built from the tapped span's extras.
        mLctDeclaration.setSpanClickListener((widget, spanTag, extras) -> {
            click(widget);
            WebViewFragment.open(AskPriceFragment.this, extras, false);
        });


        // Because of pan mode the form is not resized. When the keyboard opens, the focused view
        // is scrolled up by the amount it overlaps mViewBottom.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {

                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        final View currentFocus = activity.getCurrentFocus();

                        if (currentFocus != null) {
                            int scrollOffset = calculateScrollOffset(currentFocus);
                            if (scrollOffset != 0) {
                                mNsv.smoothScrollBy(0, scrollOffset);
                            }
                        }
                    }
                }
            }
        });

        mEtName.requestFocus();
        // loadPerson's result fills the form through onPersonComplete. askPriceBtnStatus(false)
        // runs before any adapter exists, so submit starts enabled in non-dealer modes while
        // agreed.
        getPresenter().loadPerson();
        askPriceBtnStatus(false);
        //获取验证码
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mEtTelephone.getText().toString().isEmpty()) {
                    UIUtils.showFailSnackBar(mCl, "请输入手机号");
                } else if (mEtTelephone.getText().toString().length() < 11) {
                    UIUtils.showFailSnackBar(mCl, "请输入正确手机号");
                } else if (!RegularUtil.mobileIllegal(mEtTelephone.getText().toString())) {
                    UIUtils.showFailSnackBar(mCl, "手机号格式不正确");
                } else {
                    getPresenter().getCode(mEtTelephone.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The countdown runs 60 seconds in 1-second steps once pump() is called. The button stays
        // disabled and shows the remaining seconds until onFinish re-enables it and restores the
        // request label.
        mTvGetCode.setPumpSeconds(60);
        mTvGetCode.setPumpIntervalSeconds(1);
        mTvGetCode.setListener(new CountDownButton.PumpListener() {
            @Override
            public void onStart() {
                mTvGetCode.setEnabled(false);
            }

            @Override
            public String onTick(int restSeconds) {
                return getResources().getString(R.string.account_text_retry_after_seconds_mask, String.valueOf(restSeconds));
            }

            @Override
            public String onFinish() {
                mTvGetCode.setEnabled(true);
                return getResources().getString(R.string.account_text_request_validator_code);
            }
        });
    }

    @Override
    public void onAgreeClick() {
        showPhoneDialog();
    }

    /**
     * Expects mDealer to be set; both callers reach it only after onPhoneClick has stored a
     * non-null dealer.
     */
    private void showPhoneDialog() {
        PhoneUtil.showPhoneDialog(getActivity(), mDealer.ext, mDealer.telephone, "7dianhua", "经销商列表", this);
    }

    /**
     * Sets filter type 1, then loads the series from arguments. The boolean is true only when a
     * car id above 0 was passed; the local carId shadows the field.
     */
    private void loadFirstDataOfSeries() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            long carId = bundle.getLong(KEY_CAR_ID, DEFAULT_CAR_ID);
            getPresenter().setFilterType(1);
            if (carId <= 0) {
                getPresenter().load(getArguments().getLong(KEY_SERIES_ID), false);
            } else {
                getPresenter().load(getArguments().getLong(KEY_SERIES_ID), true);
            }
        }
    }

    /**
     * Requests the dealer named by mDealerId; results come back in onDealerSuccess or
     * onDealerFailure.
     */
    private void loadDealer() {
        // The loading state is set unless the view already reports state 1.
        if (mMsv.getState() != 1) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
        getPresenter().loadDealer(mDealerId);
    }

    /**
     * Empties the current list before the request so stale dealers are not shown alongside the new
     * ones. A missing model is sent as 0.
     */
    private void loadDealers() {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).clear();
        }
        getPresenter().loadDealers(mCityId, mProvinceId, mChosen == null ? 0L : mChosen.getId(), mSeriesId);
    }

    /**
     * Any earlier dialog is closed first, so at most one is held in mProgressDialog. The new one
     * cannot be cancelled by the user.
     */
    private void showProgress(String message) {
        hideProgress();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Cancels only a showing dialog, but always runs enableClick, even when no dialog exists.
     */
    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
        enableClick();
    }

    /**
     * Dealer mode sends just the dealer id from arguments. Otherwise the adapter's checked ids are
     * used, or null when no adapter has been set yet.
     */
    private long[] getIds() {
        if (mSource == SOURCE_DEALER) {
            return new long[]{getArguments().getLong(KEY_DEALER_ID)};
        }
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            return ((AskPriceAdapter) adapter).getCheckIds();
        }
        return null;
    }

    private void scrollToTop() {
        mNsv.smoothScrollTo(0, 0);
    }

    /**
     * Also disables the list items and the toolbar submit action, so no entry point can start a
     * second request or open a picker.
     */
    private void disableClick() {
        mBtnSubmit.setClickable(false);
        mViewCar.setClickable(false);
        mViewCity.setClickable(false);
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).enableClick(false);
        }
        enableActionSubmit(false);
    }

    /**
     * Restores exactly what disableClick turned off, including adapter clicks and the toolbar
     * action.
     */
    private void enableClick() {
        // Submit becomes clickable again; submit() itself checks the agreement checkbox.
        mBtnSubmit.setClickable(true);
        mViewCar.setClickable(true);
        mViewCity.setClickable(true);
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).enableClick(true);
        }
        enableActionSubmit(true);
    }

    /**
     * The toolbar's submit view may not exist yet; in that case, or with no toolbar, nothing is
     * changed.
     */
    private void enableActionSubmit(boolean enable) {
        Toolbar toolBar = getToolBar();
        if (toolBar != null) {
            View viewById = toolBar.findViewById(R.id.menu_submit);
            if (viewById != null) {
                viewById.setEnabled(enable);
            }
        }
    }

    private void clearDealers() {
        // Used when the city changes, so dealers from the previous city disappear before
        // loadDealers runs.
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).clear();
        }
    }

    /**
     * Adds the focused view's getBottom to its window Y and compares the result with mViewBottom's
     * window Y. Example: focus at y 900 with bottom 120 against a bottom view at y 1000 gives 1020
     * − 1000, so it scrolls by 20. No overlap gives 0.
     */
    private int calculateScrollOffset(View focus) {
        int viewCurrentY = getCurrentY(focus);
        int bt = getCurrentY(mViewBottom);
        int bottom = viewCurrentY + focus.getBottom();
        return bottom > bt ? bottom - bt : 0;
    }

    /**
     * Returns the view's Y position in window coordinates, from getLocationInWindow.
     */
    private int getCurrentY(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    /**
     * Needs a focused view in the activity; without one the keyboard is left as it is.
     */
    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                UIUtils.hideSoftInput(getContext(), view);
            }
        }
    }

    /**
     * Takes the first sub-series and its first model as the default, stopping silently when any of
     * these parts is missing or unnamed. Example: a preset model id 100 with first model 100 only
     * updates the name. If the first model is 200, mChosen becomes a placeholder with id 200 and,
     * outside dealer mode, dealers reload.
     */
    public void onCacheSuccess(CarSeries series) {
        if (series != null) {
            initCarQualification(series.getCarQualificationList());
            List<CarSubSeries> carSubSeries = series.getSubSeries();//获取页面显示的子车系和车型
            if (null == carSubSeries || carSubSeries.size() <= 0) return;
            CarSubSeries carSubSeries1 = carSubSeries.get(0);
            if (null == carSubSeries1) return;
            String subSeriesName = carSubSeries1.getSubSeriesName();//所有车系名称
            List<Car> carList = carSubSeries1.getChildren();
            carSubSeries1.getSubSeriesId();
            if (null == carList || carList.size() <= 0) return;
            Car car = carList.get(0);
            if (TextExtensionKt.isEmpty(subSeriesName) || car == null || TextExtensionKt.isEmpty(car.getName()))
                return;
            mTvCarName.setText(String.format("%1$s %2$s", subSeriesName, car.getName()));//通过车系id获取车型数据，默认添加第一款车型

            long carId = car.getId();
            if (carId != -1L && (mChosen == null || mChosen.getId() != carId)) {
                mChosen = new Car();
                mChosen.setId(carId);
                if (mSource == SOURCE_DEFAULT || mSource == SOURCE_SERIES_OR_CAR) {
                    loadDealers();
                }
            }
        }
    }

    /**
     * A refreshed series is handled exactly like cached data, including the possible model change
     * and dealer reload.
     */
    public void onRefreshSuccess(CarSeries series) {
        onCacheSuccess(series);
    }

    public void onRefreshFailure(String errorMsg) {
        UIUtils.showFailSnackBar(mCl, errorMsg);
    }

    /**
     * Only the qualification options are updated; the model and dealers are left as they are.
     */
    public void onLoadQualificationSuccess(CarSeries series) {
        if (series != null) {
            initCarQualification(series.getCarQualificationList());
        }
    }


    /**
     * Rebuilds one radio button per qualification. Each change is mapped back to a title by the
     * checked child's position in the group. The first entry is preselected and mCarQualification
     * is set before check(), so a title is present even if no change event fires. A null or empty
     * list hides the section.
     */
    private void initCarQualification(final List<CarQualification> qualificationList) {
        if (null != qualificationList && qualificationList.size() != 0) {
            mLayoutCarQualification.setVisibility(View.VISIBLE);
            mRgCarQualification.removeAllViews();
            for (int i = 0; i < qualificationList.size(); i++) {
                CarQualification qualification = qualificationList.get(i);
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setButtonDrawable(R.drawable.ic_radio_group_selector);
                radioButton.setPadding(DimenExtensionKt.dp2px(4), 0, DimenExtensionKt.dp2px(4), 0);
                radioButton.setText(qualification.getTitle());
                radioButton.setTextColor(ThemeUtil.getColor(getContext(), R.color.color_text_primary));
                radioButton.setTextSize(16);
                radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenExtensionKt.dp2px(52)));
                mRgCarQualification.addView(radioButton);

                mRgCarQualification.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int radioButtonId = group.getCheckedRadioButtonId();
                        //根据ID获取RadioButton的实例
                        for (int j = 0; j < group.getChildCount(); j++) {
                            if (((RadioButton) group.getChildAt(j)).getId() == radioButtonId) {
                                mCarQualification = qualificationList.get(j).getTitle();
                                break;
                            }
                        }
                    }
                });

                if (i == 0) {
                    mCarQualification = qualificationList.get(0).getTitle();
                    // The button got no explicit id, so this relies on RadioGroup giving children
                    // without an id a generated one when they are added.
                    mRgCarQualification.check(radioButton.getId());
                }
            }
        } else {
            mLayoutCarQualification.setVisibility(View.GONE);
        }
    }

    /**
     * A value of 1 shows the code row and makes submit() require a code; any other value hides it.
     */
    public void onCommitInquerySuccess(int postData) {
        if (postData == 1) {
            mRlCode.setVisibility(View.VISIBLE);
        } else {
            mRlCode.setVisibility(View.GONE);
        }
    }

    /**
     * State 1 continues with the same steps as a direct submit. State 2 reports a failed code
     * check, and any other state reports missing parameters.
     */
    public void onCheckCode(CommitInquiryResp data) {
        if (data.getState() == 1) {
            TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");
            disableClick();
            hideKeyboard();
            showProgress(getString(R.string.text_submitting));
            getPresenter().getEncryptKey();
        } else if (data.getState() == 2) {
            UIUtils.showFailSnackBar(mCl, "验证码验证失败");
        } else {
            UIUtils.showFailSnackBar(mCl, "缺少参数");
        }
    }

    /**
     * Status 200 starts the countdown and shows the code input; any other status shows the message
     * from the response.
     */
    public void onGetCodeSuccess(AskPriceSendCode data) {
        if (data.getStatus() == 200) {
            mTvGetCode.pump();
            mRlCode.setVisibility(View.VISIBLE);
        } else {
            UIUtils.showFailSnackBar(mCl, data.getMsg());
        }
    }

    private void viewScreen() {
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    /**
     * These lifecycle overrides only add session tracing calls around the superclass calls, with
     * begin calls before super and end calls after it.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
