/*
 * Shows the user's favorited car series and car models in a swipeable list with two tabs, paging,
 * pull-to-refresh and multi-select deletion. The presenter loads data for the current mCarType and
 * answers through the Refresh, Cache and More callbacks. Every cache or refresh result goes
 * through updateAdapter, which builds the adapter on the first result and replaces its data after
 * that. Tab clicks clear the list, switch mCarType and reload. Edit mode, select-all and delete
 * requests arrive through the base fragment's callbacks, and status changes are posted over
 * EventBus.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.ui.user.Event.EventFavouriteStatus;
import com.dorrorel.activity.ui.user.adapter.FavoriteBaseAdapter;
import com.dorrorel.activity.ui.user.adapter.MyFavoriteCarAdapter;
import com.dorrorel.activity.ui.user.presenter.MyFavoriteCarPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.data.entity.FavoriteCar;
import com.dorrorel.data.entity.FavoriteCarSeries;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * RequiresPresenter lets the nucleus factory create a MyFavoriteCarPresenter for this fragment,
 * which getPresenter() then returns.
 */
@RequiresPresenter(MyFavoriteCarPresenter.class)
public class MyFavoriteCarInfoFragment extends FavoriteBaseFragment<MyFavoriteCarInfoFragment, MyFavoriteCarPresenter> implements Refresh<FavoriteCarSeries>, Cache<FavoriteCarSeries>, More<FavoriteCarSeries>, FavoriteBaseAdapter.SwipeListener {
    /**
     * Type value that marks a FavoriteCar as a series; any other type opens the car detail page in
     * onItemClick.
     */
    private static final int CAR_SERIES_TYPE = 1;
    public NBSTraceUnit _nbs_trace;
    /**
     * Stays null until the first data arrives in updateAdapter, so several methods check it before
     * use.
     */
    private MyFavoriteCarAdapter mAdapter;
    // 1 = series tab, 2 = car model tab
    private int mCarType = 1;
    /**
     * Index 0 is the series button and index 1 the car model button; setSelectBtn depends on this
     * order.
     */
    @BindViews({R.id.tv_series, R.id.tv_car_type})
    List<TextView> mTvCarBtns;
    /**
     * Record whether a cached load was already requested for each tab, so an offline tab switch
     * asks for the cache the first time, or again when the presenter reports a cache success.
     */
    private boolean mBoolCacheSeries = false;
    private boolean mBoolCacheType = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket super.onCreate and presenter injection, so the presenter exists
        // before onCreateView calls setup().
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    protected void setup() {
        super.setup();
        // The true argument is the same one the tab handlers use for offline cache loads, and
        // mCarType starts at the series tab, so this marks that tab's cache as requested.
        getPresenter().load(true, mCarType);
        mBoolCacheSeries = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment", container);
        View view = setContentView(R.layout.fragment_my_favorite_carinfo, inflater, container);
        // setup() runs only after the layout is inflated, so the views it touches exist when the
        // first load starts.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment");
        return view;
    }

    @Override
    protected void loadMore(int position) {
        // Acts only for the adapter's last position; with 21 items, only position 20 starts a page
        // request.
        if (null != mAdapter && position == mAdapter.getItemCount() - 1) {
            if (isLoadMoreEnable) {
                mState = 1;
                mAdapter.setLoading();

                // Stops a running pull-to-refresh so the refresh and the page request do not run
                // at the same time.
                if (mRefreshLayout.isRefresh()) {
                    getPresenter().cancelRequest();
                    mRefreshLayout.stopRefresh();
                }

                getPresenter().loadNextPage();
            }
        }
    }

    @Override
    protected void refresh() {
        // A page request in flight is cancelled and its footer reset to idle before the reload, so
        // the two results cannot interleave.
        if (getPresenter().isLoadMore()) {
            getPresenter().cancelRequest();
            mState = 3;

            if (null != mAdapter) {
                mAdapter.setIdle();
            }
        }

        getPresenter().load(false, mCarType);
    }

