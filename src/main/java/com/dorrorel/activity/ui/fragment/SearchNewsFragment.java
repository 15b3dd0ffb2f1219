/*
 * Shows one searchable list of news results, fetched page by page from a remote endpoint.
 * onViewCreated sets up the list and starts the first load. loadData sends a request for a page,
 * and CallBack hands the reply to loadSucceed or loadError. The isLoadMore flag decides whether a
 * reply replaces the whole screen or is appended to the list, and mPage tracks the last page
 * requested. The search text is read from SearchActivity.mSearchContent each time a load starts.
 * onDestroyView stops further loads and cancels pending requests.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SearchNewsModel;
import com.dorrorel.activity.request.SearchNewsRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.ui.adapter.SearchNewsAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class SearchNewsFragment extends BaseFragment implements AbsListView.OnScrollListener {
    private static final String TAG = "SearchNewsFragment";

    /**
     * Request parameter names; the page number is sent as a decimal string.
     */
    public static final String       ARG_CONTENT = "searchContent";
    public static final String       ARG_PAGE    = "page";
    /**
     * Page size the server is expected to return; a first page shorter than this means there is
     * nothing more to load.
     */
    public static final int          LIMIT       = 20;
    @InjectView(R.id.swipe_list) SwipeRefreshListView mSwipeList;
    @InjectView(R.id.layout_search_empty) LinearLayout mLayoutSearchEmpty;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;
    @InjectView(R.id.layout_click_to_refresh) FrameLayout mLayoutClickToRefresh;
    private SearchNewsAdapter mSearchNewsAdapter;
    /**
     * Last page requested; it goes up before each load-more, comes back down when one fails, and
     * is reset to 1 on a fresh load.
     */
    private int                      mPage            = 1;
    /**
     * Gates loadData so no request starts before the views are bound or after onDestroyView.
     */
    private boolean                  mViewCreated     = false;
    /**
     * True while a load-more request is in flight; both loadSucceed and loadError read it to pick
     * their branch, then clear it.
     */
    private boolean                  isLoadMore;
    private SearchNewsRequest        mSearchNewsRequest;
    private Handler                  mHandler         = new Handler();
    private boolean                  isError;
    private SnackUtil mSnackUtil;
    @InjectView(R.id.layout_snack) FrameLayout mLayoutSnack;

    /**
     * True after a first-page load fails, and cleared again when a first-page reply succeeds;
     * load-more failures leave it unchanged.
     */
    public boolean isError() {
        return isError;
    }

    public static SearchNewsFragment newInstance(Bundle args) {
        SearchNewsFragment fragment = new SearchNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_news, container, false);
        return setContentView(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        // The snack helper is keyed by this fragment, and onDestroyView releases it with the same
        // key.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // Pull-to-refresh is turned off, so onRefresh below never has work to do; only load-more
        // paging is used.
        mSwipeList.setRefreshEnable(false);
        mSwipeList.setOnScrollListener(this);
        mSwipeList.init(TAG);
        mSwipeList.setRefreshListener(new SwipeRefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mPage++;
                loadData(SearchActivity.mSearchContent, mPage);
            }
        });
        loadData(SearchActivity.mSearchContent, mPage);
    }

    /**
     * On a fresh load (isLoadMore false), the progress bar replaces every other state and mPage
     * goes back to 1. The page argument is still what gets sent, so the retry path passes 1
     * explicitly. Any earlier request that is still live is cancelled first, so only the newest
     * request can reach loadSucceed or loadError.
     */
    public void loadData(String mSearchContent, int page) {
        if (mViewCreated) {
            if (!isLoadMore) {
                mProgressBar.setVisibility(View.VISIBLE);
                mSwipeList.setVisibility(View.GONE);
                mLayoutClickToRefresh.setVisibility(View.GONE);
                mLayoutSearchEmpty.setVisibility(View.GONE);
                mPage = 1;
            }
            if (mSearchNewsRequest != null && !mSearchNewsRequest.isCanceled()) mSearchNewsRequest.cancel();
            mSearchNewsRequest = new SearchNewsRequest(
                    "http://api.carsite.example/interface/app/searchNews.php",
                    new CallBack(CallBack.CALL_BACK_NEWS));
            mSearchNewsRequest
                    .withParam(ARG_CONTENT, mSearchContent)
                    .withParam(ARG_PAGE, String.valueOf(page));
            // Requests are tagged with this fragment so that cancelAllRequests(this) in
            // onDestroyView can find them.
            executeRequest(mSearchNewsRequest, this);
        }
    }

    /**
     * In the load-more branch, a reply that is null, flagged with endStatus 1, or has no items
     * ends paging; otherwise the items are appended and the footer is reset for the next page. A
     * first-page reply builds a new adapter, so earlier results are discarded.
     */
    private void loadSucceed(SearchNewsModel response) {
        if (isLoadMore) {
            isLoadMore = false;
            if (response != null) {
                if (response.getEndStatus() == 1) {
                    mSwipeList.setLoadMoreNothing();
                } else if (response.getNewsModels().size() == 0) {
                    mSwipeList.setLoadMoreNothing();
                } else {
                    mSearchNewsAdapter.addAll(response.getNewsModels());
                    mSwipeList.setLoadMoreComplete();
                }
            } else {
                mSwipeList.setLoadMoreNothing();
            }

        } else {
            if (response != null) {
                mSwipeList.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                isError = false;
                mSearchNewsAdapter = new SearchNewsAdapter(getActivity(), response);
                mSwipeList.setAdapter(mSearchNewsAdapter);
                int size = response.getNewsModels().size();
                if (size == 0) {
                    mLayoutSearchEmpty.setVisibility(View.VISIBLE);
                    mSwipeList.setVisibility(View.GONE);
                } else {
                    mSwipeList.setVisibility(View.VISIBLE);
                    mLayoutSearchEmpty.setVisibility(View.GONE);
                    // Example: 12 items is fewer than 20, so paging ends at once. Exactly 20 items
                    // turns load-more on. Any count above 20 passes setLoadMoreEnable(false), so
                    // paging is off.
                    if (size < LIMIT) {
                        setLoadMoreNothing();
                    } else {
                        mSwipeList.setLoadMoreEnable(size == LIMIT);
                    }
                }
            }
        }

    }

    // Hide the footer first, then show the "nothing more" state after a short delay
    private void setLoadMoreNothing() {
        mSwipeList.setLoadMoreNothingWhitHide();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeList.setLoadMoreNothing();
            }
        }, 500);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Hides the soft keyboard as soon as the user starts dragging the results.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            CommonUtil.hideSoftKeyboard(getActivity(), mSwipeList);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * The error is always shown in the snack bar. For a failed load-more, mPage steps back, so the
     * next load-more asks for the same page again: a failed page 3 leaves mPage at 2, and the next
     * attempt bumps it back to 3. For a failed first load, the tap-to-retry layout appears in
     * place of the progress bar.
     */
    private void loadError(VolleyError error) {
        mSnackUtil.show(error);
        if (isLoadMore) {
            isLoadMore = false;
            mPage--;
            mSwipeList.setLoadMoreFailed();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLayoutClickToRefresh.setVisibility(View.VISIBLE);
            isError = true;
        }
    }

    /**
     * Forwards Volley's success and error replies to the fragment's own handlers; the request code
     * passed up is 2.
     */
    class CallBack extends RequestCallBack<SearchNewsModel> {
        public static final int CALL_BACK_NEWS = 2;

        public CallBack(int what) {
            super(what);
        }

        @Override
        public void onResponse(SearchNewsModel response) {
            loadSucceed(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            loadError(error);
        }
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void onClick() {
        // Retry always restarts from page 1 with the current search text.
        loadData(SearchActivity.mSearchContent, 1);
    }

    @OnItemClick(R.id.swipe_list)
    public void onItemClick(int position) {
        Object itemAtPosition = mSwipeList.getItemAtPosition(position);
        // Rows that are not NewsModel items, or are null, are ignored.
        if (itemAtPosition != null && itemAtPosition instanceof SearchNewsModel.NewsModel) {
            SearchNewsModel.NewsModel newsModel = (SearchNewsModel.NewsModel) itemAtPosition;
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("surl", newsModel.getWebLink());
            bundle.putInt("newsid", newsModel.getNewsId());
            bundle.putInt("type", -1);
            bundle.putString("newLink", newsModel.getNewsLink());
            bundle.putBoolean("page_type", false);
            // Favoriting is enabled only when the news link exists and contains "getNewsDetails".
            bundle.putBoolean("_favorite_enable", newsModel.getNewsLink() != null && newsModel.getNewsLink().contains("getNewsDetails"));
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes any later loadData call, such as a late load-more, a no-op.
        mViewCreated = false;
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }
}
