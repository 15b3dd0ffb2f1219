/*
 * Runs a price-inquiry form in which the user picks a car, a city and, depending on how the screen
 * was entered, dealers from a list, then submits a name and phone number. The static open methods
 * pack a source mode and ids into a Bundle for AskPriceActivity. onCreate copies those arguments
 * into fields, and setup configures the rows for that mode. The presenter does all loading and
 * calls back into the on*Success/on*Failure methods. Car and city picks come back as main-thread
 * @Subscribe events, registered in onCreate and unregistered in onDestroy. Submission runs in
 * order: submit validates, getEncryptKey is requested, getKeySuccess sends askPrice, and
 * onAskPriceSuccess tracks the order, saves the person and finishes.
 */
package com.dorrorel.activity.ui.pub;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.UserAgreementDialogFragmentKt;
import com.dorrorel.activity.ui.pub.adapter.AskPriceAdapter;
import com.dorrorel.activity.ui.pub.presenter.AskPricePresenter;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.CheckUtil;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.activity.util.ResourceUtil;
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
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.AskPriceDealersResp;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarQualification;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.NewDealer;
import com.dorrorel.lib.encryption.MD5UtilKt;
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
 * The fragment listens to three sources: the dealer adapter for row selection and phone taps,
 * PhoneUtil for call confirmation, and the user-agreement dialog for acceptance. The presenter
 * type is supplied through the annotation.
 */
