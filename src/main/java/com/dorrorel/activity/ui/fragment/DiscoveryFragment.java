/*
 * Shows a mixed discovery feed in a two-column grid with pull-to-refresh and paged loading, driven
 * by a DiscoveryPresenter. Views are bound in onCreateView. Once the view exists and the page is
 * visible, lazyLoad asks the presenter for cached data and then starts a refresh, and each stops
 * repeating once its result has arrived. The presenter reports back through the on…Loaded,
 * page-state and failure methods, which create or update the adapter and set the header and footer
 * states. Adapter clicks log an event, open a post, album, shop or web screen, and send a
 * statistics request when a URL is given.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.customview.pullrefresh.RecyclerViewRefreshLayout;
import com.calradex.library.themeview.Util;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryFocusModel;
import com.dorrorel.activity.model.DiscoveryHotModel;
import com.dorrorel.activity.model.DiscoveryPostModel;
import com.dorrorel.activity.model.DiscoveryRecommendModel;
import com.dorrorel.activity.ui.AlbumListActivity;
import com.dorrorel.activity.ui.DiscoveryHotActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.adapter.DiscoveryAdapter;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.persenter.DiscoveryPresenter;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.pulltorefresh.PullToRefreshListener;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

import nucleus5.factory.PresenterFactory;
import nucleus5.factory.RequiresPresenter;

/**
 * 发现-精选
 */

@RequiresPresenter(DiscoveryPresenter.class)
public class DiscoveryFragment extends LazyFragment<DiscoveryPresenter> implements PullRefreshLayout.OnRefreshListener, SuperRecyclerView.Listener, PullToRefreshListener, DiscoveryAdapter.Listener {
    /**
     * Also passed to the refresh header's init as its key.
     */
    private static final String TAG = DiscoveryFragment.class.getSimpleName();
    /**
     * Passed when opening the shop screen; onActivityResult matches it to post the bind-phone
     * event.
     */
    public static final int SHOP_REQUEST_CODE = 101;

    /**
     * Stays null until the first cache or refresh result arrives, and checkEmpty treats null as
     * having no content.
     */
    private SuperAdapter<DiscoveryAdapter> mAdapter;

