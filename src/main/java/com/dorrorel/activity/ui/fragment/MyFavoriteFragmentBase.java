/*
 * Gives each favorites page a shared pull-to-refresh, paged list lifecycle and leaves the request,
 * response handling and edit actions to subclasses. On view creation a CacheJob keyed by the
 * request's cache key loads a cached copy of the first page, and the first select() later starts a
 * network refresh after a short delay. Refresh resets the offset to 0, and load-more advances it
 * by limit(). load() sends buildRequest() with disk caching only for the first page and routes
 * results through CallBack to the abstract handlers. mRefresh tells subclasses whether a response
 * replaces the list or adds to it.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheJob;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.CheckInterface;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MyFavoriteFragmentBase extends BaseFragment implements CustomLoadMoreListView.OnLoadMoreListener,
        PullRefreshLayout.OnRefreshListener, com.dorrorel.activity.loader.Listener<BaseModel> {
    /**
     * Delay in milliseconds before the first auto-refresh and before load-more is switched off.
     */
    protected static final int REFRESH_DELAY = 500;

    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.text_hint)
    TextView mTextHint;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * The pending cache read; replaced on each loadCache and cancelled in onDestroyView.
     */
    private CacheJob<BaseModel> mCacheJob;
    /**
     * True on view creation and on pull-to-refresh, false after load-more and after any response
     * or error; isRefresh exposes it so subclasses can tell a first-page result from a later one.
     */
    private boolean mRefresh;
    /**
     * Set by the first select(); until then, a finished cache load only shows cached data and
     * starts no refresh.
     */
    private boolean mInitialized;

    private Handler mHandler = new Handler();
    /**
     * Posted by invalidateListView when the list is shorter than one page, meaning there is
     * nothing more to load.
     */
    private Runnable mInvalidateRunnable = new Runnable() {
        @Override
        public void run() {
            mListView.setLoadMoreEnable(false);
        }
    };
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mRefreshLayout.autoRefresh();
        }
    };

    protected DiskCache mDiskCache;

    /**
     * Item offset of the next request: 0 on refresh, growing by limit() per load-more; with a
     * limit of 20 the third page is requested at offset 40.
     */
    private int mOffset;

    protected Listener mListener;

    protected SnackUtil mSnackUtil;

    /**
     * 获取数据列表的请求
     */
    abstract SimpleRequest buildRequest();

    abstract void onResponse(int requestCode, BaseModel response);

    /**
     * 处理Error
     */
    abstract void onErrorResponse(int requestCode, VolleyError error);

    /**
     * 设置一页请求多少
     * @return 每页请求条目
     */
    abstract int limit();

    /**
     * 获取数据列表class,返回BaseModel,以区分json对象
     */
    abstract Class getClazz();

    /**
     * Called from onLoadFinished with the cache result, before any auto-refresh it may start.
     */
    abstract void onCacheLoaded(BaseModel response);

    /*底部编辑状态下的点击事件*/
    abstract void edit();

    abstract void done();

    abstract void delete();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The disk cache opened here is closed in onDestroy, so it outlives view recreation.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_my_favorite_base, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mListView.setLoadMoreEnable(false);
        mRefreshLayout.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        // An empty placeholder so the list has an adapter before a subclass sets its own;
        // invalidateListView reads its count.
        mListView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, new ArrayList()));

        // These views are shown in place of the list, so they are registered to let the pull
        // gesture still start from them.
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mRefreshLayout.registerViewForScroll(mTextHint);

        mTextHint.setVisibility(View.GONE);
        mLayoutPullToRefresh.setVisibility(View.GONE);
        // The first result after view creation counts as a refresh.
        mRefresh = true;

        // Cached data is shown at once, before the page is selected or any request is sent.
        loadCache();

        if (ThemeUtil.getInstance(getActivity()).getTheme() == 2) {
            mListView.updateLoadMoreBg(R.drawable.drawable_of_item_grey_normal_black);
        } else {
            mListView.updateLoadMoreBg(R.drawable.drawable_of_item_grey_normal_white);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending cache work, delayed runnables and requests are dropped before the views are
        // released, so none of them runs against nulled fields.
        if (mCacheJob != null) {
            mCacheJob.cancel();
        }
        mHandler.removeCallbacks(mInvalidateRunnable);
        mHandler.removeCallbacks(mRefreshRunnable);
        mRefreshLayout.cancel();
        mRefreshHeaderLayout.cancel();
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        DiskCacheHelper.closeDiskCache(mDiskCache);
        super.onDestroy();
    }

    /**
     * Only the first selection schedules the delayed auto-refresh; later selections do nothing.
     */
    protected void select() {
        if (!mInitialized) {
            mHandler.postDelayed(mRefreshRunnable, REFRESH_DELAY);
            initialized();
        }
    }

    protected void initialized() {
        mInitialized = true;
    }

    /**
     * Judges whether another page can exist from the total item count: with a limit of 20, a list
     * holding 12 items turns load-more off after the delay, while 20 or more enables it.
     */
    protected void invalidateListView() {
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null || adapter.getCount() < limit()) {
            mHandler.postDelayed(mInvalidateRunnable, REFRESH_DELAY);
        } else {
            mListView.loadMoreNormal();
            mListView.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onRefresh() {
        mRefresh = true;
        mOffset = 0;
        // Hides the empty-state views before reloading.
        fadeGone(false, mLayoutPullToRefresh, mTextHint);
        load();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMore() {
        // A pull refresh still in progress is stopped, since load() below cancels its request.
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        mRefresh = false;
        // The offset moves before load(), so buildRequest builds the request for the next page.
        mOffset += limit();
        mListView.loadMoreNormal();
        load();
    }

    public int offset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    protected boolean isRefresh() {
        return mRefresh;
    }

    /**
     * 加载列表
     */
    protected void load() {
        // Earlier requests for this fragment are cancelled so only the latest load delivers a
        // result.
        cancelAllRequests(this);

        if (mRefresh) {
            mListView.loadMoreComplete();// reset load-more state on refresh.
        }

        SimpleRequest request = buildRequest();
        // Only the first page is written to disk, matching the key loadCache reads; the network
        // request never delivers cached data, since loadCache already shows it.
        request.setShouldCache(mOffset == 0);
        request.setShouldDeliverCache(false);
        request.setDiskCache(mDiskCache);
        executeRequest(request, this);
    }

    private void loadCache() {
        SimpleRequest simpleRequest = buildRequest();
        // A subclass that returns no request gets no cache load.
        if (simpleRequest != null) {
            String key = simpleRequest.buildCacheKey();

            if (mCacheJob != null) {
                mCacheJob.cancel();
            }

            mCacheJob = new CacheJob<>(getClazz(), this);
            mCacheJob.setKey(key);
            mCacheJob.setDiskCache(mDiskCache);
            mCacheJob.execute();
        }
    }

    @Override
    public void onLoadFinished(BaseModel data) {
        onCacheLoaded(data);
        // If the page was already selected, a cache result starts a refresh at once.
        if (mInitialized) {
            mRefreshLayout.autoRefresh();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    protected class CallBack extends RequestCallBack<BaseModel> {
        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {

            // The flag is cleared only after the subclass handler runs, so isRefresh still reports
            // the request's kind during onResponse.
            MyFavoriteFragmentBase.this.onResponse(id, response);
            mRefresh = false;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            MyFavoriteFragmentBase.this.onErrorResponse(id, error);
            mRefresh = false;
        }
    }

    public abstract class FavoriteAdapterBase<T> extends BaseAdapter {

        private List<T> data;

        public FavoriteAdapterBase(List<T> data) {
            this.data = data;
        }

        public void addAll(List<T> data) {
            // A null list is created on first add; a null argument changes nothing and skips the
            // redraw.
            if (this.data == null) {
                this.data = new ArrayList<>();
            }

            if (data != null) {
                this.data.addAll(data);
                notifyDataSetChanged();
            }
        }

        public void removeAll(ArrayList<T> list) {
            if (data != null && list != null) {
                // Removes items by equality, so every element equal to one in the list is dropped.
                this.data.removeAll(list);
                notifyDataSetChanged();
            }
        }

        public void clearCheck() {
            int count = data == null ? 0 : data.size();
            // Only items implementing CheckInterface are unchecked; the redraw happens even when
            // data is empty.
            for(int i = 0; i < count; i++) {
                T t = data.get(i);
                if(t instanceof CheckInterface) {
                    ((CheckInterface) t).setChecked(false);
                }
            }
            notifyDataSetChanged();
        }

        public ArrayList<T> getCheckedItems() {
            // Returns a new list, empty when nothing is checked or data is null.
            ArrayList<T> result = new ArrayList<>();
            int count = data == null ? 0 : data.size();

            for (int i = 0; i < count; i++) {
                T t = data.get(i);
                if(t instanceof CheckInterface && ((CheckInterface) t).isChecked()) {
                    result.add(t);
                }
            }

            return result;
        }

        @Override
        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes when earlier items are removed.
            return position;
        }
    }

    /**
     * Implemented by the host screen so pages can report when a delete starts and ends and whether
     * delete should be enabled.
     */
    public interface Listener {
        void onDeleteStart();
        void onDeleteEnd();
        void onDeleteEnable(boolean enable);
    }
}
