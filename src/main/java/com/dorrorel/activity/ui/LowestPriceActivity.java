/*
 * Collects a name and phone number to request a lowest car price, with a city from location or a
 * drawer picker and a checkable list of recommended dealers. onCreate calls initView, which picks
 * a mode from the launch extras and may start location lookup or fetch dealers; location events
 * and area picks update mCityId and mProvinceId and refetch. Dealer results fill the list, whose
 * checked ids are joined onto mSaleId. Submit validates in load, sends the request in loadData,
 * and CallBack opens LowestResultActivity or shows the server message.
 */
package com.dorrorel.activity.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.helpers.UIHelper;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestPresenter;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestPresenterImpl;
import com.jaldanex.netrequest.nocacherequest.NoCacheRequestView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.model.AskPriceRecommendDealer;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.LowestPriceModel;
import com.dorrorel.activity.request.LowestPriceRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.AskPriceRecommendDealerAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.AreaPickerFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.TextWatcherAdapter;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.preferences.EventNameUtil;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.request.SpecialOfferInStorageBuilder;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.Locale;

public class LowestPriceActivity extends BaseActivity implements AreaPickerFragment.OnAreaSelectListener,
        NoCacheRequestView, AdapterView.OnItemClickListener, KeyboardRelativeLayout.KeyBoardStateChangeListener {
    public static final String KEY_SUBMIT_UMENG = "submit_umeng";
    public static final String KEY_FROM_TYPE = "from_type";
    public static final int VALUE_FROM_TYPE_NORMAL = 0;
    public static final int VALUE_FROM_TYPE_LISTING = 1;
    public static final int VALUE_FROM_TYPE_MARKET = 2;
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_PROVICE_ID = "provice_id";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_SALE_ID = "sale_id";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_CAR_NAME = "name";
    public static final String KEY_CAR_ID = "car_id";

    /**
     * A sale id equal to either of these strings counts as no dealer in hasDealerId, as does an
     * empty one.
     */
    private static final String INVALID_DEALER_ID = "-1";
    private static final String INVALID_DEALER_ID_ = "0";
    /**
     * Tag for the dealer request so it can be cancelled; onCreate appends hashCode so two
     * instances of this screen do not cancel each other's requests.
     */
    public String mNet_cancel_tag = "LowestPriceActivity";
    private SnackUtil mSnackUtil;
    private String mCarId;
    private String mName;
    private String mNumber;
    private String mSeriesId;
    private String mSeriesName;

    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.edit_name)
    EditText mEditName;
    @InjectView(R.id.edit_number)
    EditText mEditNumber;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.text_car_name)
    TextView mTextCarName;
    @InjectView(R.id.image_clear)
    ImageView mImageClear;
    @InjectView(R.id.layout_city)
    LinearLayout mLayoutCity;
    @InjectView(R.id.text_city_name)
    TextView mTextCityName;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_submit)
    RelativeLayout mLayoutSubmit;
    @InjectView(R.id.image_phone_clear)
    ImageView mImagePhoneClear;
    @InjectView(R.id.tv_submit)
    TextView mTvSubmit;
    @InjectView(R.id.layout_keyboard)
    KeyboardRelativeLayout mKeyboardLayout;
    @InjectView(R.id.tv_section_dealer)
    View mDealerShowView;
    @InjectView(R.id.v_dealer_top_line)
    View mDealerLine;
    @InjectView(R.id.v_dealer_top_line_)
    View mDealerLineUp;
    @InjectView(R.id.list_dealer)
    ListView mDealerListView;
    private AreaPickerFragment mAreaPicker;
    private LowestPriceRequest mLowestPriceRequest;
    private String mCityId;
    private String mProvinceId;
    private CityModel mLastLocationModel;
    private AskPriceRecommendDealerAdapter mAdapter;
    /**
     * mInitSaleId keeps the sale id from the launch extras; mSaleId starts from it, gains the
     * checked dealer ids and is sent with the price request.
     */
    private String mInitSaleId;
    private String mSaleId;
    /**
     * One of the VALUE_FROM_TYPE constants, read in initView and checked again in requestDealer.
     */
    private int mFromType;
    private NoCacheRequestPresenter mDealerRequestPresenter;

    /**
     * KEY_FROM_TYPE is not put here, so Bundle.getInt returns 0 in initView and the screen runs in
     * VALUE_FROM_TYPE_NORMAL mode; sale id and city id are absent too, so hasDealerId is false and
     * the city must come from location.
     */
    public static void start(Object obj, String carId, String carName, String serId, String serName, String event) {
        Intent intent = createIntent(obj, LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CAR_ID, carId);
        bundle.putString(KEY_CAR_NAME, carName);
        bundle.putString(KEY_SERIES_ID, serId);
        bundle.putString(KEY_SERIES_NAME, serName);
        bundle.putString(KEY_SUBMIT_UMENG, event);
        intent.putExtras(bundle);
        start(obj, intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lowest_price);
        // The snack bar attaches to mLayoutSnack, so this has to follow setContentView.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);
        // The saved location is read before initView, because the location callbacks that initView
        // may start compare against it.
        mLastLocationModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        initView();
        mKeyboardLayout.setOnKeyboardStateChangeListener(this);
        calculateDrawerRight();
        addFragment();
        mNet_cancel_tag = mNet_cancel_tag + hashCode();
    }

    /**
     * A valid dealer id wins over the from type: the city row is hidden and dealers are fetched at
     * once. Otherwise NORMAL shows the city row and either starts location or fetches dealers for
     * the passed city, LISTING only sets the title and city text, and MARKET hides the city row
     * and falls back to the located city. The method then restores the last name and number and
     * wires the input fields.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        mFromType = bundle.getInt(KEY_FROM_TYPE);
        String carName = bundle.getString(KEY_CAR_NAME);
        mSeriesId = bundle.getString(KEY_SERIES_ID);
        mCarId = bundle.getString(KEY_CAR_ID);
        mSaleId = bundle.getString(KEY_SALE_ID);
        mCityId = bundle.getString(KEY_CITY_ID);
        mSeriesName = bundle.getString(KEY_SERIES_NAME);
        mProvinceId = bundle.getString(KEY_PROVICE_ID);
        String cityName = bundle.getString(KEY_CITY_NAME);

        // Kept before any dealer ids are appended, so configSaleId and requestDealer can restore
        // it.
        mInitSaleId = mSaleId;
        if (hasDealerId()) {
            setTitle(getString(R.string.text_lowest_price_title));
            mLayoutCity.setVisibility(View.GONE);
            configLayoutForDealer();
            requestDealer();
        } else {
            switch (mFromType) {
                case VALUE_FROM_TYPE_NORMAL:
                    setTitle(getString(R.string.text_lowest_price_title));
                    mLayoutCity.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mCityId)) {
                        // With no city passed, the dealer request waits for the location result
                        // delivered through onEventMainThread.
                        MyLocationProvider.getInstance().register(this).start();
                    } else {
                        mTextCityName.setText(cityName);
                        requestDealer();
                    }
                    configLayoutForDealer();
                    break;
                // This branch calls neither configLayoutForDealer nor requestDealer, and
                // requestDealer returns early for this type anyway, so no dealer request is made
                // in listing mode.
                case VALUE_FROM_TYPE_LISTING:
                    setTitle(getString(R.string.text_lowest_price_listing));
                    if (TextUtils.isEmpty(mCityId)) {
                        MyLocationProvider.getInstance().register(this).start();
                    } else {
                        mTextCityName.setText(cityName);
                    }
                    break;
                case VALUE_FROM_TYPE_MARKET:
                    setTitle(getString(R.string.text_lowest_price_title));
                    mLayoutCity.setVisibility(View.GONE);

                    // Takes the provider's located city when none was passed so dealers can be
                    // fetched right away; the city row is hidden, so the user cannot change it.
                    if (TextUtil.isEmpty(mCityId)) {
                        mCityId = MyLocationProvider.getInstance().getLocatedCity().getCityId();
                        mProvinceId = MyLocationProvider.getInstance().getLocatedCity().getProvince().getProvinceId();
                    }
                    configLayoutForDealer();
                    requestDealer();
                    break;
                default:
                    break;
            }
        }
        mTextCarName.setText(carName);

        // Indexes 0 and 1 are the name and number stored by putData after a successful submit, so
        // a returning user sees them prefilled.
        mEditName.setText(EventNameUtil.getInstance(this).getData()[0]);
        mEditNumber.setText(EventNameUtil.getInstance(this).getData()[1]);

        // The clear icon shows only while the name field has focus and holds non-blank text;
        // leaving the field hides it.
        mEditName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mImageClear.setVisibility(View.GONE);
                } else {
                    if (mEditName.getText().toString().trim().length() > 0) {
                        mImageClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The text is trimmed before measuring, so a field holding only spaces hides the icon like
        // an empty one.
        mEditName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.toString().trim().length();
                if (length > 0) {
                    mImageClear.setVisibility(View.VISIBLE);
                } else {
                    mImageClear.setVisibility(View.GONE);
                }
            }
        });

        mEditNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mImagePhoneClear.setVisibility(View.GONE);
                } else {
                    if (mEditNumber.getText().toString().trim().length() > 0) {
                        mImagePhoneClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mEditNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.toString().trim().length();
                if (length > 0) {
                    mImagePhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mImagePhoneClear.setVisibility(View.GONE);
                }
            }
        });

        // Done and Next both just hide the keyboard and report the action as handled, so Next does
        // not move focus; other actions fall through to default handling.
        mEditNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    UIHelper.hideSoftInput(LowestPriceActivity.this, mEditNumber);
                    ret = true;
                }
                return ret;
            }
        });
    }

    /**
     * Example: "123" is a dealer id; null, "", "-1" and "0" are not.
     */
    private boolean hasDealerId() {
        return !TextUtil.isEmpty(mSaleId) && !INVALID_DEALER_ID.equals(mSaleId) && !INVALID_DEALER_ID_.equals(mSaleId);
    }

    /**
     * Any running dealer request with the same tag is cancelled first, so a late reply for an old
     * city cannot fill the list. mSaleId is reset to the launch value, dropping dealer ids checked
     * in the previous list.
     */
    private void requestDealer() {
        if (mFromType == VALUE_FROM_TYPE_LISTING) {
            return;
        }

        if (mDealerRequestPresenter != null) {
            mDealerRequestPresenter.cancelRequest(mNet_cancel_tag);
        }

        mSaleId = mInitSaleId;
        int sereisId;
        int provinceId;
        int cityId;
        int dealerId;
        // Missing values become -1, and if any present value fails to parse, all four fall back to
        // -1 together. Example: seriesId "12", provinceId null and cityId "x" give -1 for every
        // field, because the cityId parse throws.
        try {
            sereisId = TextUtil.isEmpty(mSeriesId) ? -1 : Integer.parseInt(mSeriesId);
            provinceId = TextUtil.isEmpty(mProvinceId) ? -1 : Integer.parseInt(mProvinceId);
            cityId = TextUtil.isEmpty(mCityId) ? -1 : Integer.parseInt(mCityId);
            dealerId = TextUtil.isEmpty(mSaleId) ? -1 : Integer.parseInt(mSaleId);
        } catch (Exception e) {
            sereisId = -1;
            provinceId = -1;
            cityId = -1;
            dealerId = -1;
        }

        // dealerId goes through %s so that -1 can be sent as an empty parameter instead of a
        // number.
        String url = String.format(Locale.getDefault(),
                "http://mi.autoportal.example/interface/app/getRecommendDealers.php?seriesId=%1$d&provinceId=%2$d&cityId=%3$d&dealerId=%4$s",
                sereisId, provinceId, cityId, dealerId == -1 ? "" : dealerId);

        // A new presenter is made for each request; the old one's request was cancelled above by
        // tag.
        mDealerRequestPresenter = new NoCacheRequestPresenterImpl(this);
        mDealerRequestPresenter.doRequest(url, null, mNet_cancel_tag, new AskPriceRecommendDealer());
    }

    /**
     * Both submit controls share one path. The stored event string is sent only when the extras
     * carry a non-empty one. mName and mNumber are saved here because CallBack later stores and
     * forwards them.
     */
    @OnClick({R.id.layout_back, R.id.tv_submit, R.id.layout_submit, R.id.layout_city, R.id.image_clear, R.id.image_phone_clear})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        switch (view.getId()) {
            case R.id.layout_back:
                finish(true);
                break;
            case R.id.tv_submit:
            case R.id.layout_submit:
                if (getIntent() != null && getIntent().getExtras() != null) {
                    String umeng = getIntent().getExtras().getString(KEY_SUBMIT_UMENG, "");
                    if (!TextUtil.isEmpty(umeng)) {
                        umengClick(umeng);
                    }
                }
                mName = mEditName.getText().toString().trim();
                mNumber = mEditNumber.getText().toString().trim();
                load(mCityId, mName, mNumber);
                break;
            case R.id.layout_city:
                CommonUtil.hideSoftKeyboard(this, mEditName);
                openDrawer();
                break;
            case R.id.image_clear:
                mEditName.setText("");
                break;
            case R.id.image_phone_clear:
                mEditNumber.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Puts the area picker into the drawer and locks the drawer closed, so swiping cannot open it
     * and openDrawer from the city row is the only way in; the chosen city comes back through
     * onAreaSelected.
     */
    private void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mAreaPicker = AreaPickerFragment.newInstance(null);
        // commitAllowingStateLoss lets the transaction proceed even if the activity state has
        // already been saved.
        ft.replace(R.id.fragment_container_right, mAreaPicker).commitAllowingStateLoss();

        mAreaPicker.setFrameDrawer(mDrawerLayout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mAreaPicker.setAreaSelectListener(this);
    }

    /**
     * The picker is notified before the end-side drawer opens.
     */
    private void openDrawer() {
        mAreaPicker.opened();
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * Makes the right drawer as wide as the screen. If the view has no layout params yet, new
     * MATCH_PARENT params are made and only their width is overwritten.
     */
    private void calculateDrawerRight() {
        int screenWidth = UiUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = mDrawerRight.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        layoutParams.width = screenWidth;
        mDrawerRight.setLayoutParams(layoutParams);
    }

    /**
     * Progress is shown and both submit controls are made unclickable until CallBack re-enables
     * them on a response or an error, which blocks double submits; an unfinished earlier request
     * is cancelled first. Empty province and city ids are sent as "0", and an empty sale id as "".
     */
    private void loadData() {
        CommonUtil.hideSoftKeyboard(this, mEditName);

        mProgressBar.setVisibility(View.VISIBLE);
        mTvSubmit.setClickable(false);
        mLayoutSubmit.setClickable(false);
        if (mLowestPriceRequest != null && !mLowestPriceRequest.isCanceled()) {
            mLowestPriceRequest.cancel();
        }

        mLowestPriceRequest = new LowestPriceRequest("https://mi.autoportal.example/interface/app/askPrice.php",
                new CallBack(CallBack.CALL_BACK_LOWEST));
        String num = mEditNumber.getText().toString().trim();
        mLowestPriceRequest
                .withName(mEditName.getText().toString().trim())
                .withUid(LoginUtil.getInstance(this).getUid())
                .withDeviceId(this)
                .withPhoneNum(num)
                .withCarId(mCarId)
                .withSerId(mSeriesId)
                .withProvinceId(TextUtil.isEmpty(mProvinceId) ? "0" : mProvinceId)
                .withCityId(TextUtil.isEmpty(mCityId) ? "0" : mCityId)
                .withChannel()
                .withEncryptedTelephone(num, false)
                .withDearlerIdOrAll(TextUtil.isEmpty(mSaleId) ? "" : mSaleId);
        executeRequest(mLowestPriceRequest, this);
    }

    /**
     * Checks run in this order and only the first failing message is shown: city, empty name, name
     * pattern, empty number, number pattern. loadData runs only when all of them pass.
     */
    private void load(String cityId, String name, String phoneNum) {
        if (TextUtils.isEmpty(cityId)) {
            mSnackUtil.show(getString(R.string.text_lowest_price_city_error));
        } else if (TextUtils.isEmpty(name)) {
            mSnackUtil.show(getString(R.string.text_lowest_price_name_hint));
        } else if (!CommonUtil.regUserName(name)) {
            mSnackUtil.show(getString(R.string.text_lowest_price_name_error));
        } else if (TextUtils.isEmpty(phoneNum)) {
            mSnackUtil.show(getString(R.string.text_lowest_price_phone_number_hint));
        } else if (!CommonUtil.regPhoneStr(phoneNum)) {
            mSnackUtil.show(getString(R.string.text_lowest_price_number_error));
        } else {
            loadData();
        }
    }

    /**
     * Only item clicks on the dealer list are wired here; modes that skip this call leave the list
     * without an item click handler.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void configLayoutForDealer() {
        mDealerListView.setOnItemClickListener(this);
    }

    /**
     * A back press closes an open picker drawer first and leaves the screen only when no drawer is
     * open.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    private void setTitle(String str) {
        mTextTitle.setText(str);
    }

    /**
     * Dealers are refetched only when the city id actually changes; TextUtils.equals treats two
     * nulls as equal, so picking the same city again costs no request.
     */
    @Override
    public void onAreaSelected(CityModel model) {
        String sourceCityId = mCityId;
        mTextCityName.setText(model.getCityName());
        mCityId = model.getCityId();
        mProvinceId = model.getProvince().getProvinceId();

        if (!TextUtils.equals(sourceCityId, mCityId)) {
            requestDealer();
        }
    }

    /**
     * Same city as the saved one: adopt it, save it and fetch dealers. Different city: ask through
     * showChangeDialog unless that warning was turned off, in which case dealers are fetched for
     * the city already set, which onLocationStart took from the saved location. No saved location:
     * adopt the new one outright.
     */
    public void onLocationSuccess(CityModel model) {
        String id = model.getCityId();
        if (mLastLocationModel != null) {
            String lastid = mLastLocationModel.getCityId();
            if (id.equalsIgnoreCase(lastid)) {
                mTextCityName.setText(model.getCityName());
                mCityId = id;
                mProvinceId = model.getProvince().getProvinceId();
                MyLocationProvider.getInstance().saveLocationToPreferences(model);
                requestDealer();
            } else {
                if (!MyLocationProvider.getInstance().isChangeWarningCanceled()) {
                    showChangeDialog(model);
                } else {
                    requestDealer();
                }
            }
        } else {
            mLastLocationModel = model;
            mCityId = model.getCityId();
            mProvinceId = model.getProvince().getProvinceId();
            mTextCityName.setText(model.getCityName());
            MyLocationProvider.getInstance().saveLocationToPreferences(model);
            requestDealer();
        }
    }

    /**
     * Without a saved location the city text shows the failure message and no dealer request is
     * made; otherwise the saved city is used.
     */
    public void onLocationFailed() {
        if (mLastLocationModel == null) {
            mTextCityName.setText(getString(R.string.text_locate_failed));
        } else {
            mCityId = mLastLocationModel.getCityId();
            mTextCityName.setText(mLastLocationModel.getCityName());
            requestDealer();
        }
    }

    /**
     * While lookup runs, the saved city is shown and its ids are set, so later paths already have
     * a city to use.
     */
    public void onLocationStart() {
        if (mLastLocationModel == null) {
            mTextCityName.setText(getString(R.string.text_locating));
        } else {
            mCityId = mLastLocationModel.getCityId();
            mProvinceId = mLastLocationModel.getProvince().getProvinceId();
            mTextCityName.setText(mLastLocationModel.getCityName());
        }
    }

    /**
     * Confirm switches to the new city, saves it and refetches. Cancel turns off future warnings
     * and saves the old location again. Dismissing also saves the old location but leaves warnings
     * on. Those last two fetch dealers only if no dealer list has loaded yet.
     */
    private void showChangeDialog(final CityModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_warning_change_city))
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MyLocationProvider.getInstance().saveLocationToPreferences(model);
                        mCityId = model.getCityId();
                        mProvinceId = model.getProvince().getProvinceId();
                        mTextCityName.setText(model.getCityName());
                        mLastLocationModel = model;
                        requestDealer();
                    }
                }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyLocationProvider.getInstance().setChangeWarningCanceled();
                MyLocationProvider.getInstance().saveLocationToPreferences(mLastLocationModel);
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    requestDealer();
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MyLocationProvider.getInstance().saveLocationToPreferences(mLastLocationModel);
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    requestDealer();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Passes false to fadeGone for the dealer header, both lines and the list while loading;
     * showRequestSuccess passes true for the same four once at least one dealer arrives.
     */
    @Override
    public void showProgress() {
        fadeGone(false, mDealerShowView, mDealerLine, mDealerLineUp, mDealerListView);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showRequestFail(NetFailedResult failResult) {

    }

    /**
     * Results of another type, or without a dealer list, are ignored. A new adapter replaces the
     * old one, and the dealers it reports as checked are joined onto mSaleId at once, so they are
     * sent even if the user never taps the list.
     */
    @Override
    public void showRequestSuccess(NetResult result) {
        AskPriceRecommendDealer list = null;
        if (result instanceof AskPriceRecommendDealer) {
            list = (AskPriceRecommendDealer) result;
        }

        if (list != null && list.dealerList != null) {
            mAdapter = new AskPriceRecommendDealerAdapter(this, list.dealerList.toArray(new AskPriceRecommendDealer.DealerMode[list.dealerList.size()]));
            mDealerListView.setAdapter(mAdapter);

            Integer[] saleId = mAdapter.getCheckedDealerId();
            configSaleId(saleId);

            if (mAdapter.getCount() > 0) {
                fadeGone(true, mDealerShowView, mDealerLine, mDealerLineUp, mDealerListView);
            }
        }
    }

    /**
     * Rebuilds mSaleId from the launch value each time instead of appending to the current one.
     * Example: mInitSaleId "5" with checked ids 7 and 9 gives "5,7,9"; an empty mInitSaleId gives
     * "7,9"; with nothing checked it stays "5".
     */
    private void configSaleId(Integer[] saleId) {
        mSaleId = mInitSaleId;
        for (Integer id : saleId) {
            if (TextUtil.isEmpty(mSaleId)) {
                mSaleId = id.toString();
            } else {
                mSaleId += "," + id;
            }
        }
    }

    /**
     * The adapter updates the tapped row's check state, then mSaleId is rebuilt from all checked
     * ids.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mAdapter.setItemCheckState(i);
        Integer[] saleId = mAdapter.getCheckedDealerId();
        configSaleId(saleId);
    }

    /**
     * Any state other than 3 hides tv_submit with INVISIBLE, so the view keeps its layout space.
     */
    @Override
    public void onKeyBoardChangListener(int keyboardState) {
        boolean keyboardVisibility = false;
        switch (keyboardState) {
            // state 3: keyboard shown
            case 3:
                keyboardVisibility = true;
                break;
        }

        if (keyboardVisibility) {
            mTvSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvSubmit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles the price request reply; both paths undo the progress bar and the unclickable submit
     * controls set by loadData.
     */
    class CallBack extends RequestCallBack<LowestPriceModel> {
        public static final int CALL_BACK_LOWEST = 0;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(LowestPriceModel response) {
            mProgressBar.setVisibility(View.GONE);
            mLayoutSubmit.setClickable(true);
            mTvSubmit.setClickable(true);

            // A null response only re-enables the controls. Status 1 is success: the entered name
            // and number are stored for prefill, the result and form data go to
            // LowestResultActivity, this screen finishes and inStorage records the submit. Any
            // other status shows the server's message on the error background.
            if (response != null) {
                if (response.getStatus() == 1) {
                    EventNameUtil.getInstance(LowestPriceActivity.this).putData(mName, mNumber);

                    Intent intent = new Intent(LowestPriceActivity.this, LowestResultActivity.class);
                    Bundle bundle = new Bundle();

                    response.getShareDesc();
                    response.getSpecialLink();
                    bundle.putParcelable("result", response);
                    bundle.putString("series_id", mSeriesId);
                    bundle.putString("city_id", mCityId);
                    bundle.putString("province_id", mProvinceId);
                    bundle.putString("car_name", mSeriesName);
                    bundle.putString("name", mName);
                    bundle.putString("number", mNumber);
                    bundle.putString("province_id", mProvinceId);
                    intent.putExtras(bundle);
                    startActivity(intent, 1);
                    finish(false);

                    inStorage();
                } else {
                    mSnackUtil.setBackgroundResId(R.drawable.drawable_of_net_error_white);
                    mSnackUtil.show(response.getMsg());
                }
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.show(error);
            mProgressBar.setVisibility(View.GONE);
            mLayoutSubmit.setClickable(true);
            mTvSubmit.setClickable(true);
        }
    }

    /**
     * Cancels the tagged dealer request and the activity's other requests, releases the snack bar,
     * stops location updates and removes the keyboard runnable if it is still pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDealerRequestPresenter != null) {
            mDealerRequestPresenter.cancelRequest(mNet_cancel_tag);
        }
        SnackHelper.getInstance().destroy(this);
        cancelAllRequests(this);
        MyLocationProvider.getInstance().unregister(this).stop();
        mEditName.removeCallbacks(mShowKeyBord);
    }

    /**
     * Routes location events to the three handlers; any other state is ignored.
     */
    public void onEventMainThread(LocateEvent event) {
        LocateEvent.LocateState state = event.getState();
        switch (state) {
            case START:
                onLocationStart();
                break;
            case SUCCESS:
                onLocationSuccess(event.getCity());
                break;
            case FAILED:
                onLocationFailed();
                break;
            default:
                break;
        }
    }

    /**
     * Records the submit. The uid is added only when the user is logged in, and null city, series
     * or car ids are sent as "0".
     */
    private void inStorage() {
        SpecialOfferInStorageBuilder builder = RequestUtil.createBuilder();
        LoginUtil util = LoginUtil.getInstance(this);
        if (util.checkLogin()) {
            builder.withUid(util.getUid());
        }
        builder.withDeviceId(SystemUtil.getDeviceId(this))
                .withInStorage()
                .withCityId(mCityId == null ? "0" : mCityId)
                .withSeriesId(mSeriesId == null ? "0" : mSeriesId)
                .withCarId(mCarId == null ? "0" : mCarId)
                .withDataType(1);
        RequestUtil.execute(builder);
    }

    /**
     * Shows the keyboard on the name field; the null check stops it from acting once the field
     * reference has been cleared.
     */
    private Runnable mShowKeyBord = new Runnable() {
        @Override
        public void run() {
            if (mEditName != null) {
                UIHelper.showKeyBoard(LowestPriceActivity.this, mEditName);
            }
        }
    };
}
