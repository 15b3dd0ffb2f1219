/*
 * Collects a car price inquiry: the user picks a car, a city and optionally dealers, enters a name
 * and phone number, and submits. The static open methods pack a Bundle whose source value selects
 * one of three modes. onCreate copies the Bundle into fields, and setup then shapes the views for
 * that mode and starts presenter loads. Presenter callbacks (onRefreshSuccess, onDealersSuccess,
 * onDealerSuccess, onPersonComplete) and subscriber methods (city, car and AskPriceEvent results)
 * all write the same shared fields: provinceId, cityId, seriesId, car and dealersResp. Submitting
 * runs in order: validation, then getEncryptKey, then getKeySuccess, then askPrice, then
 * onAskPriceSuccess, which opens the result screen and finishes this one.
 */
package com.dorrorel.activity.ui.pub.askprice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Paint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.meituan.android.walle.WalleChannelReader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.AskPriceResultFragment;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.CheckUtil;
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
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.AskPriceDealersResp;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.NewDealer;
import com.dorrorel.data.entity.PriceInfo;
import com.dorrorel.lib.encryption.MD5UtilKt;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation fixes the presenter type returned by getPresenter(); the public on... methods
 * below are the callbacks that presenter drives.
 */
@NBSInstrumented
@RequiresPresenter(AskPriceNewPresenter.class)
public class AskPriceNewFragment extends BaseFragment<AskPriceNewPresenter> {

    /**
     * Argument keys written by the open methods and read back in onCreate, setup,
     * collectCheckedDealers and showCarName. KEY_NAME is shown as the car name, and in dealer mode
     * it is also reported as the shop name.
     */
    public static final String KEY_SOURCE = "source";//表示是通过什么途径交易
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_PROVINCE_ID = "province_id";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_SOURCE_URL = "source_url";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_DEALER_ID = "dealer_id";
    /**
     * getCarId returns -1 when no car is set, and setup compares the car-id argument against this
     * value.
     */
    public static final int DEFAULT_CAR_ID = -1;
    public static final int DEFAULT_DEALER_ID = -1;
    /**
     * SOURCE_DEFAULT is also what source holds when the Bundle lacks KEY_SOURCE or there are no
     * arguments, because Bundle.getInt and the field both default to 0.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_DEALER = 1;
    public static final int SOURCE_SERIES_OR_CAR = 2;
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.geo.R.id.tv_car_name)
    public TextView mTvCarName;
    @BindView(com.dorrorel.holder.R.id.et_name)
    public EditText mEtName;
    @BindView(com.dorrorel.data.R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.et_telephone)
    public EditText mEtTelephone;
    @BindView(R.id.tv_telephone)
    public TextView mTvTelephone;
    @BindView(R.id.tv_city_name)
    public TextView mTvCityName;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.cb_dealer_agree)
    public CheckBox mAgreeCheckBox;

    @BindView(com.dorrorel.holder.R.id.lct_declaration)
    public LinksClickableTextView mLctDeclaration;
    @BindView(R.id.view_car)
    public RelativeLayout mViewCar;
    @BindView(R.id.view_city)
    public RelativeLayout mViewCity;
    @BindView(R.id.view_dealer)
    public RelativeLayout mViewDealer;
    /*控制整体屏幕滚动*/
    @BindView(R.id.nsv)
    public NestedScrollView mNsv;
    /*控制软键盘出现时整体屏幕滚动距离*/
    @BindView(R.id.view_bottom)
    public View mViewBottom;
    @BindView(R.id.view_dealer_select)
    public RelativeLayout mViewDealerSelect;
    @BindView(com.dorrorel.holder.R.id.cl)
    public CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    public MultiStateLayout mMsv;
    /**
     * A value of 0 means the province or city is not known yet; submit rejects any value <= 0.
     * They are filled from the arguments, requestCity, onReceiveCity or onDealerSuccess.
     */
    public long provinceId;
    public long cityId;
    @BindView(com.dorrorel.activity.R.id.layout_price_info)
    public LinearLayout mCarPriceView;
    public long seriesId;
    /**
     * Semicolon-joined strings rebuilt by collectCheckedDealers; trackSubmitOrder is the only
     * place here that reads them.
     */
    public String shopNames;
    public String dealerIds;
    @BindView(com.dorrorel.activity.R.id.layout_dealer_agree)
    public LinearLayout mAgreeLayout;
    @BindView(com.dorrorel.activity.R.id.ask_price_close)
    public ImageView mCloseView;
    @BindView(com.dorrorel.activity.R.id.iv_name)
    public ImageView mIvName;
    @BindView(com.dorrorel.activity.R.id.iv_phone)
    public ImageView mIvPhone;
    @BindView(com.dorrorel.activity.R.id.ask_empty_layout)
    public RelativeLayout emptyLayout;
    @BindView(com.dorrorel.activity.R.id.tv_dealer_name)
    public TextView mTvDealerName;

    @BindView(com.dorrorel.activity.R.id.tv_dealer_address)
    public TextView mTvDealerAddress;
    @BindView(com.dorrorel.activity.R.id.tv_dealer_type)
    public TextView mTvDealerType;
    @BindView(com.dorrorel.activity.R.id.tv_select_dealer)
    public TextView mTvDealerSelect;

    @BindView(com.dorrorel.activity.R.id.iv_car_cutPrice)
    public ImageView mIvCarCutPrice;
    @BindView(com.dorrorel.activity.R.id.tv_car_cutPrice)
    public TextView mTvCarCutPrice;
    @BindView(com.dorrorel.activity.R.id.tv_car_referPrice)
    public TextView mTvCarReferPrice;
    @BindView(com.dorrorel.activity.R.id.tv_car_referPrice_tips)
    public TextView mTvCarReferPriceTips;
    @BindView(com.dorrorel.activity.R.id.tv_car_original_price)
    public TextView mTvCarOriginalPrice;
    /**
     * Holds one of the SOURCE_* values; it is set once in onCreate and decides which rows setup
     * shows and whether the dealer list is reloaded.
     */
    public int source;
    /**
     * Reads 0 when the opener did not pass KEY_DEALER_ID, as the series-mode open method does not;
     * it is still passed to every loadCarList call.
     */
    public long dealerId;
    /**
     * Starts true and is changed only by the agreement checkbox listener; both updateSubmitState
     * and enableControls require it.
     */
    public boolean agreed = true;

