/*
 * Shows a paged list of reputation entries for one car series, with a presenter given the series
 * id and a wid value in onCreate. Cached data is requested once the view is set up; a full load
 * runs when the fragment becomes visible with needRefresh set, or when the failure view is tapped,
 * and endless scrolling asks for next pages. Results come back through the LoadMoreInteractor
 * callbacks, which switch the multi-state view and feed the adapter. Row, header and body clicks
 * open a reputation detail page or a user home page, and the isClicked flag lets only one of them
 * navigate until the fragment becomes visible again.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener;
import com.dorrorel.activity.ui.cars.adapter.CarPublicPraiseListAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarPublicPraiseListPresenter;
import com.dorrorel.activity.ui.newcar.CarSeriesReputationDetailFragmentKt;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.data.entity.ReputationItme;
import com.dorrorel.data.entity.ReputationListResp;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarPublicPraiseListPresenter.class)
public class CarPublicPraiseListFragement extends BaseFragment<CarPublicPraiseListPresenter>
        implements LoadMoreInteractor<ReputationListResp>, CarPublicPraiseListAdapter.OnHeaderClickListener, UseCarHomeFragment.UserCarListener, TabSelectListener {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String KEY_WID = "wid";
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_SALE_TYPE = "series_sale_type";
    public NBSTraceUnit _nbs_trace;
    private CarPublicPraiseListAdapter mAdapter;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Set by the first click that navigates and cleared in onSupportVisible; while true each click
     * handler returns at once, so quick repeated taps open only one page.
     */
    private boolean isClicked;
    private boolean isInited = false;
    /**
     * Starts true so the first visible moment loads; onTabSelected sets it again, and
     * onSupportVisible and onRefreshClick clear it after starting a load.
     */
    private boolean needRefresh = true;

    private int mSeriesId;
    private String mSeriesName;
    private int mSaleType;

    /**
     * Returns the base Fragment type; the wid and the series id, name and sale type go into
     * arguments that onCreate reads back.
     */
    public static Fragment newInstance(int mWid, int mSeriesId, String mSeriesName, int saleType) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_WID, mWid);
        bundle.putInt(KEY_SERIES_ID, mSeriesId);
        bundle.putString(KEY_SERIES_NAME, mSeriesName);
        bundle.putInt(KEY_SALE_TYPE, saleType);
        fragment = new CarPublicPraiseListFragement();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Presenter injection runs before the arguments are handed to the presenter through
        // initParam.
        injectorPresenter();
        Bundle bundle = getArguments();
        // Without arguments initParam is never called and the series fields keep their defaults, 0
        // and null.
        if (bundle != null) {
            mSeriesId = bundle.getInt(KEY_SERIES_ID, 0);
            mSeriesName = bundle.getString(KEY_SERIES_NAME);
            mSaleType = bundle.getInt(KEY_SALE_TYPE);
            int mWid = bundle.getInt(KEY_WID, 0);
            getPresenter().initParam(mSeriesId, mWid);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_public_praise_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before setUp requests the cache, so a cache result has an
        // adapter to fill.
        initRecycleView();
        setUp();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Becoming visible re-enables clicks; when flagged, the loading state is shown, the list
        // moves to its first item and a full load is requested.
        isClicked = false;
        if (needRefresh) {
            startRefresh();
            mRv.scrollToPosition(0);
            getPresenter().load();
            needRefresh = false;
        }
    }

    private void setUp() {
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                CarPublicPraiseListFragement.this.getPresenter().next();
            }
        });
        CarPublicPraiseListFragement.this.getPresenter().loadCache();
    }

    private void initRecycleView() {
        mAdapter = new CarPublicPraiseListAdapter();
        mAdapter.setListener(this);
        mAdapter.setOnItemClick(this);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(mAdapter);
    }

    /**
     * Only switches the multi-state view to loading; callers make the request with
     * getPresenter().load().
     */
    private void startRefresh() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onCacheSuccess(ReputationListResp resp, Boolean isHasNext) {
        isInited = true;
        if (resp.getList() == null || resp.getList().size() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            mAdapter.replaceAll(resp.getList(), resp.getScore(), resp.getKeywordInfoList(), getPresenter().getmWid());
            mRv.setLoadMoreEnable(isHasNext);
        }
    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshSuccess(ReputationListResp resp, Boolean isHasNext) {
        // Handles the result like onCacheSuccess, and also marks the exposure data as dirty before
        // updating the list.
        isInited = true;
        //刷新单列表页数据置为脏
        ExposureTools.getInstance().setRefresh();
        if (resp.getList() == null || resp.getList().size() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            mAdapter.replaceAll(resp.getList(), resp.getScore(), resp.getKeywordInfoList(), getPresenter().getmWid());
            mRv.setLoadMoreEnable(isHasNext);
        }
    }

    @Override
    public void onRefreshFailure(String msg) {
        // The failure state appears only when the adapter holds no rows; with rows present the
        // content view stays and the snackbar reports the error.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onMoreStart() {
        mRv.setLoading();
    }

    @Override
    public void onMoreSuccess(ReputationListResp resp, Boolean isHasNext) {
        // New rows are appended, the footer goes back to idle and load-more is enabled only if the
        // presenter reports another page.
        addMore(resp);
        mRv.setIdle();
        mRv.setLoadMoreEnable(isHasNext);
    }

    private void addMore(ReputationListResp resp) {
        mAdapter.add(resp.getList());
    }

    @Override
    public void onMoreFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
        // Puts the list footer into its failure state after the snackbar is shown.
        mRv.setFailure();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter smartRecyclerAdapter, View view, int position, Object object) {

        // Only ReputationItme rows with a non-empty rid open the detail page; other rows and null
        // are ignored, and the rid is also parsed as a long for click tracking.
        if (object != null && (object instanceof ReputationItme)) {
            ReputationItme item = (ReputationItme) object;
            if (!TextUtils.isEmpty(item.getRid())) {
                if (isClicked) {
                    return;
                }
                isClicked = true;
                CarSeriesReputationDetailFragmentKt.CarSeriesReputationDetailOpen(this, item.getRid(), mSeriesId, mSeriesName, mSaleType);
                FeedTrackUtilKt.trackFeedClick(view, 1, position, Long.valueOf(item.getRid()));
            }
        }
    }

    @Override
    public void onHeaderClick(ReputationItme item) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        HomePageFragment.open(this, item.getUid() + "", item.getUsername());
    }

    @Override
    public void onBodyClick(ReputationItme item) {
        if (item != null && (item instanceof ReputationItme)) {
            if (isClicked) {
                return;
            }
            isClicked = true;
            CarSeriesReputationDetailFragmentKt.CarSeriesReputationDetailOpen(this, item.getRid(), mSeriesId, mSeriesName, mSaleType);
        }
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRefreshClick(View view) {
        startRefresh();
        getPresenter().load();
        needRefresh = false;
    }

    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    @Override
    public void onTabSelected() {
        // Marks the list for a full load the next time the fragment becomes visible.
        this.needRefresh = true;
    }

    @Override
    public void onPause() {
        // Each lifecycle override below only brackets the superclass call with tracing session
        // hooks, the begin or pause call before it and the end call after it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
