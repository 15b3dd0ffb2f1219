/*
 * Lists a club's posts page by page, with pull to refresh and load-more at the end. The club id
 * comes through onClubReady, which may run before or after the view exists: onViewCreated loads at
 * once if the id is already known, and onClubReady loads only if the list exists, so whichever
 * runs second starts the first load. load(offset) fills the URL with the club id, offset, page
 * size and user id. Offset 0 replaces the adapter and any other offset appends to it. mOffset then
 * moves forward by the number of posts returned, and load-more stays on only while full pages
 * arrive.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CommunityPostModel;
import com.dorrorel.activity.model.CommunityPostSet;
import com.dorrorel.activity.request.CommunityPostRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.adapter.CommunityPostListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;

/**
 * The forum tab of the older car series page: the posts of the series' club, which the summary tab
 * names once it has loaded (onClubReady). Pulled down it loads again; at its end it loads the next
 * page.
 */
public class CarSeriesCommunityFragment extends BaseFragment implements CarSeriesAllFragment.ClubReadyListener,
        PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener {
    /**
     * Page size sent with each request; a reply with fewer posts than this counts as the last
     * page.
     */
    private static final int LIMIT = 20;

    PullRefreshLayout mRefreshLayout;
    CustomRefreshHeader mRefreshHeader;
    CustomLoadMoreListView mListView;
    FrameLayout mLayoutPullToRefresh;
    TextView mTextHint;
    FrameLayout mLayoutSnack;

    private SnackUtil mSnackUtil;
    private CommunityPostListAdapter mAdapter;
    /**
     * -1 means no club is known yet, so the first load and refreshes are skipped until onClubReady
     * sets an id.
     */
    private int mClubId = -1;
    /**
     * Offset of the next page, equal to the number of posts received since the last reload.
     */
    private int mOffset;

    public static CarSeriesCommunityFragment newInstance(Bundle args) {
        CarSeriesCommunityFragment fragment = new CarSeriesCommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_my_favorite_base, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mRefreshLayout.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        // Load-more stays off until the first reply shows whether a second page can exist.
        mListView.setLoadMoreEnable(false);
        // Hides the pull hint and the empty-list text until a reply decides whether the list is
        // empty.
        fadeGone(false, mLayoutPullToRefresh, mTextHint);
        if (mClubId != -1) load(0);
    }

    @Override
    public void onDestroyView() {
        // Pending requests tagged with this fragment are cancelled before the views go away;
        // callbacks that still arrive also return early when mListView is null.
        cancelAllRequests(this);
        mRefreshLayout.cancel();
        mRefreshHeader.cancel();
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    @Override
    public void onClubReady(int id) {
        mClubId = id;
        // If the view does not exist yet, onViewCreated starts the load once it does, using the id
        // stored here.
        if (mListView != null) load(0);
    }

    @Override
    public void onRefresh() {
        // Without a club id there is nothing to reload, so the refresh spinner is stopped at once.
        if (mClubId != -1) load(0);
        else mRefreshLayout.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Continues where the last reply ended; after two full pages mOffset is 40.
        load(mOffset);
    }

    private void load(final int offset) {
        // Fills the URL template in order: club id, three fixed values, offset, page size and the
        // logged-in uid.
        String url = String.format(Apis.COMMUNITY_POST_LIST_URL, String.valueOf(mClubId), "0", "1", "0",
                String.valueOf(offset), String.valueOf(LIMIT), LoginUtil.getInstance(getActivity()).getUid());
        CommunityPostRequest request = new CommunityPostRequest(url, new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                // The view may be gone by the time the reply arrives; the reply is then ignored.
                if (mListView == null) return;
                mRefreshLayout.stopRefresh();
                // A reply of any other model type only stops the spinner and leaves the list
                // unchanged.
                if (!(response instanceof CommunityPostSet)) return;
                CommunityPostSet set = (CommunityPostSet) response;
                // A reload (offset 0), or a page that arrives when no adapter exists, builds a new
                // adapter and drops the old rows; any later page is appended.
                if (offset == 0 || mAdapter == null) {
                    mAdapter = new CommunityPostListAdapter(getActivity(), set, "series");
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.add(set.getPosts());
                    mAdapter.notifyDataSetChanged();
                }
                // A null post list counts as zero, which leaves mOffset unchanged and turns
                // load-more off.
                int count = set.getPosts() == null ? 0 : set.getPosts().size();
                // Loading at offset 20 and receiving 20 posts gives mOffset 40 and keeps load-more
                // on; receiving 7 gives 27 and turns it off.
                mOffset = offset + count;
                mListView.loadMoreNormal();
                mListView.setLoadMoreEnable(count >= LIMIT);
                // Emptiness is judged on the whole adapter, not on this page, so an empty later
                // page keeps the hint hidden.
                boolean empty = mAdapter.getCount() == 0;
                fadeGone(empty, mTextHint);
                if (empty) mTextHint.setText(R.string.text_no_content);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the rows and mOffset stay as they were, so the same page is requested
                // again on the next load-more.
                if (mListView == null) return;
                mRefreshLayout.stopRefresh();
                mListView.loadMoreNormal();
                mSnackUtil.show(error);
            }
        });
        // Volley is told not to cache this reply, so a refresh never returns a stored list.
        request.setShouldCache(false);
        executeRequest(request, this);
    }

    /**
     * Opens the detail page of the tapped post, passing its id, title and link; rows that are not
     * posts are ignored.
     */
    public void onItemClick(int position) {
        Object item = mListView.getItemAtPosition(position);
        if (item instanceof CommunityPostModel) {
            CommunityPostModel post = (CommunityPostModel) item;
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("_post_id", post.getId().intValue());
            bundle.putString("_post_title", post.getTitle());
            bundle.putString("_post_url", post.getLink());
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }
}