    /**
     * Often a bare Car carrying only an id, built by setup or onRefreshSuccess; onReceiveResult
     * replaces it with the picker's full object. Null means no car is chosen.
     */
    public Car car;
    public String sourceUrl;
    public ProgressDialog progressDialog;
    /**
     * The last dealer list passed to showDealers. setDealerChecked mutates its isCheck flags in
     * place, and null means no list has been loaded.
     */
    public AskPriceDealersResp dealersResp;

    /**
     * Series/car mode: writes every key except KEY_DEALER_ID, so dealerId later reads 0. A cityId
     * of 0 makes setup look up the city itself.
     */
    public static void open(ContextHelper helper, String sourceUrl, long seriesId, long carId, String name,
                            long provinceId, long cityId, String cityName, String series_name) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putString(KEY_SERIES_NAME, series_name);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putInt(KEY_SOURCE, SOURCE_SERIES_OR_CAR);
        bundle.putString(KEY_NAME, name);
        bundle.putLong(KEY_PROVINCE_ID, provinceId);
        bundle.putLong(KEY_CITY_ID, cityId);
        bundle.putString(KEY_CITY_NAME, cityName);
        bundle.putString(KEY_SOURCE_URL, sourceUrl);
        AskPriceNewActivity.open(helper, bundle);
    }

    /**
     * Dealer-mode entry with no preselected car; it delegates using DEFAULT_CAR_ID.
     */
    public static void open(ContextHelper helper, String sourceUrl, long seriesId, long dealerId, String name) {
        open(helper, sourceUrl, seriesId, DEFAULT_CAR_ID, dealerId, name);
    }

    /**
     * Dealer mode puts no province or city keys, so both stay 0 until onDealerSuccess copies them
     * from the loaded dealer.
     */
    public static void open(ContextHelper helper, String sourceUrl, long seriesId, long carId, long dealerId, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SOURCE, SOURCE_DEALER);
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putLong(KEY_DEALER_ID, dealerId);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_SOURCE_URL, sourceUrl);
        AskPriceNewActivity.open(helper, bundle);
    }

    /**
     * Series/car mode without a car: carId becomes DEFAULT_CAR_ID, so setup leaves car null and
     * onRefreshSuccess picks a default car.
     */
    public static void open(ContextHelper helper, String sourceUrl, long seriesId, String name, long provinceId, long cityId, String cityName, String series_name) {
        open(helper, sourceUrl, seriesId, DEFAULT_CAR_ID, name, provinceId, cityId, cityName, series_name);
    }

    /**
     * One EventBus message type carries two requests: isFinish closes this screen; otherwise
     * selectedId and isChecked toggle one dealer's selection. It is posted on the default bus.
     */
    public static class AskPriceEvent{
        public boolean isFinish = false;
        public boolean isChecked = false;
        public long selectedId = 0;

        /**
         * Only isFinish is set, so onAskPriceEvent calls finish and ignores the other fields.
         */
        public static void postAskFinish(){
            AskPriceEvent event = new AskPriceEvent();
            event.isFinish = true;
            EventBus.getDefault().post(event);
        }

        /**
         * isFinish is set false explicitly so the receiver takes the dealer-toggle branch with
         * this id and state.
         */
        public static void updateSelectedId(long selectedId,boolean isChecked){
            AskPriceEvent event = new AskPriceEvent();
            event.isFinish = false;
            event.isChecked = isChecked;
            event.selectedId = selectedId;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Runs on the main thread because both branches touch views; setDealerChecked does nothing
     * while dealersResp is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskPriceEvent(AskPriceEvent event){
        if(event.isFinish){
            finish();
        }else{
            setDealerChecked(event.selectedId,event.isChecked);
        }
    }

    /**
     * The fields must be filled here, before onCreateView runs setup, because setup branches on
     * source and cityId and passes dealerId to loads. ADJUST_PAN pans the window instead of
     * resizing it when the keyboard opens, and STATE_ALWAYS_HIDDEN keeps the keyboard closed on
     * entry.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(AskPriceNewFragment.class.getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();

        // This registration, together with CarResult.register below, is undone in onDestroy.
        LocationUtil.get().register(this);

        Bundle bundle = getArguments();
        if (null != bundle) {
            source = bundle.getInt(KEY_SOURCE);

            seriesId = bundle.getLong(KEY_SERIES_ID);
            provinceId = bundle.getLong(KEY_PROVINCE_ID);
            cityId = bundle.getLong(KEY_CITY_ID);
            sourceUrl = bundle.getString(KEY_SOURCE_URL);
            dealerId = bundle.getLong(KEY_DEALER_ID);
        }

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        CarResult.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(AskPriceNewFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(AskPriceNewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.askprice.AskPriceNewFragment", container);
        View view = setContentView(R.layout.fragment_ask_price_new, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(AskPriceNewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.askprice.AskPriceNewFragment");
        return view;
    }

    /**
     * Configures the form for the current source and starts the first loads. The results arrive
     * later through the callbacks, so none of the shown fields is final when this returns.
     */
    public final void setup() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields -1, the same as DEFAULT_CAR_ID, so in both cases car stays
            // null.
            long carId = arguments.getLong(KEY_CAR_ID, -1);
            if (carId != -1) {
                car = new Car();
                car.setId(carId);
            }
        }

        // Default mode has no car yet, so no car list or dealer list is requested here. Dealers
        // load only after a car arrives through onReceiveResult.
        if (source == SOURCE_DEFAULT) {
            mViewDealer.setVisibility(View.GONE);
            getPresenter().requestCity(getContext(), city -> {
                mTvCityName.setText(city.getName());
                provinceId = city.getProvinceId();
                cityId = city.getCityId();
            });
            mTvCarName.setText(R.string.text_please_choose_car);
            mAgreeLayout.setVisibility(View.VISIBLE);
        } else if (source == SOURCE_DEALER) {  //经销商报价入口

            // The city row is hidden and the car row is disabled, because the dealer fixes both.
            // loadDealer answers through onDealerSuccess, which sets province and city and then
            // calls reloadCarList.
            mViewDealer.setVisibility(View.VISIBLE);
            mViewDealerSelect.setVisibility(View.GONE);
            mViewCity.setVisibility(View.GONE);
            mTvCarName.setText(arguments.getString(KEY_NAME));
            mViewCar.setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
            mViewCar.setEnabled(false);
            findViewById(R.id.view_car_name).setVisibility(View.GONE);
            mAgreeLayout.setVisibility(View.VISIBLE);
            getPresenter().loadDealer(dealerId);
        } else {
            mViewDealer.setVisibility(View.GONE);
            // A cityId of 0 means the opener gave no city, so it is resolved the same way as in
            // default mode. Otherwise the opener's city name is shown as passed.
            if (cityId==0) {
                getPresenter().requestCity(getContext(), city -> {
                    mTvCityName.setText(city.getName());
                    provinceId = city.getProvinceId();
                    cityId = city.getCityId();
                });
            } else {
                mTvCityName.setText(arguments.getString(KEY_CITY_NAME));
            }
            mAgreeLayout.setVisibility(View.VISIBLE);
            // The car list result goes to onRefreshSuccess. Dealers are requested directly only
            // when a car id was passed; otherwise onRefreshSuccess loads them after picking a
            // default car.
            reloadCarList();
            if (car != null) {
                loadDealers2();
            }
        }

        // Unchecking sets agreed to false and disables submit at once with a hint. Rechecking
        // calls updateSubmitState(true), but the dealer-selection rule can still keep the button
        // disabled.
        mAgreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {// 未选中
                agreed = false;
                updateSubmitState(false);
                UIUtilsKt.showSnackBar(mCl, getString(R.string.text_ask_price_dealer_agree_tips));
            } else {// 选中
                agreed = true;
                updateSubmitState(true);
            }
        });

        // A tapped link in the declaration text opens its url in WebViewFragment.
        mLctDeclaration.setSpanClickListener((view, position, url) -> {
            click(view);
            WebViewFragment.open(AskPriceNewFragment.this, url, false);
        });

        // When the keyboard opens, scroll the page by the amount the focused field reaches below
        // mViewBottom, so the field stays visible; computeScrollDistance returns 0 when no scroll
        // is needed.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        View currentFocus = activity.getCurrentFocus();
                        if (currentFocus != null) {
                            int scrollDistance = computeScrollDistance(currentFocus);
                            if (scrollDistance != 0) {
                                mNsv.smoothScrollBy(0, scrollDistance);
                            }
                        }
                    }
                }
            }
        });

        // loadPerson fills saved contact details through onPersonComplete. Submit starts disabled
        // and is enabled only by a later callback that passes true.
        mEtName.requestFocus();
        getPresenter().loadPerson();
        updateSubmitState(false);

        // Tapping the empty area closes the screen the same way the close icon does.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Passes the current form values and the loaded dealersResp to the dealer picker;
        // dealersResp may still be null at this point.
        mViewDealerSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                DealerAskPriceFragment.open(AskPriceNewFragment.this,  dealersResp, mEtName.getText().toString().trim(), mEtTelephone.getText().toString().trim(),
                        provinceId, cityId, source, seriesId, getCarId(), agreed, sourceUrl , mTvCityName.getText().toString());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Each text change refreshes the clear icon, so it appears as soon as a focused field becomes
     * non-empty.
     */
    @OnTextChanged(R.id.et_name)
    public void afterNameChanged() {
        bindClearIcon(mEtName, mEtName.hasFocus());
    }

    @OnTextChanged(R.id.et_telephone)
    public void afterTelephoneChanged() {
        bindClearIcon(mEtTelephone, mEtTelephone.hasFocus());
    }

    /**
     * Focus changes refresh the icon too, so it hides when the field loses focus.
     */
    @OnFocusChange({R.id.et_name, R.id.et_telephone})
    public void onFocusChanged(View view, boolean hasFocus) {
        bindClearIcon(view, hasFocus);
    }

    /**
     * Any EditText other than the name field is paired with the phone icon. A focused, non-empty
     * field gets a clear icon that empties it on tap; in every other case tapping the icon moves
     * focus to the field and empties it.
     */
    public final void bindClearIcon(final View view, boolean hasFocus) {
        if (view instanceof EditText) {
            ImageView imageView;
            final Editable text = ((EditText) view).getText();
            if (view.getId() == com.dorrorel.holder.R.id.et_name) {
                imageView = mIvName;
            } else {
                imageView = mIvPhone;
            }
            if (hasFocus && !TextUtil.isEmpty(text)) {
                imageView.setImageResource(ThemeUtil.getResourcesId(getContext(), R.drawable.ic_clear_small_48, R.drawable.ic_clear_small_48));
                imageView.setOnClickListener(v -> ((EditText) view).setText((String) null));
            } else {
                imageView.setOnClickListener(v -> {
                    view.requestFocus();
                    int selection = TextUtil.isEmpty(text) ? 0 : text.length();
                    EditText editText = (EditText) view;
                    editText.setSelection(selection);
                    editText.setText("");
                });
            }
        }
    }

    /**
     * Returns how far the focused view reaches below mViewBottom, or 0. Example: focus top at 900
     * in the window, getBottom 120 and marker at 950 gives 900 + 120 - 950 = 70 pixels to scroll.
     */
    public final int computeScrollDistance(View focusView) {
        int[] focusPosition = new int[2];
        focusView.getLocationInWindow(focusPosition);
        int[] divPosition = new int[2];
        mViewBottom.getLocationInWindow(divPosition);
        if (focusPosition[1] + focusView.getBottom() > divPosition[1]) {
            return focusPosition[1] + focusView.getBottom() - divPosition[1];
        } else {
            return 0;
        }
    }


    /**
     * Picking the same city again is ignored. A new city reloads the car list with the filter flag
     * set and disables submit until a later callback re-enables it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCity(CityResult cityResult) {
        City city = cityResult.getResult();
        if (provinceId != city.getProvinceId() || cityId != city.getCityId()) {
            provinceId = city.getProvinceId();
            cityId = city.getCityId();
            mTvCityName.setText(city.getName());
            reloadCarListWithFilter();
            updateSubmitState(false);
        }
    }

    /**
     * The picker may return a null car; seriesId is overwritten even then. Dealer mode never
     * reloads dealers here, because its dealer is fixed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(CarResult carResult) {
        car = carResult.getResult();
        seriesId = carResult.getSeriesId();
        if (car != null) {
            mTvCarName.setText(car.getFullDisplayName());
            showPriceInfo(car.getPriceInfo());
        }

        if (source == SOURCE_DEFAULT || source == SOURCE_SERIES_OR_CAR) {
            loadDealers2();
        }
    }

    /**
     * Checks run in this order and stop at the first failure: car or series, city, trimmed name,
     * then phone, scrolling to the top each time. The phone is checked untrimmed here but trimmed
     * in getKeySuccess.
     */
    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        if (seriesId <= 0L && car == null) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_car));
            scrollToTop();
            return;
        }
        if (provinceId <= 0 || cityId <= 0) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_city));
            scrollToTop();
            return;
        }

        if (TextUtil.isEmpty(mEtName.getText().toString().trim())) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_input_name));
            scrollToTop();
            return;
        }
        String telephone = mEtTelephone.getText().toString();
        if (!CheckUtil.checkTelephone(mCl, telephone)) {
            scrollToTop();
            return;
        }
        // isClickable reflects the last enableControls or disableControls call. The real request
        // starts only when the presenter delivers a key to getKeySuccess.
        if (view.isClickable()) {
            TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");

            disableControls();
            hideKeyboard();
            showProgress(getString(R.string.text_submitting));

            getPresenter().getEncryptKey();
        }
    }

    /**
     * The key arrives Base64-encoded; it is decoded, turned into a String with the platform
     * default charset and trimmed before askPrice. collectCheckedDealers also refreshes dealerIds
     * and shopNames, which trackSubmitOrder reads later.
     */
    public void getKeySuccess(String encryptKey) {
        String name = mEtName.getText().toString().trim();
        String telephone = mEtTelephone.getText().toString().trim();
        try {
            byte[] key = Base64.decode(encryptKey, Base64.DEFAULT);
            encryptKey = new String(key);
            encryptKey = encryptKey.trim();
            getPresenter().askPrice(name, telephone, encryptKey, seriesId, getCarId(), provinceId, cityId, collectCheckedDealers(), source, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the entered contact details for next time and opens the result screen. Hiding the
     * dialog and finishing are posted as a UI runnable instead of being run inline.
     */
    public void onAskPriceSuccess(long seriesId, String telephone, String name, long carId, long cityId, AskPriceResult data) {
        AppUtil.clickEvent("7xunjiachenggong", "询底价");
        trackSubmitOrder();

        getPresenter().savePerson(name, telephone);
        AskPriceResultFragment.open(this, seriesId, telephone, name, carId, cityId, data);

        forcePost(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                hideProgress();
                finish();
            }
        });
    }

    /**
     * Shows price and name from a series load and decides which car counts as current. Null data
     * or a series with no sub-series shows the best price available (the current car's, else the
     * series') and falls back to the argument name.
     */
    public void onRefreshSuccess(CarSeries data) {
        if (data == null){
            updateSubmitState(true);
            showCarName(null);
            return;
        }

        List<CarSubSeries> subSeriesList = data.getSubSeries();

        if (subSeriesList == null || subSeriesList.size() == 0){
            //没有年款

            if (data.getCurrentCarInfo() != null) {
                if (data.getCurrentCarInfo().getPriceInfo() != null) {
                    showPriceInfo(data.getCurrentCarInfo().getPriceInfo());
                    updateSubmitState(true);
                    showCarName(null);
                } else {
                    if (data.getSeriesPriceInfo() != null) {
                        showPriceInfo(data.getSeriesPriceInfo());
                        updateSubmitState(true);
                        showCarName(null);
                    } else {
                        updateSubmitState(true);
                        showCarName(null);
                    }
                }
            } else {
                if (data.getSeriesPriceInfo() != null) {
                    showPriceInfo(data.getSeriesPriceInfo());
                    updateSubmitState(true);
                    showCarName(null);
                } else {
                    updateSubmitState(true);
                    showCarName(null);
                }
            }
        } else {

            List<Car> carList = null;
            String year = "";
            String subSeriesName = "";
            boolean findTarget = false;

            Car targetCar = null;//当前的年款中和车型项，默认为空。

            // A current car with its own price info is used directly. Otherwise every sub-series
            // is searched for the same id; subSeriesName is set before each inner search, so after
            // a match it names the sub-series that holds the car.
            if (car != null) {
                // 当前车型自带价格信息时直接使用
                if (data.getCurrentCarInfo() != null && data.getCurrentCarInfo().getId() == car.getId()
                        && data.getCurrentCarInfo().getPriceInfo() != null) {
                    showPriceInfo(data.getCurrentCarInfo().getPriceInfo());
                    updateSubmitState(true);
                    showCarName(null);
                    return;
                }
                for (int i = 0; i < subSeriesList.size(); i++) {
                    if (findTarget) {
                        break;
                    }
                    CarSubSeries carSubSeries = subSeriesList.get(i);

                    subSeriesName = carSubSeries.getSubSeriesName();
                    carList = carSubSeries.getChildren();
                    if (carList != null && carList.size() != 0) {
                        for (int j = 0; j < carList.size(); j++) {
                            Car tempCar = carList.get(j);
                            if (tempCar==null) {
                                continue;
                            }
                            if (tempCar.getId() == car.getId()) {
                                targetCar = tempCar;
                                findTarget = true;
                                break;
                            }
                        }
                    }
                }
            }

            // With no match, the first car of the first sub-series becomes the default. A null or
            // empty first entry ends with the argument name and submit enabled.
            if (targetCar == null){//用户之前没有选择任何的年款和车型信息，选择全部中的默认数据，也就是列表中第一个车型中的默认价格
                CarSubSeries carSubSeries = subSeriesList.get(0);//第一套年款数据

                if (carSubSeries == null) {
                    updateSubmitState(true);
                    showCarName(null);
                    return;
                }

                subSeriesName = carSubSeries.getSubSeriesName();

                carList = carSubSeries.getChildren();//获得第一套年款的车型数据

                if (carList == null || carList.size() == 0) {
                    updateSubmitState(true);
                    showCarName(null);
                    return;
                }

                //添加第一个车型数据
                targetCar = carList.get(0);

                if (targetCar == null) {
                    updateSubmitState(true);
                    showCarName(null);
                    return;
                }
            }

            if (targetCar!=null) {
                // The label joins year, sub-series name and car name, with a space only before the
                // car name. Example: "2020", "X" and "Y" give "2020X Y"; an empty part is skipped.
                year = data.getYear();

                String displayName = "";
                //拼接年款，车系信息，车型名称
                if (!TextExtensionKt.isEmpty(year)) {
                    displayName = displayName + year;
                }

                if (!TextExtensionKt.isEmpty(subSeriesName)) {
                    displayName = displayName + subSeriesName;
                }

                if (!TextExtensionKt.isEmpty(targetCar.getName())) {
                    displayName = displayName + " " + targetCar.getName();
                }
                showCarName(displayName);
                //显示指导价格
                showPriceInfo(targetCar.getPriceInfo());

                //显示经销商
                long defaultCarId = targetCar.getId();//获得当前车型对应的id数据

                // Only a changed id replaces car with a bare Car and reloads dealers (modes 0 and
                // 2). If the id is unchanged, no dealer reload happens, and this branch does not
                // touch the submit state.
                if(car == null || car.getId() != defaultCarId) {
                    car = new Car();
                    car.setId(defaultCarId);
                    if (source == SOURCE_DEFAULT || source == SOURCE_SERIES_OR_CAR) {
                        loadDealers2();
                    }
                }
            } else {
                updateSubmitState(true);
                showCarName(null);
                return;
            }
        }
    }

    /**
     * All dealer-list handling, including the submit-state update, is done in showDealers.
     */
    public void onDealersSuccess(AskPriceDealersResp resp) {
        showDealers(resp);
    }

    /**
     * Type 1 shows the 4S label; any other type shows the comprehensive label. Copying province
     * and city from the dealer is what lets dealer mode pass the city check in submit.
     */
    public void onDealerSuccess(Dealer dealer) {
        mTvDealerName.setText(dealer.getShortName());
        mTvDealerAddress.setText(dealer.getAddress());
        mTvDealerType.setText(dealer.getType() == 1 ? R.string.text_type_4s : R.string.text_type_compre);
        provinceId = dealer.getProvinceId();
        cityId = dealer.getCityId();
        updateSubmitState(true);
        reloadCarList();
    }

    /**
     * hideProgress also re-enables the controls, so the user can correct the form and submit
     * again.
     */
    public void onAskPriceFailure(String toast, boolean toTop) {
        UIUtils.showFailSnackBar(mCl, toast);
        hideProgress();
        if (toTop) {
            scrollToTop();
        }
    }

    /**
     * Only a message is shown. In dealer mode province and city then stay 0, so submit stops at
     * the choose-city check.
     */
    public void onDealerFailure(String toast) {
        UIUtils.showFailSnackBar(mCl, toast);
    }

    public void onRefreshFailure(String toast) {
        UIUtils.showFailSnackBar(mCl, toast);
    }

    public void onDealerFail(String toast) {
        UIUtils.showFailSnackBar(mCl, toast);
    }

    /**
     * Puts the cursor after the restored name so typing continues at the end.
     */
    public void onPersonComplete(String userName, String telephone) {
        mEtName.setText(userName);
        if (!TextUtil.isEmpty(userName)) {
            mEtName.setSelection(userName.length());
        }
        mEtTelephone.setText(telephone);
    }

    /**
     * Also runs enableControls on every call, whether or not a dialog was showing.
     */
    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        enableControls();
    }

    /**
     * Cancels any earlier dialog first so the field never loses track of a visible one.
     * setCancelable(false) means only hideProgress can close the new dialog.
     */
    public final void showProgress(String message) {
        hideProgress();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                UIUtils.hideSoftInput(getContext(), currentFocus);
            }
        }
    }

    /**
     * Submit becomes clickable only if the user agreed; the car and city rows and the toolbar item
     * always become active again. onResume calls this after a picker returns.
     */
    public final void enableControls() {
        mBtnSubmit.setClickable(agreed); // 重新打开提交按钮，同时根据是否同意报价状态，修改按钮的状态
        mViewCar.setClickable(true);
        mViewCity.setClickable(true);
        setToolbarSubmitEnabled(true);
    }

    public final void disableControls() {
        mBtnSubmit.setClickable(false);
        mViewCar.setClickable(false);
        mViewCity.setClickable(false);
        setToolbarSubmitEnabled(false);
    }

    /**
     * Missing toolbar or menu item is skipped silently.
     */
    public final void setToolbarSubmitEnabled(boolean enable) {
        ViewGroup toolbar = getToolBar();
        if (toolbar != null) {
            View menu_submit = toolbar.findViewById(R.id.menu_submit);
            if (menu_submit != null) {
                menu_submit.setEnabled(enable);
            }
        }
    }

    /**
     * Submit is enabled only if all three hold. Example: agreed and valid true, with two dealers
     * loaded but none checked, makes isDealerSelectionValid false, so the button is disabled.
     */
    public final void updateSubmitState(boolean valid) {
        mBtnSubmit.setEnabled(agreed && valid && isDealerSelectionValid());
    }

    public final void scrollToTop() {
        mNsv.smoothScrollTo(0, 0);
    }

    /**
     * Sends two analytics maps for a successful submission: one keyed by user id with a
     * millisecond timestamp as UUID, one with page, referrer, city, car and dealer data. dealerIds
     * and shopNames still hold the values collectCheckedDealers set during getKeySuccess.
     */
    public final void trackSubmitOrder() {
        LoginUtil loginUtil = LoginUtil.getInstance();
        String is_cms = WalleChannelReader.getChannel(XcarKt.sGetApplicationContext());
        HashMap<String, Object> trackMap = new HashMap<>();
        trackMap.put("UID", loginUtil.getUid());
        trackMap.put("app_version", "10.5.6");
        trackMap.put("UUID", String.valueOf(System.currentTimeMillis()));
        trackMap.put("province_id", String.valueOf(provinceId));
        trackMap.put("city_id", String.valueOf(cityId));
        trackMap.put("pserid", seriesId);
        trackMap.put("mid", getCarId());
        trackMap.put("is_cms", String.valueOf(is_cms));
        if (!TextExtensionKt.isEmpty(sourceUrl)) {
            trackMap.put("action_source", sourceUrl);
        }
        TrackCommonUtilsKt.trackEvent("submitOrder", trackMap);


        /*
         * 诸葛监测
         * 底部询底价按钮点击事件
         * 页面名称
         页面来源
         城市ID
         城市名
         车系ID
         车型ID
         经销商ID
         经销商名称
         本次意向报价经销商数量
         点击ID
         电话号码
         */
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page_name", getAppTrackName());
        hashMap.put("refer_page_name", AppTracker.INSTANCE.getReferer());

        hashMap.put("current_city_id", String.valueOf(cityId));
        hashMap.put("current_city", mTvCityName.getText().toString());
        hashMap.put("series_id", seriesId);
        hashMap.put("mid", getCarId());
        hashMap.put("shop_ids", dealerIds);
        hashMap.put("shops", shopNames);
        // A null result from collectCheckedDealers is reported as 0 dealers; the method runs a
        // second time here to get the length.
        hashMap.put("shops_number", collectCheckedDealers() == null ? 0 : collectCheckedDealers().length);
        hashMap.put("click_id", SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(), "click_id"));
        hashMap.put("phone_number", MD5UtilKt.MD5(mEtTelephone.toString()));
        TrackCommonUtilsKt.setZhugeTrack(hashMap, "bottom_price_click");

        // The stored click id is cleared after sending, so it goes with only one submission.
        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "click_id", "");
    }

    /**
     * The chosen city comes back through onReceiveCity.
     */
    @OnClick(com.dorrorel.activity.R.id.view_city)
    public void chooseCity(View view) {
        click(view);
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }

    /**
     * Controls stay disabled while the picker is open; onResume re-enables them. Series mode opens
     * the car list for the current series, and other modes open the brand picker. The choice
     * returns through onReceiveResult.
     */
    @OnClick(com.dorrorel.activity.R.id.view_car)
    public void chooseCars(View view) {
        if (view.isClickable()) {
            click(view);
            disableControls();

            if (source == SOURCE_SERIES_OR_CAR) {
                CarListFragment.open(this, seriesId, -1, 1, getCarId(), false);
            } else {
                CarBrandsSlideFragment.open(this, 1, 1, getCarId());
            }
        }
    }

    /**
     * Bare Cars built from ids keep this value in step with the arguments and the car picker.
     */
    public final long getCarId() {
        return car == null ? DEFAULT_CAR_ID : car.getId();
    }

    /**
     * Dealer mode always returns the one dealer id from the arguments, with KEY_NAME as the shop
     * name. Otherwise it returns null when no list is loaded or both lists are empty. If nothing
     * is checked it returns an empty array, not null.
     */
    public final long[] collectCheckedDealers() {
        if (source == SOURCE_DEALER) {
            long[] dealerIds = new long[]{getArguments().getLong(KEY_DEALER_ID)};
            this.dealerIds = String.valueOf(dealerIds[0]);
            shopNames =  getArguments().getString(KEY_NAME);
            return dealerIds;
        }
        List<Long> selectIds = new ArrayList<>();
        List<String> shopNameList = new ArrayList<>();
        if (dealersResp==null) {
            return null;
        }
        if ((dealersResp.dealerModels!=null&&dealersResp.dealerModels.size()>0)
                ||(dealersResp.otherDealerModels!=null&&dealersResp.otherDealerModels.size()>0))  {
            //选择经销商信息不为空
            if (dealersResp.dealerModels!=null&&dealersResp.dealerModels.size() > 0) {
                for (int i = 0; i < dealersResp.dealerModels.size(); i++) {
                    NewDealer dealer = dealersResp.dealerModels.get(i);
                    if (dealer != null && dealer.isCheck) {
                        selectIds.add(dealer.dealerId);
                        shopNameList.add(dealer.shortName);
                    }
                }
            }

            if (dealersResp.otherDealerModels!=null&&dealersResp.otherDealerModels.size() > 0) {
                for (int i = 0; i < dealersResp.otherDealerModels.size(); i++) {
                    NewDealer dealer = dealersResp.otherDealerModels.get(i);
                    if (dealer.isCheck) {
                        selectIds.add(dealer.dealerId);
                        shopNameList.add(dealer.shortName);
                    }
                }
            }
            // Checked ids come from dealerModels first, then otherDealerModels. Example: ids 11
            // and 12 checked give {11, 12} and dealerIds "11;12;", with a trailing separator.
            long[] dealer_ids = new long[selectIds.size()];
            for (int i = 0; i < selectIds.size(); i++) {
                dealer_ids[i] = selectIds.get(i);
            }


            StringBuffer dealerIdBuffer = new StringBuffer();
            for (long dealerId : dealer_ids) {
                dealerIdBuffer.append(dealerId).append(";");
            }
            this.dealerIds = dealerIdBuffer.toString();

            StringBuffer shopNameBuffer = new StringBuffer();
            for (String shopName : shopNameList) {
                shopNameBuffer.append(shopName).append(";");
            }
            this.shopNames = shopNameBuffer.toString();

            return dealer_ids;
        }
        return null;
    }

    /**
     * No list, or two empty lists, counts as valid, so submit is not blocked when there are no
     * dealers to choose. A non-empty list needs at least one checked dealer.
     */
    public final boolean isDealerSelectionValid() {
        if ((dealersResp == null) || ((dealersResp.dealerModels == null
                || dealersResp.dealerModels.size() == 0)
                && (dealersResp.otherDealerModels == null
                || dealersResp.otherDealerModels.size() == 0))) {
            return true;
        } else {
            if (countCheckedDealers(dealersResp) <= 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Stores resp even when it is null, and every path ends in updateSubmitState(true). The
     * selector row and its "n selected" label appear only when at least one list has entries.
     */
    public final void showDealers(AskPriceDealersResp resp) {
        dealersResp = resp;
        if (resp != null) {
            if ((resp.dealerModels == null || resp.dealerModels.size() <= 0) && (resp.otherDealerModels == null || resp.otherDealerModels.size() <= 0)) {
                mViewDealerSelect.setVisibility(View.GONE);
                updateSubmitState(true);
                return;
            } else {
                mViewDealerSelect.setVisibility(View.VISIBLE);
                int totalCheckedDealers = 0;
                if (resp.dealerModels != null && resp.dealerModels.size() > 0) {
                    for (int i = 0; i < resp.dealerModels.size(); i++) {
                        if (resp.dealerModels.get(i).isCheck) {
                            totalCheckedDealers++;
                        }
                    }
                }

                if (resp.otherDealerModels != null && resp.otherDealerModels.size() > 0) {
                    for (int i = 0; i < resp.otherDealerModels.size(); i++) {
                        if (resp.otherDealerModels.get(i).isCheck) {
                            totalCheckedDealers++;
                        }
                    }
                }
                mTvDealerSelect.setText(getString(R.string.text_selected_dealer, totalCheckedDealers));
            }
        } else {
            mViewDealerSelect.setVisibility(View.GONE);
        }

        updateSubmitState(true);
    }

    /**
     * Counts checked entries across both lists; it returns 0 for a null response or when both
     * lists are empty.
     */
    public final int countCheckedDealers(AskPriceDealersResp resp) {
        if (resp == null) {
            return 0;
        } else {
            if ((resp.dealerModels == null || resp.dealerModels.size() <= 0) && (resp.otherDealerModels == null || resp.otherDealerModels.size() <= 0)) {
                return 0;
            } else {
                int totalCheckedDealers = 0;
                if (resp.dealerModels != null && resp.dealerModels.size() > 0) {
                    for (int i = 0; i < resp.dealerModels.size(); i++) {
                        if (resp.dealerModels.get(i).isCheck) {
                            totalCheckedDealers++;
                        }
                    }
                }

                if (resp.otherDealerModels != null && resp.otherDealerModels.size() > 0) {
                    for (int i = 0; i < resp.otherDealerModels.size(); i++) {
                        if (resp.otherDealerModels.get(i).isCheck) {
                            totalCheckedDealers++;
                        }
                    }
                }
                return totalCheckedDealers;
            }
        }
    }

    /**
     * Every entry with a matching id in either list is set to isChecked; there is no early break,
     * so duplicates across lists stay in sync. Afterwards all checked entries are recounted and
     * submit is enabled only if the count is at least 1.
     */
    public final void setDealerChecked(long dealerId, boolean isChecked) {
        if (dealersResp != null) {
            int totalCheckedDealers = 0;
            if ((dealersResp.dealerModels == null || dealersResp.dealerModels.size() <= 0) && (dealersResp.otherDealerModels == null || dealersResp.otherDealerModels.size() <= 0)) {
                return;
            } else {
                if (dealersResp.dealerModels != null && dealersResp.dealerModels.size() > 0) {
                    for (int i = 0; i < dealersResp.dealerModels.size(); i++) {
                        NewDealer dealerModel = dealersResp.dealerModels.get(i);
                        if (dealerModel.dealerId == dealerId) {
                            dealerModel.isCheck = isChecked;
                        }
                        if (dealerModel.isCheck) {
                            totalCheckedDealers++;
                        }
                    }
                }

                if (dealersResp.otherDealerModels != null && dealersResp.otherDealerModels.size() > 0) {
                    for (int i = 0; i < dealersResp.otherDealerModels.size(); i++) {
                        NewDealer dealerModel = dealersResp.otherDealerModels.get(i);
                        if (dealerModel.dealerId == dealerId) {
                            dealerModel.isCheck = isChecked;
                        }
                        if (dealerModel.isCheck) {
                            totalCheckedDealers++;
                        }
                    }
                }
            }
            mTvDealerSelect.setText(getString(R.string.text_selected_dealer, totalCheckedDealers));
            boolean valid = false;
            if (totalCheckedDealers > 0) {
                valid = true;
            }
            updateSubmitState(valid);
        }
    }

    public final void refreshOnResume() {

    }

    /**
     * Re-enabling controls here undoes the disableControls call made before a picker opened.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(AskPriceNewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.askprice.AskPriceNewFragment");
        super.onResume();
        refreshOnResume();
        enableControls();
        NBSFragmentSession.fragmentSessionResumeEnd(AskPriceNewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.askprice.AskPriceNewFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance()
                .fragmentSessionPause(AskPriceNewFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(AskPriceNewFragment.class.getName(),
                        "com.dorrorel.activity.ui.pub.askprice.AskPriceNewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(AskPriceNewFragment.class.getName(),
                "com.dorrorel.activity.ui.pub.askprice.AskPriceNewFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The toolbar submit item goes through submit with mBtnSubmit, so it passes the same checks
     * and the same clickable test as the button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        if (id == R.id.menu_submit) {
            submit(mBtnSubmit);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, AskPriceNewFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Undoes the two registrations made in onCreate.
     */
    @Override
    public void onDestroy() {
        CarResult.unregister(this);
        LocationUtil.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Refreshes only the price panel, preferring the matching car's price, then the series price.
     * It never changes car, the name label or the submit state, and unlike onRefreshSuccess it
     * does not check source. Every non-null input ends in exactly one loadDealers2 call.
     */
    public void onUpdatePriceInfo(CarSeries carSeries) {
        if (carSeries == null){
            return;
        }

        List<CarSubSeries> subSeriesList = carSeries.getSubSeries();//获得全部年款信息

        // 如果子车系数据为空,或者子车系数据的个数为0
        if (subSeriesList == null || subSeriesList.size() == 0){
            if (carSeries.getCurrentCarInfo() != null) {
                if (carSeries.getCurrentCarInfo().getPriceInfo() != null) {
                    showPriceInfo(carSeries.getCurrentCarInfo().getPriceInfo());
                    loadDealers2();
                    return;
                } else if (carSeries.getSeriesPriceInfo() != null) {
                    showPriceInfo(carSeries.getSeriesPriceInfo());
                    //显示经销商
                    loadDealers2();
                    return;
                }
            } else if (carSeries.getSeriesPriceInfo() != null) {
                showPriceInfo(carSeries.getSeriesPriceInfo());

                //显示经销商
                loadDealers2();
                return;
            }
        } else {
            if (car != null) {//用户之前已经选择相关车型信息
                Car priceCar = null;
                boolean findTarget = false;
                List<Car> children = null;

                for (int i = 0; i < subSeriesList.size(); i++) {//遍历全部年款信息
                    if (findTarget) {//如果已经找到对应的车型，跳出循环
                        break;
                    }

                    children = subSeriesList.get(i).getChildren();//取出当前年款的下的车型数据
                    if (children == null || children.size() == 0) {
                        continue;
                    }
                    for (int j = 0; j < children.size(); j++) {
                        Car everyCar = children.get(j);
                        if (everyCar==null) {
                            continue;
                        }
                        if (everyCar.getId() == car.getId()) {
                            priceCar = everyCar;
                            findTarget = true;
                            break;
                        }
                    }

                }

                if (priceCar!=null) {//显示指导价格
                    showPriceInfo(priceCar.getPriceInfo());
                }

            }
        }

        loadDealers2();
    }

    /**
     * Sends the same request as reloadCarList except for the final flag; onReceiveCity uses this
     * variant after a city change.
     */
    public final void reloadCarListWithFilter() {
        getPresenter().setFilterType(1);
        getPresenter().loadCarList(seriesId, getCarId(), dealerId, true);
    }

    public final void reloadCarList() {
        getPresenter().setFilterType(1);
        getPresenter().loadCarList(seriesId, getCarId(), dealerId, false);
    }

    /**
     * The arguments go in city-then-province order; the result arrives in onDealersSuccess.
     */
    public final void loadDealers2() {
        getPresenter().loadDealers(cityId, provinceId, getCarId(), seriesId);
    }

    /**
     * A null priceInfo leaves the panel as it was. Otherwise each of the four values is shown only
     * when non-empty, and the original price is drawn with a strike-through.
     */
    public final void showPriceInfo(PriceInfo priceInfo) {
        if (priceInfo == null) {
            return;
        }
        mCarPriceView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(priceInfo.getReferTitle())) {
            mTvCarReferPriceTips.setVisibility(View.VISIBLE);
            mTvCarReferPriceTips.setText(priceInfo.getReferTitle());
        } else {
            mTvCarReferPriceTips.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(priceInfo.getReferPrice())) {
            mTvCarReferPrice.setVisibility(View.VISIBLE);
            mTvCarReferPrice.setText(priceInfo.getReferPrice());
        } else {
            mTvCarReferPrice.setVisibility(View.GONE);
        }



        if (!TextUtils.isEmpty(priceInfo.getCutPrice())) {
            mIvCarCutPrice.setVisibility(View.VISIBLE);
            mTvCarCutPrice.setVisibility(View.VISIBLE);
            mTvCarCutPrice.setText(priceInfo.getCutPrice());
        } else {
            mIvCarCutPrice.setVisibility(View.GONE);
            mTvCarCutPrice.setVisibility(View.GONE);
        }



        if (!TextUtils.isEmpty(priceInfo.getOriginalPrice())) {
            mTvCarOriginalPrice.setVisibility(View.VISIBLE);
            mTvCarOriginalPrice.setText(priceInfo.getOriginalPrice());
            mTvCarOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            mTvCarOriginalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty name falls back to the KEY_NAME argument, the name the opener passed in.
     */
    public final void showCarName(String subSeriesName) {

        if (TextUtils.isEmpty(subSeriesName)) {
            mTvCarName.setText(getArguments().getString(KEY_NAME));
        } else {
            mTvCarName.setText(subSeriesName);
        }
    }

}
