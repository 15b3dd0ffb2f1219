/*
 * Shows the "reply" list for the user id held by LoginUtil as a pull-to-refresh list that grows in
 * pages of 20. After onViewCreated requests cached data and a refresh, the results come back
 * through loadCacheComplete, onSucceed, onErrorCache and onError. isRefresh, set by onRefresh and
 * cleared by onLoadMore, chooses in each callback between replacing the list and appending to it.
 * mOffset tracks the page being requested. Item taps open PostDetailActivity.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PersonalPostModel;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.adapter.PersonalPostAdapter;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

public class PersonalMyReplyFragment extends PersonalBasePostFragment implements PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener {

    private static final String TAG = "PersonalMyReplyFragment";

    @InjectView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.text_empty)
    TextView mLayoutEmpty;

    private PersonalPostAdapter mPersonalPostAdapter;

    /**
     * Offset of the page requested. onLoadMore adds 20 and a failed load-more subtracts 20, so
     * retrying requests the same page.
     */
    private int mOffset;

    /**
     * Set when cached data arrives; refreshData uses it to decide whether to refresh immediately
     * or after a short delay.
     */
    private boolean isCacheInit;
    private boolean isRefresh;
    /**
     * Stays false after a failed refresh, so showing the fragment again triggers a new refresh.
     */
    private boolean isSucceed;
    /**
     * True when the last page held fewer than 20 items.
     */
    private boolean isFinal;

    public static PersonalMyReplyFragment newInstance() {
        return new PersonalMyReplyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_personal_my_post, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        mRefreshHeaderLayout.init(TAG);
        mRefreshLayout.registerViewForScroll(mLayoutEmpty);
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mLayoutPullToRefresh.setVisibility(View.GONE);

        // Because refreshData checks isCacheInit immediately afterwards, it refreshes at once only
        // if the cache callback has already run.
        loadCache("myself", "reply", LoginUtil.getInstance(getActivity()).get().getUid());
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!isSucceed) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void loadCacheComplete(PersonalPostModel data) {
        isCacheInit = true;
        fillAdapter(data);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        Object object = mListView.getItemAtPosition(position);
        // Any item that is not a PostModel, including null, fails this check and the tap does
        // nothing.
        if (object instanceof PersonalPostModel.PostModel) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("_post_id", ((PersonalPostModel.PostModel) object).getPostId());
            bundle.putString("_post_title", ((PersonalPostModel.PostModel) object).getPostTitle());

            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    @Override
    public void onSucceed(PersonalPostModel response) {
        // The refresh branch resets the offset and rebuilds the adapter through fillAdapter. The
        // other branch appends a further page to the current adapter.
        if (isRefresh) {
            mOffset = 0;
            mRefreshLayout.stopRefresh();
            mRefreshHeaderLayout.recordRefreshTime();
            isSucceed = true;

            fadeGone(false, mLayoutPullToRefresh, mLayoutEmpty);

            fillAdapter(response);
        } else {
            if (response != null) {
                int itemCount = response.getPostModels().size();
                // Example: a further page of 20 items keeps isFinal false, so more can load. Fewer
                // than 20 items sets it, and 0 items only marks the footer "nothing more".
                isFinal = itemCount >= 20 ? false : true;
                if (itemCount == 0) {
                    mListView.loadMoreNothing();
                } else {
                    mPersonalPostAdapter.addAll(response.getPostModels());
                    mListView.loadMoreComplete();
                }
            } else {
                mListView.loadMoreFailed();
            }
        }
        // Cleared on every path, so the next reply is treated as a page unless onRefresh sets the
        // flag again.
        isRefresh = false;
    }

    @Override
    public void onErrorCache(VolleyError error, PersonalPostModel data) {
        // A refresh failed but cached data may be supplied. isFinal, left over from the last page,
        // decides whether load-more stays enabled.
        if (isRefresh) {
            mRefreshLayout.stopRefresh();
            isSucceed = false;
            if (data != null && data.getPostModels().size() == 0) {
                fadeGone(false, mLayoutEmpty);
            }
            if (isFinal) {
                mListView.loadMoreNothing();
            } else {
                mListView.setLoadMoreEnable(true);
            }
        } else {
            // Undoes the increment made by onLoadMore. Example: a failure at offset 20 returns
            // mOffset to 0.
            mOffset -= 20;
            mListView.loadMoreFailed();
        }
        isRefresh = false;
    }

    @Override
    public void onError(VolleyError error) {
        if (isRefresh) {
            isSucceed = false;
            mRefreshLayout.stopRefresh();
            // Views are toggled only when the list is empty or has no adapter yet; rows already
            // shown stay in place.
            if (mPersonalPostAdapter == null || mPersonalPostAdapter.getCount() == 0) {
                fadeGone(true, mLayoutPullToRefresh);
                fadeGone(false, mLayoutEmpty);
            }
        } else {
            mOffset -= 20;
            mListView.loadMoreFailed();
        }
        isRefresh = false;
    }

    /**
     * Replaces the adapter with a new one built from data, which may be null.
     */
    private void fillAdapter(PersonalPostModel data) {
        mPersonalPostAdapter = new PersonalPostAdapter(getActivity(), data);
        mListView.setAdapter(mPersonalPostAdapter);
        // Initial footer state from the adapter's count, refined below when data is non-null.
        mListView.setLoadMoreEnable(mPersonalPostAdapter.getCount() >= 20);
        if (data != null) {
            int itemCount = data.getPostModels().size();
            // Example: a 7-item page sets isFinal and marks the footer "nothing more". A page of
            // 20 keeps load-more enabled and the footer normal, and an empty page shows the
            // empty-reply text.
            isFinal = itemCount < 20;
            if (itemCount == 0) {
                fadeGone(true, mLayoutEmpty);
                mLayoutEmpty.setText(getString(R.string.text_personal_reply_empty));
            } else {
                fadeGone(false, mLayoutEmpty);
                if (isFinal) {
                    setLoadMoreNothing();
                } else {
                    mListView.setLoadMoreEnable(true);
                    mListView.loadMoreNormal();
                }
            }
        }
    }

    private void setLoadMoreNothing() {
        mListView.loadMoreNothing();
        // Repeats the footer call 500 ms later. It checks for a null list in case reset has
        // already cleared the field.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mListView) {
                mListView.loadMoreNothing();
                }
            }
        },500);
    }

    private void refreshData() {
        if (isCacheInit) {
            mRefreshLayout.autoRefresh();
        } else {
            // No cache loaded yet, so start the first refresh a little later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.autoRefresh();
                }
            }, 100);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always starts again from the first page. mOffset is reset once it succeeds.
        fadeGone(false, mLayoutPullToRefresh, mLayoutEmpty);
        loadData("myself", "reply", LoginUtil.getInstance(getActivity()).get().getUid(), 0);

        mListView.loadMoreComplete();
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onLoadMore() {
        // Null after the injector's reset, hence the check.
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        isRefresh = false;
        // Raised before the request, so a failure can subtract the same 20.
        mOffset += 20;
        mListView.loadMoreNormal();
        loadData("myself", "reply", LoginUtil.getInstance(getActivity()).get().getUid(), mOffset);
    }

    @Override
    public void onDestroyView() {
        mRefreshLayout.cancel();
        mRefreshHeaderLayout.cancel();
        // Passing null drops every pending callback and message on mHandler, including the delayed
        // refresh and the delayed footer update.
        mHandler.removeCallbacksAndMessages(null);
        // Asks the base class to cancel this fragment's outstanding requests before the views go
        // away.
        cancelAllRequests(this);
        super.onDestroyView();
    }
}
