/*
 * Shows a paged list of car series matching filter lists passed in the arguments, with a hot sort
 * tab and a price sort tab. onCreate reads the filters and builds a URL template once; each fetch
 * fills in the selected tab's offset and sort code, cancels any request still running, and sends a
 * GET through executeRequest. Replies reach the inner CallBack, which calls loadSucceed or
 * loadError, and the mRefresh flag decides whether a reply replaces the list or appends a page
 * while the tab's offset advances. A row can open a child car list in a right-hand drawer or start
 * the series screen, and a scroll listener pauses image loading while the list moves.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarConditionCarSeriesModel;
import com.dorrorel.activity.model.CarConditionGetCarModel;
import com.dorrorel.activity.model.CarConditionResultModel;
import com.dorrorel.activity.model.CarSeriesModel;
import com.dorrorel.activity.request.CarConditionGetCarRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.adapter.CarConditionResultAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.Locale;

public class CarConditionResultFragment extends BaseFragment implements PullRefreshLayout.OnRefreshListener,
        DrawerLayout.DrawerListener, CarConditionResultAdapter.CarConditionResultListener, SuperRecyclerView.Listener {

    /**
     * These view fields are assigned by CarConditionResultFragment$$ViewInjector.inject and set
     * back to null by its reset.
     */
    @InjectView(R.id.layout_snack)
    RelativeLayout mLayoutSnack;
    @InjectView(R.id.car_condition_result_progressbar)
    ProgressBar mProgressBar;
    @InjectView(R.id.left_title_text_title)
    TextView mTvTitle;
    @InjectView(R.id.car_condition_result_tab)
    LinearLayout mLayoutTab;
    @InjectView(R.id.condition_result_top_line)
    View mLayoutTabLine;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutFailed;
    @InjectView(R.id.text_no_data)
    TextView mTextNoData;
    @InjectView(R.id.car_condition_result_hot_tv)
    TextView mTvHot;
    @InjectView(R.id.car_condition_result_hot_line)
    TextView mTvHotLine;
    @InjectView(R.id.car_condition_result_price_tv)
    TextView mTvPrice;
    @InjectView(R.id.car_condition_result_price_line)
    TextView mTvPriceLine;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.list_view)
    SuperRecyclerView mSuperView;

    /**
     * Sent as the action parameter of every list request.
     */
    private static final String CONDITION_RESULT_TYPE = "search";

    /**
     * Sort codes for the sortType parameter: "1" when the hot tab is selected, "2" for price.
     */
    private final String CONDITION_RESULT_GET_TYPE_HOT = "1";
    private final String CONDITION_RESULT_GET_TYPE_PRICE = "2";
    /**
     * Page size, sent as limit; a page shorter than this is treated as the end of the list.
     */
    private final int CONDITION_RESULT_GET_NUMBER = 20;

    /**
     * Filter value lists read from the arguments; createUrlMask joins each list with underscores
     * into one query parameter.
     */
    private ArrayList<String> mSendPrice, mSendLevel, mSendDisplacement, mSendFrame, mSendTransmition, mSendNation,
            mSendConfig, mSendEnergy, mSendDrive, mSendSeat;
    /**
     * The request URL with every filter filled in, leaving an offset placeholder %1$d and a sort
     * placeholder %2$s.
     */
    private String mUrlMask;
    private CarConditionGetCarRequest mCarConditionGetCarRequest;
    /**
     * 1 for the hot tab and 2 for price, matching the CallBack ID constants; it is handed to each
     * CallBack so the reply advances the right offset.
     */
    private int mIdConditionResult;
    /**
     * Number of series already loaded per tab, used as the next request's offset; reset to 0 on
     * refresh or tab switch.
     */
    private int mSendOffsetHot = 0, mSendOffsetPrice = 0;
    private SnackUtil mSnackUtil;
    private int mErrorResId;
    /**
     * True when the next reply should replace the list as a first page, false when it should be
     * appended as a further page.
     */
    private boolean mRefresh = true;
    private SuperAdapter<CarConditionResultAdapter> mAdapter;
    public static final String TAG = CarConditionResultFragment.class.getSimpleName();
    private CarConditionCarListFragment mCarConditionCarListFragment;
    /**
     * Tag for image loads, made unique per instance by adding hashCode to the class name.
     */
    private String mImageLoadTag = TAG + hashCode();

    public CarConditionResultFragment() {
    }

    public static CarConditionResultFragment newInstance(Bundle bundle) {
        CarConditionResultFragment carConditionResultFragment = new CarConditionResultFragment();
        carConditionResultFragment.setArguments(bundle);
        return carConditionResultFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSendPrice = bundle.getStringArrayList("price");
            mSendLevel = bundle.getStringArrayList("level");
            mSendDisplacement = bundle.getStringArrayList("displacement");
            mSendFrame = bundle.getStringArrayList("frame");
            mSendTransmition = bundle.getStringArrayList("transmission");
            mSendNation = bundle.getStringArrayList("nation");
            mSendConfig = bundle.getStringArrayList("config");
            mSendEnergy = bundle.getStringArrayList("energy");
            mSendDrive = bundle.getStringArrayList("drive");
            mSendSeat = bundle.getStringArrayList("chair");
        }

        // The filter lists are not changed after this, so the mask is built once and reused for
        // every page.
        mUrlMask = createUrlMask();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_condition_result, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: updateTabUI selects the hot tab before httpGetListData, which reads
        // the selection to pick offset, sort code and callback id.
        initView();
        initData();
        setupDrawer();
        updateTabUI(false);
        httpGetListData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests started with executeRequest(..., this) as the views their callbacks
        // update go away.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }

    @OnClick(R.id.left_title_view_back)
    public void clickBack(View v) {
        getActivity().finish();
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void clickToRefresh() {
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutFailed);
        mRefresh = true;
        if (mTvHot.isSelected()) {
            mSendOffsetHot = 0;
        } else {
            mSendOffsetPrice = 0;
        }
        httpGetListData();
    }

    @OnClick(R.id.car_condition_result_rl_hot)
    public void clickTabHot(View v) {
        // Tapping the tab that is already selected does nothing. Otherwise the list is swapped for
        // an empty adapter so the other tab's rows don't show while the first hot page loads.
        if (!mTvHot.isSelected()) {
            fadeGone(true, mProgressBar);
            mRefresh = true;
            mSendOffsetHot = 0;
            clearListViewAdapter();
            updateTabUI(false);
            httpGetListData();
        }
    }

    @OnClick(R.id.car_condition_result_rl_price)
    public void clickTabPrice(View v) {
        // Mirror of clickTabHot for the price tab; updateTabUI(true) must run before
        // httpGetListData so the request uses the price offset, sort code "2" and id 2.
        if (!mTvPrice.isSelected()) {
            fadeGone(true, mProgressBar);
            mRefresh = true;
            mSendOffsetPrice = 0;
            clearListViewAdapter();
            updateTabUI(true);
            httpGetListData();
        }
    }

    /**
     * Text and underline are selected together, and mIdConditionResult is set here so later
     * requests pass the matching id to CallBack.
     */
    private void updateTabUI(boolean isPrice) {
        if (!isPrice) {
            mIdConditionResult = 1;
            mTvHotLine.setSelected(true);
            mTvHot.setSelected(true);
            mTvPriceLine.setSelected(false);
            mTvPrice.setSelected(false);
        } else {
            mIdConditionResult = 2;
            mTvHotLine.setSelected(false);
            mTvHot.setSelected(false);
            mTvPriceLine.setSelected(true);
            mTvPrice.setSelected(true);
        }
    }

    /**
     * Installs an empty adapter with no listener and no image tag, then turns off load-more and
     * removes the scroll listener; fillAdapter adds both back when data arrives.
     */
    private void clearListViewAdapter() {
        ArrayList<ArrayList<CarConditionCarSeriesModel>> arrayList = new ArrayList<>();
        mAdapter = new SuperAdapter<>(new CarConditionResultAdapter(getActivity(), arrayList));
        mAdapter.getAdapter().setListener(null);
        mAdapter.getAdapter().setLoadImageTag(null);
        mSuperView.setAdapter(mAdapter);
        mSuperView.setLoadMoreEnable(false);
        mSuperView.removeOnScrollListener(mRecyclerOnScrollListener);
    }

    /**
     * 初始化右侧抽屉
     */
    public void setupDrawer() {
        // Dims the content behind the drawer and receives drawer events, which onDrawerClosed uses
        // to lock the drawer again.
        mDrawerLayout.setScrimColor(UiUtils.getColor(R.color.color_dim_transparent));
        mDrawerLayout.setDrawerListener(this);

        ViewGroup.LayoutParams lp = mDrawerRight.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The right drawer is widened to the full screen width, creating layout params first if
        // the view has none.
        lp.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(lp);
    }

    private void initView() {
        mSuperView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvTitle.setText(getResources().getString(R.string.text_condition_result_title));

        mSuperView.setListener(this);
        // The failure layout's params are read as RelativeLayout params, with match-parent params
        // used if it has none.
        RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) mLayoutFailed.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mLayoutFailed.setLayoutParams(lp);
        // The failure and no-data views start hidden, and the tabs stay hidden until a load
        // succeeds and calls showTabLayout.
        mLayoutFailed.setVisibility(View.GONE);

        mTextNoData.setVisibility(View.GONE);

        hideTabLayout();
    }

    private void initData() {
        // The snack bar is tied to this fragment and is destroyed in onDestroyView through the
        // same SnackHelper.
        mSnackUtil = SnackHelper.getInstance().
                getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        // Picks the error background from the current theme attribute, with the white drawable as
        // the fallback.
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white);
    }

    private void showTabLayout() {
        // The tab row and its top line always change visibility together; the check skips work
        // when they are already visible.
        if (mLayoutTab.getVisibility() != View.VISIBLE) {
            mLayoutTab.setVisibility(View.VISIBLE);
            mLayoutTabLine.setVisibility(View.VISIBLE);
        }
    }

    private void hideTabLayout() {
        if (mLayoutTab.getVisibility() != View.GONE) {
            mLayoutTab.setVisibility(View.GONE);
            mLayoutTabLine.setVisibility(View.GONE);
        }
    }

    /**
     * 读取汽车数据
     */
    private void httpGetListData() {
        // Only a first-page load calls setComplete on the list before the request.
        if (mRefresh) {
            mSuperView.setComplete();
        }

        // Only one list request is kept in flight: a newer fetch from a tab switch, refresh or
        // load-more cancels the older one, so a stale page from the other tab does not land.
        if (mCarConditionGetCarRequest != null && !mCarConditionGetCarRequest.isCanceled()) {
            mCarConditionGetCarRequest.cancel();
        }

        // Example: hot tab selected with 20 series loaded, so %1$d becomes 20 and %2$s becomes
        // "1".
        int offset = mTvHot.isSelected() ? mSendOffsetHot : mSendOffsetPrice;
        String type = mTvHot.isSelected() ? CONDITION_RESULT_GET_TYPE_HOT :
                CONDITION_RESULT_GET_TYPE_PRICE;
        // The CallBack captures mIdConditionResult now, so the reply updates the tab that made the
        // request.
        mCarConditionGetCarRequest = new CarConditionGetCarRequest(Request.Method.GET,
                String.format(Locale.getDefault(), mUrlMask, offset, type), new CallBack(mIdConditionResult));
        mCarConditionGetCarRequest.setShouldSign(true);
        executeRequest(mCarConditionGetCarRequest, this);
    }

    private String createUrlMask() {
        // Each filter list becomes one parameter value: ["10","20"] gives "10" then "10_" and so
        // on to "10_20_", and the trailing underscore is removed to give "10_20". An empty list
        // leaves the builder empty, so the deletion is skipped and the parameter is sent empty.
        StringBuilder price = new StringBuilder();
        for (String p : mSendPrice) {
            price.append(p).append("_");
        }
        if (price.length() > 0) {
            price.deleteCharAt(price.length() - 1);
        }

        StringBuilder level = new StringBuilder();
        for (String l : mSendLevel) {
            level.append(l).append("_");
        }
        if (level.length() > 0) {
            level.deleteCharAt(level.length() - 1);
        }

        StringBuilder displacement = new StringBuilder();
        for (String d : mSendDisplacement) {
            displacement.append(d).append("_");
        }
        if (displacement.length() > 0) {
            displacement.deleteCharAt(displacement.length() - 1);
        }

        StringBuilder energy = new StringBuilder();
        for (String e : mSendEnergy) {
            energy.append(e).append("_");
        }
        if (energy.length() > 0) {
            energy.deleteCharAt(energy.length() - 1);
        }

        StringBuilder drive = new StringBuilder();
        for (String d : mSendDrive) {
            drive.append(d).append("_");
        }
        if (drive.length() > 0) {
            drive.deleteCharAt(drive.length() - 1);
        }

        StringBuilder frame = new StringBuilder();
        for (String f : mSendFrame) {
            frame.append(f).append("_");
        }
        if (frame.length() > 0) {
            frame.deleteCharAt(frame.length() - 1);
        }

        StringBuilder transmission = new StringBuilder();
        for (String t : mSendTransmition) {
            transmission.append(t).append("_");
        }
        if (transmission.length() > 0) {
            transmission.deleteCharAt(transmission.length() - 1);
        }

        StringBuilder chair = new StringBuilder();
        for (String c : mSendSeat) {
            chair.append(c).append("_");
        }
        if (chair.length() > 0) {
            chair.deleteCharAt(chair.length() - 1);
        }

        StringBuilder nation = new StringBuilder();
        for (String n : mSendNation) {
            nation.append(n).append("_");
        }
        if (nation.length() > 0) {
            nation.deleteCharAt(nation.length() - 1);
        }

        StringBuilder config = new StringBuilder();
        for (String c : mSendConfig) {
            config.append(c).append("_");
        }
        if (config.length() > 0) {
            config.deleteCharAt(config.length() - 1);
        }

        // offset and sortType stay as placeholders, filled in per request
        String urlMask = String.format(Locale.getDefault(),
                "http://mi.autoapp.example/interface/app/getCarByConditionSign.php?price=%1$s&level=%2$s&displacement=%3$s&energy=%4$s&drive=%5$s&frame=%6$s&transmission=%7$s&chair=%8$s&nation=%9$s&config=%10$s&limit=%11$d&offset=%12$s&sortType=%13$s&action=%14$s",
                price.toString(), level.toString(), displacement.toString(), energy.toString(), drive.toString(),
                frame.toString(), transmission.toString(), chair.toString(), nation.toString(), config.toString(),
                CONDITION_RESULT_GET_NUMBER, "%1$d", "%2$s",
                CONDITION_RESULT_TYPE);

        // The literal strings "%1$d" and "%2$s" are placed where the offset and sortType go, so
        // the returned mask takes arguments in the order httpGetListData passes them: offset, then
        // sort code.
        return urlMask;
    }

    @Override
    public void onRefresh() {
        mRefresh = true;
        if (mTextNoData.getVisibility() != View.GONE) {
            mTextNoData.setVisibility(View.GONE);
        }
        showTabLayout();
        if (mTvHot.isSelected()) {
            mSendOffsetHot = 0;
        } else {
            mSendOffsetPrice = 0;
        }
        httpGetListData();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoad() {
        mRefresh = false;
        httpGetListData();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Closing the drawer locks it shut so it cannot be swiped open; openCarList unlocks it
        // before opening it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                mDrawerRight);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.START);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void showCars(CarConditionCarSeriesModel data) {
        openCarList(data);
    }

    // 选择车系
    @Override
    public void openCarSeries(CarConditionCarSeriesModel data) {
        startCarSeries(data);
    }

    private void ensureFooterState(int itemCount) {
        // Example: a first page of 20 enables load-more and calls setComplete; a first page of 13
        // disables load-more because fewer than 20 means nothing is left.
        if (itemCount < CONDITION_RESULT_GET_NUMBER ) {
            mSuperView.setLoadMoreEnable(false);
        } else {
            mSuperView.setLoadMoreEnable(true);
            mSuperView.setComplete();
        }
    }

    private void fillAdapter(ArrayList<ArrayList<CarConditionCarSeriesModel>> list) {
        // Builds a new adapter around the list, replacing the old one, and adds the scroll
        // listener that clearListViewAdapter removes.
        CarConditionResultAdapter adapter = new CarConditionResultAdapter(getActivity(), list);
        adapter.setLoadImageTag(mImageLoadTag);
        mAdapter = new SuperAdapter<CarConditionResultAdapter>(adapter);
        mAdapter.getAdapter().setListener(this);
        mSuperView.setAdapter(mAdapter);
        mSuperView.addOnScrollListener(mRecyclerOnScrollListener);
    }

    /**
     * 数据请求成功
     */
    private void loadSucceed(final CarConditionGetCarModel model, int id) {
        // There are three outcomes: a non-empty page replaces or appends rows, an empty first page
        // shows the no-data text, and anything else (a null model or an empty further page) calls
        // setFinal. Example: the first hot page returns 20 series, so mSendOffsetHot becomes 20
        // and load-more is on; the next returns 7, so it becomes 27 and the list is marked final.
        if (model != null && model.getSeriesNum() > 0 ) {
            if (mRefresh) {
                fillAdapter(model.getSeries());
                switch (id) {
                case CallBack.ID_CONDITION_RESULT_HOT_IN:
                    mSendOffsetHot += model.getSeriesNum();
                    break;
                case CallBack.ID_CONDITION_RESULT_PRICE_IN:
                    mSendOffsetPrice += model.getSeriesNum();
                    break;
                default:
                    break;
                }
                int itemCount = model.getSeriesNum();
                if (itemCount > 0) {
                    ensureFooterState(itemCount);
                }
                mRefresh = false;
                fadeGone(false, mProgressBar, mLayoutFailed);
                showTabLayout();
            } else {
                // If no adapter exists yet, a further page builds one instead of appending.
                if (null == mAdapter) {
                    fillAdapter(model.getSeries());
                } else {
                    mAdapter.getAdapter().addData(model.getSeries());
                }
                switch (id) {
                case CallBack.ID_CONDITION_RESULT_HOT_IN:
                    mSendOffsetHot += model.getSeriesNum();
                    break;
                case CallBack.ID_CONDITION_RESULT_PRICE_IN:
                    mSendOffsetPrice += model.getSeriesNum();
                    break;
                default:
                    break;
                }
                // A page shorter than the page size means the server has no more rows, so the
                // footer is set to its final state; a full page keeps load-more on.
                if (model.getSeriesNum() < CONDITION_RESULT_GET_NUMBER) {
                    mSuperView.setFinal();
                    mLayoutFailed.setVisibility(View.GONE);
                    showTabLayout();
                } else {
                    mSuperView.setComplete();
                    mSuperView.setLoadMoreEnable(true);
                    mLayoutFailed.setVisibility(View.GONE);
                    showTabLayout();
                }
            }
        } else if (model != null && model.getSeriesNum() == 0 && mRefresh) {
            if (mTextNoData.getVisibility() != View.VISIBLE) {
                mTextNoData.setVisibility(View.VISIBLE);
            }
            hideTabLayout();
        } else {
            mSuperView.setFinal();
        }
        // The progress bar is hidden after all three outcomes.
        fadeGone(false, mProgressBar);
    }

    /**
     * 数据请求失败
     */
    private void loadError() {
        // A failed first page shows the tap-to-refresh layout and hides the tabs; a failed further
        // page only marks the footer as failed and keeps the rows already loaded.
        if (mRefresh) {
            fadeGone(true, mLayoutFailed);
            fadeGone(false, mProgressBar);
            hideTabLayout();
        } else {
            mSuperView.setFailed();
        }
    }

    /**
     * 跳转至车系主页
     */
    private void startCarSeries(CarConditionCarSeriesModel carConditionCarSeriesModel) {
        // The price text is formatted from the series' low and high prices, while the intent
        // extras carry the series id and name under _series_id and _series_name.
        CarSeriesModel carSeriesModel = new CarSeriesModel();
        carSeriesModel.setIconUrl(carConditionCarSeriesModel.getSeriesImg());
        carSeriesModel.setSeriesId(carConditionCarSeriesModel.getSeriesId());
        carSeriesModel.setSeriesName(carConditionCarSeriesModel.getSeriesName());
        carSeriesModel.setPrice(getResources().getString(R.string.text_condition_result_list_item_price,
                carConditionCarSeriesModel.getSeriesPriceLow(), carConditionCarSeriesModel.getSeriesPriceHigh()));
        carSeriesModel.setSale(true);
        Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("_series_id", carSeriesModel.getSeriesId());
        bundle.putString("_series_name", carSeriesModel.getSeriesName());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    public void openCarList(CarConditionCarSeriesModel carConditionCarSeriesModel) {
        // A null model does nothing. The first call creates the child list fragment with the model
        // in its arguments and adds it to the right container; later calls reuse it through
        // open(model) and show it.
        if (carConditionCarSeriesModel != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (mCarConditionCarListFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("condition_car_list", carConditionCarSeriesModel);
                mCarConditionCarListFragment = CarConditionCarListFragment.newInstance(bundle);
                ft.add(R.id.fragment_container_right, mCarConditionCarListFragment,
                        "CarConditionCarListFragmentextends");
            } else {
                mCarConditionCarListFragment.open(carConditionCarSeriesModel);
                ft.show(mCarConditionCarListFragment);
            }
            mCarConditionCarListFragment.setFrameDrawer(mDrawerLayout, mDrawerRight);
            ft.commit();
            // The drawer is unlocked before opening because onDrawerClosed locks it closed each
            // time.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerLayout.openDrawer(mDrawerRight);
        }
    }

    /**
     * Returns null until openCarList has run once with a non-null model.
     */
    public CarConditionCarListFragment getDrawerFragment() {
        return mCarConditionCarListFragment;
    }

    /**
     * The id fixed when the CallBack is built tells loadSucceed which tab's offset to advance. As
     * an inner class, it reaches the fragment's state directly.
     */
    class CallBack extends RequestCallBack<CarConditionResultModel> {
        // ID_CONDITION_RESULT_HOT_IN:热度 ID_CONDITION_RESULT_PRICE_IN:价格
        public static final int ID_CONDITION_RESULT_HOT_IN = 1;
        public static final int ID_CONDITION_RESULT_PRICE_IN = 2;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(CarConditionResultModel response) {
            // A null response is ignored and neither load method is called.
            if (response != null) {
                loadSucceed(response.getData(), id);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failure shows a snack bar with the themed error background before loadError
            // updates the list state.
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
            loadError();
        }
    }

    /**
     * Resumes image loading when the list comes to rest and calls parseLoadImage in every other
     * scroll state. It is added by fillAdapter and removed by clearListViewAdapter.
     */
    private RecyclerView.OnScrollListener mRecyclerOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (null != mAdapter) {
                CarConditionResultAdapter carConditionResultAdapter = mAdapter.getAdapter();
                if (null != carConditionResultAdapter) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        carConditionResultAdapter.resumeLoadImage();
                    } else {
                        carConditionResultAdapter.parseLoadImage();
                    }
                }
            }
        }
    };
}
