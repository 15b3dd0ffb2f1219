/*
 * Shows paged forum-post search results fetched from a remote endpoint. onViewCreated prepares the
 * list and starts the first load. loadData sends a request whose reply reaches loadSucceed or
 * loadError through CallBack. isLoadMore picks between replacing the screen and appending a page,
 * and mPage holds the last page requested. The search text is read from
 * SearchActivity.mSearchContent, and onDestroyView stops further loads and cancels pending
 * requests.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import com.dorrorel.activity.model.SearchPostModel;
import com.dorrorel.activity.request.SearchPostRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.ui.adapter.SearchPostAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class SearchPostFragment extends BaseFragment implements AbsListView.OnScrollListener {
    private static final String TAG = "SearchPostFragment";
    public static final  String ARG_CONTENT         = "searchContent";
    public static final  String ARG_PAGE            = "page";
    /**
     * Expected page size; a first page with fewer items ends paging.
     */
    public static final  int    LIMIT               = 20;
    @InjectView(R.id.swipe_list) SwipeRefreshListView mSwipeList;
    @InjectView(R.id.layout_search_empty) LinearLayout mLayoutSearchEmpty;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;
    @InjectView(R.id.layout_click_to_refresh) FrameLayout mLayoutClickToRefresh;
    /**
     * Last page asked for; it goes up on load-more, down on a failed load-more, and back to 1 on a
     * fresh load.
     */
    private int                   mPage           = 1;
    private boolean               mViewCreated    = false;
    private SearchPostAdapter     mSearchPostAdapter;
    /**
     * Set only while a load-more request is pending; the reply handlers read it to choose their
     * branch and then clear it.
     */
    private boolean               isLoadMore;
    private SearchPostRequest     mPostRequest;
    private Handler               mHandler        = new Handler();
    private boolean               isError;
    private SnackUtil mSnackUtil;
    @InjectView(R.id.layout_snack) FrameLayout mLayoutSnack;

    /**
     * Reports whether the latest first-page load failed; a later successful first page clears it.
     */
    public boolean isError() {
        return isError;
    }

    public static SearchPostFragment newInstance(Bundle args) {
        SearchPostFragment fragment = new SearchPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_post, container, false);
        return setContentView(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // Pull-to-refresh is disabled, so onRefresh is left empty and only load-more paging is
        // active.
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

    public void loadData(String searchContent, int page) {
        // Besides the lifecycle flag, the progress bar must be bound before any view is touched.
        if (mProgressBar != null && mViewCreated) {
            // A fresh load puts the progress bar in front of every other state and sets mPage to
            // 1. The request still uses the page argument it was given.
            if (!isLoadMore) {
                mProgressBar.setVisibility(View.VISIBLE);
                mSwipeList.setVisibility(View.GONE);
                mLayoutClickToRefresh.setVisibility(View.GONE);
                mLayoutSearchEmpty.setVisibility(View.GONE);
                mPage = 1;
            }
            // Cancels any live earlier request so that only the newest reply updates the screen.
            if (mPostRequest != null && !mPostRequest.isCanceled()) mPostRequest.cancel();
            mPostRequest = new SearchPostRequest(
                    "http://api.carsite.example/interface/app/searchPost.php",
                    new CallBack(CallBack.CALL_BACK_POST));
            mPostRequest
                    .withParam(ARG_CONTENT, searchContent)
                    .withParam(ARG_PAGE, String.valueOf(page));
            executeRequest(mPostRequest, this);
        }
    }

    /**
     * For load-more, a reply that is null, has endStatus 1, or has an empty list stops paging;
     * otherwise the posts are appended. A first-page reply replaces the adapter and so discards
     * earlier results.
     */
    private void loadSucceed(SearchPostModel response) {
        if (isLoadMore) {
            isLoadMore = false;
            if (response != null) {
                if (response.getEndStatus() == 1) {
                    mSwipeList.setLoadMoreNothing();
                } else if (response.getPostModels().size() == 0) {
                    mSwipeList.setLoadMoreNothing();
                } else {
                    mSearchPostAdapter.addAll(response.getPostModels());
                    mSwipeList.setLoadMoreComplete();
                }
            } else {
                mSwipeList.setLoadMoreNothing();
            }
        } else {
            if (response != null) {
                isError = false;
                mSwipeList.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mSearchPostAdapter = new SearchPostAdapter(getActivity(), response);
                mSwipeList.setAdapter(mSearchPostAdapter);
                int size = response.getPostModels().size();
                if (size == 0) {
                    mLayoutSearchEmpty.setVisibility(View.VISIBLE);
                    mSwipeList.setVisibility(View.GONE);
                } else {
                    mSwipeList.setVisibility(View.VISIBLE);
                    mLayoutSearchEmpty.setVisibility(View.GONE);
                    // Example: 7 posts ends paging, and exactly 20 enables load-more. More than 20
                    // passes false, so paging is off.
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

    /**
     * Passes Volley replies to loadSucceed and loadError; the request code given to the base class
     * is 3.
     */
    class CallBack extends RequestCallBack<SearchPostModel> {

        public static final int CALL_BACK_POST = 3;

        public CallBack(int what) {
            super(what);
        }

        @Override
        public void onResponse(SearchPostModel response) {
            loadSucceed(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            loadError(error);
        }
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void onClick() {
        // Retrying always asks again for page 1 with the current search text.
        loadData(SearchActivity.mSearchContent, 1);
    }

    @OnItemClick(R.id.swipe_list)
    public void onItemClick(int position) {
        Object itemAtPosition = mSwipeList.getItemAtPosition(position);
        // Only PostModel rows open a detail screen; null or other rows do nothing.
        if (itemAtPosition != null && itemAtPosition instanceof SearchPostModel.PostModel) {
            SearchPostModel.PostModel postModel = (SearchPostModel.PostModel) itemAtPosition;
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("_post_id", postModel.getPostId());
            // The title is run through Html.fromHtml so that the detail screen gets plain text
            // without markup.
            bundle.putString("_post_title", Html.fromHtml(postModel.getPostTitle()).toString());
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Starting a drag on the list hides the soft keyboard.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            CommonUtil.hideSoftKeyboard(getActivity(), mSwipeList);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * The error always appears in the snack bar. A failed load-more rolls mPage back one, so the
     * next attempt asks for the same page: if page 2 fails, mPage returns to 1 and the retry bumps
     * it back to 2. A failed first load shows the tap-to-retry layout.
     */
    private void loadError(VolleyError error) {
        mSnackUtil.show(error);
        if (isLoadMore) {
            isLoadMore = false;
            mPage--;
            mSwipeList.setLoadMoreFailed();
        } else {
            mLayoutClickToRefresh.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            isError = true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this is false, loadData returns without doing anything, and pending requests tagged
        // with this fragment are cancelled next.
        mViewCreated = false;
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }
}
