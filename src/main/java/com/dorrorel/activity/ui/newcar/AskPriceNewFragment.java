/*
 * Runs the first page of a lowest-price inquiry. The page shows a car, a city, optional dealers
 * and name and phone fields, then submits the inquiry through its presenter. The static open
 * methods pack a Bundle whose source value (default, single dealer, or series/car) decides in
 * setup which rows show and what loads first. Car, city and dealer choices come back as bus events
 * and public callbacks that update the shared fields mSeriesId, mChosen, mProvinceId, mCityId and
 * mDealersInfo, which later feed dealer loading and submission. Submission checks the form, may
 * verify an SMS code, requests an encryption key and only then sends the inquiry with the selected
 * dealer ids.
 */
package com.dorrorel.activity.ui.newcar;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.askprice.AskPriceNewActivity;
import com.dorrorel.activity.ui.pub.askprice.AskPriceNewPresenter;
import com.dorrorel.activity.ui.pub.askprice.DealerAskPriceFragment;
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
import com.dorrorel.data.entity.AskPriceDealersResp;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.AskPriceSendCode;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.data.entity.CommitInquiryResp;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.NewDealer;
import com.dorrorel.data.entity.PriceInfo;
import com.dorrorel.lib.encryption.MD5UtilKt;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.CountDownButton;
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
 * 询底价的第一页
 *
 * @see com.dorrorel.activity.ui.pub.askprice.AskPriceNewPresenter
 */
@RequiresPresenter(AskPriceNewPresenter.class)
public class AskPriceNewFragment extends BaseFragment<AskPriceNewPresenter> {
    public static final int DEFAULT_DEALER_ID = -1;
    /**
     * Marks that no car is preselected: setup builds mChosen only when KEY_CAR_ID differs from
     * this value, and the open overloads without a car id pass it.
     */
    public static final int DEFAULT_CAR_ID = -1;

    /**
     * Source for the inquiry popup path. getInt also returns 0 when KEY_SOURCE is missing, so a
     * Bundle without a source, or no Bundle at all, behaves as this case.
     */
    public static final int SOURCE_DEFAULT = 0;
    /**
     * Bundle keys shared by the open methods, onCreate and setup. KEY_NAME holds the dealer name
     * for SOURCE_DEALER but the default car title for SOURCE_SERIES_OR_CAR, and showTitle falls
     * back to it.
     */
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_DEALER_ID = "dealer_id";
    public static final String KEY_SOURCE_URL = "source_url";
    public static final String KEY_NAME = "name";


    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_PROVINCE_ID = "province_id";
    /**
     * KEY_CITY_ID and KEY_CITY_NAME travel together: setup shows the passed city name only when
     * the city id read in onCreate is nonzero, otherwise it asks for the current city.
     */
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_CITY_NAME = "city_name";

    /**
     * 来源经销商询底价
     */
    public static final int SOURCE_DEALER = 1;
    /**
     * 来源车系或者车型询底价
     */
    public static final int SOURCE_SERIES_OR_CAR = 2;