    @OnClick(R.id.layout_failure)
    public void retryClick(View view) {
        // Retry goes through the refresh layout rather than calling the presenter directly.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_series)
    public void onSeriesClick(View view) {
        // Clearing first keeps the other tab's items off screen while the new list loads.
        setSelectBtn(0);
        if (null != mAdapter && null != mAdapter.mData) {
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // Offline, the cache is requested the first time this tab is shown, or again if the
        // presenter still reports a cache success; the network load below runs in every case.
        if (!NetworkUtils.isConnected()) {
            if (!mBoolCacheSeries || getPresenter().isCacheSuccess()) {
                getPresenter().load(true, mCarType);
                mBoolCacheSeries = true;
            }
        }

        getPresenter().load(false, mCarType);
    }

    @OnClick(R.id.tv_car_type)
    public void onTypeClick(View view) {
        setSelectBtn(1);
        if (null != mAdapter && null != mAdapter.mData) {
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // Same offline cache rule as the series tab, tracked by its own flag.
        if (!NetworkUtils.isConnected()) {
            if (!mBoolCacheType || getPresenter().isCacheSuccess()) {
                getPresenter().load(true, mCarType);
                mBoolCacheType = true;
            }
        }

        getPresenter().load(false, mCarType);
    }

    private void setSelectBtn(int tab) {
        if (null != mAdapter) {
            // Switching to a different tab turns off edit mode and selection and posts a status
            // event; tapping the current tab keeps them. Tab 0 gives mCarType 1, tab 1 gives 2.
            if (mCarType != tab + 1) {
                mAdapter.setEditable(false);
                mAdapter.setSelectAll(false);
                EventBus.getDefault().post(new EventFavouriteStatus(3));
            }
        }
        mCarType = tab + 1;
        // The chosen button gets the highlighted colors and the other the normal ones; for tab 1,
        // index 1 is highlighted and index 0 reset.
        mTvCarBtns.get(tab == 0 ? 0 : 1).setBackgroundColor(getColor(getContext(), R.color.color_blue_normal));
        mTvCarBtns.get(tab == 0 ? 0 : 1).setTextColor(getColor(getContext(), R.color.color_text_white));
        mTvCarBtns.get(tab == 0 ? 1 : 0).setBackgroundColor(getColor(getContext(), R.color.color_background_secondary_normal));
        mTvCarBtns.get(tab == 0 ? 1 : 0).setTextColor(getColor(getContext(), R.color.color_text_primary));
    }

    @Override
    public void onItemClick(View view, Object item) {


        // In edit mode a tap only refreshes the selection status instead of opening a page.
        if (mAdapter.getListEditable()){
            setListStatus(mAdapter);
            return;
        }
        if (item instanceof FavoriteCar) {
            click(view);
            FavoriteCar car = (FavoriteCar) item;

            // Series entries open the series page, all other types open the car detail fragment;
            // the click is tracked only when a view is present.
            if (car.getType() == CAR_SERIES_TYPE) {
                if (view != null) {
                    TrackUtilKt.appClickTrack("series", car.getId(), null, view, getClass());
                }
                ImagePathsKt.toCarSeriesInfo(getContext(), car.getId(), car.getName());
            } else {
                if (view != null) {
                    TrackUtilKt.appClickTrack("car", car.getId(), null, view, getClass());
                }
                CarInfoFragment.open(this, car.getId(), "我的收藏");
            }
        }
    }

    @Override
    public void onLoadMoreClick() {
        RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
        // Passes the last visible row, so a page loads only when the adapter's last item is on
        // screen.
        if (layoutManager instanceof LinearLayoutManager)
            loadMore(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
    }

    @Override
    public void onCacheSuccess(FavoriteCarSeries data) {
        // Cache and refresh results share one path into the adapter.
        updateAdapter(data);
    }

    @Override
    public void onRefreshSuccess(FavoriteCarSeries data) {
        mRefreshLayout.stopRefresh();
        // The fragment is marked initialized before the list is filled.
        setInitialized();
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String msg) {
        mRefreshLayout.stopRefresh();
        // The failure page appears only when no cached data was shown; otherwise the cached list
        // stays and only a snackbar appears.
        if (!getPresenter().isCacheSuccess())
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onRefreshStart() {
        // Without cached data the content state is set as the refresh begins.
        if (!getPresenter().isCacheSuccess())
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onMoreSuccess(FavoriteCarSeries data) {
        mState = 3;
        // Appends the page; isFinal tells the adapter whether more pages follow.
        mAdapter.addData(data.getCarList(), data.isFinal());
    }

    @Override
    public void onMoreFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
        // Puts the footer into its failure state so the user can tap it, which leads back to
        // loadMore through onLoadMoreClick.
        mState = 2;
        if (null != mAdapter) {
            mAdapter.setFailure();
        }
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // After the final page, loadMore ignores further scroll positions.
        isLoadMoreEnable = !isFinal;
    }

    private void updateAdapter(FavoriteCarSeries fc) {
        if (null == mAdapter) {
            // First result: the adapter is wrapped by the swipe manager, the wrapped one is set on
            // the RecyclerView, and the editable state is applied once while isInitAdapter is
            // false.
            mAdapter = new MyFavoriteCarAdapter(fc.getCarList(), fc.isFinal());
            mWrappedAdapter = mRvSwipeManager.createWrappedAdapter(mAdapter);
            mAdapter.setListener(this);
            mRv.setAdapter(mWrappedAdapter);
            mRvSwipeManager.attachRecyclerView(mRv);
            if (!isInitAdapter()) {
                mAdapter.setEditable(isCanEdit());
                setInitAdapter(true);
            }

        } else {
            // Later results replace the data and jump back to the top.
            mAdapter.update(fc.getCarList(), fc.isFinal());
            mRv.scrollToPosition(0);
        }

        if (isCanEdit()) {
            EventBus.getDefault().post(new EventFavouriteStatus(1));
        }

        // Hands the adapter to the base fragment, then shows the empty or content state.
        setBaseAdapter(mAdapter);
        dataEmpty();
    }

    private void dataEmpty() {
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }


    @Override
    public void onSelect(boolean isSelect) {
        // While selecting, pull-to-refresh is turned off so a reload cannot replace the list under
        // the selection.
        super.onSelect(isSelect);
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshEnable(!isSelect);
        if (mAdapter != null) {
            mAdapter.setEditable(isSelect);
        }
    }

    @Override
    public void onSelectAll(boolean isSelect) {
        if (mAdapter != null) {
            mAdapter.setSelectAll(isSelect);
            setListStatus(mAdapter);
        }
    }

    @Override
    public void onDelete() {
        // Collects selected items with a nonzero id; with ids 12 and 40 selected the buffer holds
        // 12_40_ and the trailing underscore is cut to 12_40. Nothing is sent when no item
        // qualifies.
        List<FavoriteCar> favoriteCars = new ArrayList<>();
        // selected ids joined with "_"
        StringBuffer sb = new StringBuffer();
        for (FavoriteCar item : mAdapter.getData()) {
            if (item.isSelect() && item.getId() != 0) {
                favoriteCars.add(item);
                sb.append(item.getId() + "_");
            }
        }
        if (sb.length() > 1)
            getPresenter().deleteMulti(sb.substring(0, sb.length() - 1), mCarType, favoriteCars);
    }

    @Override
    public boolean isEditable() {
        // Editing is offered only when the list holds at least one item.
        return mAdapter != null && mAdapter.mData != null && mAdapter.mData.size() > 0;
    }

    public void onDeleteMultiSuccess(List<FavoriteCar> favoriteCars) {
        // Removes the deleted items locally, then reloads from the server when the list is empty
        // or its first item has id 0.
        mAdapter.onDelete(favoriteCars);
        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_del_success));
        EventBus.getDefault().post(new EventFavouriteStatus(3));
        if ((mAdapter != null && mAdapter.getData() == null)
                || (mAdapter != null && mAdapter.getData().size() == 0)
                || (mAdapter != null && mAdapter.getItem(0).getId() == 0)
                ) {
            getPresenter().load(false, mCarType);
        }
    }

    public void onDeleteSuccess() {

        // Single deletes have already removed the row locally, so only the status event and
        // message remain.
        EventBus.getDefault().post(new EventFavouriteStatus(3));
        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_del_success));

    }


    @Override
    public void onItemDeleteClicked(final int position) {
        showClearAlert(new OnDelSingleListener() {
            @Override public void onDelete() {
                // The row is removed from the adapter before the server delete, and the empty
                // state is rechecked even when no item came back.
                FavoriteCar car = mAdapter.remove(position);
                if (null != car) {
                    getPresenter().delete(String.valueOf(car.getId()), car.getType());
                }
                dataEmpty();
            }
        });
    }

    @Override
    public void onPause() {
        // Each lifecycle override wraps its super call in tracing session calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment",
                this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
