/*
 * Shows a paged list of special posts with pull-to-refresh at the top and load-more at the bottom.
 * When the view is created, the fragment reads the cached first page; onCacheLoad builds the
 * adapter from it and, 300 ms later, starts an automatic refresh. onRefresh and onLoad share two
 * fields: mOffset is read by url() while the request is built, and mRefresh tells the response and
 * error handlers whether to replace the list or append a page. Taps on posts and focus images open
 * detail screens with argument bundles.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.customview.pullrefresh.RecyclerViewRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.manager.CacheLoaderManager;
import com.dorrorel.activity.loader.manager.CallBack;
import com.dorrorel.activity.model.PostSubjectFocusModel;
import com.dorrorel.activity.model.PostSubjectModel;
import com.dorrorel.activity.model.PostSubjectsModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.adapter.PostSubjectAdapter;
import com.dorrorel.activity.ui.base.AbsCacheFragment;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;

public class PostSubjectFragment extends AbsCacheFragment implements PullRefreshLayout.OnRefreshListener, SuperRecyclerView.Listener, PostSubjectAdapter.Listener {
    private static final String TAG = PostSubjectFragment.class.getSimpleName();
    /**
     * Page size sent as the limit parameter of every request.
     */
    private static final int CONST_LIMIT = 10;
    @InjectView(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @InjectView(R.id.recycler_view_refresh_layout)
    RecyclerViewRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.layout_pull_to_refresh)
    View mLayoutPullToRefresh;
    /**
     * Built on the first call to cacheLoaderManager and reused after that.
     */
    private CacheLoaderManager<PostSubjectsModel> mCacheLoaderManager;
    private SuperAdapter<PostSubjectAdapter> mAdapter;
    /**
     * Offset for the next request URL: 0 for a refresh, and derived from the current item count
     * for a load-more.
     */
    private int mOffset;
    /**
     * True while the pending request came from pull-to-refresh, false for load-more.
     */
    private boolean mRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run first, because every line below uses the injected view fields.
        View view = setContentView(R.layout.fragment_post_subject, inflater, container);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadMoreEnable(true);
        mRecyclerView.setListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnContentViewPullListener(mRefreshHeaderLayout);
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);

        mRefreshHeaderLayout.init(TAG);
        // Starts hidden; later it is toggled through fadeGone by onRefresh, and by the error
        // handler only while no adapter exists.
        mLayoutPullToRefresh.setVisibility(View.GONE);

        // The cache manager's callback passes its result to onCacheLoad, which schedules the first
        // automatic refresh.
        loadCache();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed auto-refresh so it cannot run against views that are being torn
        // down.
        mRecyclerView.removeCallbacks(mRunnable);
        mRefreshHeaderLayout.cancel();
        SnackHelper.getInstance().destroy(this);
        // Requests tagged with this fragment are cancelled so their callbacks do not reach
        // released views.
        cancelAllRequests(this);
        super.onDestroyView();
    }

    @OnClick(R.id.view_back)
    void back() {
        getActivity().finish();
    }

    @Override
    protected Cache cache() {
        return Cache.COMM;
    }

    @Override
    protected CacheLoaderManager cacheLoaderManager() {
        // The cache key comes from a request built with the current mOffset; on the first call
        // that is still 0, so the key matches the offset-0 request, the only one whose response is
        // cached.
        if (null == mCacheLoaderManager) {
            mCacheLoaderManager = new CacheLoaderManager<PostSubjectsModel>()
                    .diskCache(openDiskCacheIfNecessary())
                    .key(createRequest().buildCacheKey())
                    .clazz(PostSubjectsModel.class)
                    .callback(new CallBack<PostSubjectsModel>() {
                        @Override
                        public void onLoadFinished(PostSubjectsModel data) {
                            PostSubjectFragment.this.onCacheLoad(data);
                        }
                    });
        }
        return mCacheLoaderManager;
    }

    @Override
    protected String url() {
        // For example, mOffset 0 gives offset=0&limit=10, and after a list of 11 items,
        // calculateOffset sets mOffset to 10.
        return String.format("http://api.example/interface/app/getSpecialPostList.php?offset=%1$d&limit=%2$d",
                mOffset, CONST_LIMIT);
    }

    @Override
    protected BaseRequest createRequest() {
        GsonRequest<PostSubjectsModel> request = new GsonRequest<PostSubjectsModel>(url(), new RequestCallBack<PostSubjectsModel>() {
            @Override
            public void onResponse(PostSubjectsModel response) {
                // The refresh time is recorded only on a successful response, not on errors.
                mRefreshHeaderLayout.recordRefreshTime();
                onRequestLoad(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                snack(error);
                // The indicator that started the request is reset: for a refresh the spinner
                // stops, and for a load-more the list is marked failed.
                if (mRefresh) {
                    mRefreshLayout.stopRefresh();
                } else {
                    mRecyclerView.setFailed();
                }
                // The pull-to-refresh hint is faded only when no list has been set up yet.
                if (mAdapter == null)
                    fadeGone(true, mLayoutPullToRefresh);
            }
        }).setAnalyst(new SimpleAnalyst<PostSubjectsModel>(PostSubjectsModel.class));
        // Only first-page responses are cached, which matches the key used by the cache loader.
        request.setShouldCache(mOffset == 0);
        request.setDiskCache(openDiskCacheIfNecessary());
        request.setShouldDeliverCache(false);
        return request;
    }

    @Override
    public void onRefresh() {
        cancelAllRequests(this);
        // Both flags must be set before createRequest, since url() reads mOffset when the request
        // is built.
        mRefresh = true;
        mOffset = 0;
        fadeGone(false, mLayoutPullToRefresh);
        cancelAllRequests(this);
        executeRequest(createRequest(), this);
    }

    @Override
    public void onLoad() {
        cancelAllRequests(this);
        mRefresh = false;
        // With 11 items in the adapter this gives offset 10; with no adapter it gives 0.
        mOffset = calculateOffset();
        // Stops any pull-refresh indicator so that the two loading modes are not shown together.
        mRefreshLayout.stopRefresh();
        executeRequest(createRequest(), this);
    }

    @Override
    public void onRefreshComplete() {

    }

    /**
     * A null cache result clears the adapter; in either case the auto-refresh is posted after 300
     * ms, so fresh data is fetched even when nothing was cached.
     */
    protected void onCacheLoad(PostSubjectsModel data) {
        if (null != data) {
            mAdapter = new SuperAdapter<>(new PostSubjectAdapter(getActivity(), getChildFragmentManager(), data, this));
        } else {
            mAdapter = null;
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.postDelayed(mRunnable, 300L);
    }

    protected void onRequestLoad(PostSubjectsModel response) {
        if (mRefresh) {
            // If the cache produced nothing, the adapter is created here; otherwise the existing
            // adapter is updated in place with the new first page.
            if (null == mAdapter) {
                mAdapter = new SuperAdapter<>(new PostSubjectAdapter(getActivity(), getChildFragmentManager(), response, this));
                mRecyclerView.setAdapter(mAdapter);
            } else {
                PostSubjectAdapter adapter = mAdapter.getAdapter();
                adapter.update(response);
            }
            mRefreshLayout.stopRefresh();
            mRecyclerView.setComplete();
            // Load-more is turned on or off according to whether this first page is the last one.
            checkEnable(response);
        } else {
            mRecyclerView.setComplete();
            // A load-more relies on mAdapter having been set earlier by a cache or refresh load.
            PostSubjectAdapter adapter = mAdapter.getAdapter();
            adapter.add(response);
            checkFinal(response);
        }
    }

    /**
     * Returns true and enables load-more unless the response, its data or that data's final flag
     * shows there are no further pages; in that case it disables load-more and returns false.
     */
    private boolean checkEnable(PostSubjectsModel response) {
        boolean result = true;
        if (null == response || null == response.getData() || response.getData().isFinal()) {
            mRecyclerView.setLoadMoreEnable(false);
            result = false;
        } else {
            mRecyclerView.setLoadMoreEnable(true);
        }
        return result;
    }

    /**
     * Uses the same test as checkEnable after an appended page, marking the list final and
     * returning true when no more pages remain.
     */
    private boolean checkFinal(PostSubjectsModel response) {
        boolean result = false;
        if (null == response || null == response.getData() || response.getData().isFinal()) {
            mRecyclerView.setFinal();
            result = true;
        }
        return result;
    }

    private int calculateOffset() {
        int offset = 0;
        if (null != mAdapter && null != mAdapter.getAdapter()) {
            offset = mAdapter.getAdapter().getItemCount() - 1;
        }
        // Clamps the -1 that an empty adapter would give back to 0.
        if (offset < 0) {
            offset = 0;
        }
        return offset;
    }

    @Override
    public void onItemClicked(PostSubjectModel data) {
        umengClick("luntanjingxuanhuodongtiezixiangqing");
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        Bundle args = new Bundle();
        args.putLong("_post_id", data.getId());
        args.putString("_post_title", data.getTitle());
        args.putString("key_share_url", data.getImageUrl());
        args.putBoolean("key_choice", true);
        intent.putExtras(args);
        startActivity(intent, 1);
        // Once the read entry is stored, the fragment is flagged to refresh its UI on resume;
        // notifyUI below redraws the list.
        ReadUtil.getInstance(getActivity()).add(2, data.getId(), new ReadUtil.ReadListener() {
            @Override
            public void onComplete() {
                PostSubjectFragment.this.setNotifyUIOnResume();
            }
        });
    }

    @Override
    public void onImageClicked(int position, String imgUrl, PostSubjectFocusModel data) {
        // The event name gets a 1-based suffix, so position 0 appends 1.
        umengClick("luntanjingxuanhuodongjiaodiantu" + (position + 1));
        Intent intent = new Intent();
        Bundle args = new Bundle();
        if (null != data) {
            int type = data.getType();
            // The destination is chosen by the focus item's type: 1 opens news detail, 2 a
            // hot-pictures fragment in a container, 3 post detail, and 4 a container with
            // from_type 6.
            if (type == 1) {
                intent.setClass(getActivity(), NewsDetailActivity.class);
                args.putString("pubtime", data.getPubTime());
                args.putString("surl", data.getWebLink());
                args.putInt("newsid", data.getId());
                args.putString("newLink", data.getLink());
                args.putBoolean("page_type", false);
                // Favoriting is enabled only when the link is non-null and contains that path
                // segment.
                args.putBoolean("_favorite_enable", null != data.getLink() && data.getLink().contains("getNewsDetails"));
                // A page number of 0 is sent as 1; other values pass through unchanged.
                args.putInt("page_number", 0 == data.getPageNumber() ? 1 : data.getPageNumber());
            } else if (type == 2) {
                intent.setClass(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("class_name", HotPicFragment.class.getName());
                args.putString("id", String.valueOf(data.getId()));
            } else if (type == 3) {
                intent.setClass(getActivity(), PostDetailActivity.class);
                args.putLong("_post_id", data.getId());
                args.putString("_post_title", data.getTitle());
                args.putString("_post_url", data.getLink());
                args.putInt("page", 0 == data.getPageNumber() ? 1 : data.getPageNumber());
            } else if (type == 4) {
                intent.setClass(getActivity(), FragmentContainerActivity.class);
                args.putInt("from_type", 6);
                args.putString("url", data.getLink());
                args.putString("img_url", data.getImageUrl());
                args.putString("target_url", data.getWebLink());
                args.putString("title", data.getTitle());
            }
        }
        intent.putExtras(args);
        startActivity(intent, 1);
    }

    @Override
    protected void notifyUI() {
        // mAdapter is still null when the cache was empty and no refresh has succeeded yet.
        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Posted by onCacheLoad and removed in onDestroyView; it starts the refresh layout's automatic
     * refresh.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mRefreshLayout.autoRefresh();
        }
    };
}
