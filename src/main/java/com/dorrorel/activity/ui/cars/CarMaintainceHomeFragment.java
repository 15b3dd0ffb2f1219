/*
 * Shows a car series' running-cost page: it reads the series and car ids from its arguments and
 * asks the presenter for the series costs. Each result goes through onCacheSuccess into
 * addAdapter, which picks a layout type, shows or hides the price-span slider and the ask-price
 * button, and builds a fresh list adapter. Separately, the city lookup started in setup builds
 * askPriceEntity, which the ask-price button and the cost detail clicks need. The isClicked and
 * isClickCollected flags block repeated taps until onResume clears them, and a CarResult event
 * reloads the costs for the chosen car.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.Interactor.CarMaintainceCollectionInteractor;
import com.dorrorel.activity.ui.cars.adapter.CarMaintainceHomeAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarMaintainceHomePresenter;
import com.dorrorel.activity.ui.cars.util.CarFavoriteResult;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PriceSpanView;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarMaintainceAskPriceEntity;
import com.dorrorel.data.entity.CarSeriesCompetitor;
import com.dorrorel.data.entity.CarSeriesCosts;
import com.dorrorel.data.entity.CarSeriesPriceRange;
import com.dorrorel.data.entity.Response;
import com.dorrorel.holder.R;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(CarMaintainceHomePresenter.class)
public class CarMaintainceHomeFragment extends BaseFragment<CarMaintainceHomePresenter> implements
        CarMaintainceCollectionInteractor, CarMaintainceHomeAdapter.OnMaintainceClickListener {

    /**
     * Argument key for the car id; when open is called without one, the id reads back as 0.
     */
    public static String KEY_CAR_ID = "car_id";

    private static final String KEY_SERIES_ID = "series_id";

    public static String KEY_SERIES_NAME = "series_name";

    public static String KEY_DATA = "data";

    public static String ACTION_ADD = "add";

    public static String ACTION_DELETE = "del";

    public NBSTraceUnit _nbs_trace;

    /**
     * Default right-hand cost from the response, rounded to whole thousands and multiplied back,
     * e.g. 9000.
     */
    private int max;

    private int min;

    /**
     * Slider mark indexes whose values equal max and min; renderPriceSpan sets them and its posted
     * runnable reads them.
     */
    private int maxIndex;

    private int minIndex;

    /**
     * Adapter position of the row whose favourite control was last tapped, refreshed after a
     * favourite change.
     */
    private int position;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.nsv)
    NestedScrollView mNsv;

    @BindView(com.dorrorel.activity.R.id.cl_ask_price)
    CoordinatorLayout mClAskPrice;

    @BindView(R.id.cl)
    CoordinatorLayout cl;

    @BindView(com.dorrorel.activity.R.id.button)
    Button mAskPrice;

    @BindView(com.dorrorel.activity.R.id.rl_distribution)
    RelativeLayout mDistribution;

    @BindView(com.dorrorel.activity.R.id.double_seek_view)
    PriceSpanView mSpanDoubleSeekView;

    @BindView(com.dorrorel.activity.R.id.tv_car_level)
    TextView mTvCarLevel;

    private long mSeriesId;

    private long mCarId;

    private String mSeriesName;

    /**
     * Bottom padding in dp that setViewStatus reserves on the state layout while the ask-price
     * button is visible.
     */
    public static int HEIGHT = 48;

    public CarMaintainceAskPriceEntity askPriceEntity;

    /**
     * Stays null until the city lookup succeeds or the ask-price button builds it on demand.
     */
    public CarMaintainceAskPriceEntity getAskPriceEntity() {
        return askPriceEntity;
    }

    /**
     * Layout case chosen by addAdapter: 1 when there is a price span, 2 for only competitors, 3
     * otherwise; 0 before any result.
     */
    private int type;

    /**
     * Set by each navigation tap so a second tap opens nothing; cleared in onResume.
     */
    private boolean isClicked;

    /**
     * Blocks a second favourite request while one is pending; cleared by either collection
     * callback or onResume.
     */
    private boolean isClickCollected;

    private CarMaintainceHomeAdapter adapter;

    private boolean isCollected;

    private TextView mCollectionName;

    private ProgressBar mProgressBar;

    private CarSeriesCosts carSeriesCosts;

    //缓存城市信息
    private CityMemory mCityMemory;

    /**
     * Opens the page without a car id, so the first load asks with car id 0.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putString(KEY_SERIES_NAME, seriesName);
        FragmentContainerActivity.open(helper, CarMaintainceHomeFragment.class.getName(), bundle, 1);
    }

    public static void open(ContextHelper helper, long seriesId, long carId, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putString(KEY_SERIES_NAME, seriesName);
        FragmentContainerActivity.open(helper, CarMaintainceHomeFragment.class.getName(), bundle, 1);
    }

    /**
     * Argument values are read before the view exists, because onViewCreated and setup use them.
     * The event-bus registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        if (getArguments() != null) {
            mSeriesId = getArguments().getLong(KEY_SERIES_ID, 0);
            mCarId = getArguments().getLong(KEY_CAR_ID, 0);
            mSeriesName = getArguments().getString(KEY_SERIES_NAME);
        }
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment", container);
        // setup runs after the layout is set because it configures mRv.
        View child = setContentView(com.dorrorel.activity.R.layout.fragment_car_maintaince_home, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment");
        return child;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load asks with the car id from the arguments (0 when none); a car chosen
        // later reloads through onReceiveResult.
        getPresenter().getUpKeep(mSeriesId, mCarId);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment");
        super.onResume();
        isClicked = false;
        isClickCollected = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setup() {
        setHasOptionsMenu(true);
        // The title is the series name from the arguments; it is null when no arguments were
        // given.
        setTitle(mSeriesName);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        //初始化缓存城市信息
        mCityMemory = new CityMemory();
        // The ask-price data is built only when the city lookup succeeds; until then the fuel,
        // maintenance and insurance clicks do nothing.
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                obtainAskPrice();
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off the RecyclerView's own nested scrolling.
        mRv.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button closes the whole host activity. The tracing exit call is made on
        // both return paths.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onFailure(final String msg) {
        // Restores the padding and button for the last known type, so an earlier successful layout
        // stays in place.
        setViewStatus(type);
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Runs 200 ms later. The failure state is shown only when no costs have loaded
                // yet. The snackbar anchors to the ask-price layout for type 1, otherwise to cl;
                // each anchor is skipped when it is null.
                if (carSeriesCosts == null) {
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                }
                if (type == 1) {
                    if (mClAskPrice != null) {
                        UIUtils.showFailSnackBar(mClAskPrice, msg);
                    }
                } else {
                    if (cl != null) {
                        UIUtils.showFailSnackBar(cl, msg);
                    }
                }
            }
        }, 200);
    }

    /**
     * Cached and network results take the same path. The car id returned with the costs replaces
     * mCarId, so the car list opened from selectedCarInfo starts from the car actually shown.
     */
    @Override
    public void onCacheSuccess(CarSeriesCosts carCoststListLD) {
        carSeriesCosts = carCoststListLD;
        mCarId = carCoststListLD.getCarId();
        addAdapter();
    }

    @Override
    public void onSuccess(CarSeriesCosts carCoststListLD) {
        onCacheSuccess(carCoststListLD);
    }

    private void addAdapter() {
        if (carSeriesCosts != null) {
            List<CarSeriesPriceRange> span = carSeriesCosts.getSpan();
            List<CarSeriesCompetitor> list = carSeriesCosts.getCompetitorList();
            // A span with at least one entry gives type 1 with the slider. An empty span with
            // competitors gives type 2. Everything else, including a null span, gives type 3 and
            // hides the slider.
            if (span != null && !span.isEmpty()) {
                type = 1;
                mDistribution.setVisibility(View.VISIBLE);
                renderPriceSpan(carSeriesCosts);
            } else if (span != null && span.isEmpty() && (list != null && !list.isEmpty())) {
                type = 2;
                mDistribution.setVisibility(View.GONE);
            } else {
                type = 3;
                mDistribution.setVisibility(View.GONE);
            }
            setViewStatus(type);
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            // A new adapter is built for every result, so a reload drops any state held by the old
            // one.
            adapter = new CarMaintainceHomeAdapter(this, list, type);
            adapter.setCarSeriesCosts(carSeriesCosts);
            adapter.setSeriesId(mSeriesId);
            adapter.setOnMaintainceClickListener(this);
            mRv.setAdapter(adapter);
        } else {
            // With no costs, the empty state is shown and type keeps its previous value.
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    public void setViewStatus(int type) {
        // Only type 1 shows the ask-price button and pads the state layout by HEIGHT dp; the other
        // types remove both.
        if (type == 1) {
            mMsv.setPadding(0, 0, 0, DimenExtensionKt.dp2px(HEIGHT));
            mAskPrice.setVisibility(View.VISIBLE);
        } else {
            mMsv.setPadding(0, 0, 0, 0);
            mAskPrice.setVisibility(View.GONE);
        }
    }

    protected void obtainAskPrice() {
        // City values come from mCityMemory, so this must run after the city lookup has filled it.
        askPriceEntity = new CarMaintainceAskPriceEntity("serdetail", mSeriesId, mCityMemory.getProvinceId(), mCityMemory.getCityId(), mCityMemory.getCityName(), mSeriesName);
    }

    public void renderPriceSpan(CarSeriesCosts carSeriesCosts) {
        mTvCarLevel.setText(carSeriesCosts.getCarLevel());
        if (carSeriesCosts.getSpan() == null || carSeriesCosts.getSpan().isEmpty())
            return;

        // The slider marks run in steps of 1000 from the first span price to the last. For
        // example, prices "5000" to "12000" give min 5, max 12, size 8 and the marks "5000"
        // through "12000". The local min and max shadow the fields, hence this.min and this.max
        // below.
        List<CarSeriesPriceRange> span = carSeriesCosts.getSpan();
        //滑动条的端点最小值
        int minPoint = parseId(span.get(0).getPrice());
        //滑动条的端点最大值
        int maxPoint = parseId(span.get(span.size() - 1).getPrice());
        //默认选择左端点数值
        min = (int) getRoundNum(carSeriesCosts.getMinCost()) * 1000;
        //默认选择右端点数值
        max = (int) getRoundNum(carSeriesCosts.getMaxCost()) * 1000;

        int min = minPoint / 1000;
        int max = maxPoint / 1000;
        int size = max - min + 1;
        CharSequence mXMark[] = new CharSequence[size];
        // A mark that equals the rounded default cost records its index. If no mark matches, the
        // index keeps its earlier value, which is 0 before any match.
        for (int i = 0; i < size; i++) {
            int markValue = (min + i) * 1000;
            if (markValue == this.min) {
                minIndex = i;
            }
            if (markValue == this.max) {
                maxIndex = i;
            }

            mXMark[i] = markValue + "";
        }
        mSpanDoubleSeekView.setTextMarks(mXMark);
        mSpanDoubleSeekView.setData(span);
        // The selections are applied in a post, after the marks and data have been handed to the
        // view.
        mSpanDoubleSeekView.post(new Runnable() {
            @Override
            public void run() {
                // When both defaults land on the same mark, both cursors sit there with the same
                // middle background and the view is told the values are equal.
                if (minIndex == maxIndex) {
                    mSpanDoubleSeekView.setLeftSelection(minIndex);
                    mSpanDoubleSeekView.setRightSelection(maxIndex);
                    mSpanDoubleSeekView.setSameValue(true);
                    mSpanDoubleSeekView.setRightCursorBackground(ThemeUtil.getDrawable(getContext(), com.dorrorel.activity.R.attr.bg_keep_car_price_span_middle));
                    mSpanDoubleSeekView.setLeftCursorBackground(ThemeUtil.getDrawable(getContext(), com.dorrorel.activity.R.attr.bg_keep_car_price_span_middle));
                } else {
                    //默认显示左右端点
                    mSpanDoubleSeekView.setLeftSelection(minIndex);
                    mSpanDoubleSeekView.setRightSelection(maxIndex);
                }
            }
        });
    }

    /**
     * Converts a cost string to thousands and rounds it with zero decimals, e.g. "7400" gives 7.4
     * before rounding. An empty string gives 0; an unparsable one gives -1 / 1000.
     */
    private double getRoundNum(String id) {
        if (TextExtensionKt.isEmpty(id)) return 0;
        double num = parseDoubleId(id);
        return NumberUtils.getRoundDouble(num / 1000.0, 0);
    }

    private double parseDoubleId(String id) {
        // Returns -1 for an empty or unparsable string; the exception is only printed.
        if (TextExtensionKt.isEmpty(id)) return -1;
        double value = -1;
        try {
            value = Double.parseDouble(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private int parseId(String id) {
        // Same -1 fallback as parseDoubleId. In renderPriceSpan, -1 / 1000 truncates to a mark
        // base of 0.
        if (TextExtensionKt.isEmpty(id)) return -1;
        int value = -1;
        try {
            value = Integer.parseInt(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @SuppressWarnings("unused")
    @OnClick({com.dorrorel.activity.R.id.button})
    public void onViewClicked(View view) {
        // Ignored until costs have loaded. If the city callback has not yet built the ask-price
        // data, it is built here from whatever mCityMemory holds.
        if (carSeriesCosts == null || mCityMemory == null) {
            return;
        }
        click(view);
        if (askPriceEntity == null) {
            obtainAskPrice();
        }
        AskPriceFragment.open(this, askPriceEntity.getSourceUrl(), askPriceEntity.getSeriesId(),
                askPriceEntity.getSeriesName(), askPriceEntity.getProvinceId(),
                askPriceEntity.getCityId(), askPriceEntity.getCityName(), askPriceEntity.getSeriesName());
    }

    @SuppressWarnings("unused")
    @OnClick({com.dorrorel.activity.R.id.mv_retry})
    public void onRetryLoad(View view) {
        // A retry always asks with car id 0, not the last loaded mCarId.
        getPresenter().getUpKeep(mSeriesId, 0);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
        // Only competitor rows navigate, to that competitor's series info page.
        if (data != null && data instanceof CarSeriesCompetitor) {
            if (isClicked) return;
            isClicked = true;
            CarSeriesCompetitor competitor = (CarSeriesCompetitor) data;
            ImagePathsKt.toCarSeriesInfo(getContext(), competitor.getId(), competitor.getName());
        }
    }

    @Override
    public void selectedCarInfo(Object object) {
        // Opens the car list for this series, starting from the current car id; a car picked there
        // can come back as a CarResult event.
        if (isClicked) return;
        isClicked = true;
        CarMaintainceListFragment.open(this, mSeriesId, mCarId);
    }

    @Override
    public void onFuelCostClick() {
        // The detail pages need both the costs and the ask-price data; without either, the tap is
        // ignored and isClicked is not set.
        if (carSeriesCosts == null || askPriceEntity == null) {
            return;
        }
        if (isClicked) return;
        isClicked = true;
        CarFuelCostFragment.open(this, carSeriesCosts, askPriceEntity);
    }

    @Override
    public void onMaintainCostClick() {
        if (carSeriesCosts == null || askPriceEntity == null) {
            return;
        }
        if (isClicked) return;
        isClicked = true;
        // Passes the mileage cost description, sum and entries straight from the loaded costs.
        CarMaintenanceCostsFragment.open(this, carSeriesCosts.getMilecostsDepict(),
                carSeriesCosts.getMilecostSum(), carSeriesCosts.getMilecosts(), askPriceEntity);
    }

    @Override
    public void onInsuranceCostClick() {
        if (carSeriesCosts == null || askPriceEntity == null) {
            return;
        }
        if (isClicked) return;
        isClicked = true;
        // Passes the insurance description and totals, including the commercial and vehicle sums,
        // from the loaded costs.
        CarInsuranceFeeFragment.open(this, carSeriesCosts.getInsuranceDepict(),
                carSeriesCosts.getInsuranceSum(), carSeriesCosts.getInsurance(),
                carSeriesCosts.getCommercialSum(), carSeriesCosts.getVehiclesSum(), askPriceEntity);
    }

    @Override
    public void onCollection(TextView mCollectionName, ProgressBar mProgressBar, boolean isCollection, int
            position) {
        // The row's label, progress bar, current state and position are kept in fields so the
        // later presenter callbacks can update that row.
        if (isClickCollected) return;
        isClickCollected = true;
        this.mCollectionName = mCollectionName;
        this.mProgressBar = mProgressBar;
        this.isCollected = isCollection;
        this.position = position;
        if (LoginUtil.getInstance().checkLogin()) {
            setCollectionStatus();
        } else {
            LoginRegisterSelectActivity.open(this);
            // After the login screen is opened, a posted check retries the request only if the
            // user is already logged in by then. Otherwise isClickCollected stays set until
            // onResume clears it.
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (LoginUtil.getInstance().checkLogin())
                        setCollectionStatus();
                }
            });
        }
    }

    protected void setCollectionStatus() {
        mProgressBar.setVisibility(View.VISIBLE);
        // A series already collected sends the delete action, otherwise the add action. The label
        // shows the in-progress text until a callback replaces it.
        if (isCollected) {
            mCollectionName.setText(getString(com.dorrorel.activity.R.string.text_collection_cancel_label));
            getPresenter().favoritesCar(ACTION_DELETE, mSeriesId);
        } else {
            mCollectionName.setText(getString(com.dorrorel.activity.R.string.text_collection_ready_label));
            getPresenter().favoritesCar(ACTION_ADD, mSeriesId);
        }
    }

    @Override
    public void onCollectionFailure(String error) {
        // The flag is cleared first so the user can try again. The label is then reset to the
        // state before the tap.
        isClickCollected = false;
        onFailure(error);
        if (mProgressBar == null || mCollectionName == null) return;
        mProgressBar.setVisibility(View.GONE);
        if (isCollected) {
            mCollectionName.setText(getString(com.dorrorel.activity.R.string.text_collection_already_label));
        } else {
            mCollectionName.setText(getString(com.dorrorel.activity.R.string.text_collection_label));
        }
    }

    @Override
    public void onCollectionSuccess(Response response) {
        // The response's error message, when present, is still shown as a snackbar, and the toggle
        // below is applied anyway.
        isClickCollected = false;
        String errorMsg = response.getErrorMsg();
        if (cl != null && !TextExtensionKt.isEmpty(errorMsg)) {
            UIUtils.showFailSnackBar(cl, errorMsg);
        }
        if (mProgressBar == null || mCollectionName == null) return;
        mProgressBar.setVisibility(View.GONE);
        // isCollected holds the state before the tap, so each branch flips it. The change is
        // written into the costs, broadcast through CarFavoriteResult, and the tapped row is
        // redrawn.
        if (isCollected) {
            mCollectionName.setText(getString(com.dorrorel.activity.R.string.text_collection_label));
            if (carSeriesCosts != null) {
                carSeriesCosts.setCollected(0);
            }
            CarFavoriteResult.post(false);
        } else {
            mCollectionName.setText(getString(com.dorrorel.activity.R.string.text_collection_already_label));
            if (carSeriesCosts != null) {
                carSeriesCosts.setCollected(1);
            }
            CarFavoriteResult.post(true);
        }
        if (adapter != null) {
            if (carSeriesCosts != null) {
                adapter.setCarSeriesCosts(carSeriesCosts);
            }
            adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(CarResult carResult) {
        // Delivered on the main thread while the fragment is registered. A result without a car is
        // ignored; otherwise its id becomes the current car and the costs reload.
        Car car = carResult.getResult();
        if (car != null) {
            mCarId = car.getId();
            getPresenter().getUpKeep(mSeriesId, mCarId);
        }
    }

    @Override
    public void onPause() {
        // Tracing hooks wrap these lifecycle calls and do not change the fragment's behaviour.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceHomeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
