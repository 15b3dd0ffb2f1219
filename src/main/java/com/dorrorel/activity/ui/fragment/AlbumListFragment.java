/*
 * Shows the items of one album, chosen by an id passed in the arguments, as a paged list. The base
 * class drives loading through the hooks overridden here: a cached first load or a failed cache
 * read both lead to an automatic refresh, and refreshes and load-more pages feed the adapter. Two
 * parser factories are kept: the current one, and a new one created for each refresh that replaces
 * the current one only when the refresh succeeds. Tapping an item opens a detail screen chosen by
 * the item's subclass and records the item as read.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.jaldanex.customview.pullrefresh.RecyclerViewRefreshLayout;
import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMoreLayout;
import com.jaldanex.helpers.DateHelper;
import com.jaldanex.helpers.Helper;
import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.AlbumListModel;
import com.dorrorel.activity.model.AlbumListModelFactory;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.ui.HotPictureActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.XTVInfoActivity;
import com.dorrorel.activity.ui.adapter.AlbumListRecycleAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.Locale;

public class AlbumListFragment extends AbsFragmentRefreshAndLoadMoreLayout implements AlbumListRecycleAdapter.OnClick {

    public static final String KEY_ID = "key_id";
    /**
     * Page size, returned from onCreateLimit and compared with each first page's raw size in
     * initAdapter.
     */
    private static final int LIMIT = 20;

    private int mId;
    /**
     * initData appends the album id, so each album gets its own tag; for id 7 it becomes the class
     * name followed by "7".
     */
    private String mSaveTimeTag = this.getClass().getName();
    /**
     * hashCode makes the cancel tag differ between two instances, even for the same album.
     */
    private String mRequestCancelTag = this.getClass().getName() + hashCode();
    /**
     * Serves the first and cached loads and is replaced by mRefreshModelFactory after a successful
     * refresh.
     */
    private AlbumListModelFactory mResultModelFactory;
    /**
     * Created fresh per refresh and promoted only in onRefreshResult, so a failed refresh leaves
     * mResultModelFactory as it was.
     */
    private AlbumListModelFactory mRefreshModelFactory;
    @InjectView(R.id.layout_snack)
    RelativeLayout mLayoutSnack;

    protected SnackUtil mSnackUtil;
    private SuperAdapter<AlbumListRecycleAdapter> mSuperAdapter;

    public static AlbumListFragment getInstance(int id) {
        AlbumListFragment fragment = new AlbumListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires the argument bundle from getInstance; initData runs in onCreate, before the view
     * starts loading.
     */
    private void initData() {
        mId = getArguments().getInt(KEY_ID);
        mSaveTimeTag += mId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snack bar is hosted in mLayoutSnack, so this must come after the view fields are
        // bound.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mRecyclerView.setLayoutManager(new LayoutManager(getActivity()));
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // The base page's refresh layout is declared as a PullRefreshLayout; a layout may put a
        // RecyclerViewRefreshLayout there instead.
        Object refreshLayout = mRefreshLayout;
        if (refreshLayout instanceof RecyclerViewRefreshLayout) {
            ((RecyclerViewRefreshLayout) refreshLayout).setUserSuperConfig(true);
        }
        // Starts the cache read whose outcome reaches onFirstCacheLoadResult or
        // onFirstCacheLoadFail, and both of these then call doAutoRefresh.
        doFirstLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The factory outlives the view, so its duplicate state is reset when the view goes away.
        if (mResultModelFactory != null) {
            mResultModelFactory.resetDuplicateUtil();
        }
    }

    @Override
    public String onCreateSingleTAG() {
        return mSaveTimeTag;
    }

    @Override
    public String onCreateCancelNetTAG() {
        return mRequestCancelTag;
    }

    @Override
    public String onCreateFirstURL(int start, int size) {
        // Fills the URL's placeholders in order id, start, size; for id 7, start 0 and size 20
        // these three values are substituted.
        return String.format(Locale.getDefault(), Apis.ALBUM_LIST_URL, mId, start, size);
    }

    @Override
    public NetResultFactory onCreateFirstJSONObjectResultFactory() {
        // Created lazily and reused, so repeated first loads share one factory.
        if (mResultModelFactory == null) {
            mResultModelFactory = new AlbumListModelFactory();
        }
        return mResultModelFactory;
    }

    @Override
    public NetResultFactory onCreateRefreshJSONObjectResultFactory() {
        mRefreshModelFactory = new AlbumListModelFactory();
        return mRefreshModelFactory;
    }

    @Override
    public void onFirstCacheLoadResult(NetResult result) {
        // Cached data is shown at once and a network refresh still follows.
        initAdapter(result);
        doAutoRefresh();
    }

    @Override
    public void onFirstCacheLoadFail() {
        doAutoRefresh();
    }

    @Override
    public int onCreateLimit() {
        return LIMIT;
    }

    @Override
    public boolean onRefreshResult(NetResult result) {
        initAdapter(result);
        // Later calls use the factory that parsed the newest data.
        mResultModelFactory = mRefreshModelFactory;
        return false;
    }

    @Override
    public boolean onRefreshFail(NetFailedResult failResult) {
        // Only when nothing is displayed is the pull-to-refresh layout toggled; onBeginRefresh
        // reverses this with false.
        if (mSuperAdapter == null || mSuperAdapter.getAdapter().getItemCount() == 0) {
            fadeGone(true, mLayoutPullToRefresh);
        }
        // Only communication failures show a snack with the Volley error; other failures are
        // silent here.
        if (failResult instanceof CommFailedResult) {
            mSnackUtil.show(((CommFailedResult) failResult).getVolleyError());
        }
        return false;
    }

    @Override
    public void onBeginRefresh() {
        super.onBeginRefresh();
        fadeGone(false, mLayoutPullToRefresh);
        // Covers a refresh that starts before any first-load factory exists.
        if (mResultModelFactory == null) {
            mResultModelFactory = new AlbumListModelFactory();
        }
    }

    @Override
    public void onLoadMoreResult(NetResult result) {
        AlbumListModel data = (AlbumListModel) result;
        // Assumes initAdapter has already set mSuperAdapter; new items are appended to the
        // existing adapter.
        mSuperAdapter.getAdapter().addMore(Helper.toArray(data.newsList, AlbumListModel.AlbumModelBase.class));
        // With more data the list is marked ready for the next page, otherwise marked final.
        if (data.hasMore()) {
            mRecyclerView.setComplete();
        } else {
            mRecyclerView.setFinal();
        }
    }

    @Override
    public void onLoadMoreFail(NetFailedResult failResult) {
        if (failResult instanceof CommFailedResult) {
            mSnackUtil.show(((CommFailedResult) failResult).getVolleyError());
        }
        // The list is put into its failed state whether or not a snack was shown.
        mRecyclerView.setFailed();
    }

    @Override
    public void onClick(AlbumListModel.AlbumModelBase mode) {
        // Dispatch is on the runtime subclass; an item matching none of these opens nothing but is
        // still marked read below.
        if (mode instanceof AlbumListModel.News) {
            AlbumListModel.News data = (AlbumListModel.News) mode;
            NewsDetailActivity.start((BaseActivity) getActivity(), data.getId(), data.getTitle(), data.getImageUrl(), DateHelper.getDateStringByMill(data.getPublicTime(), "yyyy-MM-dd"), data.getLink(), data.getWebLink(), data.getType(), false, true);
        } else if (mode instanceof AlbumListModel.Post) {
            AlbumListModel.Post data = (AlbumListModel.Post) mode;
            PostDetailActivity.open(getActivity(), data.getId(), data.getTitle(), data.getImageUrl(), data.getLink());
        } else if (mode instanceof AlbumListModel.Images) {
            AlbumListModel.Images data = (AlbumListModel.Images) mode;
            HotPictureActivity.start((BaseActivity) getActivity(), data.getId(), data.getTitle(), 2);
        } else if (mode instanceof AlbumListModel.Special) {
            AlbumListModel.Special data = (AlbumListModel.Special) mode;
            WebViewActivity.open(getActivity(), 2, data.getTitle(), data.getWebLink(), data.getWebLink(), data.getImageUrl());
            // The statistics request is sent only when a statistics URL is present.
            if (!TextUtil.isEmpty(data.getStatisticsUrl())) {
                RequestUtil.statistics(data.getStatisticsUrl());
            }
        } else if (mode instanceof AlbumListModel.Video) {
            AlbumListModel.Video data = (AlbumListModel.Video) mode;
            XTVInfoActivity.open(this, data.getVId(), data.getCategoryId(),
                    data.getPlayCount(), data.getTvId(),
                    data.getScreenshotSmall(), data.getScreenshotBig(),
                    data.getLongTitle(), data.getCategoryName(),
                    DateHelper.getDateStringByMill(data.getPublicTime() * 1000L, "yyyy-MM-dd"), data.getWebLink());
        }
        final int type = mode.getType();
        // items of type 2 are recorded as read with kind 2, all others with kind 1
        ReadUtil.getInstance(getActivity()).add(2 == type ? 2 : 1, (Integer) mode.getId(), new ReadUtil.ReadListener() {
            @Override
            public void onComplete() {
                setNotifyUIOnResume();
            }
        });
    }

    @Override
    public void onTopImageClick() {
        //ignore
    }

    @Override
    protected void notifyUI() {
        // Null until the first result arrives, so a redraw before then does nothing.
        if (mSuperAdapter != null) {
            mSuperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new adapter is built on every cached or refreshed first page, replacing the previous one
     * entirely.
     */
    private void initAdapter(NetResult result) {
        AlbumListModel data = (AlbumListModel) result;
        String topImage = data.imageUrl;
        int sourceDataCount = data.listSize;
        AlbumListRecycleAdapter adapter = new AlbumListRecycleAdapter(Helper.toArray(data.newsList, AlbumListModel.AlbumModelBase.class), topImage, data.isTimeLineData());
        mSuperAdapter = new SuperAdapter<>(adapter);
        mRecyclerView.setAdapter(mSuperAdapter);
        // A raw size below LIMIT disables load-more whatever hasMore says: listSize 12 disables
        // it, while listSize 20 marks the list complete with hasMore and final without it.
        if (data.hasMore()) {
            if (sourceDataCount < LIMIT) {
                mRecyclerView.setLoadMoreEnable(false);
            } else {
                mRecyclerView.setComplete();
            }
        } else {
            if (sourceDataCount < LIMIT) {
                mRecyclerView.setLoadMoreEnable(false);
            } else {
                mRecyclerView.setFinal();
            }
        }
        adapter.setOnClick(this);
    }
}