    @BindView(com.dorrorel.holder.R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.view_car)
    RelativeLayout mViewCar;
    @BindView(R.id.layout_price_info)
    LinearLayout mCarPriceView;
    @BindView(R.id.tv_car_referPrice)
    TextView mTvCarReferPrice;
    @BindView(R.id.tv_car_cutPrice)
    TextView mTvCarCutPrice;
    @BindView(R.id.tv_car_original_price)
    TextView mTvCarOriginalPrice;
    @BindView(R.id.tv_car_referPrice_tips)
    TextView mTvCarReferPriceTips;

    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_telephone)
    EditText mEtTelephone;
    @BindView(R.id.tv_telephone)
    TextView mTvTelephone;
    @BindView(R.id.view_city)
    RelativeLayout mViewCity;
    @BindView(R.id.tv_city_name)
    TextView mTvCityName;
    @BindView(R.id.iv_car_cutPrice)
    ImageView mIvCarCutPrice;
    @BindView(R.id.tv_dealer_name)
    TextView mTvDealerName;
    @BindView(R.id.tv_dealer_type)
    TextView mTvDealerType;
    @BindView(R.id.tv_dealer_address)
    TextView mTvDealerAddress;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * mViewBottom is the reference edge that calculateScrollOffset compares the focused field
     * against when the keyboard opens.
     */
    @BindView(2131301613)
    View mViewBottom;
    @BindView(R.id.iv_name)
    ImageView mIvName;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(com.dorrorel.comp.geo.R.id.tv_car_name)
    TextView mTvCarName;
    /**
     * The agree checkbox drives isAuthorized, which gates both the submit button's enabled state
     * and its clickable state.
     */
    @BindView(R.id.cb_dealer_agree)
    CheckBox mAgreeCheckBox;
    @BindView(R.id.layout_dealer_agree)
    LinearLayout mAgreeLayout;
    @BindView(R.id.view_dealer)
    RelativeLayout mViewDealer;
    @BindView(R.id.view_dealer_select)
    RelativeLayout mViewDealerSelect;
    @BindView(R.id.tv_select_dealer)
    TextView mTvDealerSelect;
    @BindView(com.dorrorel.holder.R.id.lct_declaration)
    LinksClickableTextView mLctDeclaration;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.ask_price_close)
    ImageView mCloseView;
    @BindView(R.id.ask_empty_layout)
    RelativeLayout emptyLayout;
    /**
     * Countdown button that requests a verification code; setup sets its timing and listener, and
     * onGetCodeSuccess starts it.
     */
    @BindView(R.id.tv_get_code)
    CountDownButton mTvGetCode;
    @BindView(com.dorrorel.holder.R.id.et_name)
    EditText mEtName;
    /**
     * Row holding the verification code input. Its visibility decides whether submit verifies a
     * code before requesting the key.
     */
    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;

    /**
     * showProgress replaces this dialog each time after dismissing the old one, so at most one
     * dialog is tracked.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Entry path that opened the page. Every branch compares it with SOURCE_DEFAULT, SOURCE_DEALER
     * or SOURCE_SERIES_OR_CAR.
     */
    private int mSource;
    /**
     * Starts from the arguments and is overwritten by each CarResult. A value of 0 or less
     * together with a null mChosen blocks submission.
     */
    private long mSeriesId;
    private long mDealerId;
    /**
     * Province and city come from the arguments, the located city, a picked city or the loaded
     * dealer. Both must be positive for submit to pass.
     */
    private long mProvinceId;
    private long mCityId;
    /**
     * Page the user came from. trackerSubmit adds it to the submit event only when it is
     * non-empty.
     */
    private String mSourceUrl;

    // 用于上传的埋点数据
    private String trackIds;
    /**
     * trackIds and trackNames are written by getIds, either as the single dealer or as
     * ';'-terminated lists, and read by trackerSubmit.
     */
    private String trackNames;
    /**
     * Chosen car. It may hold only an id when built from arguments or in onRefreshSuccess, and
     * getChosenCarId maps null to -1.
     */
    private Car mChosen;
    /**
     * Last dealer list received. updateDealersInfo(long, boolean) changes the dealers' isCheck
     * flags in place, and getIds reads those flags at submit.
     */
    private AskPriceDealersResp mDealersInfo;
    /**
     * Mirrors the agree checkbox. It starts true, so the button is not blocked before the box is
     * touched.
     */
    private boolean isAuthorized = true;

    /**
     * 来源经销商的跳转
     *
     * @param context    the contextHelper
     * @param sourceUrl  跳转前的url
     * @param serialId   询底价车系
     * @param dealerId   经销商id
     * @param dealerName 经销商name
     */
    public static void open(ContextHelper context, String sourceUrl, long serialId, long dealerId, String dealerName) {
        // Delegates with DEFAULT_CAR_ID so that no car is preselected.
        open(context, sourceUrl, serialId, DEFAULT_CAR_ID, dealerId, dealerName);
    }

    /**
     * 来源经销商的跳转
     *
     * @param context    the contextHelper
     * @param sourceUrl  跳转前的url
     * @param serialId   询底价车系
     * @param carId      询底价车型
     * @param dealerId   经销商id
     * @param dealerName 经销商name
     */
    public static void open(ContextHelper context, String sourceUrl, long serialId, long carId, long dealerId, String dealerName) {
        // Dealer-source args put no province or city keys, so onCreate reads 0 for both until
        // onDealerSuccess supplies the dealer's location.
        Bundle args = new Bundle();
        args.putLong(KEY_SERIES_ID, serialId);
        args.putLong(KEY_CAR_ID, carId);
        args.putLong(KEY_DEALER_ID, dealerId);
        args.putInt(KEY_SOURCE, SOURCE_DEALER);
        args.putString(KEY_NAME, dealerName);
        args.putString(KEY_SOURCE_URL, sourceUrl);
        AskPriceNewActivity.open(context, args);
    }

    /**
     * 来自车系页面或者车型页面
     * 车系页面传递的carId为-1，车型页面为对应的车型id
     *
     * @param context            the contextHelper
     * @param sourceUrl          跳转前的url
     * @param serialId           询底价车系
     * @param defaultCarName     默认车型name
     * @param defaultProvinceId  默认省份id
     * @param defaultCityId      默认城市id
     * @param defaultCityName    默认城市名
     * @param defaultSerialName  默认车系name
     */
    public static void open(ContextHelper context, String sourceUrl, long serialId, String defaultCarName, long defaultProvinceId, long defaultCityId, String defaultCityName, String defaultSerialName) {
        open(context, sourceUrl, serialId, DEFAULT_CAR_ID, defaultCarName, defaultProvinceId, defaultCityId, defaultCityName, defaultSerialName);
    }

    /**
     * 来自车系页面或者车型页面
     * 车系页面传递的carId为-1，车型页面为对应的车型id
     *
     * @param context            the contextHelper
     * @param sourceUrl          跳转前的url
     * @param serialId           询底价车系
     * @param carId              询底价车型
     * @param defaultCarName     默认车型name
     * @param defaultProvinceId  默认省份id
     * @param defaultCityId      默认城市id
     * @param defaultCityName    默认城市名
     * @param defaultSerialName  默认车系name
     */
    public static void open(ContextHelper context, String sourceUrl, long serialId, long carId, String defaultCarName, long defaultProvinceId, long defaultCityId, String defaultCityName, String defaultSerialName) {
        // Series/car args carry a default city, so setup can skip locating the user when the
        // passed city id is nonzero.
        Bundle args = new Bundle();
        args.putLong(KEY_SERIES_ID, serialId);
        args.putString(KEY_SERIES_NAME, defaultSerialName);
        args.putLong(KEY_CAR_ID, carId);
        args.putInt(KEY_SOURCE, SOURCE_SERIES_OR_CAR);
        args.putString(KEY_NAME, defaultCarName);
        args.putLong(KEY_PROVINCE_ID, defaultProvinceId);
        args.putLong(KEY_CITY_ID, defaultCityId);
        args.putString(KEY_CITY_NAME, defaultCityName);
        args.putString(KEY_SOURCE_URL, sourceUrl);
        AskPriceNewActivity.open(context, args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The presenter is set up here, before setup in onCreateView calls getPresenter().
        injectorPresenter();
        // Location registration is paired with unregister in onDestroy.
        LocationUtil.get().register(this);

        // Missing long keys read as 0 and the url as null, so a dealer-source open leaves province
        // and city at 0 here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSource = arguments.getInt(KEY_SOURCE);
            mSeriesId = arguments.getLong(KEY_SERIES_ID);
            mProvinceId = arguments.getLong(KEY_PROVINCE_ID);
            mCityId = arguments.getLong(KEY_CITY_ID);
            mSourceUrl = arguments.getString(KEY_SOURCE_URL);
            mDealerId = arguments.getLong(KEY_DEALER_ID);
        }
        // Pans instead of resizing the window and keeps the keyboard hidden at start. The keyboard
        // listener in setup then scrolls the focused field into view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The @Subscribe methods below rely on this registration, which is undone in onDestroy so
        // no result reaches a destroyed fragment.
        CarResult.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Both registrations are removed before super.onDestroy, mirroring their setup in
        // onCreate.
        CarResult.unregister(this);
        LocationUtil.get().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.AskPriceNewFragment", container);
        View view = setContentView(R.layout.fragment_ask_price_new, inflater, container);
        // setup runs right after inflation because it touches the bound views and reads the
        // arguments.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.AskPriceNewFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceNewFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.AskPriceNewFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.AskPriceNewFragment");
        super.onResume();
        viewScreen();
        // 为了每次进入询底价页面都能正常提交，而不会出现退出之后又进入的话永远无法能够提交了
        enableClick();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.newcar.AskPriceNewFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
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
        // Home finishes the activity. The toolbar submit action calls submit with the real button,
        // so that button's isClickable check gates both paths.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            case R.id.menu_submit:
                submit(mBtnSubmit);
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }


    /**
     * 填写个人信息完毕
     *
     * @param name      姓名
     * @param telephone 号码
     */
    public void onPersonComplete(String name, String telephone) {
        mEtName.setText(name);
        // The cursor moves to the end of the restored name. The empty check keeps a null name from
        // reaching length().
        if (!TextUtil.isEmpty(name)) {
            mEtName.setSelection(name.length());
        }
        mEtTelephone.setText(telephone);
    }


    /**
     * 询底价失败
     *
     * @param message    失败信息
     * @param needScroll 失败后是否回到顶部
     */
    public void onAskPriceFailure(String message, boolean needScroll) {
        // hideProgress also re-enables clicks, so the user can retry after a failure.
        UIUtils.showFailSnackBar(mCl, message);
        hideProgress();
        if (needScroll) scrollToTop();
    }

    /**
     * 询底价成功
     *
     * @param dealerId  经销商id
     * @param dealer    经销商名称
     * @param telephone 电话号码
     * @param serialId  车系id
     * @param carId     车型id
     * @param result    询底价结果
     */
    public void onAskPriceSuccess(long dealerId, String dealer, String telephone, long serialId, long carId, AskPriceResult result) {
        if (getActivity() != null) {
            NotificationDialogUtilKt.showNotificationDialog(getActivity());
        }
        // On success the page records the event, tracks it, saves the person, opens the result
        // page and then finishes once the progress is gone.
        AppUtil.clickEvent("7xunjiachenggong", "询底价");
        // 重新埋点
        trackerSubmit();

        // 成功之后存储数据
        getPresenter().savePerson(telephone, dealer);
        AskPriceResultFragment.open(this, dealerId, dealer, telephone, serialId, carId, result);
        // hideProgress and finish are queued together through forcePost after the result page has
        // been opened.
        forcePost(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                hideProgress();
                finish();
            }
        });
    }

    /**
     * 获取key的结果
     *
     * @param keyResult 返回key的结果
     */
    public void getKeySuccess(String keyResult) {
        // Name and phone are read fresh from the fields when the key arrives. The Base64 key is
        // decoded to text and sent along with the ids built by getIds, which also fills trackIds
        // and trackNames before trackerSubmit uses them.
        String name = mEtName.getText().toString().trim();
        String telephone = mEtTelephone.getText().toString().trim();
        // new String(bytes) uses the platform default charset, and trim drops whitespace around
        // the decoded key.
        String key = new String(Base64.decode(keyResult, Base64.DEFAULT)).trim();
        try {
            // For non-dealer sources getIds returns null when no dealer list is loaded, and that
            // null goes to askPrice as is. The last argument is an empty string.
            getPresenter().askPrice(name, telephone, key, mSeriesId, getChosenCarId(), mProvinceId, mCityId, getIds(), mSource,"");
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only printed to the log.
            e.printStackTrace();
        }
    }

    private void updatePriceInfo(PriceInfo priceInfo) {
        // Shows the price block, and each line in it only when its text is non-empty. A null
        // PriceInfo leaves the block as it was.
        if (priceInfo == null) return;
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
            // setFlags replaces all paint flags with strike-through plus anti-alias, so the
            // original price is drawn crossed out.
            mTvCarOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            mTvCarOriginalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 选完车之后的回调，进行询底价刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(CarResult result) {
        // result.getSeriesId always overwrites mSeriesId, even when no car came back.
        mChosen = result.getResult();
        mSeriesId = result.getSeriesId();
        if (mChosen != null) {
            mTvCarName.setText(mChosen.getFullDisplayName());
            updatePriceInfo(mChosen.getPriceInfo());
        }
        // The dealer source keeps its fixed dealer, so only the other sources reload dealers for
        // the new car.
        if (mSource == SOURCE_DEFAULT || mSource == SOURCE_SERIES_OR_CAR) loadDealers();
    }

    /**
     * 选取车系回调
     */
    @OnClick(R.id.view_car)
    void chooseCars(View view) {
        // Guards against reentry. disableClick leaves view_car unclickable until enableClick runs,
        // for example in onResume after the picker closes.
        if (!view.isClickable()) return;
        click(view);
        disableClick();
        // The series/car source picks a car within the current series, and other sources open the
        // brand picker. Both pass the current car id, or -1, to preselect it.
        if (mSource == SOURCE_SERIES_OR_CAR) {
            CarListFragment.open(this, mSeriesId, -1, 1, getChosenCarId(), false);
        } else {
            CarBrandsSlideFragment.open(this, 1, 1, getChosenCarId());
        }
    }

    /**
     * 选取城市回调
     */
    @OnClick(R.id.view_city)
    void chooseCity(View view) {
        click(view);
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }


    /**
     * 选取城市的结果，城市变化时刷新价格
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCity(CityResult result) {
        City city = result.getResult();
        // Only a real change of province or city updates the fields, reloads prices with the
        // refresh flag and disables submit.
        if (mProvinceId != city.getProvinceId() || mCityId != city.getCityId()) {
            mProvinceId = city.getProvinceId();
            mCityId = city.getCityId();
            mTvCityName.setText(city.getName());

            // 如果切换城市之后，价格也需要进行更新
            updateCarPriceInfo();
            // Passing false always disables the button because status is ANDed with the other
            // conditions. It stays disabled until a later call passes true.
            askPriceBtnStatus(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskPriceEvent(AskPriceEvent event) {
        // A finish event closes the page. Any other event sets one dealer's selection in
        // mDealersInfo.
        if (event.askPriceFinish) {
            finish();
        } else {
            updateDealersInfo(event.selectId, event.isSelected);
        }
    }

    private void askPriceBtnStatus(boolean status) {
        // The button is enabled only when the box is checked, the caller passes true and
        // hasSelectedDealers holds. Example: authorized, true, two dealers with none checked gives
        // disabled.
        mBtnSubmit.setEnabled(isAuthorized && status && hasSelectedDealers());
    }

    // 用于处理选择经销商以后询底价按钮的状态显示
    private boolean hasSelectedDealers() {
        // True when there is no dealer info, when both lists are null or empty, or when at least
        // one dealer is checked. False only for non-empty lists with zero checks.
        if (mDealersInfo == null || ((mDealersInfo.dealerModels == null || mDealersInfo.dealerModels.size() == 0) && (mDealersInfo.otherDealerModels == null || mDealersInfo.otherDealerModels.size() == 0))
                || getDealerSelectedCount(mDealersInfo) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 提交选中项
     */
    @OnClick(R.id.btn_submit)
    void submit(View view) {
        // Checks run in order: car, city, name, phone, agreement. Each failure stops submission,
        // and every one except the agreement failure scrolls to the top.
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
        String telephone = mEtTelephone.getText().toString();
        if (!CheckUtil.checkTelephone(mCl, telephone)) {
            scrollToTop();
            return;
        }

        // A missing agreement shows a plain snackbar and does not scroll.
        if (!mAgreeCheckBox.isChecked()) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.text_ask_price_dealer_agree_tips));
            return;
        }

        // The clickable check comes after the checks, so error messages still appear while clicks
        // are disabled. It blocks repeat submits while one is running.
        if (!view.isClickable()) return;
        // A visible code row means the phone must be verified first. checkCode runs, and
        // onCheckCode repeats the else branch's steps when the state is 1.
        if (mRlCode.getVisibility() == View.VISIBLE) {
            String code = mEtCode.getText().toString().trim();
            if (TextUtil.isEmpty(code)) {
                UIUtils.showFailSnackBar(mCl, "请输入验证码");
                return;
            } else {
                getPresenter().checkCode(telephone, mSeriesId, code);
            }
        } else {
            TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");
            // Clicks are disabled before the asynchronous key request so a second tap cannot start
            // another submit. hideProgress re-enables them.
            disableClick();
            hideKeyboard();
            showProgress(getString(R.string.text_submitting));
            // getKeySuccess is the method that takes a Base64 key and sends the inquiry.
            getPresenter().getEncryptKey();
        }
    }

    @OnFocusChange({R.id.et_name, R.id.et_telephone})
    void onFocusChanged(View view, boolean hasFocus) {
        // Focus changes and text changes both rebind the trailing icon of the field concerned.
        detectInputChanged(view, hasFocus);
    }

    @OnTextChanged(R.id.et_name)
    void afterNameChanged() {
        detectInputChanged(mEtName, mEtName.hasFocus());
    }

    @OnTextChanged(R.id.et_telephone)
    void afterTelephoneChanged() {
        detectInputChanged(mEtTelephone, mEtTelephone.hasFocus());
        // Reaching exactly 11 characters calls commitInquiry, and this repeats each time the text
        // reaches that length. onCommitInquerySuccess then shows or hides the code row.
        if (mEtTelephone.getText().length() == 11) {
            getPresenter().commitInquiry(mEtTelephone.getText().toString(), mSeriesId);
        }
    }

    private void detectInputChanged(View view, boolean hasFocus) {
        // Rebinds the icon beside the name or phone field; any EditText other than et_name uses
        // the phone icon. With focus and text, the clear icon shows and its click sets the text to
        // null. Otherwise its click focuses the field, moves the cursor and empties it.
        if (view instanceof EditText) {
            final View finalView = view;
            Editable e = ((EditText) view).getText();
            ImageView imageView;
            if (view.getId() == com.dorrorel.holder.R.id.et_name) {
                imageView = mIvName;
            } else {
                imageView = mIvPhone;
            }
            if (hasFocus && !TextUtil.isEmpty(e)) {
                imageView.setImageResource(ThemeUtil.getResourcesId(getContext(), R.drawable.ic_clear_small_48, R.drawable.ic_clear_small_48));
                imageView.setOnClickListener(v -> ((EditText) finalView).setText(null));
            } else {
                imageView.setOnClickListener(v -> {
                    finalView.requestFocus();
                    int len = TextUtil.isEmpty(e) ? 0 : e.length();
                    ((EditText) finalView).setSelection(len);
                    ((EditText) finalView).setText("");
                });
            }
        }
    }

    private void showTitle(String title) {
        // A null or empty title falls back to KEY_NAME from the arguments, which is the dealer or
        // default car name passed to open.
        if (TextUtils.isEmpty(title)) {
            mTvCarName.setText(getArguments().getString(KEY_NAME));
        } else {
            mTvCarName.setText(title);
        }
    }

    private void setup() {

        // Runs on each view creation. It seeds mChosen from the car-id argument, configures the
        // rows for mSource and wires the listeners, then loads the saved person and disables
        // submit until data arrives.
        Bundle arguments = getArguments();
        if (arguments != null) {
            long defaultCarId = arguments.getLong(KEY_CAR_ID, DEFAULT_CAR_ID);
            if (defaultCarId != DEFAULT_CAR_ID) {
                // Only the id is known here; the name and price come later from the car list
                // refresh.
                mChosen = new Car();
                mChosen.setId(defaultCarId);
            }
        }


        if (mSource == SOURCE_DEFAULT) { //来源询底价弹框或咨询弹框
            mViewDealer.setVisibility(View.GONE);
            // The city arrives asynchronously from requestCity. Until then province and city keep
            // the values read in onCreate.
            getPresenter().requestCity(getContext(), city -> {
                mTvCityName.setText(city.getName());
                mProvinceId = city.getProvinceId();
                mCityId = city.getCityId();
            });
            mTvCarName.setText(R.string.text_please_choose_car);
            // 显示同意勾选框等
            mAgreeLayout.setVisibility(View.VISIBLE);
        } else if (mSource == SOURCE_DEALER) { //来源经销商询底价栏目词
            mViewDealer.setVisibility(View.VISIBLE);
            // 在显示经销商的情况下，不显示车系和城市，以及不能刷新经销商列表，应该只有接口获取的经销商
            mViewDealerSelect.setVisibility(View.GONE);
            mViewCity.setVisibility(View.GONE);

            // arguments is non-null on this path, because a null Bundle leaves mSource at
            // SOURCE_DEFAULT.
            mTvCarName.setText(arguments.getString(KEY_NAME));
            mViewCar.setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
            // For a dealer inquiry the car row is fixed, so it gets the plain background color and
            // is disabled.
            mViewCar.setEnabled(false);
            findViewById(R.id.view_car_name).setVisibility(View.GONE);
            // 显示同意勾选框等
            mAgreeLayout.setVisibility(View.VISIBLE);
            // Dealer details arrive in onDealerSuccess, which fills province and city and then
            // loads the car list.
            getPresenter().loadDealer(mDealerId);
        } else { //来源车系或者车型的询底价
            mViewDealer.setVisibility(View.GONE);
            // 在车系和车型下，如果有选取过城市，需要保存，用于进行城市和车型的更新
            if (mCityId == 0) {
                getPresenter().requestCity(getContext(), city -> {
                    mTvCityName.setText(city.getName());
                    mProvinceId = city.getProvinceId();
                    mCityId = city.getCityId();
                });
            } else {
                mTvCityName.setText(arguments.getString(KEY_CITY_NAME));
            }
            // 显示同意勾选框等
            mAgreeLayout.setVisibility(View.VISIBLE);

            // Cars load on every series/car open. Dealers load now only when a car id was
            // preselected; otherwise onRefreshSuccess loads them once it picks a car.
            loadCarList();
            if (mChosen != null) {
                loadDealers();
            }
        }

        // Checking the box only updates isAuthorized. The button's enabled state is recomputed at
        // the next askPriceBtnStatus call, and its clickable state at the next enableClick.
        mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    isAuthorized = false;
                } else {
                    isAuthorized = true;
                }
            }
        });

        mLctDeclaration.setSpanClickListener((view, viewTag, content) -> {
            click(view);
            WebViewFragment.open(AskPriceNewFragment.this, content, false);
        });

        // When the keyboard opens, the scroll view moves so the focused field's bottom does not
        // pass mViewBottom.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    FragmentActivity ctx = getActivity();
                    if (ctx == null) return;
                    View focusView = ctx.getCurrentFocus();
                    if (focusView != null) {
                        int offset = calculateScrollOffset(focusView);
                        if (offset != 0)
                            mNsv.smoothScrollBy(0, offset);
                    }
                }
            }
        });
        // The name field takes focus, and loadPerson asks for the stored person, whose values
        // onPersonComplete writes into the fields.
        mEtName.requestFocus();
        getPresenter().loadPerson();


        // Submit starts disabled. Later calls such as onRefreshSuccess, onDealerSuccess and
        // updateDealersInfo re-enable it.
        askPriceBtnStatus(false);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping emptyLayout closes the page, the same as mCloseView.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mViewDealerSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current dealer list, form values, location and car to the dealer
                // screen. Selection changes can come back as AskPriceEvent.updateSelectedId posts,
                // which onAskPriceEvent handles.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 点击显示经销商的筛选，然后进行刷新经销商列表的显示
                DealerAskPriceFragment.open(AskPriceNewFragment.this, mDealersInfo, mEtName.getText().toString().trim(),
                        mEtTelephone.getText().toString().trim(), mProvinceId, mCityId, mSource, mSeriesId, getChosenCarId(), isAuthorized, mSourceUrl, mTvCityName.getText().toString());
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

        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Phone checks run in order: empty, shorter than 11 characters, then
                // RegularUtil.mobileIllegal. getCode runs only when mobileIllegal returns true,
                // and false shows the format error.
                if (mEtTelephone.getText().toString().isEmpty()) {
                    UIUtils.showFailSnackBar(mCl, "请输入手机号");
                } else if (mEtTelephone.getText().toString().length() < 11) {
                    UIUtils.showFailSnackBar(mCl, "请输入正确手机号");
                } else if (RegularUtil.mobileIllegal(mEtTelephone.getText().toString())) {
                    getPresenter().getCode(mEtTelephone.getText().toString());
                } else {
                    UIUtils.showFailSnackBar(mCl, "手机号格式不正确");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Sets a 60-second countdown that ticks every second. The button stays disabled from
        // onStart until onFinish, and each tick shows the retry text with the seconds left, such
        // as 59, then 58.
        mTvGetCode.setPumpSeconds(60);
        mTvGetCode.setPumpIntervalSeconds(1);
        mTvGetCode.setListener(new CountDownButton.PumpListener() {
            @Override
            public void onStart() {
                mTvGetCode.setEnabled(false);
            }

            @NonNull
            @Override
            public String onTick(int seconds) {
                return getResources().getString(R.string.account_text_retry_after_seconds_mask, String.valueOf(seconds));
            }

            @NonNull
            @Override
            public String onFinish() {
                mTvGetCode.setEnabled(true);
                return getResources().getString(R.string.account_text_request_validator_code);
            }
        });
    }

    private void loadCarList() {
        // Both car-list loads set filter type 1 first. The last argument is false for this initial
        // load and true in updateCarPriceInfo after a city change.
        getPresenter().setFilterType(1);
        getPresenter().loadCarList(mSeriesId, getChosenCarId(), mDealerId, false);
    }

    private void updateCarPriceInfo() {
        getPresenter().setFilterType(1);
        getPresenter().loadCarList(mSeriesId, getChosenCarId(), mDealerId, true);
    }

    /**
     * 加载经销商
     */
    private void loadDealers() {
        // Uses the current city, province, chosen car (-1 when none) and series.
        getPresenter().loadDealers(mCityId, mProvinceId, getChosenCarId(), mSeriesId);
    }

    private long getChosenCarId() {
        // -1 matches DEFAULT_CAR_ID and is what pickers and loads receive when no car is chosen.
        return mChosen == null ? -1 : mChosen.getId();
    }

    /**
     * 成功获取经销商列表返回
     */
    public void onDealersSuccess(AskPriceDealersResp info) {
        //判断有数据 显示经销商的筛选按钮，
        updateDealersInfo(info);
    }

    private void updateDealersInfo(final AskPriceDealersResp info) {
        // Stores the list, shows the dealer selector only when either list has entries, writes the
        // checked count into its header and enables submit subject to hasSelectedDealers. Example:
        // three dealers with one checked gives a count of 1. An empty response hides the selector
        // and still enables submit when authorized.
        mDealersInfo = info;
        if (info != null && ((info.dealerModels != null && info.dealerModels.size() > 0) || (info.otherDealerModels != null && info.otherDealerModels.size() > 0))) {
            mViewDealerSelect.setVisibility(View.VISIBLE);
        } else {
            mViewDealerSelect.setVisibility(View.GONE);
            askPriceBtnStatus(true);
            return;
        }
        int selectCount = 0;
        //给表头设置值
        if (info.dealerModels != null && info.dealerModels.size() > 0) {
            for (int i = 0; i < info.dealerModels.size(); i++) {
                if (info.dealerModels.get(i).isCheck) {
                    selectCount++;
                }
            }
        }
        if (info.otherDealerModels != null && info.otherDealerModels.size() > 0) {
            for (int j = 0; j < info.otherDealerModels.size(); j++) {
                if (info.otherDealerModels.get(j).isCheck) {
                    selectCount++;
                }
            }
        }

        // 构造表头的显示
        mTvDealerSelect.setText(getString(R.string.text_selected_dealer, selectCount));
        askPriceBtnStatus(true);
    }

    private int getDealerSelectedCount(AskPriceDealersResp info) {
        // Counts isCheck across both lists; a null info, or both lists null or empty, gives 0.
        if (info == null) return 0;
        int selectCount = 0;
        if ((info.dealerModels != null && info.dealerModels.size() > 0) || (info.otherDealerModels != null && info.otherDealerModels.size() > 0)) {
            if (info.dealerModels != null && info.dealerModels.size() > 0) {
                for (int i = 0; i < info.dealerModels.size(); i++) {
                    if (info.dealerModels.get(i).isCheck) {
                        selectCount++;
                    }
                }
            }
            if (info.otherDealerModels != null && info.otherDealerModels.size() > 0) {
                for (int j = 0; j < info.otherDealerModels.size(); j++) {
                    if (info.otherDealerModels.get(j).isCheck) {
                        selectCount++;
                    }
                }
            }
            return selectCount;
        }
        return 0;
    }

    /**
     * 自身通过eventbus 来实现刷新经销商选中项
     */
    private void updateDealersInfo(long dealerId, boolean isChecked) {
        // Nothing happens when no list is loaded or both lists are empty.
        if (mDealersInfo == null || !((mDealersInfo.dealerModels != null && mDealersInfo.dealerModels.size() > 0) || (mDealersInfo.otherDealerModels != null && mDealersInfo.otherDealerModels.size() > 0))) {
            return;
        }
        int selectCount = 0;
        if (mDealersInfo.dealerModels != null && mDealersInfo.dealerModels.size() > 0) {
            for (int i = 0; i < mDealersInfo.dealerModels.size(); i++) {
                NewDealer dealer = mDealersInfo.dealerModels.get(i);
                // Every entry with a matching id is updated, in either list, and then counted with
                // the rest.
                if (dealer.dealerId == dealerId) {
                    dealer.isCheck = isChecked;
                }
                if (dealer.isCheck) {
                    selectCount++;
                }
            }
        }
        if (mDealersInfo.otherDealerModels != null && mDealersInfo.otherDealerModels.size() > 0) {
            for (int j = 0; j < mDealersInfo.otherDealerModels.size(); j++) {
                NewDealer dealer = mDealersInfo.otherDealerModels.get(j);
                if (dealer.dealerId == dealerId) {
                    dealer.isCheck = isChecked;
                }
                if (dealer.isCheck) {
                    selectCount++;
                }
            }
        }
        // 构造表头的显示
        mTvDealerSelect.setText(getString(R.string.text_selected_dealer, selectCount));
        // The count itself is passed here, so unchecking the last dealer disables submit.
        askPriceBtnStatus(selectCount > 0);
    }

    /**
     * 成功 获取经销商信息
     */
    public void onDealerSuccess(Dealer dealer) {
        mTvDealerName.setText(dealer.getShortName());
        mTvDealerAddress.setText(dealer.getAddress());
        // Type 1 shows the 4S label; any other value shows the comprehensive label.
        mTvDealerType.setText(dealer.getType() == 1 ? R.string.text_type_4s : R.string.text_type_compre);
        // The dealer's location becomes the inquiry's location, since the city row is hidden on
        // this path.
        mProvinceId = dealer.getProvinceId();
        mCityId = dealer.getCityId();
        askPriceBtnStatus(true);
        // 获取之后，这里来进行返回加载车型
        loadCarList();
    }

    /**
     * 获取经销商信息失败
     *
     * @param message 失败信息
     */
    public void onDealerFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    public void onDealerFail(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    public void onCommitInquerySuccess(int result) {
        // Result 1 shows the verification code row and any other value hides it, which changes
        // what submit does next.
        if (result == 1) {
            mRlCode.setVisibility(View.VISIBLE);
        } else {
            mRlCode.setVisibility(View.GONE);
        }
    }

    public void onCheckCode(CommitInquiryResp resp) {
        // State 1 continues with the same submit steps as the no-code branch. State 2 means a
        // wrong code, and other values show the missing-parameter message.
        if (resp.getState() == 1) {
            TrackCommonUtilsKt.trackAppClick(mBtnSubmit, "submitOrder");
            disableClick();
            hideKeyboard();
            showProgress(getString(R.string.text_submitting));
            getPresenter().getEncryptKey();
        } else if (resp.getState() == 2){
            UIUtils.showFailSnackBar(mCl, "验证码验证失败");
        } else {
            UIUtils.showFailSnackBar(mCl, "缺少参数");
        }
    }

    public void onGetCodeSuccess(AskPriceSendCode resp) {
        // Status 200 starts the countdown and reveals the code field; other statuses show the
        // message from the response.
        if (resp.getStatus() == 200) {
            mTvGetCode.pump();
            mRlCode.setVisibility(View.VISIBLE);
        } else {
            UIUtils.showFailSnackBar(mCl, resp.getMsg());
        }
    }


    private void showProgress(String message) {
        // Dismisses any current dialog before creating a non-cancelable one, so Back cannot
        // dismiss it during submit.
        hideProgress();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }

        // Clicks are re-enabled even when no dialog was showing, so every path through here makes
        // the form usable again.
        enableClick();
    }

    private void viewScreen() {
    }

    private long[] getIds() {
        // Returns the dealer ids to submit and also sets trackIds and trackNames. The dealer
        // source sends only the id from the arguments. Otherwise only checked dealers from both
        // lists are taken, in order: dealerModels 11 checked and 12 not, with otherDealerModels 21
        // checked, gives [11, 21] and trackIds "11;21;". It returns null when no list is loaded,
        // and then the tracking fields keep their old values.
        if (mSource == SOURCE_DEALER) { //来源经销商询底价
            long[] longs = new long[1];
            longs[0] = getArguments().getLong(KEY_DEALER_ID);
            trackIds = String.valueOf(longs[0]);
            trackNames = getArguments().getString(KEY_NAME);
            return longs;
        } else {
            List<Long> dealerIds = new ArrayList<>();
            List<String> dealerNames = new ArrayList<>();
            // 过滤多余的值，仅仅提交选中的经销商
            if (mDealersInfo != null && ((mDealersInfo.dealerModels != null && mDealersInfo.dealerModels.size() > 0) || (mDealersInfo.otherDealerModels != null && mDealersInfo.otherDealerModels.size() > 0))) {
                ArrayList<NewDealer> dealerModels = mDealersInfo.dealerModels;
                if (dealerModels != null && dealerModels.size() > 0) {
                    for (int i = 0; i < dealerModels.size(); i++) {
                        NewDealer dealer = dealerModels.get(i);
                        // Null entries are skipped in the first list only.
                        if (dealer == null) {
                            continue;
                        }
                        if (dealer.isCheck) {
                            dealerIds.add(dealer.dealerId);
                            dealerNames.add(dealer.shortName);
                        }
                    }
                }
                ArrayList<NewDealer> otherDealerModels = mDealersInfo.otherDealerModels;
                if (otherDealerModels != null && otherDealerModels.size() > 0) {
                    for (int i = 0; i < otherDealerModels.size(); i++) {
                        NewDealer dealer = otherDealerModels.get(i);
                        if (dealer.isCheck) {
                            dealerIds.add(dealer.dealerId);
                            dealerNames.add(dealer.shortName);
                        }
                    }
                }
                long[] dealerIdsArray = new long[dealerIds.size()];
                for (int i = 0; i < dealerIds.size(); i++) {
                    dealerIdsArray[i] = dealerIds.get(i);
                }
                // 用于埋点的数据上传
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0, len = dealerIdsArray.length; i < len; i++) {
                    stringBuffer.append(dealerIdsArray[i]).append(";");
                }

                trackIds = stringBuffer.toString();

                StringBuffer stringNameBuffer = new StringBuffer();
                for (int i = 0, len = dealerNames.size(); i < len; i++) {
                    stringNameBuffer.append(dealerNames.get(i)).append(";");
                }

                trackNames = stringNameBuffer.toString();
                return dealerIdsArray;
            } else {
                return null;
            }
        }
    }

    private void scrollToTop() {
        mNsv.smoothScrollTo(0, 0);
    }

    private void disableClick() {
        // Disables the submit button, car row, city row and toolbar submit together. enableClick
        // undoes this.
        mBtnSubmit.setClickable(false);
        mViewCar.setClickable(false);
        mViewCity.setClickable(false);
        enableActionSubmit(false);
    }

    private void enableClick() {
        // enableClick keeps the button unclickable while the agree box is unchecked.
        mBtnSubmit.setClickable(isAuthorized);
        mViewCar.setClickable(true);
        mViewCity.setClickable(true);
        enableActionSubmit(true);
    }

    private void trackerSubmit() {
        // Sends two tracking events after a successful inquiry. The first is submitOrder with
        // user, location, series, car and channel. The second is a bottom-button event with dealer
        // ids and names, the dealer count, the stored click id and an MD5 hash of the phone.
        LoginUtil loginUtil = LoginUtil.getInstance();
        // The channel is read through WalleChannelReader, with "1" as the fallback.
        String channel = WalleChannelReader.getChannel(XcarKt.sGetApplicationContext(), "1");

        // 提交事件
        HashMap<String, Object> map = new HashMap<>();
        map.put("UID", loginUtil.getUid());
        map.put("app_version", "11.1.4");
        // This UUID value is the current time in milliseconds, as a string.
        map.put("UUID", String.valueOf(System.currentTimeMillis()));
        map.put("province_id", String.valueOf(mProvinceId));
        map.put("city_id", String.valueOf(mCityId));
        map.put("pserid", mSeriesId);
        map.put("mid", getChosenCarId());
        map.put("is_cms", String.valueOf(channel));
        if (!TextExtensionKt.isEmpty(mSourceUrl)) {
            map.put("action_source", mSourceUrl);
        }

        TrackCommonUtilsKt.trackEvent("submitOrder", map);

        // 底部询价按钮的点击事件
        HashMap<String, Object> clickProperties = new HashMap<>();
        clickProperties.put("page_name", getAppTrackName());
        // 上级页面路径
        clickProperties.put("refer_page_name", AppTracker.INSTANCE.getReferer());
        // 当前城市id
        clickProperties.put("current_city_id", String.valueOf(mCityId));
        // 当前城市
        clickProperties.put("current_city", mTvCityName.getText().toString());

        // 系列id
        clickProperties.put("series_id", mSeriesId);
        clickProperties.put("mid", getChosenCarId());

        clickProperties.put("shop_ids", trackIds);
        clickProperties.put("shops", trackNames);
        // getIds runs again here, which rewrites trackIds and trackNames; both were already put
        // into the map above.
        clickProperties.put("shops_number", getIds() == null ? 0 : getIds().length);
        clickProperties.put("click_id", SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(), "click_id"));
        //用户手机号密文
        clickProperties.put("phone_number", MD5UtilKt.MD5(mEtTelephone.getText().toString()));
        TrackCommonUtilsKt.setZhugeTrack(clickProperties, "bottom_price_click");

        // The stored click id is cleared after it is reported, so later events do not resend it.
        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(),"click_id","");
    }

    /**
     * 设置工具栏提交按钮是否可用
     */
    private void enableActionSubmit(boolean status) {
        // The toolbar may be absent and the menu item view may not exist yet, so both lookups are
        // null-checked.
        Toolbar toolBar = getToolBar();
        if (toolBar != null) {
            View viewSubmit = toolBar.findViewById(R.id.menu_submit);
            if (viewSubmit != null) viewSubmit.setEnabled(status);
        }
    }

    private int calculateScrollOffset(View v) {
        // Offset is the view's window y plus its bottom inside its parent, minus mViewBottom's
        // window y, and 0 when negative. Example: view at y 800 with bottom 120 and mViewBottom at
        // 900 gives 920 - 900 = 20 pixels to scroll.
        int vY = getCurrentY(v);
        int bvY = getCurrentY(mViewBottom);
        int vBY = vY + v.getBottom();
        if (vBY > bvY) {
            return vBY - bvY;
        }
        return 0;
    }

    private int getCurrentY(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Index 1 of the location array is the y coordinate in window pixels.
        return location[1];
    }

    private void hideKeyboard() {
        FragmentActivity c = getActivity();
        if (c != null) {
            View view = c.getCurrentFocus();
            if (view != null) {
                UIUtils.hideSoftInput(getContext(), view);
            }
        }
    }

    // 覆盖价格和询底价按钮的状态
    public void onUpdatePriceInfo(CarSeries carSeries) {
        // Refreshes the price after a city change. With no sub-series it uses the current car's
        // price, else the series price. With sub-series it searches them for mChosen by id. Every
        // path past the null check ends with loadDealers.
        if (carSeries == null) {
            return;
        }
        List<CarSubSeries> subSeries = carSeries.getSubSeries();
        if (subSeries == null || subSeries.size() == 0) {
            // price info
            if (carSeries.getCurrentCarInfo() != null && carSeries.getCurrentCarInfo().getPriceInfo() != null) {
                updatePriceInfo(carSeries.getCurrentCarInfo().getPriceInfo());
                loadDealers();
                return;
            } else if (carSeries.getSeriesPriceInfo() != null) {
                // 车系的价格
                updatePriceInfo(carSeries.getSeriesPriceInfo());
                loadDealers();
                return;
            }
            loadDealers();
            return;
        }

        Car searchCar = null;
        if (mChosen != null) {
            boolean isFind = false;
            // The outer loop stops once isFind is set; break only leaves the inner loop.
            for (int i = 0; i < subSeries.size() && !isFind; i++) {
                List<Car> children = subSeries.get(i).getChildren();
                if (children == null || children.size() == 0) {
                    continue;
                }
                for (int j = 0; j < children.size(); j++) {
                    Car car = children.get(j);
                    if (car != null && (car.getId() == mChosen.getId())) {
                        isFind = true;
                        searchCar = car;
                        break;
                    }
                }
            }
            if (searchCar != null) {
                updatePriceInfo(searchCar.getPriceInfo());
            }
        }

        loadDealers();
    }

    public void onRefreshSuccess(CarSeries carSeries) {
        // Settles the title, price and chosen car after a car-list load. Each early return enables
        // submit, subject to dealers and agreement, and shows the argument title. When mChosen is
        // not found, the first car of the first sub-series is used.
        if (carSeries == null) {
            showTitle(null);
            askPriceBtnStatus(true);
            return;
        }
        List<CarSubSeries> subSeries = carSeries.getSubSeries();
        if (subSeries == null || subSeries.size() == 0) {
            // price info
            if (carSeries.getCurrentCarInfo() != null && carSeries.getCurrentCarInfo().getPriceInfo() != null) {
                updatePriceInfo(carSeries.getCurrentCarInfo().getPriceInfo());
                askPriceBtnStatus(true);
                showTitle(null);
                return;
            } else if (carSeries.getSeriesPriceInfo() != null) {
                // 车系的价格
                updatePriceInfo(carSeries.getSeriesPriceInfo());
                askPriceBtnStatus(true);
                showTitle(null);
                return;
            }
            askPriceBtnStatus(true);
            showTitle(null);
            return;
        }

        Car searchCar = null;
        String subSerialName = "";
        if (mChosen != null) {
            boolean isFind = false;
            // Shortcut: the current car matches mChosen and has a price, so no sub-series scan is
            // needed.
            if (carSeries.getCurrentCarInfo() != null && carSeries.getCurrentCarInfo().getId() == mChosen.getId() && carSeries.getCurrentCarInfo().getPriceInfo() != null) {
                updatePriceInfo(carSeries.getCurrentCarInfo().getPriceInfo());
                askPriceBtnStatus(true);
                showTitle(null);
                return;
            }
            for (int i = 0; i < subSeries.size() && !isFind; i++) {
                CarSubSeries carSubSeries = subSeries.get(i);
                // subSerialName follows the sub-series being scanned, so after a match it names
                // the one that holds the car.
                subSerialName = carSubSeries.getSubSeriesName();
                List<Car> children = carSubSeries.getChildren();
                if (children == null || children.size() == 0) {
                    continue;
                }
                for (int j = 0; j < children.size(); j++) {
                    Car car = children.get(j);
                    if (car != null && (car.getId() == mChosen.getId())) {
                        isFind = true;
                        searchCar = car;
                        break;
                    }
                }
            }
        }
        if (searchCar == null) {
            // No match, or no chosen car, falls back to the first sub-series, and each missing
            // level ends with the default title.
            CarSubSeries carSubSeries = subSeries.get(0);
            if (carSubSeries == null) {
                askPriceBtnStatus(true);
                showTitle(null);
                return;
            }
            subSerialName = carSubSeries.getSubSeriesName();
            List<Car> children = carSubSeries.getChildren();
            if (children == null || children.size() == 0) {
                askPriceBtnStatus(true);
                showTitle(null);
                return;
            }
            searchCar = children.get(0);
            if (searchCar == null) {
                askPriceBtnStatus(true);
                showTitle(null);
                return;
            }
        }
        if (searchCar == null) {
            askPriceBtnStatus(true);
            showTitle(null);
            return;
        }
        // Title example: year "Y", sub-series "S" and car "N" give "YS N". No space is added
        // between the year and the sub-series.
        String carName = "";
        // 构造标题的时候，需要加上年份
        String year = carSeries.getYear();
        if (!TextExtensionKt.isEmpty(year)) {
            carName = carName + year;
        }

        if (!TextExtensionKt.isEmpty(subSerialName)) {
            carName = carName + subSerialName;
        }
        if (!TextExtensionKt.isEmpty(searchCar.getName())) {
            carName = carName + " " + searchCar.getName();
        }
        showTitle(carName);

        updatePriceInfo(searchCar.getPriceInfo());
        long currentId = searchCar.getId();
        // Only a change of car replaces mChosen (with the id only) and reloads dealers for the
        // non-dealer sources.
        if (mChosen == null || mChosen.getId() != currentId) {
            mChosen = new Car();
            mChosen.setId(currentId);
            if (mSource == SOURCE_DEFAULT || mSource == SOURCE_SERIES_OR_CAR) {
                loadDealers();
            }
        }
    }

    public void onRefreshFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Bus message handled by onAskPriceEvent. It is either a finish signal or one dealer's new
     * check state, built only through the two static helpers.
     */
    public static class AskPriceEvent {
        // 当前的经销商列表已经询底价结束了，需要将询底价活动关闭
        boolean askPriceFinish = false;
        // 经销商Id更新
        long selectId = 0;
        boolean isSelected = false;

        public static void postAskFinish() {
            AskPriceEvent askPriceEvent = new AskPriceEvent();
            askPriceEvent.askPriceFinish = true;
            EventBus.getDefault().post(askPriceEvent);
        }

        public static void updateSelectedId(long id, boolean isSelected) {
            AskPriceEvent askPriceEvent = new AskPriceEvent();
            askPriceEvent.askPriceFinish = false;
            askPriceEvent.isSelected = isSelected;
            askPriceEvent.selectId = id;
            EventBus.getDefault().post(askPriceEvent);
        }
    }

    public NBSTraceUnit _nbs_trace;
}
