/*
 * Shows the "post" list for the user id held by LoginUtil in a pull-to-refresh list that loads
 * pages of 20 items. onViewCreated wires the listeners, asks the base class for cached data and
 * then starts a refresh. Results come back through loadCacheComplete, onSucceed, onErrorCache and
 * onError. The flag isRefresh is set by onRefresh and cleared by onLoadMore, and it tells those
 * callbacks whether a reply replaces the whole list or is appended to it. Tapping a post opens
 * PostDetailActivity.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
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

public class PersonalMyPostFragment extends PersonalBasePostFragment implements PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener {
    private static final String TAG = "PersonalMyPostFragment";

    @InjectView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.text_empty)
    TextView mLayoutEmtry;

    private PersonalPostAdapter mPersonalPostAdapter;

    /**
     * Offset of the last page requested. It is raised by 20 before each load-more request and
     * lowered by 20 when that request fails, so a retry asks for the same page again.
     */
    private int mOffset = 0;

    /**
     * Set once cached data has arrived; refreshData reads it to choose between an immediate
     * refresh and a delayed one.
     */
    private boolean isCacheInit;
    private boolean isRefresh;
    /**
     * False after a refresh fails, so onHiddenChanged starts another refresh the next time the
     * fragment is shown.
     */
    private boolean isSucceed;
    /**
     * True when the latest page held fewer than 20 items, meaning no later page is expected.
     */
    private boolean isFinal;


    public static PersonalMyPostFragment newInstance() {
        return new PersonalMyPostFragment();
    }

    @Nullable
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
        mRefreshLayout.registerViewForScroll(mLayoutEmtry);
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mLayoutPullToRefresh.setVisibility(View.GONE);

        // refreshData reads isCacheInit right after this call, so the refresh starts at once only
        // if the cache callback has already run.
        loadCache("myself", "post", LoginUtil.getInstance(getActivity()).get().getUid());
        refreshData();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        Object object = mListView.getItemAtPosition(position);
        // Only PostModel rows open the detail screen. Any other item at that position, including
        // null, fails the instanceof check and the tap is ignored.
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

    @Override
    public void onSucceed(PersonalPostModel response) {
        // A refresh reply replaces the list, so the offset goes back to 0 and fillAdapter rebuilds
        // the adapter. Any other reply is a further page for the existing adapter.
        if (isRefresh) {
            isRefresh = false;
            mOffset = 0;
            mRefreshLayout.stopRefresh();
            mRefreshHeaderLayout.recordRefreshTime();
            isSucceed = true;

            fadeGone(false, mLayoutPullToRefresh, mLayoutEmtry);

            fillAdapter(response);
        } else {
            if (response != null) {
                int itemCount = response.getPostModels().size();
                // Example: a further page of 12 items sets isFinal, those 12 rows are appended and
                // the footer is marked complete. A page of 0 items leaves the adapter unchanged.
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
    }

    @Override
    public void onErrorCache(VolleyError error, PersonalPostModel data) {
        // A failed refresh may still come with cached data. In that case isFinal, which is left
        // over from the last page shown, decides whether the footer stays enabled.
        if (isRefresh) {
            mRefreshLayout.stopRefresh();
            isSucceed = false;
            if (data != null && data.getPostModels().size() == 0) {
                fadeGone(true, mLayoutEmtry);
            }
            if (isFinal) {
                mListView.loadMoreNothing();
            } else {
                mListView.setLoadMoreEnable(true);
            }
        } else {
            // Rolls back the increment made in onLoadMore. Example: a failed request at offset 40
            // leaves mOffset at 20, so the next load-more asks for 40 again.
            mOffset -= 20;
            mListView.loadMoreFailed();
        }
        isRefresh = false;
    }

    @Override
    public void onError(VolleyError error) {
        if (isRefresh) {
            mRefreshLayout.stopRefresh();
            isSucceed = false;
            // Views are toggled only when no rows are on screen. Otherwise the list rows shown
            // before the failure stay visible.
            if (mPersonalPostAdapter == null || mPersonalPostAdapter.getCount() == 0) {
                fadeGone(true, mLayoutPullToRefresh);
                fadeGone(false, mLayoutEmtry);
            }
        } else {
            mOffset -= 20;
            mListView.loadMoreFailed();
        }
        isRefresh = false;
    }

    /**
     * Always builds a new adapter from data, which may be null, and replaces the old one.
     */
    private void fillAdapter(PersonalPostModel data) {
        mPersonalPostAdapter = new PersonalPostAdapter(getActivity(), data);
        mListView.setAdapter(mPersonalPostAdapter);
        // A first guess based on the adapter's count; when data is non-null, the page size below
        // settles the footer state.
        mListView.setLoadMoreEnable(mPersonalPostAdapter.getCount() >= 20);
        if (data != null) {
            int itemCount = data.getPostModels().size();
            // Example: 20 items leaves isFinal false and keeps load-more enabled; 5 items sets
            // isFinal and marks the footer "nothing more"; 0 items shows the empty text.
            isFinal = itemCount < 20;
            if (itemCount == 0) {
                fadeGone(true, mLayoutEmtry);
                mLayoutEmtry.setText(getString(R.string.text_personal_post_empty));
            } else {
                fadeGone(false, mLayoutEmtry);
                if (isFinal) {
                    setLoadMoreNothing();
                } else {
                    mListView.setLoadMoreEnable(true);
                    mListView.loadMoreNormal();
                }
            }
        }
    }

    /**
     * Kept in a field so that onDestroyView can remove it if it is still pending.
     */
    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            mListView.loadMoreNothing();
        }
    };

    private void setLoadMoreNothing() {
        mListView.loadMoreNothing();
        // The same footer state is applied a second time, 500 ms later.
        mHandler.postDelayed(mDelayRunnable, 500);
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
        // Must be set before the request so that its callbacks take the replace branch.
        isRefresh = true;
        // A refresh always starts again from the first page. mOffset is reset once it succeeds.
        fadeGone(false, mLayoutPullToRefresh, mLayoutEmtry);
        loadData("myself", "post", LoginUtil.getInstance(getActivity()).get().getUid(), 0);

        mListView.loadMoreComplete();
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onLoadMore() {
        // mRefreshLayout is null after the injector's reset, hence the check.
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        // Clearing the flag makes the reply go to the append branch of onSucceed or to the
        // rollback branch of the error callbacks.
        isRefresh = false;
        mOffset += 20;
        mListView.loadMoreNormal();

        loadData("myself", "post", LoginUtil.getInstance(getActivity()).get().getUid(), mOffset);
    }

    @Override
    public void onDestroyView() {
        // Pending work is cancelled before super.onDestroyView, while these views are still
        // assigned.
        mRefreshLayout.cancel();
        mRefreshHeaderLayout.cancel();
        mHandler.removeCallbacks(mDelayRunnable);
        super.onDestroyView();
    }
}
