/*
 * Shows a car-series result list filtered by the conditions held in the shared CarConditionUtil
 * singleton and sorted by one of three sort types, loaded through CarResultPagerPresenter. setup()
 * runs once the layout is inflated: it builds the removable condition chips, shows the loading
 * state and asks the presenter for the first page with the current sort. The presenter reports
 * back through the Refresh and More callbacks, which switch the MultiStateLayout between loading,
 * content, empty and failure and feed the result adapter. Picking a sort, removing a chip or
 * returning with RESULT_OK from the condition picker each re-run the same sequence: loading state,
 * then presenter.loadData(mSortType).
 */
package com.dorrorel.activity.ui.cars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.adapter.CarConditionResultAdapter;
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarResultPagerPresenter;
import com.dorrorel.activity.ui.cars.util.CarConditionUtil;
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.data.entity.CarConditionSeries;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarResultPagerPresenter.class)
public class CarConditionResultFragment extends BaseFragment<CarResultPagerPresenter> implements More<List<CarConditionSeries>>, Refresh<List<CarConditionSeries>>, CarConditionResultAdapter.ClickListener, CarSelectConditionAdapter.ConditionRemoveListener {
    /**
     * Passed to CarConditionFragment.openForResult and checked in onActivityResult, so only that
     * picker's result triggers a chip rebuild and reload.
     */
    private final static int REQUEST_CODE = 10011;

    /**
     * Sort values passed to the presenter. initImageRadio treats any value other than TYPE_HOT and
     * TYPE_PRICE_LOW as the high-price option.
     */
    private static final int TYPE_HOT = 1;//默认
    private static final int TYPE_PRICE_HIGH = 2;//高价
    private static final int TYPE_PRICE_LOW = 3;//低价

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    private CarConditionResultAdapter mAdapter;
    @BindView(R.id.rv_condition)
    RecyclerView mConditionRv;
    private CarSelectConditionAdapter mSelectAdapter;
    /**
     * Chip data owned by this fragment, cleared and refilled by buildSelectCondition and handed to
     * mSelectAdapter.
     */
    private final List<CarCondition> mSelectConditions = new ArrayList<>();
    @BindView(R.id.pv)
    PopupView mPv;
    @BindView(com.dorrorel.activity.R.id.image_radio)
    ImageView mIvRadioHot;//默认
    @BindView(com.dorrorel.activity.R.id.tv_price_low)
    TextView mTvLow;//低价
    @BindView(com.dorrorel.activity.R.id.image_radio_price_low)
    ImageView mIvRadioLow;
    @BindView(com.dorrorel.activity.R.id.tv_price_high)
    TextView mTvHigh;//高价
    @BindView(com.dorrorel.activity.R.id.image_radio_price_high)
    ImageView mIvRadioHigh;
    @BindView(R.id.tv_hot)
    TextView mTvHot;

    /**
     * Current sort, sent with every full load and load-more request. It changes only in
     * loadData(int), so retries and chip removals keep the user's last choice.
     */
    private int mSortType = TYPE_HOT;