    @InjectView(R.id.rv)
    SuperRecyclerView mRecyclerView;
    @InjectView(R.id.recycler_view_refresh_layout)
    RecyclerViewRefreshLayout mRefreshLayout;
    @InjectView(R.id.recycler_view_refresh_layout_header)
    CustomRefreshHeader mHeaderLayout;
    /**
     * Shown when a refresh fails with nothing loaded, and registered with the refresh layout for
     * scroll.
     */
    @InjectView(R.id.layout_pull_to_refresh)
    View mVFailure;
    /**
     * mPrepared is set once the view exists. mCachePrepared and mDataPrepared make cache and
     * network loads one-shot, and together with the page being visible they gate lazyLoad.
     */
    private boolean mPrepared;
    private boolean mCachePrepared;
    private boolean mDataPrepared;
    private SnackUtil mSnackUtil;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * Wraps the superclass factory in an anonymous factory whose createPresenter simply delegates
     * to it.
     */
    @Override
    public void injectorPresenter() {
        final PresenterFactory<DiscoveryPresenter> factory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<DiscoveryPresenter>() {

            @Override
            public DiscoveryPresenter createPresenter() {
                return factory.createPresenter();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(R.layout.discovery_fragment, inflater, container);
        // These calls dereference injected fields, so the fields must already be bound when
        // setContentView returns.
        mRefreshLayout.setOnContentViewPullListener(mHeaderLayout);
        mRefreshLayout.registerViewForScroll(mVFailure);
        mRefreshLayout.setOnRefreshListener(this);
        mHeaderLayout.init(TAG);

        mRecyclerView.setListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Hot and post items take one of the two spans, so two of them sit side by side, while
        // every other view type fills the whole row. For example, a hot item returns 1 and any
        // other layout returns 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                if (type == R.layout.discovery_hot_item || type == R.layout.discovery_post_item) {
                    return 1;
                }
                return 2;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The snackbar is tied to this fragment and released in onDestroyView.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The snackbar is released before the base teardown, and the presenter is destroyed after
        // it.
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
        getPresenter().destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after onCreateView has bound the views, so lazyLoad from onResume may now touch
        // them.
        mPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; onPause unregisters, so bus events are not delivered
        // while paused.
        BusProvider.getInstance().register(this);
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // Cache loads first so the grid can show content while the refresh runs. On the first
        // visible resume with nothing loaded, both checks pass, so loadCache and autoRefresh both
        // run. After a refresh result, neither check passes.
        if (canCacheLoad()) {
            getPresenter().loadCache();
        }
        if (canDataLoad()) {
            mRefreshLayout.autoRefresh();
        }
    }

    public void onCacheLoaded(List<Object> data) {
        // Each cache result builds a fresh adapter around the grid's layout manager and replaces
        // any existing one.
        mAdapter = new SuperAdapter<>(new DiscoveryAdapter(data, (GridLayoutManager) mRecyclerView.getLayoutManager(), this));
        mRecyclerView.setAdapter(mAdapter);
        mCachePrepared = true;
    }

    public void onRefreshLoaded(List<Object> data) {
        // A refresh result may arrive before any cache result. In that case it builds the adapter;
        // otherwise it replaces the data in place through update.
        if (mAdapter == null) {
            mAdapter = new SuperAdapter<>(new DiscoveryAdapter(data, (GridLayoutManager) mRecyclerView.getLayoutManager(), this));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            DiscoveryAdapter adapter = (DiscoveryAdapter) mAdapter.getAdapter();
            adapter.update(data);
        }
        mHeaderLayout.recordRefreshTime();
        // Once set, canDataLoad and canCacheLoad both stay false, so later resumes trigger no
        // further automatic loads.
        mDataPrepared = true;
    }

    public void onNextPageLoaded(List<Object> data) {
        // Requires mAdapter to be set, and relies on SuperAdapter wrapping a DiscoveryAdapter for
        // the cast.
        DiscoveryAdapter adapter = (DiscoveryAdapter) mAdapter.getAdapter();
        adapter.add(data);
    }

    public void onNoNextPage() {
        // Footer states: setFinal means no more pages, setComplete means more pages are available,
        // and load-more can be switched off entirely.
        mRecyclerView.setFinal();
    }

    public void onHasNextPage() {
        mRecyclerView.setComplete();
    }

    public void onDisableNextPage() {
        mRecyclerView.setLoadMoreEnable(false);
    }

    /**
     * Shows the hint and stops the header spinner. The failure view appears only when no adapter
     * exists, so cached or earlier content stays visible on failure.
     */
    public void onRefreshFailure(String failureHint) {
        error(mSnackUtil, failureHint);
        mRefreshLayout.stopRefresh();

        if (checkEmpty()) {
            mVFailure.setVisibility(View.VISIBLE);
        }
    }

    public void onNextPageFailure(String failureHint) {
        error(mSnackUtil, failureHint);
        mRecyclerView.setFailed();
    }

    public void stopRefresh() {
        mRefreshLayout.stopRefresh();
    }

    private boolean checkEmpty() {
        // Emptiness means no adapter yet, not zero items; an adapter over an empty list counts as
        // not empty.
        return mAdapter == null;
    }

    private boolean canCacheLoad() {
        // Cache is loaded only when the view is ready and visible, and only while neither cached
        // nor network data has arrived.
        return mPrepared && getUserVisibleHint() && !mCachePrepared && !mDataPrepared;
    }

    private boolean canDataLoad() {
        // Ignores mCachePrepared, so a refresh still runs after the cache has loaded.
        return mPrepared && getUserVisibleHint() && !mDataPrepared;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onRefresh() {
        // Without a connection, no request starts and the presenter's failure path runs instead.
        // The failure view is hidden only when a request actually starts.
        if (NetUtils.checkConnection()) {
            getPresenter().refresh();
            mVFailure.setVisibility(View.INVISIBLE);
        } else {
            getPresenter().onRefreshFailure();
        }
    }

    @Override
    public void onLoad() {
        // Called by SuperRecyclerView when it wants the next page. The result returns through
        // onNextPageLoaded or onNextPageFailure.
        getPresenter().nextPage();
    }

    @Override
    public void pullToRefresh(boolean anim) {
        // The anim flag is ignored; every call triggers the refresh layout's auto refresh.
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public FragmentManager getIFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onImageClicked(int position, DiscoveryFocusModel data) {
        // Position is appended to the event name; for example, position 3 logs
        // "luntanjiaodiantu3".
        umengClick("luntanjiaodiantu" + position);

        // Type 1 opens a post. Other types open the shop screen with a request code when the mall
        // flag is 1, and a web view otherwise.
        if (data.getType() == 1) {
            PostDetailActivity.open(DiscoveryFragment.this, data.getId(), data.getTitle(), data.getImageUrl(), data.getLink());
        } else {
            if (data.getIsMallSpecial() == 1) {
                ShopIntegrationActivity.openShop(DiscoveryFragment.this, SHOP_REQUEST_CODE, data.getLink());
            } else {
                WebViewActivity.open(DiscoveryFragment.this, 2, data.getTitle(), data.getLink(), null, data.getImageUrl());
            }
        }

        // A statistics request is sent only when the URL is non-empty.
        if (!TextUtil.isEmpty(data.getStatisticsUrl()))
            RequestUtil.statistics(data.getStatisticsUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the shop request posts the event, whatever resultCode is.
        if (requestCode == SHOP_REQUEST_CODE) {
            BusProvider.getInstance().post(new BindPhoneFragment.BindPhoneToPersonEvent());
        }
    }

    @Override
    public void onHotClicked(int position, DiscoveryHotModel data) {
        umengClick("remenhuati" + position);

        PostDetailActivity.open(DiscoveryFragment.this, data.getId(), data.getTitle(), data.getLink());
    }

    @Override
    public void onHotSubjectClicked() {
        umengClick("retie");

        DiscoveryHotActivity.open(this);
    }

    @Override
    public void onRecommendClicked(int position, DiscoveryRecommendModel data) {
        umengClick("meirituijian" + position);

        AlbumListActivity.open(this, data.getId(), data.getTitle());
    }

    @Override
    public void onPostClicked(DiscoveryPostModel data) {
        // Promoted posts log an event carrying their index, while all other posts share one event
        // name.
        if (data.isPopularize()) {
            umengClick("jingxuanguanggaowei" + data.getIndex());
        } else {
            umengClick("jingxuantiezixiangqing");
        }

        PostDetailActivity.open(this, data.getId(), data.getTitle(), data.getImageUrl(), data.getLink());
        // Records the post as read, and on completion flags a UI refresh for resume so the list
        // can redraw read state.
        ReadUtil.getInstance(getActivity()).add(2, data.getId(), new ReadUtil.ReadListener() {
            @Override
            public void onComplete() {
                setNotifyUIOnResume();
            }
        });

        if (!TextUtil.isEmpty(data.getStatisticsUrl()))
            RequestUtil.statistics(data.getStatisticsUrl());
    }

    @Override
    protected void theme() {
        // Rebinds items under the new theme, then recolours the background, the header text and
        // the failure view.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        getContentView().setBackgroundResource(UiUtils.getThemedResourceId(getContext(), R.attr.drawable_of_white, R.drawable.drawable_of_white));
        ((TextView) findViewById(R.id.srl_header_text)).setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.text_color_grey_of_content, R.color.text_color_grey_of_content_white));
        Util.iterateToThemeViews(mVFailure);
    }

    @Override
    protected void notifyUI() {
        // Null-guarded because it can run before any data has produced an adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