@RequiresPresenter(AskPricePresenter.class)
@NBSInstrumented
public class AskPriceFragment extends BaseFragment<AskPricePresenter> implements AskPriceAdapter.ItemClickListener,
        PhoneUtil.OnCallPhoneClickListener, UserAgreementListener {

    /**
     * -1 is the "nothing chosen" sentinel. setup and chooseCars compare against the literal -1 as
     * well, so changing this value means changing those literals too.
     */
    public static final int DEFAULT_DEALER_ID = -1;
    public static final int DEFAULT_CAR_ID = -1;
    /**
     * These keys are written by the open methods and read back in onCreate, setup and
     * loadSeriesData. A key that was not written reads as 0 or null.
     */
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_DEALER_ID = "dealer_id";
    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_PROVINCE_ID = "province_id";
    public static final String KEY_SOURCE = "source";

    /**
     * The source mode decides which rows appear. DEFAULT shows city and car pickers. DEALER hides
     * the city row and locks the car row to one dealer. SERIES_OR_CAR starts from a given series.
     * In setup, any value other than 0 or 1 takes the series/car branch.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_DEALER = 1;
    public static final int SOURCE_SERIES_OR_CAR = 2;
    public static final String KEY_SOURCE_URL = "source_url"; // from url
    public static final String KEY_SERIES_NAME = "series_name";
    @BindView(R.id.iv_name)
    public ImageView mIvName;
    @BindView(R.id.iv_phone)
    public ImageView mIvPhone;
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.et_telephone)
    public EditText mEtTelephone;
    @BindView(R.id.view_city)
    public RelativeLayout mViewCity;
    @BindView(R.id.view_car)
    public RelativeLayout mViewCar;
    @BindView(R.id.view_dealer)
    public RelativeLayout mViewDealer;
    @BindView(R.id.msv)
    public MultiStateView mMsv;
    @BindView(R.id.rg_car_qualification)
    public RadioGroup mRgCarQualification;
    @BindView(R.id.layout_car_qualification)
    public LinearLayout mLayoutCarQualification;
    @BindView(R.id.cl)
    public CoordinatorLayout mCl;
    @BindView(R.id.nsv)
    public NestedScrollView mNsv;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.lct_declaration)
    public LinksClickableTextView mLctDeclaration;
    @BindView(R.id.linear_no_sale)
    public LinearLayout mLinearNoSale;
    @BindView(R.id.tv_car_name)
    public TextView mTvCarName;
    @BindView(R.id.tv_city_name)
    public TextView mTvCityName;
    @BindView(R.id.tv_dealer_address)
    public TextView mTvDealerAddress;
    @BindView(R.id.tv_dealer_name)
    public TextView mTvDealerName;
    @BindView(R.id.tv_dealer_type)
    public TextView mTvDealerType;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_telephone)
    public TextView mTvTelephone;
    /**
     * Reference view for computeScrollOffset: a focused field that reaches below this view's
     * window position is scrolled up by the difference.
     */
    @BindView(2131300301)
    public View mViewBottom;

    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;

    public NBSTraceUnit _nbs_trace;
    /**
     * Starts at the sentinel and is overwritten from the KEY_CAR_ID argument in setup. onCreate
     * does not read that key.
     */
    public long carId = DEFAULT_CAR_ID;

    /**
     * With no arguments this stays 0, which is SOURCE_DEFAULT.
     */
    public int source;
    public long seriesId;
    /**
     * provinceId and cityId stay 0 until arguments, the location request, the dealer details or a
     * city event fill them. submit rejects values at or below 0.
     */
    public long provinceId;
    public long cityId;
    public long dealerId;

    /**
     * At most one dialog is kept here, because showProgress cancels any previous one before
     * creating a new one.
     */
    public ProgressDialog progressDialog;

    /**
     * null means no car is chosen. Cars created in this class carry only an id, and an absent car
     * is sent as id 0 to the presenter and to tracking.
     */
    public Car selectedCar;
    /**
     * Set by onPhoneClick and read by callDealerPhone and onConfirmPhoneClick.
     */
    public NewDealer selectedDealer;
    /**
     * Title of the checked qualification radio, sent with askPrice. It stays null if no
     * qualification list was ever shown.
     */
    public String qualificationTitle;
    /**
     * Mirrors the agreement checkbox. It gates both the enabled state in setSubmitEnabled and the
     * clickable state in enableInput. It stays true in dealer mode, where the checkbox is hidden.
     */
    public boolean agreed = true;

    /**
     * Default entry: only the source is set, so the city comes from the location request and the
     * car from the picker.
     */
    public static void open(ContextHelper helper) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SOURCE, SOURCE_DEFAULT);
        AskPriceActivity.open(helper, bundle);
    }

    /**
     * Series-only entry. The car id is the sentinel, so setup creates no preselected car.
     */
    public static void open(ContextHelper helper, String sourceUrl, long seriesId, String name,
                            long provinceId, long cityId, String cityName, String seriesName) {
        open(helper, sourceUrl, seriesId, DEFAULT_CAR_ID, name, provinceId, cityId, cityName, seriesName);
    }

    /**
     * Series/car entry. A cityId of 0 makes setup request the current city instead of showing
     * cityName.
     */
    public static void open(ContextHelper helper, String sourceUrl, long seriesId, long carId, String name,
                            long provinceId, long cityId, String cityName, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putString(KEY_SERIES_NAME, seriesName);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putInt(KEY_SOURCE, SOURCE_SERIES_OR_CAR);
        bundle.putString(KEY_NAME, name);
        bundle.putLong(KEY_PROVINCE_ID, provinceId);
        bundle.putLong(KEY_CITY_ID, cityId);
        bundle.putString(KEY_CITY_NAME, cityName);
        bundle.putString(KEY_SOURCE_URL, sourceUrl);
        AskPriceActivity.open(helper, bundle);
    }

    /**
     * Dealer entry. No city is passed; provinceId and cityId come later from onDealerSuccess.
     */
    public static void open(ContextHelper helper, String sourceUrl, long seriesId, long carId, long dealerId, String name) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putLong(KEY_DEALER_ID, dealerId);
        bundle.putInt(KEY_SOURCE, SOURCE_DEALER);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_SOURCE_URL, sourceUrl);
        AskPriceActivity.open(helper, bundle);
    }

    /**
     * Dealer entry without a specific car.
     */
    public static void open(ContextHelper helper, String sourceUrl, long seriesId, long dealerId, String name) {
        open(helper, sourceUrl, seriesId, DEFAULT_CAR_ID, dealerId, name);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured. It is closed by
        // fragmentOnCreateEnd at the end of this method.
        NBSTraceEngine.startTracingInFragment(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        // seriesName and sourceUrl are fields declared further down. The title in setup and the
        // action_source in trackSubmitOrder depend on them.
        final Bundle bundle = getArguments();
        if (null != bundle) {
            source = bundle.getInt(KEY_SOURCE);
            seriesId = bundle.getLong(KEY_SERIES_ID);
            seriesName = bundle.getString(KEY_SERIES_NAME);
            provinceId = bundle.getLong(KEY_PROVINCE_ID);
            cityId = bundle.getLong(KEY_CITY_ID);
            sourceUrl = bundle.getString(KEY_SOURCE_URL);
            dealerId = bundle.getLong(KEY_DEALER_ID);
        }
        // The keyboard starts hidden and pans instead of resizing the window. Scrolling the
        // focused field into view is handled by the keyboard listener in setup.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Both registrations are undone in onDestroy. While they are active, onReceiveResult and
        // onReceiveCity receive picker results.
        CarResult.register(this);
        LocationUtil.get().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName(), "com.dorrorel.activity.ui.pub.AskPriceFragment", container);
        // setup must run after the layout is set, because it touches the bound views.
        View view = setContentView(R.layout.fragment_ask_price, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName(), "com.dorrorel.activity.ui.pub.AskPriceFragment");
        return view;
    }

    /**
     * Configures title, list and rows once per view creation, according to source. It then wires
     * the declaration links, keyboard scrolling and saved-person loading, and sets the initial
     * submit state.
     */
    public final void setup() {
        allowBack(true, ThemeUtil.getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        allowTitle(true);
        // Example: seriesName "S" gives the title "S " followed by the ask-price text. Middle
        // ellipsizing keeps both the series name and the suffix visible when the title is long.
        if (source == SOURCE_SERIES_OR_CAR) {
            if (TextExtensionKt.isEmpty(seriesName)) {
                setTitle(R.string.text_ask_price);
            } else {
                setTitle(String.format("%1$s %2$s", seriesName, getString(R.string.text_ask_price)));
                final TextView toolBarTitle = getToolBarTitle();
                if (toolBarTitle != null) {
                    toolBarTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }
            }
        } else {
            setTitle(R.string.text_ask_price);
        }
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the dealer list scrolls together with the outer
        // NestedScrollView rather than on its own.
        mRv.setNestedScrollingEnabled(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives -1, so no car is preselected.
            carId = bundle.getLong(KEY_CAR_ID, -1);
        }
        if (carId != -1) {
            // A preset car exists only as an id here. Its label comes from the name argument or
            // later from onCacheSuccess.
            selectedCar = new Car();
            selectedCar.setId(carId);
        }

        // In default mode the dealer row is hidden. The city is filled asynchronously by the
        // presenter callback, and dealers load only once a car arrives through onReceiveResult.
        if (source == SOURCE_DEFAULT) {
            mViewDealer.setVisibility(View.GONE);
            getPresenter().requestCity(getContext(), city -> {
                mTvCityName.setText(city.getName());
                provinceId = city.getProvinceId();
                cityId = city.getCityId();
            });
            mTvCarName.setText(R.string.text_please_choose_car);

            mAgreeLayout.setVisibility(View.VISIBLE);
            // Unchecking disables the button, clears agreed and shows a tip. Checking re-enables
            // the button directly, without going through the dealer-selection rule in
            // setSubmitEnabled.
            mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(!isChecked){
                        mBtnSubmit.setEnabled(false);
                        mBtnSubmit.setClickable(false);
                        agreed = false;
                        UIUtilsKt.showSnackBar(mCl, getString(R.string.text_ask_price_dealer_agree_tips));
                    } else {
                        mBtnSubmit.setEnabled(true);
                        mBtnSubmit.setClickable(true);
                        agreed = true;
                    }
                }
            });
        } else if (source == SOURCE_DEALER) {
            // Dealer mode reads KEY_NAME from the bundle, which the dealer open methods always
            // write.
            mViewCity.setVisibility(View.GONE);
            mTvCarName.setText(bundle.getString(KEY_NAME));

            // The layout enters the loading state here, so loadDealerInfo finds it already loading
            // and does not set it again.
            mMsv.setState(MultiStateLayout.STATE_LOADING, false);
            //noinspection deprecation
            mViewCar.setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
            // The car row is greyed and disabled because the dealer fixes the car context.
            mViewCar.setEnabled(false);
            findViewById(R.id.view_car_name).setVisibility(View.GONE);
            // With the agreement row hidden, agreed keeps its initial true value and never gates
            // submission in this mode.
            mAgreeLayout.setVisibility(View.GONE);
            loadDealerInfo();
        } else {
            mViewDealer.setVisibility(View.GONE);
            // A cityId of 0 means none was passed, so the current city is requested. Otherwise the
            // passed name is shown and the passed ids are kept.
            if (cityId == 0) {
                getPresenter().requestCity(getContext(), city -> {
                    mTvCityName.setText(city.getName());
                    provinceId = city.getProvinceId();
                    cityId = city.getCityId();
                });
            } else {
                mTvCityName.setText(bundle.getString(KEY_CITY_NAME));
            }
            mTvCarName.setText(bundle.getString(KEY_NAME));
            mAgreeLayout.setVisibility(View.VISIBLE);
            mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(!isChecked){
                        mBtnSubmit.setEnabled(false);
                        mBtnSubmit.setClickable(false);
                        agreed = false;
                        UIUtilsKt.showSnackBar(mCl, getString(R.string.text_ask_price_dealer_agree_tips));
                    } else {
                        mBtnSubmit.setEnabled(true);
                        mBtnSubmit.setClickable(true);
                        agreed = true;
                    }
                }
            });
            // Series data is always loaded. Dealers load now only when a car was preset; otherwise
            // onCacheSuccess picks the first car and triggers loadDealers itself.
            loadSeriesData();
            if (selectedCar != null) {
                loadDealers();
            }
        }

        // Tapping a link in the declaration opens the span's result in a web page.
        mLctDeclaration.setSpanClickListener((widget, id, result) -> {
            click(widget);
            WebViewFragment.open(this, result, false);
        });

        // Each time the keyboard opens, the scroll view is moved by the amount the focused view
        // reaches past mViewBottom. An offset of 0 causes no scroll.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    if (getActivity() != null) {
                        View focused = getActivity().getCurrentFocus();
                        if (null != focused) {
                            int offset = computeScrollOffset(focused);
                            if (offset != 0) {
                                mNsv.smoothScrollBy(0, offset);
                            }
                        }
                    }
                }
            }
        });
        // loadPerson answers through onPersonComplete, which fills the name and phone fields.
        mEtName.requestFocus();
        getPresenter().loadPerson();
        mLctDeclaration.setVisibility(ResourceUtil.getInstance().isPrivacyEnable() ? View.VISIBLE : View.GONE);
        // Before any adapter exists, setSubmitEnabled treats the list as allowed, so the button's
        // state starts equal to agreed. In dealer mode this call does nothing.
        setSubmitEnabled(false);
    }

    /**
     * Adds the focused view's bottom coordinate in its parent to its window y, and compares the
     * sum with mViewBottom's window y. Example: window y 600, bottom 80 and reference 640 give 680
     * − 640 = 40 pixels to scroll. Any sum at or above the reference gives 0.
     */
    public final int computeScrollOffset(View focused) {
        final int focusedWindowY = getViewWindowY(focused);
        final int bottomViewWindowY = getViewWindowY(mViewBottom);
        final int focusedBottomY = focusedWindowY + focused.getBottom();
        if (focusedBottomY > bottomViewWindowY) {
            return (focusedBottomY - bottomViewWindowY);
        }
        return 0;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName(), "com.dorrorel.activity.ui.pub.AskPriceFragment");
        super.onResume();
        // Input is re-enabled on each resume because chooseCars disables it before opening a
        // picker and does not restore it itself.
        onResumeExtra();
        enableInput();
        NBSFragmentSession.fragmentSessionResumeEnd(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName(), "com.dorrorel.activity.ui.pub.AskPriceFragment");
    }

    public final void onResumeExtra() {

    }

    /**
     * In dealer mode the result is one id from the arguments. Otherwise it holds the adapter's
     * checked ids, or null when no AskPriceAdapter is attached yet. Callers must handle null.
     */
    public final long[] getShopIds() {
        long[] shopIds = null;
        if (source == SOURCE_DEALER) {
            shopIds = new long[1];
            shopIds[0] = getArguments().getLong(KEY_DEALER_ID);
        } else {
            RecyclerView.Adapter adapter = mRv.getAdapter();
            if (adapter instanceof AskPriceAdapter) {
                AskPriceAdapter askPriceAdapter = (AskPriceAdapter) adapter;
                shopIds = askPriceAdapter.getCheckIds();
            }
        }
        return shopIds;
    }

    /**
     * The keyboard is hidden only when the activity exists and some view holds focus.
     */
    public final void hideSoftKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (null != view) {
                UIUtils.hideSoftInput(getContext(), view);
            }
        }
    }

    /**
     * Sets the loading state only if it is not already showing, then asks for the dealer. The
     * answer arrives in onDealerSuccess or onDealerFailure.
     */
    public final void loadDealerInfo() {
        if (mMsv.getState() != MultiStateLayout.STATE_LOADING) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
        getPresenter().loadDealer(dealerId);
    }

    /**
     * The isClickable check makes taps do nothing while disableInput is in effect. In series mode
     * the picker lists cars of the passed series; otherwise a brand picker opens. Both receive the
     * current car id, or -1 if none, and report back through onReceiveResult.
     */
    @OnClick(R.id.view_car)
    public void chooseCars(View view) {
        if (view.isClickable()) {
            click(view);
            disableInput();
            if (source == SOURCE_SERIES_OR_CAR) {
                long seriesId = getArguments().getLong(KEY_SERIES_ID);
                CarListFragment.open(this, seriesId, -1, 1, selectedCar != null ? selectedCar.getId() : -1, false);
            } else {
                CarBrandsSlideFragment.open(this, 1, 1, selectedCar != null ? selectedCar.getId() : -1);
            }
        }
    }

    /**
     * The city picker reports back through onReceiveCity. Unlike chooseCars, input is not disabled
     * here.
     */
    @OnClick(R.id.view_city)
    public void chooseCity(View view) {
        click(view);
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }

    /**
     * Checks run in a fixed order: car, city, name, phone. The first failure returns after
     * scrolling to the top. The car check passes whenever seriesId is positive, even with no car
     * selected. The toolbar item calls this with mBtnSubmit, so it goes through the same
     * validation and clickable guard.
     */
    @SuppressWarnings("ConstantConditions")
    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        if (seriesId <= 0 && selectedCar == null) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_car));
            scrollToTop();
            return;
        }

        if (provinceId <= 0 || cityId <= 0) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_city));
            scrollToTop();
            return;
        }
        String name = mEtName.getText().toString().trim();
        if (TextUtil.isEmpty(name)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_input_name));
            scrollToTop();
            return;
        }
        String telephone = mEtTelephone.getText().toString();
        // CheckUtil receives the coordinator layout and does the phone validation. On failure this
        // method only scrolls.
        if (!CheckUtil.checkTelephone(mCl, telephone)) {
            scrollToTop();
            return;
        }
        // After validation, a non-clickable button means a submission is already running.
        // disableInput keeps it that way until hideProgress calls enableInput.
        if (view.isClickable()) {
            TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");
            disableInput();
            hideSoftKeyboard();
            showProgress(getString(R.string.text_submitting));
            // The key arrives asynchronously in getKeySuccess, which performs the actual request.
            getPresenter().getEncryptKey();
        }
    }


    public final void scrollToTop() {
        mNsv.smoothScrollTo(0, 0);
    }

    /**
     * The key arrives Base64-encoded; the decoded text is trimmed and passed as the public key.
     * The form fields are read again here rather than taken from submit. A missing car is sent as
     * id 0.
     */
    public void getKeySuccess(String key) {
        String name = mEtName.getText().toString().trim();
        String phone = mEtTelephone.getText().toString().trim();
        String pubKey = new String(Base64.decode(key, Base64.DEFAULT)).trim();
        try {
            getPresenter().askPrice(name, phone, pubKey, seriesId, selectedCar == null ? 0 : selectedCar.getId(),
                    provinceId, cityId, getShopIds(), source, qualificationTitle);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * hideProgress also re-enables input, so the user can retry. The key flag only controls
     * whether the form scrolls back to the top.
     */
    public void onAskPriceFailure(String msg, boolean key) {
        UIUtils.showFailSnackBar(mCl, msg);
        hideProgress();
        if (key) {
            scrollToTop();
        }
    }

    /**
     * Called after the user accepts the agreement dialog that onPhoneClick showed for a hidden
     * dealer.
     */
    @Override
    public void onAgreeClick() {
        callDealerPhone();
    }

    /**
     * Tracking and savePerson run before the result screen opens, and trackSubmitOrder reads the
     * live fields and views. Hiding the progress and finishing are posted through forcePost, so
     * they run after the result fragment has been opened.
     */
    public void onAskPriceSuccess(long id, String phone, String name, long provinceId, long cityId, AskPriceResult result) {
        AppUtil.clickEvent("7xunjiachenggong", "询底价");
        trackSubmitOrder();
        getPresenter().savePerson(name, phone);
        AskPriceResultFragment.open(AskPriceFragment.this, id, phone, name, provinceId, cityId, result);
        forcePost(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                hideProgress();
                finish();
            }
        });
    }

    /**
     * The old dealers are cleared before the request, so stale rows do not stay visible while the
     * new city or car loads. The answer arrives in onDealersSuccess or onDealerFail.
     */
    public final void loadDealers() {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).clear();
        }
        getPresenter().loadDealers(cityId, provinceId, selectedCar == null ? 0 : selectedCar.getId(), seriesId);
    }

    /**
     * The first response creates the adapter and registers this fragment for row events. Later
     * responses update it in place. setSubmitEnabled(true) then sets the button to agreed, outside
     * dealer mode. The no-sale banner appears when dealers are not to be shown or the model list
     * is null or empty.
     */
    public void onDealersSuccess(@NonNull AskPriceDealersResp dealersResp) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        mLinearNoSale.setVisibility(View.GONE);
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).update(dealersResp);
        } else {
            AskPriceAdapter askPriceAdapter = new AskPriceAdapter(dealersResp);
            askPriceAdapter.setItemClickListener(this);
            mRv.setAdapter(askPriceAdapter);
        }
        setSubmitEnabled(true);
        if (dealersResp.needShowDealer()) {
            mRv.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.GONE);
        }
        if (dealersResp == null || !dealersResp.needShowDealer() || dealersResp.dealerModels == null || dealersResp.dealerModels.isEmpty()) {
            mLinearNoSale.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Outside dealer mode, submitting is allowed when no adapter exists, the adapter is empty, or
     * the caller passes true. The result is then ANDed with agreed. Example: 3 dealers with none
     * selected gives false. Selecting one calls itemClickListener(true), which enables the button
     * when agreed. A non-null adapter is cast to AskPriceAdapter.
     */
    public final void setSubmitEnabled(boolean enable) {
        if (source != SOURCE_DEALER) {
            RecyclerView.Adapter adapter = mRv.getAdapter();
            // submitting is allowed when there are no dealers or a dealer was picked
            boolean allowed = adapter == null || ((AskPriceAdapter) adapter).getCount() == 0 || enable;
            mBtnSubmit.setEnabled(allowed && agreed);
        }
    }

    /**
     * The adapter reports whether a dealer is currently selected, and that value drives the submit
     * rule.
     */
    @Override
    public void itemClickListener(boolean selected) {
        setSubmitEnabled(selected);
    }

    /**
     * Returns the view's top y in window coordinates, read from index 1 of getLocationInWindow.
     */
    public final int getViewWindowY(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /**
     * The saved name is restored with the cursor at its end. The phone is set without moving the
     * cursor.
     */
    public void onPersonComplete(String name, String phone) {
        mEtName.setText(name);
        if (!TextUtil.isEmpty(name)) {
            mEtName.setSelection(name.length());
        }
        mEtTelephone.setText(phone);
    }

    /**
     * The presenter gets filter type 1, and load's flag is true only when a positive car id was
     * passed. The series answer arrives in onCacheSuccess or onRefreshSuccess.
     */
    public final void loadSeriesData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            long carId = bundle.getLong(KEY_CAR_ID, -1);
            getPresenter().setFilterType(1);
            if (carId <= 0) {
                getPresenter().load(getArguments().getLong(KEY_SERIES_ID), false);
            } else {
                getPresenter().load(getArguments().getLong(KEY_SERIES_ID), true);
            }
        }
    }

    /**
     * Shows the series qualifications, then labels the car row with the first car of the first
     * subseries as "subseries car". selectedCar is replaced, and dealers reloaded outside dealer
     * mode, only when that car's id is not -1 and differs from the current selection. An equal id
     * leaves the selection and the list untouched.
     */
    public void onCacheSuccess(CarSeries carSeries) {
        if (carSeries != null) {
            showQualifications(carSeries.getCarQualificationList());
            List<CarSubSeries> subSeries = carSeries.getSubSeries();
            if (subSeries != null && subSeries.size() > 0) {
                CarSubSeries carSubSeries = subSeries.get(0);
                if (carSubSeries != null) {
                    String name = carSubSeries.getSubSeriesName();
                    List<Car> children = carSubSeries.getChildren();
                    carSubSeries.getSubSeriesId();
                    if (null != children && children.size() > 0) {
                        Car car = children.get(0);
                        if (!TextExtensionKt.isEmpty(name) && car != null && !TextExtensionKt.isEmpty(car.getName())) {
                            mTvCarName.setText(String.format("%1$s %2$s", name, car.getName()));
                            long carId = car.getId();
                            if (carId != DEFAULT_CAR_ID && (selectedCar == null || selectedCar.getId() != carId)) {
                                selectedCar = new Car();
                                selectedCar.setId(carId);
                                if (source == SOURCE_DEFAULT || source == SOURCE_SERIES_OR_CAR) {
                                    loadDealers();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public String seriesName;
    public String sourceUrl;

    @SuppressWarnings("deprecation")
    public void onDealerSuccess(Dealer dealer) {
        mTvDealerName.setText(dealer.getShortName());
        mTvDealerAddress.setText(dealer.getAddress());
        mTvDealerType.setText(dealer.getType() == 1 ? R.string.text_type_4s : R.string.text_type_compre);
        provinceId = dealer.getProvinceId();
        cityId = dealer.getCityId();

        showQualifications(dealer.getCarQualificationList());

        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    /**
     * The failure state shows the retry view, whose click handler calls loadDealerInfo again.
     */
    public void onDealerFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
    }

    /**
     * Both the car and its series id are taken from the picker. A null car keeps the old label.
     * Dealers are reloaded only outside dealer mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(CarResult result) {
        selectedCar = result.getResult();
        seriesId = result.getSeriesId();
        if (selectedCar != null) {
            mTvCarName.setText(selectedCar.getFullDisplayName());
        }
        if (source == SOURCE_DEFAULT || source == SOURCE_SERIES_OR_CAR) {
            loadDealers();
        }
    }

    /**
     * Nothing happens if the same city is picked again. A change updates the ids and label, clears
     * and reloads the dealer list, and recomputes the submit state from the adapter's current
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCity(CityResult result) {
        City city = result.getResult();
        if (provinceId != city.getProvinceId() || cityId != city.getCityId()) {
            provinceId = city.getProvinceId();
            cityId = city.getCityId();
            mTvCityName.setText(city.getName());
            clearAdapter();
            loadDealers();
            setSubmitEnabled(false);
        }
    }

    /**
     * The submit menu item goes through submit with the bottom button, so it gets the same
     * validation and clickable guard. The instrumentation exit call precedes every return.
     */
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
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Retries the dealer details request after a failure.
     */
    @OnClick(R.id.tv_retry)
    public void retry(View v) {
        loadDealerInfo();
    }

    /**
     * A dealer list failure only shows the message and leaves the current list in place.
     */
    public void onDealerFail(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * A refreshed series goes through the same path as cached data. onCacheSuccess skips the
     * reload when the first car id is unchanged.
     */
    public void onRefreshSuccess(CarSeries carSeries) {
        onCacheSuccess(carSeries);
    }

    public void onRefreshFailure(String result) {
        UIUtils.showFailSnackBar(mCl, result);
    }


    /**
     * Any earlier dialog is closed first. The new dialog cannot be cancelled by the user and stays
     * until hideProgress.
     */
    public final void showProgress(String message) {
        hideProgress();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Input is re-enabled even when no dialog was showing, which is why failure paths call this.
     */
    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        enableInput();
    }

    /**
     * Blocks the submit button, the pickers, dealer row clicks and the toolbar submit item. Each
     * is restored by enableInput.
     */
    public final void disableInput() {
        mBtnSubmit.setClickable(false);
        mViewCar.setClickable(false);
        mViewCity.setClickable(false);
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).enableClick(false);
        }
        setToolbarSubmitEnabled(false);
    }

    /**
     * The submit button becomes clickable again only when agreed, so resuming or hiding the
     * progress does not bypass an unchecked agreement.
     */
    public final void enableInput() {
        mBtnSubmit.setClickable(agreed);
        mViewCar.setClickable(true);
        mViewCity.setClickable(true);
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).enableClick(true);
        }
        setToolbarSubmitEnabled(true);
    }

    /**
     * Does nothing if the toolbar or the submit item is absent.
     */
    public final void setToolbarSubmitEnabled(boolean enabled) {
        ViewGroup toolBar = getToolBar();
        if (toolBar != null) {
            View toolBarSubmit = toolBar.findViewById(R.id.menu_submit);
            if (toolBarSubmit != null) {
                toolBarSubmit.setEnabled(enabled);
            }
        }
    }

    /**
     * Only clears rows; the adapter stays attached, so setSubmitEnabled then sees it with its
     * current count.
     */
    public final void clearAdapter() {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceAdapter) {
            ((AskPriceAdapter) adapter).clear();
        }
    }

    //call dealer phone
    public final void callDealerPhone() {
        // Needs selectedDealer to be non-null. Both callers reach it only after onPhoneClick has
        // stored a non-null dealer. The extension and number come from that dealer.
        PhoneUtil.showPhoneDialog(getActivity(), selectedDealer.ext, selectedDealer.telephone,
                "7dianhua", "经销商列表", this);
    }

    /**
     * Records the call only after the user confirms in the phone dialog. The series id is the one
     * current at that moment.
     */
    @Override
    public void onConfirmPhoneClick() {
        if (selectedDealer != null) {
            ExposeUtil.collectCallPhone(selectedDealer.telephone, selectedDealer.dealerId, seriesId, 0);
        }
    }

    /**
     * A null result from ClickUtilsKt.click drops the tap. For a hidden dealer, the call is made
     * at once only if showUserAgreementDialog returns false; otherwise it waits for onAgreeClick.
     * A dealer that is not hidden is called directly.
     */
    @Override
    public void onPhoneClick(View view, final NewDealer dealer) {
        if (ClickUtilsKt.click(view) == null) {
            return;
        }
        selectedDealer = dealer;
        if (selectedDealer != null) {
            if (selectedDealer.isHidden()) {
                if (!UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager())) {
                    callDealerPhone();
                }
            } else {
                callDealerPhone();
            }
        }
    }

    @BindView(R.id.layout_dealer_agree)
    public LinearLayout mAgreeLayout;

    @BindView(R.id.cb_dealer_agree)
    public CheckBox mAgreeCheckBox;

    /**
     * Finds the checked button's position among the group's children and takes the title at the
     * same list index. This relies on showQualifications adding buttons in list order after
     * clearing the group.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChange(final List<CarQualification> list) {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (radioGroup.getChildAt(i).getId() == radioButtonId) {
                        qualificationTitle = list.get(i).getTitle();
                        break;
                    }
                }
            }
        };
    }

    /**
     * Rebuilds the radio group from scratch. The first entry becomes qualificationTitle and is
     * checked. RadioGroup gives each added button a generated id, which check() and the index
     * lookup depend on. An empty or null list hides the section and leaves qualificationTitle
     * unchanged.
     */
    public final void showQualifications(final List<CarQualification> qualificationList) {
        if (qualificationList != null && qualificationList.size() != 0) {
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
                radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenExtensionKt.dp2px(52)));
                mRgCarQualification.addView(radioButton);
                // The listener is replaced with an equivalent one on each pass, so the one in
                // place after the loop captures the same list.
                mRgCarQualification.setOnCheckedChangeListener(onCheckedChange(qualificationList));
                if (i == 0) {
                    qualificationTitle = qualificationList.get(0).getTitle();
                    mRgCarQualification.check(radioButton.getId());
                }
            }
        } else {
            mLayoutCarQualification.setVisibility(View.GONE);
        }
    }

    /**
     * Focus changes on either field refresh that field's clear icon.
     */
    @OnFocusChange({R.id.et_name, R.id.et_telephone})
    public void onFocusChanged(View view, boolean hasFocus) {
        updateClearIcon(view, hasFocus);
    }

    @OnTextChanged(R.id.et_name)
    public void afterNameChanged() {
        updateClearIcon(mEtName, mEtName.hasFocus());
    }

    @OnTextChanged(R.id.et_telephone)
    public void afterTelephoneChanged() {
        updateClearIcon(mEtTelephone, mEtTelephone.hasFocus());
    }

    /**
     * A focused field with text gets the clear image, and its icon clears the text on tap.
     * Otherwise a tap on the icon focuses the field, moves the cursor to the text's end and
     * empties it. The name field maps to mIvName; any other id maps to mIvPhone.
     */
    public final void updateClearIcon(final View view, boolean hasFocus) {
        if (view instanceof EditText) {
            final EditText editText = (EditText) view;
            Editable text = editText.getText();
            ImageView clearIcon = view.getId() == R.id.et_name ? mIvName : mIvPhone;
            if (hasFocus && !TextUtil.isEmpty(text)) {
                clearIcon.setImageResource(ThemeUtil.getResourcesId(getContext(),
                        R.drawable.ic_clear_small_48, R.drawable.ic_clear_small_48));
                clearIcon.setOnClickListener(v -> editText.setText(null));
            } else {
                clearIcon.setOnClickListener(v -> {
                    view.requestFocus();
                    int length = TextUtil.isEmpty(text) ? 0 : text.length();
                    ((EditText) view).setSelection(length);
                    ((EditText) view).setText("");
                });
            }
        }
    }

    @Override
    public void onStart() {
        // The session start is reported before super.onStart, and the end after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName(), "com.dorrorel.activity.ui.pub.AskPriceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName(), "com.dorrorel.activity.ui.pub.AskPriceFragment");
    }

    @Override
    public void onPause() {
        // Pause is reported with the current visibility before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(com.dorrorel.activity.ui.pub.AskPriceFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, "com.dorrorel.activity.ui.pub.AskPriceFragment");
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Builds two event maps from the current form state. The first carries ids, the channel and
     * the current time in milliseconds as UUID, and adds action_source only when sourceUrl is
     * non-empty. The second carries page, city, car and dealer data. The stored click_id is sent
     * and then reset to an empty string, so each value is reported only once.
     */
    public final void trackSubmitOrder() {
        LoginUtil loginUtil = LoginUtil.getInstance();
        String channel = WalleChannelReader.getChannel(XcarKt.sGetApplicationContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("UID", loginUtil.getUid());
        params.put("app_version", "10.5.6");
        params.put("UUID", String.valueOf(System.currentTimeMillis()));
        params.put("province_id", String.valueOf(provinceId));
        params.put("city_id", String.valueOf(cityId));
        params.put("pserid", seriesId);
        params.put("mid", selectedCar == null ? 0 : selectedCar.getId());
        params.put("is_cms", String.valueOf(channel));
        if (!TextExtensionKt.isEmpty(sourceUrl)) {
            params.put("action_source", sourceUrl);
        }
        TrackCommonUtilsKt.trackEvent("submitOrder", params);

        HashMap<String, Object> zhugeParams = new HashMap<>();
        zhugeParams.put("page_name", getAppTrackName());
        zhugeParams.put("refer_page_name", AppTracker.INSTANCE.getReferer());
        zhugeParams.put("current_city_id", String.valueOf(cityId));
        zhugeParams.put("current_city", mTvCityName.getText().toString());
        zhugeParams.put("series_id", seriesId);
        zhugeParams.put("mid", selectedCar != null ? selectedCar.getId() : 0);
        // getShopIds may return null, so the ids and the count fall back to an empty string and 0.
        zhugeParams.put("shop_ids", getShopIds() == null ? "" : joinIds(getShopIds()));
        if (mRv != null && mRv.getAdapter() != null && mRv.getAdapter() instanceof AskPriceAdapter) {
            zhugeParams.put("shops", ((AskPriceAdapter) mRv.getAdapter()).getDealerNames());
        }
        zhugeParams.put("shops_number", getShopIds() == null ? 0 : getShopIds().length);
        zhugeParams.put("click_id", SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(), "click_id"));
        zhugeParams.put("phone_number", MD5UtilKt.MD5(mEtTelephone.toString()));
        TrackCommonUtilsKt.setZhugeTrack(zhugeParams, "bottom_price_click");

        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "click_id", "");
    }

    /**
     * Appends a semicolon after every id, trailing one included. Example: {12, 34} becomes
     * "12;34;", and an empty array gives "".
     */
    public final String joinIds(long[] shopIds) {
        StringBuilder buffer = new StringBuilder();
        for (long id : shopIds) {
            buffer.append(id).append(";");
        }
        return buffer.toString();
    }

    @Override
    public void onDestroy() {
        // These unregistrations pair with the registrations in onCreate, so no events reach a
        // destroyed fragment.
        super.onDestroy();
        CarResult.unregister(this);
        LocationUtil.get().unregister(this);
    }
}
