/*
 * Shows a paged, pull-to-refresh list of videos, either of one type or of one car series, on top
 * of a refresh/load-more base fragment that issues the requests and calls back here. A cached
 * first page builds the adapter first. A network refresh then replaces that adapter, and load-more
 * appends to it, with duplicates removed on each path. Refresh results are applied through a
 * main-thread handler, delayed while an advert image shows in the refresh header. Scroll position,
 * flags and the current items are saved and restored so a recreated view can rebuild the list
 * without reloading.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMoreLayout;
import com.jaldanex.helpers.AppDebugLog;
import com.jaldanex.helpers.DateHelper;
import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.XTVListModel;
import com.dorrorel.activity.ui.XTVInfoActivity;
import com.dorrorel.activity.ui.adapter.XTVListAdapter;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.data.DuplicateObjectUtil;
import com.dorrorel.activity.widget.SelectedListener;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.Locale;

public class XTVListFragment
        extends AbsFragmentRefreshAndLoadMoreLayout
        implements XTVListAdapter.OnItemClickListener, SelectedListener {

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_AUTO_REFRESH = "key_auto_refresh";
    private static final String ARG_SELECTION = "_selection";
    private static final String ARG_TOP_OFFSET = "_top_offset";
    private static final String ARG_SHOW_FAIL_RESULT = "_show_fail_result";
    private static final String ARG_FIRST_CACHE_REQUEST_FINISHED =
            "_first_cache_request_finished";
    private static final String ARG_FIRST_CACHE_GET_DATA = "_first_cache_get_data";
    private static final String ARG_DATA_HASMORE = "_adapter_data_hasMore";
    private static final String ARG_HAS_GET_DATA_FROM_NET = "_get_data_from_net";
    private static final String ARG_DATA = "_adapter_data";
    /**
     * A series id of -1 is the sentinel meaning "not a car-series list", checked by
     * isRequestCarSeriesVideo.
     */
    private final static String KEY_CAR_SERIES_ID = "key_carSeries_id";
    private final static int INVALID_CAR_SERIES_ID = -1;

    public static final int DELAY_REFRESH = 500;
    private static final int LIMIT = 20;
    public static final int AD_SHOW_TIME = 1000;
    private String mSingleTAG = "XTVListFragment";
    /**
     * Computed at construction, before onCreate appends type and series id to mSingleTAG, so the
     * cancel tag is the base name plus this instance's hash code.
     */
    private String mCancelTag = mSingleTAG + hashCode();
    private int mSelectionPosition = -1;
    private int mTopOffset = -1;
    private int mCarSeriesId = INVALID_CAR_SERIES_ID;
    protected SuperRecyclerView mRecyclerView;
    protected SuperAdapter<XTVListAdapter> mAdapter;
    private int mType;
    private boolean mAutoRefresh;
    protected LinearLayoutManager mLayoutManager;
    private boolean mFailResultShowing = false;
    private boolean mHasMoreData = false;
    private boolean mHasGetDataFromNet = false;
    private boolean mFirstCacheRequestFinished = false;
    private boolean mFirstCacheRequestGetData = false;
    /**
     * Snapshot of the adapter's items kept for onSaveInstanceState; each adapter rebuild or
     * addMore must refresh it, or a restore would show stale items.
     */
    protected XTVListModel.XTVListItem[] mAdapterDataToSave;
    /**
     * Every delayed refresh and result task goes through this one handler, so
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private SetRefreshResultTask mSetRefreshResultTask;
    private DuplicateObjectUtil mDuplicateUtil;
    private ErrorCallback mErrorCallback;
    @InjectView(R.id.layout_snack) RelativeLayout mLayoutSnack;

    private SnackUtil mSnackUtil;
    private int mErrorResId;

    public static XTVListFragment getInstance(int type, boolean isAutoRefresh) {
        XTVListFragment fragmentItem = new XTVListFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putBoolean(KEY_AUTO_REFRESH, isAutoRefresh);

        fragmentItem.setArguments(args);
        return fragmentItem;
    }

    /**
     * No type is stored here, so mType reads Bundle's default 0; passing -1 as carSeriesId gives a
     * type-0 list instead of a series list.
     */
    public static XTVListFragment getInstance(boolean isAutoRefresh,int carSeriesId) {
        XTVListFragment fragmentItem = new XTVListFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_CAR_SERIES_ID, carSeriesId);
        args.putBoolean(KEY_AUTO_REFRESH, isAutoRefresh);

        fragmentItem.setArguments(args);
        return fragmentItem;
    }

    public void setErrorCallback(ErrorCallback callback) {
        mErrorCallback = callback;
    }

    public boolean isAdvertImageDisplaying() {
        return mRefreshHeaderLayout.isAdvertImageDisplaying();
    }

    @Override
    public void doAutoRefresh() {
        // Drops anything already queued, including a delayed refresh result, so only one
        // auto-refresh is pending; it fires 500 ms later.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mRefreshTask, DELAY_REFRESH);
    }

    @Override public void onItemClick(View v, XTVListModel.XTVListItem itemData) {
        if (itemData != null) {
            MobclickAgent.onEvent(getActivity(), "shipinliebiaoxinxi");
            XTVInfoActivity.open(this,
                    itemData.id,
                    itemData.categoryId,
                    itemData.playCount,
                    itemData.tvId,
                    itemData.screenshotSmall,
                    itemData.screenshotBig,
                    itemData.longTitle,
                    itemData.categoryName,
                    DateHelper.getDateStringByMill(itemData.publicTime * 1000L, "yyyy-MM-dd"),
                    itemData.webLink);
            // Marks the item as read; when that completes, the base class is asked to refresh the
            // UI on resume so the read state is redrawn.
            ReadUtil.getInstance(getActivity()).add(1, itemData.id, new ReadUtil.ReadListener() {
                @Override public void onComplete() {
                    setNotifyUIOnResume();
                }
            });
        }
    }

    @Override
    protected void notifyUI() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void theme() {
        super.theme();
        mRefreshHeaderLayout.updateTheme(getActivity());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.setBackgroundResource(
                UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content,
                        R.drawable.drawable_of_content_white));
        mLayoutPullToRefresh.setBackgroundResource(
                UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content,
                        R.drawable.drawable_of_content_white));
    }

    /**
     * Builds a new adapter rather than updating the old one, and load-more is enabled only when
     * the page has at least LIMIT items: 12 restored items disable it, 20 enable it.
     */
    private void initAdapter(XTVListModel.XTVListItem[] data, boolean hasMore) {
        XTVListAdapter realAdapter = new XTVListAdapter(data, getActivity());
        realAdapter.setOnItemClickListener(this);
        mAdapterDataToSave = realAdapter.getData();
        mAdapter = new SuperAdapter<>(realAdapter);
        mRecyclerView.setAdapter(mAdapter);
        listHasMore(hasMore);
        setEnableLoadMore(realAdapter.getItemCount() >= LIMIT);
        checkHasVideoData(realAdapter);
    }

    /**
     * Same steps as initAdapter but takes items and the has-more flag from a network result; used
     * when a refresh succeeds.
     */
    private void refreshAdapter(XTVListModel data) {
        XTVListAdapter realAdapter = new XTVListAdapter(data.list, getActivity());
        realAdapter.setOnItemClickListener(this);
        mAdapterDataToSave = realAdapter.getData();
        mAdapter = new SuperAdapter<>(realAdapter);
        mRecyclerView.setAdapter(mAdapter);
        listHasMore(data.hasMore());
        setEnableLoadMore(realAdapter.getItemCount() >= LIMIT);
        checkHasVideoData(realAdapter);
    }

    /**
     * With zero items the no-data text is chosen by mode (series or general) and shown while the
     * list fades out; otherwise the list is shown.
     */
    private void checkHasVideoData(XTVListAdapter realAdapter) {
        if (0 == realAdapter.getItemCount()) {
            if (isRequestCarSeriesVideo())
                mNoData.setText(getResources().getString(R.string.xtv_list_carseries_no));
            else
                mNoData.setText(getResources().getString(R.string.xtv_list_no));
            fadeGone(true, mNoData);
            fadeGone(false, mRecyclerView);
        } else {
            fadeGone(false, mNoData);
            fadeGone(true, mRecyclerView);
        }
    }

    /**
     * Appends to the existing inner adapter, then re-reads its data for the save snapshot before
     * notifying the wrapper.
     */
    private void addMore(XTVListModel data) {
        mAdapter.getAdapter().addMore(data.list);
        mAdapterDataToSave = ((XTVListAdapter)(mAdapter.getAdapter())).getData();
        mAdapter.notifyDataSetChanged();
        listHasMore(data.hasMore());
    }

    private void listHasMore(boolean hasMore) {
        if (hasMore) {
            // setComplete leaves load-more available and setFinal marks the end of the list; the
            // flag is also kept for state saving.
            mRecyclerView.setComplete();
        } else {
            mRecyclerView.setFinal();
        }
        mHasMoreData = hasMore;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt(KEY_TYPE);
        mCarSeriesId = getArguments().getInt(KEY_CAR_SERIES_ID,INVALID_CAR_SERIES_ID);
        mAutoRefresh = getArguments().getBoolean(KEY_AUTO_REFRESH);
        // With type 3 and no series, the single tag becomes "XTVListFragment3-1", so each list
        // type or series has its own tag.
        mSingleTAG = mSingleTAG + mType + mCarSeriesId;
        if (savedInstanceState != null) {
            mFailResultShowing = savedInstanceState.getBoolean(ARG_SHOW_FAIL_RESULT, false);
            mSelectionPosition = savedInstanceState.getInt(ARG_SELECTION, -1);
            mTopOffset = savedInstanceState.getInt(ARG_TOP_OFFSET, -1);
            mHasMoreData = savedInstanceState.getBoolean(ARG_DATA_HASMORE, false);
            mHasGetDataFromNet = savedInstanceState.getBoolean(ARG_HAS_GET_DATA_FROM_NET, false);
            mFirstCacheRequestFinished =
                    savedInstanceState.getBoolean(ARG_FIRST_CACHE_REQUEST_FINISHED, false);
            mFirstCacheRequestGetData =
                    savedInstanceState.getBoolean(ARG_FIRST_CACHE_GET_DATA, false);
            // The instanceof check guards the cast; if the array is missing or of another runtime
            // type, mAdapterDataToSave stays null and onViewCreated falls back to a fresh load.
            if (savedInstanceState.getParcelableArray(
                    ARG_DATA) instanceof XTVListModel.XTVListItem[]) {
                mAdapterDataToSave = (XTVListModel.XTVListItem[]) savedInstanceState.getParcelableArray(
                        ARG_DATA);
            }
        }
        // The duplicate tracker is created anew on each onCreate, so its state is not carried
        // across recreation.
        mDuplicateUtil = new DuplicateObjectUtil();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mErrorResId = UiUtils.getThemedResourceId(getContext(), R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getContext(), mLayoutSnack, R.layout.layout_snack);
        mRecyclerView = getRecyclerView();
        // Only the general lists get bottom padding equal to the bottom indicator's height, so
        // their last rows are not hidden behind it.
        if (!isRequestCarSeriesVideo()){
            int bottomHeight = getResources().getDimensionPixelSize(R.dimen.bottom_indicator_accurate_height);
            mRecyclerView.setPadding(0,0,0, bottomHeight);
        }
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The view was recreated while this instance kept its adapter, so it is reattached and the
        // scroll saved in onPause is reapplied.
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
            mLayoutManager.scrollToPositionWithOffset(mSelectionPosition, mTopOffset);
            setEnableLoadMore(mAdapter.getAdapter().getItemCount() >= LIMIT);
            if (!isRequestCarSeriesVideo()){
                mRefreshHeaderLayout.enableAdvert(mRefreshLayout);
            }
        } else if (savedInstanceState != null) {
            // A failure was on screen before recreation, so the retry layout is shown and no
            // request is made until a refresh is triggered.
            if (mFailResultShowing) {
                mLayoutPullToRefresh.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
            } else {
                // 缓存数据初始化
                if (mFirstCacheRequestGetData && mAdapterDataToSave != null) {
                    AppDebugLog.e("", "视频类型：" + mType);
                    initAdapter(mAdapterDataToSave, mHasMoreData);
                    if (!isRequestCarSeriesVideo()){
                        mRefreshHeaderLayout.enableAdvert(mRefreshLayout);
                    }
                } else {
                    doFirstLoadData();
                }
            }
        } else {
            doFirstLoadData();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (mLayoutManager != null && mRecyclerView != null) {
            // The position and the first child's top in pixels are recorded so
            // scrollToPositionWithOffset can restore the same spot.
            mSelectionPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            View item = mRecyclerView.getChildAt(0);
            if (item != null) {
                mTopOffset = item.getTop();
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stops queued refresh and result tasks from touching views that no longer exist.
        mHandler.removeCallbacksAndMessages(null);
    }

    private Runnable mRefreshTask = new Runnable() {
        @Override public void run() {
            // The base layout may already be gone when the delayed task runs, hence the null
            // check.
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    };

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_SELECTION, mSelectionPosition);
        outState.putInt(ARG_TOP_OFFSET, mTopOffset);
        outState.putBoolean(ARG_SHOW_FAIL_RESULT, mFailResultShowing);
        outState.putBoolean(ARG_HAS_GET_DATA_FROM_NET, mHasGetDataFromNet);
        outState.putBoolean(ARG_FIRST_CACHE_REQUEST_FINISHED, mFirstCacheRequestFinished);
        outState.putBoolean(ARG_FIRST_CACHE_GET_DATA, mFirstCacheRequestGetData);
        outState.putParcelableArray(ARG_DATA, mAdapterDataToSave);
        outState.putBoolean(ARG_DATA_HASMORE, mHasMoreData);
    }

    @Override
    public String onCreateSingleTAG() {
        return mSingleTAG;
    }

    @Override
    public String onCreateCancelNetTAG() {
        return mCancelTag;
    }

    @Override
    public int onCreateLimit() {
        return LIMIT;
    }

    @Override
    public String onCreateFirstURL(int offset, int limit) {
        // The series endpoint takes mCarSeriesId and the other takes mType; offset and limit come
        // from the base class's paging.
        return isRequestCarSeriesVideo() ? String.format(Locale.getDefault(),
                "http://api.example/interface/app/getSeriesXTVList.php?seriesId=%1$s" +
                        "&offset=%2$s&limit=%3$s", mCarSeriesId, offset, limit)
                :String.format(Locale.getDefault(),
                "http://api.example/interface/app/getXTVList.php?type=%1$d" +
                        "&offset=%2$d&limit=%3$d", mType, offset, limit);
    }

    @Override
    public NetResultFactory onCreateFirstJSONObjectResultFactory() {
        return new XTVListModel();
    }

    @Override
    public void onFirstCacheLoadResult(NetResult result) {
        XTVListModel data = (XTVListModel) result;
        // The tracker is reset because the cached page starts a new list, so items from an earlier
        // list are not counted as duplicates.
        mDuplicateUtil.reset();
        mDuplicateUtil.removeDuplicateObjects(data.list);
        initAdapter(data.list.toArray(new XTVListModel.XTVListItem[data.list.size()]),
                data.hasMore());
        if (!isRequestCarSeriesVideo()){
            mRefreshHeaderLayout.enableAdvert(mRefreshLayout);
        }
        // Auto refresh is either set by the factory or set later by onSelected while this cache
        // request was still pending.
        if (mAutoRefresh) {
            doAutoRefresh();
        }
        mFirstCacheRequestFinished = true;
        mFirstCacheRequestGetData = true;
    }

    @Override
    public void onFirstCacheLoadFail() {
        if (mAutoRefresh) {
            doAutoRefresh();
        }
        mFirstCacheRequestFinished = true;
        // A failed cache read leaves no saved items to rebuild from, so a recreated view will load
        // again.
        mFirstCacheRequestGetData = false;
        if (!isRequestCarSeriesVideo()){
            mRefreshHeaderLayout.enableAdvert(mRefreshLayout);
        }
    }

    @Override public void onBeginRefresh() {
        super.onBeginRefresh();
        // Hides the retry layout as soon as a new refresh begins.
        fadeGone(false, mLayoutPullToRefresh);
    }

    @Override
    public boolean onRefreshResult(NetResult result) {
        mFailResultShowing = false;
        XTVListModel data = (XTVListModel) result;
        mDuplicateUtil.reset();
        mDuplicateUtil.removeDuplicateObjects(data.list);
        mHandler.removeCallbacksAndMessages(null);
        mSetRefreshResultTask = new SetRefreshResultTask(data);
        // While the header's advert image shows, the result waits 1000 ms; the return value tells
        // the base class whether the result is deferred.
        boolean needWaitForAdvertCompleteShown = isAdvertImageDisplaying();
        if (needWaitForAdvertCompleteShown) {
            mHandler.postDelayed(mSetRefreshResultTask, AD_SHOW_TIME);
        } else {
            mSetRefreshResultTask.run();
        }
        return needWaitForAdvertCompleteShown;
    }

    @Override
    public boolean onRefreshFail(NetFailedResult failResult) {
        // Failure handling follows the same deferral rule as onRefreshResult, so the advert is not
        // cut short.
        boolean needWaitForAdvertCompleteShown = isAdvertImageDisplaying();
        mHandler.removeCallbacksAndMessages(null);
        mSetRefreshResultTask = new SetRefreshResultTask(failResult);
        if (needWaitForAdvertCompleteShown) {
            mHandler.postDelayed(mSetRefreshResultTask, AD_SHOW_TIME);
        } else {
            mSetRefreshResultTask.run();
        }
        return needWaitForAdvertCompleteShown;
    }

    @Override
    public void onLoadMoreResult(NetResult result) {
        XTVListModel data = (XTVListModel) result;
        // Unlike the refresh and cache paths, the tracker is not reset here, so filtering
        // continues from the state earlier calls left.
        mDuplicateUtil.removeDuplicateObjects(data.list);
        addMore(data);
    }

    @Override
    public void onLoadMoreFail(NetFailedResult failResult) {
        // A failed page is handled like a failed refresh: the retry layout appears only when the
        // list is empty, and the refresh indicator is stopped.
        onRefreshFail(failResult);
    }

    @Override protected boolean holdRecyclerView() {
        return true;
    }

    /**
     * Called when this list becomes the selected page: it refreshes after a failure or when only
     * cache data is shown. If the cache read is still pending, it only sets the flag for the cache
     * callbacks. Once network data has arrived it does nothing.
     */
    @Override public void onSelected() {
        if (mFailResultShowing) {
            doAutoRefresh();
        } else if (mFirstCacheRequestFinished && !mHasGetDataFromNet) {
            doAutoRefresh();
        } else if (!mFirstCacheRequestFinished) {
            mAutoRefresh = true;
        }
    }

    /**
     * Holds either a successful result or a failure, never both, so run can tell which path to
     * take from data alone.
     */
    public class SetRefreshResultTask implements Runnable {
        final XTVListModel data;
        final NetFailedResult failResult;

        public SetRefreshResultTask(XTVListModel data) {
            this.data = data;
            this.failResult = null;
        }

        public SetRefreshResultTask(NetFailedResult failedResult) {
            this.data = null;
            this.failResult = failedResult;
        }

        @Override
        public void run() {
            if (data != null) {
                refreshAdapter(data);
                mHasGetDataFromNet = true;
            } else {
                // A failed refresh keeps existing items on screen; the retry layout replaces the
                // list only when nothing is showing.
                if (mAdapter == null || mAdapter.getItemCount() == 0) {
                    fadeGone(true, mLayoutPullToRefresh);
                    mFailResultShowing = true;
                }
                // Only communication failures carry a VolleyError, so other failure types reach
                // neither the callback nor the snack bar.
                if (mErrorCallback != null && (failResult instanceof CommFailedResult)) {
                    mErrorCallback.onShowError(((CommFailedResult) failResult).getVolleyError());
                }
                // The snack bar is shown only in series mode, with the themed network-error
                // background read in onViewCreated.
                if (isRequestCarSeriesVideo() && (failResult instanceof CommFailedResult)){
                    mSnackUtil.setBackgroundResId(mErrorResId);
                    mSnackUtil.show(((CommFailedResult) failResult).getVolleyError());
                }
            }
            // Runs on both paths so the refresh indicator always stops once a result is applied.
            if (mRefreshLayout != null) {
                mRefreshLayout.stopRefresh();
            }
        }
    }

    private boolean isRequestCarSeriesVideo() {
        return INVALID_CAR_SERIES_ID != mCarSeriesId;
    }

    /**
     * Lets the host show network errors from failed refreshes and page loads of this list.
     */
    public interface ErrorCallback {
        void onShowError(VolleyError error);
    }
}
