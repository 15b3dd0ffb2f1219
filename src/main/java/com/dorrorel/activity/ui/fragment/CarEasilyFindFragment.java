/*
 * Shows a paged, pull-to-refresh list of CarEasilyFindModel items, fetched LIMIT at a time, and
 * opens a detail screen when an item is tapped. The base AbsFragmentRefreshAndLoadMoreLayout
 * drives loading and calls back into the onCreate* and on*Result/on*Fail hooks here. A cached
 * first page is shown and followed by autoRefresh unless network data already arrived, and later
 * pages are appended. Loading starts from setMenuVisibility or, before that has fired while
 * resumed, from onResume. Hiding the fragment cancels its requests under a per-instance tag, and
 * the loaded flag, tag and scroll position survive saved state.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMoreLayout;
import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarEasilyFindModel;
import com.dorrorel.activity.ui.CarEasilyFindDetailActivity;
import com.dorrorel.activity.ui.adapter.CarEasilyFindAdapter;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CarEasilyFindFragment extends AbsFragmentRefreshAndLoadMoreLayout implements CarEasilyFindAdapter.ItemListener {
    /**
     * Bundle keys for the state that onSaveInstanceState writes and initData reads back.
     */
    protected static final String KEY_NET_DATA_LOADED = "_net_data_loaded";

    protected static final String KEY_NET_WORK_TAG = "_net_work_tag";

    protected static final String KEY_VIEW_SELECTION = "_recycleView_selection";

    protected static final String KEY_VIEW_OFFSET = "_recycleView_offset_top";

    /**
     * Extra key under which onAllLayoutClick passes the tapped item's record id to
     * CarEasilyFindDetailActivity.
     */
    protected static final String KEY_ITEM_POSOTION = "mRecordId";

    /**
     * Page size put into every request URL, and the threshold replaceAdapterData uses: a first
     * page holding at least this many items enables load-more.
     */
    protected static final int LIMIT = 10;

    /**
     * Returned by onCreateSingleTAG; it is the class simple name, so all instances of this class
     * share it.
     */
    private String mRecordTimeTag;

    /**
     * Returned by onCreateCancelNetTAG; unique per instance because it adds hashCode, and restored
     * from saved state so a recreated fragment keeps the same tag.
     */
    private String mNetWorkTag;

    @InjectView(R.id.layout_snack)
    RelativeLayout mLayoutSnack;

    /**
     * Set once a network refresh returns a model. It decides whether cached data triggers
     * autoRefresh or a scroll restore, and whether loadData refreshes a non-empty list.
     */
    private boolean mHashLoadDataFromNet;

    private SuperAdapter<CarEasilyFindAdapter> mAdapter;

    /**
     * First fully visible row and its child's top in pixels, captured in onPause and reapplied
     * after cached data loads.
     */
    private int mSelectionPosition = 0;

    private int mTopOffset = 0;

    private int mErrorResId;

    private SnackUtil mSnackUtil;

    /**
     * Set the first time setMenuVisibility(true) runs while resumed and never cleared, so from
     * then on onResume no longer starts loading.
     */
    private boolean mSetMenuVisibleCalled = false;

    public static CarEasilyFindFragment instance() {
        return new CarEasilyFindFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void theme() {
        super.theme();

        // mAdapter is null until onViewCreated, so a theme change before that only runs the base
        // theme().
        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();
    }

    private void initData(Bundle savedInstanceState) {
        mRecordTimeTag = getClass().getSimpleName();

        // Fresh start: the tag is the class name followed by the hash digits, and the loaded flag
        // and scroll values keep their defaults.
        if (null == savedInstanceState) {
            mNetWorkTag = getClass().getSimpleName() + hashCode();
        } else {
            mNetWorkTag = savedInstanceState.getString(KEY_NET_WORK_TAG);
            mHashLoadDataFromNet = savedInstanceState.getBoolean(KEY_NET_DATA_LOADED);

            mSelectionPosition = savedInstanceState.getInt(KEY_VIEW_SELECTION);
            mTopOffset = savedInstanceState.getInt(KEY_VIEW_OFFSET);
        }
    }

    /**
     * Fills the template's positional %1$d and %2$d with offset and limit, e.g. offset 20 and
     * limit 10 give "...offset=20&limit=10".
     */
    private String buildURL(String url, int offset, int limit) {
        return String.format(Locale.getDefault(), url, offset, limit);
    }

    private void replaceAdapterData(boolean flag, List<CarEasilyFindModel.CarEasilyFindModelItem> listData) {
        // Decided by count alone, before the list is replaced: 10 items enables load-more, while 7
        // items or null disables it.
        boolean loadMore = listData != null && listData.size() >= LIMIT;
        if (listData != null && listData.size() > 0) {
            mAdapter.getAdapter().replace(listData);
        } else { // no data to show
            // An empty or null result still replaces the adapter contents so rows from an earlier
            // load do not linger, and the no-data view is faded.
            mAdapter.getAdapter().replace(new ArrayList<CarEasilyFindModel.CarEasilyFindModelItem>());
            fadeGone(true, mNoData);
        }
        // flag is the model's hasMore(): true ends the refresh with setComplete, false with
        // setFinal.
        if (flag)
            mRecyclerView.setComplete();
        else
            mRecyclerView.setFinal();

        if (loadMore) {
            mRecyclerView.setLoadMoreEnable(true);
        } else {
            mRecyclerView.setLoadMoreEnable(false);
        }
    }

    /**
     * Appends a later page and, unlike replaceAdapterData, leaves load-more enablement and the
     * no-data view as they were.
     */
    private void addMoreAdapterData(boolean flag, List<CarEasilyFindModel.CarEasilyFindModelItem> listData) {
        mAdapter.getAdapter().addMore(listData);
        if (flag)
            mRecyclerView.setComplete();
        else
            mRecyclerView.setFinal();
    }

    /**
     * instanceof is also false for null, so every handler that calls this skips null or other
     * result types.
     */
    private boolean checkResult(NetResult result) {
        return (result instanceof CarEasilyFindModel);
    }

    /**
     * firstLoaded is passed "adapter already has items": an empty list runs doFirstLoadData, items
     * not yet from the network run autoRefresh, and items from the network do nothing.
     */
    private void loadData(boolean firstLoaded, boolean netLoaded) {
        if (!firstLoaded) {
            doFirstLoadData();
        } else if (!netLoaded) {
            autoRefresh();
        }
    }

    private void showErrorInfo(CommFailedResult failResult) {
        // The background is set on each call because mErrorResId is only resolved in
        // onViewCreated, which must run before any failure is shown.
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(failResult.getVolleyError());
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Visibility changes before the fragment is resumed are ignored here; onResume covers that
        // case.
        if (isResumed()) {
            if (menuVisible) {
                mSetMenuVisibleCalled = true;
                boolean hasItem = (null != mAdapter && mAdapter.getItemCount() != 0);
                loadData(hasItem, mHashLoadDataFromNet);
            } else { // 即将不可见
                // Refresh and load-more requests are both cancelled under this instance's tag and
                // the refresh indicator stopped, so work started for this page is dropped when it
                // is hidden.
                cancelRefreshRequest(onCreateCancelNetTAG());
                stopRefresh();

                cancelLoadMoreRequest(onCreateCancelNetTAG());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!mSetMenuVisibleCalled) {
            // setMenuVisibility 尚未触发加载时，在此处加载数据
            if (isMenuVisible()) {
                boolean hasItem = (null != mAdapter && mAdapter.getItemCount() != 0);
                loadData(hasItem, mHashLoadDataFromNet);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same indicator height serves as list bottom padding and as the refresh layout's
        // bottom margin.
        int bottomIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.bottom_indicator_accurate_height);

        mRecyclerView.setPadding(0, 0, 0, bottomIndicatorHeight);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLayoutPullToRefresh.getLayoutParams();
        lp.bottomMargin = bottomIndicatorHeight;
        mLayoutPullToRefresh.setLayoutParams(lp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // A new empty adapter is built on every view creation, so after a view is recreated
        // loadData sees no items and starts from doFirstLoadData.
        CarEasilyFindAdapter adapter = new CarEasilyFindAdapter(getContext(),new ArrayList<CarEasilyFindModel.CarEasilyFindModelItem>(),this);
        mAdapter = new SuperAdapter<CarEasilyFindAdapter>(adapter);
        mRecyclerView.setAdapter(mAdapter);

        // Resolved from the theme attribute drawable_of_net_error, with the white drawable as the
        // fallback.
        mErrorResId = UiUtils.getThemedResourceId(getContext(), R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white);

        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getContext(), mLayoutSnack, R.layout.layout_snack);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != mRecyclerView && null != mRecyclerView.getLayoutManager()) {
            // The row index and the first child's top are later passed to
            // scrollToPositionWithOffset in onFirstCacheLoadResult.
            mSelectionPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

            View view = mRecyclerView.getChildAt(0);

            if (null != view)
                mTopOffset = view.getTop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeping the tag means cancellations after recreation still match requests made under the
        // earlier tag.
        outState.putString(KEY_NET_WORK_TAG, mNetWorkTag);
        outState.putBoolean(KEY_NET_DATA_LOADED, mHashLoadDataFromNet);

        outState.putInt(KEY_VIEW_SELECTION, mSelectionPosition);
        outState.putInt(KEY_VIEW_OFFSET, mTopOffset);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mSnackUtil is created again in onViewCreated, so it is released with each view.
        mSnackUtil.destroy();
    }

    @Override
    public String onCreateSingleTAG() {
        return mRecordTimeTag;
    }

    @Override
    public String onCreateCancelNetTAG() {
        return mNetWorkTag;
    }

    @Override
    public String onCreateFirstURL(int offset, int limit) {
        // Only offset comes from the caller; the page size is always LIMIT, e.g. offset 0 asks for
        // items 0 to 9.
        return buildURL("http://mi.carsite.example/interface/mobileapp/easySelectList.php?offset=%1$d&limit=%2$d", offset, LIMIT);
    }

    @Override
    public NetResultFactory onCreateFirstJSONObjectResultFactory() {
        // Parser for the first-page and refresh responses; checkResult tests for this same type.
        return new CarEasilyFindModel();
    }

    @Override
    public void onBeginRefresh() {
        super.onBeginRefresh();

        // Calls fadeGone with false for both views, the opposite flag from the empty-data and
        // failed-refresh paths.
        fadeGone(false, mLayoutPullToRefresh, mNoData);
    }

    @Override
    public void onFirstCacheLoadResult(NetResult result) {
        if (checkResult(result)) {
            CarEasilyFindModel model = (CarEasilyFindModel) result;
            replaceAdapterData(model.hasMore(), model.getListData());

            if (!mHashLoadDataFromNet) {// 缓存显示，尝试自动刷新
                autoRefresh();
            } else {
                // Network data was loaded before, so the saved scroll is reapplied instead of
                // refreshing; position 0 is skipped because the list already starts there.
                if (0 != mSelectionPosition) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(mSelectionPosition, mTopOffset);
                }
            }
        }
    }

    @Override
    public void onFirstCacheLoadFail() {
        // Without a cache the list goes straight to a network refresh.
        autoRefresh();
    }

    @Override
    public boolean onRefreshResult(NetResult result) {
        if (checkResult(result)) {
            // Set only for a model result, so any other result type leaves cached data still
            // eligible for autoRefresh.
            mHashLoadDataFromNet = true;
            CarEasilyFindModel model = (CarEasilyFindModel) result;
            replaceAdapterData(model.hasMore(), model.getListData());
        }

        return false;
    }

    @Override
    public boolean onRefreshFail(NetFailedResult failResult) {
        if (failResult instanceof CommFailedResult) {
            showErrorInfo((CommFailedResult) failResult);
        }
        // Only an empty list changes the refresh layout; existing rows stay visible alongside the
        // snack bar.
        if (null == mAdapter || mAdapter.getItemCount() == 0)
            fadeGone(true, mLayoutPullToRefresh);

        return false;
    }

    @Override
    public void onLoadMoreResult(NetResult result) {
        if (checkResult(result)) {
            CarEasilyFindModel model = (CarEasilyFindModel) result;
            addMoreAdapterData(model.hasMore(), model.getListData());
        }
    }

    @Override
    public void onLoadMoreFail(NetFailedResult failResult) {
        if (failResult instanceof CommFailedResult) {
            showErrorInfo((CommFailedResult) failResult);
        }

        // setFailed runs for every failure type, while the snack bar appears only for
        // CommFailedResult.
        mRecyclerView.setFailed();
    }

    @Override
    public void onAllLayoutClick(CarEasilyFindModel.CarEasilyFindModelItem item) {
        Intent intent = new Intent(getActivity(), CarEasilyFindDetailActivity.class);
        intent.putExtra(KEY_ITEM_POSOTION,item.getRecordId());
        startActivity(intent, 1);
    }
}