    /**
     * Hosts this fragment in FragmentContainerActivity and opens it for a result, using the
     * caller's request code.
     */
    public static void openForResult(ContextHelper helper, int requestCode) {
        FragmentContainerActivity.openForResult(helper, requestCode, CarConditionResultFragment.class.getName(), null, 1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so the whole creation is covered. The matching
        // end call follows it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, and the filter and sort menu
        // items would not appear.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarConditionResultFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_condition_result, inflater, container);
        // setup() uses the bound view fields, so it has to run after setContentView has inflated
        // the layout.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarConditionResultFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarConditionResultFragment");
        super.onResume();
        viewScreen();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarConditionResultFragment");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_cars_result, menu);
    }


    /**
     * Configures both lists and the empty-state text, installs the load-more listener, syncs the
     * sort radios, builds the chips and starts the first load.
     */
    private void setup() {
        setTitle(com.dorrorel.activity.R.string.text_car_condition_result_title);
        allowBack(true, getResourcesId(getContext(),
                com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        mConditionRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The sort popup starts hidden. showSortPop toggles it from the sort menu item.
        mPv.dismiss();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mMsv != null) {
            View emptyView = mMsv.getEmptyView();
            if (emptyView != null) {
                // Replaces the generic empty-view text with a message specific to car results.
                TextView messageView = emptyView.findViewById(com.dorrorel.lib.R.id.tv);
                messageView.setText(getString(com.dorrorel.activity.R.string.text_car_result_empty));
            }
        }
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                TrackUtilKt.refreshOrLoadTrack("carresult", "2");
                // When a load-more request is still in flight, it is cancelled and the list reset
                // to idle before a new page request is issued with the current sort.
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelAllRequest(this);
                    mRv.setIdle();
                }
                getPresenter().loadMoreData(mSortType);
            }
        });
        //默认显示热门
        initImageRadio();
        // Order matters: buildSelectCondition may make the chip row visible, and onRefreshStart
        // then hides it during loading. onRefreshSuccess shows it again if chips exist.
        buildSelectCondition();
        onRefreshStart();
        getPresenter().loadData(mSortType);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The sort popup is closed before the condition picker opens, so it is not still showing
        // when the user returns.
        if (item.getItemId() == com.dorrorel.activity.R.id.menu_car_select) {
            click(item);
            if (mPv != null && mPv.isShowing()) {
                mPv.dismiss();
            }
            toCarConditionFragment();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.menu_car_sort) {
            showSortPop();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // The toolbar back arrow finishes the host activity rather than popping a back stack.
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onDestroyView() {
        // Sets RESULT_OK on the host whenever this view is destroyed, so a caller of openForResult
        // sees OK however the screen was left.
        getActivity().
                setResult(Activity.RESULT_OK);
        super.onDestroyView();
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View v) {
        onRefreshStart();
        getPresenter().loadData(mSortType);
    }

    @Override
    public void onRefreshStart() {
        // The chip row is hidden while loading. onRefreshSuccess restores it through
        // isConditionEmpty.
        mConditionRv.setVisibility(View.GONE);
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshFailure(String message) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
    }

    @Override
    public void onMoreSuccess(List<CarConditionSeries> data) {
        // The list goes back to idle before the new page is appended, so scrolling can trigger the
        // next load.
        mRv.setIdle();
        mAdapter.addMore(data);
    }

    @Override
    public void onMoreFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean noMore) {
        // noMore == true turns off further load-more triggers until a later call passes false.
        mRv.setLoadMoreEnable(!noMore);
    }

    /**
     * The adapter is created on the first success and reused after that. The list scrolls to the
     * top because the data was replaced. The empty check runs after the CONTENT state is set, so
     * an empty result ends in STATE_EMPTY.
     */
    @Override
    public void onRefreshSuccess(List<CarConditionSeries> data) {
        isConditionEmpty();
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        if (mAdapter == null) {
            mAdapter = new CarConditionResultAdapter(data);
            mRv.setAdapter(mAdapter);
            mAdapter.setOnItemClick(this);
        } else {
            mAdapter.update(data);
        }
        if (mRv != null) mRv.scrollToPosition(0);//返回第一项
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }


    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, CarConditionSeries item) {
        // Returns without tracking or navigating when click() returns false.
        if (!click()) {
            return;
        }
        TrackUtilKt.appClickTrack("series", item.getId(), null, v, getClass());
        ImagePathsKt.toCarSeriesInfo(getContext(), item.getId(),item.getName());
    }

    @Override
    public void onCarClick(View view, CarConditionSeries item) {
        // Opens the sub-series list only when the series has a non-null sub-series list. Otherwise
        // the tap does nothing beyond click(view).
        click(view);
        List<CarSubSeries> series = item.getSubSeries();
        if (series != null) {
            CarListFragment.open(this, item.getId(),series);
        }
    }

    @Override
    public void remove(CarCondition item) {
        if (mSelectAdapter != null) {
            CarConditionUtil.getInstance().removeCondition(item);
            mSelectAdapter.remove(item);
        }
        isConditionEmpty();
        onRefreshStart();
        getPresenter().loadData(mSortType);
    }

    @OnClick(com.dorrorel.activity.R.id.rl_hot)
    public void onHotClick(View v) {
        loadData(TYPE_HOT);
    }

    @OnClick(com.dorrorel.activity.R.id.rl_price_low)
    public void onPriceLowClick(View v) {
        loadData(TYPE_PRICE_LOW);
    }

    @OnClick(com.dorrorel.activity.R.id.rl_price_high)
    public void onPriceHighClick(View v) {
        loadData(TYPE_PRICE_HIGH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled picker, leaves the chips and results as they are.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            buildSelectCondition();
            onRefreshStart();
            getPresenter().loadData(mSortType);
        }
    }


    /**
     * Shared by the three sort buttons: it closes the popup, stores the new sort, updates the
     * radio marks and reloads from the first page.
     */
    private void loadData(int type) {
        mPv.dismiss();
        mSortType = type;
        initImageRadio();
        onRefreshStart();
        getPresenter().loadData(mSortType);
    }

    private void initImageRadio() {
        if (mSortType == TYPE_HOT) {
            dealImageRadioStatus(true, false, false);
        } else if (mSortType == TYPE_PRICE_LOW) {
            dealImageRadioStatus(false, true, false);
        } else {
            dealImageRadioStatus(false, false, true);
        }
    }


    /**
     * Exactly one of the three flags is true for each call from initImageRadio. INVISIBLE rather
     * than GONE keeps each row's layout width unchanged when its mark is hidden.
     */
    private void dealImageRadioStatus(boolean hot, boolean low, boolean high) {
        mTvHot.setSelected(hot);
        mIvRadioHot.setVisibility(hot ? View.VISIBLE : View.INVISIBLE);
        mTvLow.setSelected(low);
        mIvRadioLow.setVisibility(low ? View.VISIBLE : View.INVISIBLE);
        mTvHigh.setSelected(high);
        mIvRadioHigh.setVisibility(high ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Toggles the sort popup: shows it if hidden, hides it if showing.
     */
    private void showSortPop() {
        if (!mPv.isShowing()) {
            mPv.show();
        } else {
            mPv.dismiss();

        }
    }


    private void toCarConditionFragment() {
        // Opens the condition picker for a result under REQUEST_CODE. onActivityResult handles the
        // answer.
        CarConditionFragment.openForResult(this, REQUEST_CODE, 2);
    }


    /**
     * Rebuilds the chips from CarConditionUtil in a fixed order: price, brand, level, country,
     * displacement, seat, air, energy, transmission, body structure, config. The price string is
     * wrapped in a new CarCondition of type 1.
     */
    private void buildSelectCondition() {
        CarConditionUtil util = CarConditionUtil.getInstance();
        mSelectConditions.clear();
        String pri = util.getPrice();
        if (!TextUtil.isEmpty(pri)) {
            CarCondition condition = new CarCondition();
            condition.setType(1);
            condition.setValue(pri);
            mSelectConditions.add(condition);
        }

        List<CarCondition> brand = util.getSelectBrandModel();
        if (!brand.isEmpty()) {
            mSelectConditions.addAll(brand);
        }

        if(!util.isSelectLevelEmpty()){
            List<CarCondition> level= util.getSelectLevelModel();
            for(CarCondition item:level){
                // A level entry with id -1 is replaced by the selected SUV entries. When that list
                // has exactly 6 entries its first one is skipped: 6 entries add indices 1 to 5,
                // five chips, while 4 entries add all four.
                if(item.getId()==-1){
                    List<CarCondition> selectSuv=util.getSelectSuvModel();
                    int length=selectSuv.size();
                    for(int j=(length==6?1:0);j<length;j++){
                        mSelectConditions.add(selectSuv.get(j));
                    }
                }else{
                    mSelectConditions.add(item);
                }
            }
        }

        List<CarCondition> country = util.getSelectCountryModel();
        if (!country.isEmpty()) {
            mSelectConditions.addAll(country);
        }

        List<CarCondition> displacement = util.getSelDisplacementModel();
        if (!displacement.isEmpty()) {
            mSelectConditions.addAll(displacement);
        }
        List<CarCondition> seat = util.getSelectSeatModel();
        if (!seat.isEmpty()) {
            mSelectConditions.addAll(seat);
        }


        List<CarCondition> air = util.getSelectAirModel();
        if (!air.isEmpty()) {
            mSelectConditions.addAll(air);
        }

        List<CarCondition> energy = util.getSelectEnergyModel();
        if (!energy.isEmpty()) {
            mSelectConditions.addAll(energy);
        }

        List<CarCondition> speed = util.getSelectTransModel();
        if (!speed.isEmpty()) {
            mSelectConditions.addAll(speed);
        }

        List<CarCondition> structure = util.getSelectStructureModel();//车身结构
        if (!structure.isEmpty()) {
            mSelectConditions.addAll(structure);
        }

        List<CarCondition> config = util.getSelectConfigModel();
        if (!config.isEmpty()) {
            mSelectConditions.addAll(config);
        }

        // The adapter is created once, with this fragment as its remove listener, and later calls
        // only update its data.
        if (mSelectAdapter == null) {
            mSelectAdapter = new CarSelectConditionAdapter(mSelectConditions);
            mSelectAdapter.setListener(this);
            mConditionRv.setAdapter(mSelectAdapter);
        } else {
            mSelectAdapter.update(mSelectConditions);
        }
        isConditionEmpty();
    }

    /**
     * Shows the chip row only when the chip adapter has items. It reads mSelectAdapter, so
     * buildSelectCondition must have run before any caller.
     */
    private void isConditionEmpty() {
        if (mSelectAdapter.getItemCount() == 0) {
            mConditionRv.setVisibility(View.GONE);
        } else {
            mConditionRv.setVisibility(View.VISIBLE);
        }
    }


    private void viewScreen() {
    }

    @Override
    public void onPause() {
        // Reports the pause to the tracing session before the fragment pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        // The start and start-end calls bracket super.onStart so the tracing session times it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.cars.CarConditionResultFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarConditionResultFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the visibility change to the tracing session before the fragment records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
