/*
 * Shows one forum's posts in a pull-to-refresh list that loads more pages as it scrolls, with
 * PostListPagerPresenter doing the loading and reporting back through the Refresh, More and Cache
 * callbacks. Cached data is drawn first, and fillAdapter replaces it when a refresh succeeds. If
 * the refresh fails, the cached entity is drawn again, but only when the presenter reports cache
 * success. Pull-refresh and load-more cancel each other through the presenter. needRefresh, set by
 * tab selection or a sort change, starts an automatic refresh the next time onSupportVisible runs.
 * Follow clicks go through a login check, an optional confirm dialog and the presenter, then land
 * in onFollowSuccess or onFollowFailure.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.Tracker;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnable;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener;
import com.dorrorel.activity.ui.discovery.adapter.PostListPagerAdapter;
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment;
import com.dorrorel.activity.ui.discovery.presenter.PostListPagerPresenter;
import com.dorrorel.activity.ui.discovery.viewholder.Line10dpHolder;
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter;
import com.dorrorel.activity.ui.forum.adapter.PostRecommendUserAdapter;
import com.dorrorel.activity.ui.forum.holder.PostRecommendUserItemHolder;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.XcarCoinShopFragment;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.Post;
import com.dorrorel.data.entity.PostAds;
import com.dorrorel.data.entity.PostIrUserEntities;
import com.dorrorel.data.entity.PostListEntity;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter comes from the nucleus factory named here, so getPresenter() only works after
 * injectorPresenter() in onCreate. T is the entity type delivered to the refresh, more and cache
 * callbacks.
 */
@RequiresPresenter(PostListPagerPresenter.class)
public class PostListPagerFragment<T extends PostListEntity> extends LazyFragment<PostListPagerPresenter>
        implements Refresh<T>, More<T>,
        Cache<T>, PostListAdapter.OnPostListItemClickListener, UseCarHomeFragment.UserCarListener, NewPostListFragment.UserCarListener,
        TabSelectListener {

    /**
     * Argument keys. newInstance writes the forum id, the sort under KEY_SORT_TYPE and the refresh
     * flag. The presenter's resolveArgs reads the bundle, and this fragment reads KEY_ID and
     * KEY_ENABLE_REFRESH itself.
     */
    public static final String KEY_ID = "key_forumId";
    public static final String KEY_SORT_TYPE = "key_sortType";
    public static final String KEY_SORT_BY = "key_sortBy";
    public static final String KEY_ENABLE_REFRESH = "key_refresh";

    private static final int MALL = 10;
    private static final String TAG = "PostListPagerFragment";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.pl_refresh)
    PullRefreshLayout mPlRefresh;
    private PostListPagerAdapter mAdapter;
    /**
     * Last entity delivered by onCacheSuccess, kept so onRefreshFailure can draw it again.
     * updateSortBy clears it so data in the old order is never reused.
     */
    private PostListEntity cachePostListEntity;

    /**
     * Starts true so the first onSupportVisible auto-refreshes. onTabSelected and updateSortBy set
     * it again. It is cleared once an auto refresh or a retry starts.
     */
    private boolean needRefresh = true;
    /**
     * Forum type copied from the last entity passed to fillAdapter, returned by getForumType; 0
     * until the first fill.
     */
    private int mForumType;

    /**
     * Becomes true the first time fillAdapter runs while isMenuVisible() is true, and never goes
     * back to false.
     */
    private boolean mPostVisibleEvent;

    /**
     * Sort value sent with every loadNet and next call; 1 until updateSortBy replaces it.
     */
    private int mSortBy = 1;

    private boolean mEnablePullRefresh = true;

    /**
     * The returned fragment is a raw type. The sort is stored under KEY_SORT_TYPE, and passing
     * false for enableRefresh turns off the pull gesture in onCreateView.
     */
    public static PostListPagerFragment newInstance(long forumId, int sortBy, boolean enableRefresh) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, forumId);
        args.putInt(KEY_SORT_TYPE, sortBy);
        args.putBoolean(KEY_ENABLE_REFRESH, enableRefresh);
        PostListPagerFragment fragment = new PostListPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // fragmentOnCreateEnd closes it at the end.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Creates the presenter. It must come before initVersion and resolveArgs, which both go
        // through getPresenter().
        injectorPresenter();
        setHasOptionsMenu(true);
        getPresenter().initVersion(getContext());
        getPresenter().resolveArgs(getArguments());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListPagerFragment");
        super.onResume();
        mClickItem = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListPagerFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListPagerFragment", container);
        // setContentView comes before any use of mPlRefresh, mRv or mMultiStateView below, since
        // they are used right after it.
        View contentView = inflater.inflate(com.dorrorel.activity.R.layout.fragment_post_list_pager, container, false);
        setContentView(contentView);
        // getBoolean defaults to false. So a bundle that lacks KEY_ENABLE_REFRESH also turns
        // pull-refresh off, while a null bundle leaves it on.
        if (getArguments() != null && !getArguments().getBoolean(KEY_ENABLE_REFRESH)) {
            mPlRefresh.setRefreshEnable(false);
        }

        // Lets the pull gesture start from the empty and failure views too, so the user can retry
        // by pulling when no list is shown.
        mPlRefresh.registerViewForScroll(mMultiStateView.getEmptyView());
        mPlRefresh.registerViewForScroll(mMultiStateView.getFailureView());
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPlRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TrackUtilKt.refreshOrLoadTrack("bbslist", "1");
                refreshTracker();
                // A pull while a page is loading cancels that request and resets the footer.
                // Otherwise the appended page could arrive after, and on top of, the fresh first
                // page.
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                // Reloads from the first page using the current mSortBy.
                getPresenter().loadNet(mSortBy);
            }
        });
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                TrackUtilKt.refreshOrLoadTrack("bbslist", "2");
                refreshTracker();
                // No page is requested when mPlRefresh is null, though the two tracking calls
                // above have already run.
                if (mPlRefresh == null) return;
                // Mirror of onRefresh: a running refresh is cancelled and its spinner stopped
                // before the next page is asked for.
                if (mPlRefresh.isRefresh()) {
                    getPresenter().cancelLoadNet();
                    mPlRefresh.stopRefresh();
                }
                getPresenter().next(mSortBy);
            }
        });

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListPagerFragment");
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to PostDetailFragment's static handler along with mCl,
        // whatever the request code.
        PostDetailFragment.onActivityResult(requestCode, resultCode, data, mCl);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Skipped while a refresh is already running. needRefresh then stays true, so the next
        // onSupportVisible tries again.
        if (!(mPlRefresh.isRefresh())) {
            if (needRefresh) {
                mRv.stopScroll();
                mRv.scrollToPosition(0);
                mPlRefresh.autoRefresh();
                needRefresh = false;
            }
        }
    }

    @Override
    public void onCacheSuccess(T t) {
        // Kept so a later failed refresh can draw this entity again.
        cachePostListEntity = t;
        fillAdapter(t);
        // The view is marked initialized and then scrolled to the top, so cached content shows
        // from its first row.
        setInitialized();
        scrollTop();
    }

    @Override
    public void onMoreSuccess(T result) {
        // Only the post list of the new page is appended; the top list, ads, recommended users and
        // sub forums from the first page stay as they are.
        adapterAddMore(result.getPostList());
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String msg) {
        // The footer shows failure. The message is sent to the parent through an event keyed by
        // the parent's and this fragment's hash codes; with no parent fragment nothing is shown.
        mRv.setFailure();
        Fragment fragment = getParentFragment();
        if (fragment != null)
            PostListFragment.ShowMessageEvent.post(msg, fragment.hashCode(), this.hashCode());
    }

    @Override
    public void onMoreFinal(boolean result) {
        // A false result turns off onLoad, so scrolling to the end requests nothing more.
        mRv.setLoadMoreEnable(result);
    }

    @Override
    public void onRefreshSuccess(T result) {
        // The forum name is sent keyed by forum id only when arguments exist; the list is filled
        // either way.
        if (getArguments() != null)
            PostListFragment.ShowForumNameEvent.post(getArguments().getLong(KEY_ID), result.getForumName());
        mPlRefresh.stopRefresh();
        fillAdapter(result);
        setInitialized();
        scrollTop();
    }

    @Override
    public void onRefreshFailure(String msg) {
        mPlRefresh.stopRefresh();
        // Falling back to the cache needs both the presenter's cache-success flag and a stored
        // entity. If either is missing, the failure view shows instead.
        if (getPresenter().isCacheSuccess()) {
            if (cachePostListEntity != null) {
                fillAdapter(cachePostListEntity);
            } else {
                mMultiStateView.setState(MultiStateView.STATE_FAILURE);
            }
        } else {
            mMultiStateView.setState(MultiStateView.STATE_FAILURE);
        }
        // Marked initialized even on failure, and the error is always shown in a snackbar.
        setInitialized();
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onRefreshStart() {
        // Null-guarded; it only switches back to content so a previous empty or failure view does
        // not cover a refresh in progress.
        if (mMultiStateView != null)
            mMultiStateView.setState(MultiStateView.STATE_CONTENT);
    }

    /**
     * Shows msg in the empty view and sends the parent a UIVisibleEvent with all three flags
     * false, where fillAdapter sends true, true and the collected flag. setInitialized runs only
     * when the caller says it has not run yet.
     */
    public void onNoPermission(String msg, boolean isInitialized) {
        mMultiStateView.setState(MultiStateView.STATE_EMPTY);
        TextView tv = mMultiStateView.getEmptyView().findViewById(com.dorrorel.lib.R.id.tv);
        tv.setText(msg);
        Fragment fragment = getParentFragment();
        if (fragment != null)
            PostListFragment.UIVisibleEvent.post(false, false, false, fragment.hashCode());
        mPlRefresh.stopRefresh();
        if (!isInitialized) setInitialized();
    }

    /**
     * Set by ad, user-home and sub-forum clicks and cleared in onResume, so one tap opens one page
     * until the user comes back.
     */
    private boolean mClickItem = false; //防重复跳转

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int layoutPosition, Object item) {
        // PostAds is tested before Post, so an item that matches both takes the ad branch.
        // Line10dpHolder spacer rows do nothing.
        if (item instanceof Line10dpHolder.Builder) {
            //ignore
        } else if (item instanceof PostAds) {
            if (mClickItem) return;

            mClickItem = true;
            PostAds ads = (PostAds) item;

            // Any other ad type opens nothing, but still sets mClickItem and reports exposure and
            // tracking below.
            switch (ads.getType()) {
                case 1:
                    //news
                    ArticlePathsKt.toArticleDetail(this, ads.getAdsId());
                    break;
                case 2:
                    //posts
                    AppUtil.clickEvent("7jintiezixiangqing", "论坛页");
                    // The post detail needs the forum id from the arguments; without them no page
                    // opens, though mClickItem stays set.
                    if (getArguments() != null)
                        PostDetailPathsKt.toPostDetail(getContext(), ads.getAdsId(), getArguments().getLong(KEY_ID));
                    break;
                case 4:
                    //video
                    XTVInfoVideoListFragment.open(this, ads.getAdsId());
                    break;
                case 10:
                    //market
                    XcarCoinShopFragment.openAsShopInfoForResult(this, ads.getLink());
                    break;
                case 12:
                    //top ad
                    AppUtil.clickEvent("7guanggao", "论坛置顶");
                    WebViewFragment.open(this, ads.getLink(), ads.getTitle(), ads.getShareImage(), ads.getShareLink());
                    break;
                case 13:
                    //ad
                    WebViewFragment.open(this, ads.getLink(), ads.getTitle(), ads.getShareImage(), ads.getShareLink());
                    break;
            }
            // Click-exposure URLs and the click track are sent after the switch for every ad type,
            // including types that opened nothing.
            ExposeExtension.INSTANCE.exposeClickUrls(((Post) item).getClickExposureUrl());
            PostListPagerFragment.this.track(view, String.valueOf(ads.getPostId()));
        } else if (item instanceof Post) {
            Post model = (Post) item;
            if (getArguments() != null) {
                // Plain posts are not guarded by mClickItem, so quick repeat taps can open the
                // detail more than once.
                PostDetailPathsKt.toPostDetail(getContext(), model.getPostId(), getArguments().getLong(KEY_ID));
                // The row is rebound only when FootprintManager.put returns true; when it returns
                // false the row is left as is.
                if (FootprintManager.INSTANCE.put(2, model.getPostId())) {
                    adapter.notifyItemChanged(layoutPosition);
                }
            }
            PostListPagerFragment.this.track(view, String.valueOf(model.getPostId()));
        } else if (item instanceof PostListPagerAdapter.OpenTip) {
            //置顶展开与收起
            if (((PostListPagerAdapter.OpenTip) item).isOpen()) {
                // Collapsing the pinned list sends no tracking; only expanding it does, with
                // clickId falling back to -1 when KEY_ID is absent.
                mAdapter.closeTopList();
            } else {
                if (getArguments() != null) {
                    Map<String, Object> args = new HashMap<>();
                    args.put("content_type", "bbs");
                    args.put("clickId", getArguments().getLong(KEY_ID, -1L));
                    args.put("action_source", "bbs_list_zkqb");
                    Tracker.INSTANCE.trackView(view, args);
                }
                mAdapter.openTopList();
            }
        }
    }

    @Override
    public void onOpenUserHomePage(Post post) {
        // mClickItem is set after the page opens; any second tap before onResume is dropped.
        if (mClickItem) return;
        HomePageFragment.open(PostListPagerFragment.this, String.valueOf(post.getUid()), post.getAuthor());
        mClickItem = true;
    }

    @Override
    public void onOpenSubForum(int forumId, int subForumId, String title) {
        if (mClickItem) return;
        // Opens the forum list for forumId with the given title; subForumId is not passed on.
        PostListActivity.open(this, forumId, title, true);
        mClickItem = true;
    }

    @Override
    public void onOpenAllSubForum() {
        // Without arguments there is no forum id to pass, so nothing opens.
        if (getArguments() != null) {
            SubForumListKtFragment.open(this, getArguments().getLong(KEY_ID));
        }
    }

    @Override
    public void onRecommendRefreshClickListener() {
        // Asks the presenter for a new batch of recommended users; the result arrives in
        // refreshIrUserSuccess or refreshIrUserFailure.
        getPresenter().refreshUser();
    }

    @Override
    public void onOpenUserHomePage(String uid, String nick) {
        HomePageFragment.open(this, uid, nick);
    }

    @Override
    public void onFollowClick(final PostRecommendUserItemHolder holder, final long uid,
                              final RecyclerView rv, final int position) {
        // Does the follow work. It checks login again inside uiRun because it may run later, after
        // a posted delay, when the user may or may not have logged in.
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (checkLogin()) {
                    // Swaps the button for a progress spinner and marks uid as loading before any
                    // request, so each exit path must restore both.
                    holder.mLlFollow.setVisibility(View.GONE);
                    holder.mProgress.setVisibility(View.VISIBLE);
                    mAdapter.setLoadingStatus(uid);
                    // mFollowList decides the direction: a uid followed in this fragment gets a
                    // confirm dialog for unfollowing, and any other uid is followed right away.
                    if (mFollowList.contains(uid)) {
                        AttentionSensorUtil.cancelAttentionTrack(String.valueOf(uid), "bbslist");
                        // The dialog is kept in mCancelFollowDialog. Both the cancel and dismiss
                        // listeners call cancelDialog, so the button comes back however the dialog
                        // closes.
                        mCancelFollowDialog = new AlertDialog.Builder(getContext())
                                .setMessage(getString(com.dorrorel.activity.R.string.text_cancel_follow))
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        cancelDialog(uid, holder);
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        cancelDialog(uid, holder);
                                    }
                                })
                                .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // false asks the presenter to remove the follow; the
                                        // outcome comes back through onFollowSuccess or
                                        // onFollowFailure.
                                        getPresenter().addOrRemoveFollow(uid, false, holder, rv, position);
                                    }
                                })
                                .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        holder.mLlFollow.setVisibility(View.VISIBLE);
                                        holder.mProgress.setVisibility(View.GONE);
                                    }
                                }).create();
                        mCancelFollowDialog.show();
                    } else {
                        AttentionSensorUtil.attentionTrack(String.valueOf(uid), "bbslist");
                        getPresenter().addOrRemoveFollow(uid, true, holder, rv, position);
                    }
                }
            }
        };
        // If checkOrLogin returns true the work runs now. Otherwise the runnable is posted, and
        // its own checkLogin decides whether anything happens when it runs.
        if (checkOrLogin()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * A null result does nothing, leaving the holder's spinner as it was. A non-null result
     * updates the snackbar, the holder, the adapter and mFollowList.
     */
    public void onFollowSuccess(long uid, FollowResponse result, PostRecommendUserItemHolder holder,
                                RecyclerView rv, int position, boolean follow) {
        if (result != null) {
            UIUtils.showSuccessSnackBar(mCl, result.getMessage());
            if (holder != null) {
                holder.mProgress.setVisibility(View.GONE);
                holder.mLlFollow.setVisibility(View.VISIBLE);
                holder.setFollowData(getContext(), result.getState());
            }

            if (mAdapter != null)
                mAdapter.updateFollowStatus(uid, result.getState());

            // Following adds uid. Unfollowing removes every matching entry, so duplicates added by
            // repeated follows are all cleared.
            if (follow) {
                mFollowList.add(uid);
            } else {
                Iterator<Long> iterator = mFollowList.iterator();
                while (iterator.hasNext()) {
                    // iterator.next() is a Long, unboxed to compare by value with uid.
                    if (uid == iterator.next()) {
                        iterator.remove();
                    }
                }
            }

            // After a follow, the horizontal recommend list moves on by one. For example,
            // following the card at position 2 of 5 moves to 3, while position 4 (the last) stays
            // at 4.
            if (rv != null && follow) {
                PostRecommendUserAdapter adapter = (PostRecommendUserAdapter) rv.getAdapter();
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                if (position != adapter.getItemCount() - 1) {
                    moveToPosition(rv, ++position, layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition());
                } else {
                    moveToPosition(rv, position, layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    /**
     * Restores the button with follow state 0 and clears uid's loading mark; mFollowList is left
     * unchanged.
     */
    public void onFollowFailure(long uid, PostRecommendUserItemHolder holder, String msg) {
        UIUtils.showFailSnackBar(mCl, msg);

        if (holder != null) {
            holder.mProgress.setVisibility(View.GONE);
            holder.mLlFollow.setVisibility(View.VISIBLE);
            holder.setFollowData(getContext(), 0);
        }

        if (mAdapter != null)
            mAdapter.restoreLoadingStatus(uid);
    }

    @OnClick(R.id.v_retry)
    public void onRetryClick(View view) {
        // needRefresh is cleared so the next onSupportVisible does not start a second refresh on
        // top of this one.
        mPlRefresh.autoRefresh();
        needRefresh = false;
    }

    /**
     * Called when a page load starts, so a pull spinner is not left running beside the footer.
     */
    public void onLoadMoreStart() {
        mPlRefresh.stopRefresh();
    }

    /**
     * Drops both the cache flag and the cached entity so a failed refresh cannot show posts in the
     * old order. needRefresh makes the next visible moment reload with the new sort.
     */
    public void updateSortBy(int sortBy) {
        mSortBy = sortBy;
        getPresenter().setCacheSuccess(false);
        cachePostListEntity = null;
        reset();
        needRefresh = true;
    }

    /**
     * The adapter data holds the string "iruser" as a marker for the recommend row. indexOf finds
     * that row so it can be redrawn as it was.
     */
    public void refreshIrUserFailure() {
        List<Object> data = mAdapter.getData();
        int indexOf = data.indexOf("iruser");
        mAdapter.notifyItemChanged(indexOf);
    }

    public void refreshIrUserSuccess(PostIrUserEntities result) {
        // More than three users are needed to keep the row; for example, 3 users removes it, 4
        // replaces the list and rebinds the row with the list as payload.
        if (result.getIrUserList() != null && result.getIrUserList().size() > 3) {
            List<Object> data = mAdapter.getData();
            int indexOf = data.indexOf("iruser");
            mAdapter.setIrUserList(result.getIrUserList());
            mAdapter.notifyItemChanged(indexOf, result.getIrUserList());
        } else {
            mAdapter.removeIrUser();
        }
    }

    /**
     * For n at or before first, or after last, it smooth-scrolls to n. For a visible n, it scrolls
     * by the target's left edge so that card lines up at the start.
     */
    private void moveToPosition(RecyclerView view, int n, int first, int last) {
        //n 是要滚动到的位置,first是第一个看见的位置，last是最后一个可以看见的位置
        if (n <= first) {
            // =first 恰好为可视的第一个，<first 则为上面看不见的项，任意的
            view.smoothScrollToPosition(n);
        } else if (n <= last) {
            // getChildAt counts only attached children, starting from the first visible one. So
            // with first=2 and n=4, t=2 is the target's child index.
            int t = n - first;
            int left = view.getChildAt(t).getLeft();
            // 目标项离左边太近时，改为对齐下一项
            if (left < 100 && t + 1 < view.getChildCount()) {
                left = view.getChildAt(t + 1).getLeft();
            }
            // dx=left with dy=0 scrolls horizontally. For example, a target at left 340 moves the
            // row 340 px so the card starts at the edge.
            view.smoothScrollBy(left, 0);
        } else {
            //大于last，任意的
            view.smoothScrollToPosition(n);
        }
    }

    /**
     * The first call builds the adapter and later calls refresh it in place, so the RecyclerView
     * keeps one adapter. topAds becomes a list of zero or one item.
     */
    private void fillAdapter(PostListEntity entity) {
        mForumType = entity.getForumType();

        List<PostAds> topAd = new ArrayList<>();

        if (entity.getTopAds() != null) {
            topAd.add(entity.getTopAds());
        }

        if (mAdapter == null) {
            mAdapter = new PostListPagerAdapter(getContext(), entity.getPostList(),
                    entity.getTopList(), topAd,
                    entity.getIrUserList(), entity.getBiddingWinList(),
                    entity.getSubForumList());
        } else {
            mAdapter.refreshData(getContext(), entity.getPostList(),
                    entity.getTopList(), topAd,
                    entity.getIrUserList(), entity.getBiddingWinList(),
                    entity.getSubForumList());
        }
        // The click listener is set again on every fill, which covers both the new and the reused
        // adapter.
        mAdapter.setOnItemClick(this);

        if (!mPostVisibleEvent && isMenuVisible()) {
            mPostVisibleEvent = true;
        }

        // Attached only once; later fills go through refreshData on the same instance.
        if (mRv.getAdapter() == null)
            mRv.setAdapter(mAdapter);

        // A zero count shows the empty view; any item, including a top list or ad alone, shows
        // content.
        if (mAdapter.getCount() == 0)
            mMultiStateView.setState(MultiStateView.STATE_EMPTY);
        else
            mMultiStateView.setState(MultiStateView.STATE_CONTENT);
        // Tells the parent to show its controls and the collected state; nothing is sent without a
        // parent fragment.
        Fragment fragment = getParentFragment();
        if (fragment != null)
            PostListFragment.UIVisibleEvent.post(true, true, entity.isCollected(), fragment.hashCode());
    }

    /**
     * Puts the follow button back and clears uid's loading mark without sending any request.
     */
    private void cancelDialog(long uid, PostRecommendUserItemHolder holder) {
        holder.mLlFollow.setVisibility(View.VISIBLE);
        holder.mProgress.setVisibility(View.GONE);
        if (mAdapter != null)
            mAdapter.restoreLoadingStatus(uid);
    }

    /**
     * Takes this fragment, unlike checkLogin; a false result leads onFollowClick to post its work
     * instead of running it.
     */
    private boolean checkOrLogin() {
        return LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkOrLogin(this);
    }

    /**
     * Checks login state only; used inside the follow runnable before any UI is changed.
     */
    private boolean checkLogin() {
        return LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin();
    }

    /**
     * Requires mAdapter, which the first refresh or cache fill creates before any page can be
     * appended.
     */
    private void adapterAddMore(List<Post> result) {
        mAdapter.addMore(result);
    }

    /**
     * Posted so the jump runs after the current fill has returned. Offset 0 puts the first row
     * flush with the top.
     */
    private void scrollTop() {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                ((LinearLayoutManager) PostListPagerFragment.this.mRv.getLayoutManager())
                        .scrollToPositionWithOffset(0, 0);
            }
        });
    }

    /**
     * 0 until the first fillAdapter.
     */
    public int getForumType() {
        return mForumType;
    }

    public PostListPagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * This and the two methods below do nothing before the first fill creates mAdapter.
     */
    public void updateFollowStatus(long uid, int status) {
        if (mAdapter != null)
            mAdapter.updateFollowStatus(uid, status);
    }

    public void restoreLoadingStatus(long uid) {
        if (mAdapter != null)
            mAdapter.restoreLoadingStatus(uid);
    }

    public void setLoadingStatus(long uid) {
        if (mAdapter != null)
            mAdapter.setLoadingStatus(uid);
    }

    /**
     * Sends a view click with the post id, used for both ads and plain posts.
     */
    private void track(View view, String clickId) {
        Map<String, Object> args = new HashMap<>();
        args.put("content_type", "帖子");
        args.put("clickId", clickId);
        Tracker.INSTANCE.trackView(view, args);
    }

    /**
     * Pull and load-more both send the same refresh event; they are told apart only by the "1" or
     * "2" passed to refreshOrLoadTrack beside it.
     */
    private void refreshTracker() {
        Map<String, Object> args = new HashMap<>();
        args.put("action_source", "bbslist");
        Tracker.INSTANCE.trackEvent("refresh", args);
    }

    /**
     * Returns the post list's RecyclerView.
     */
    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    @Override
    public void onTabSelected() {
        // Only marks the list as stale; the reload waits for onSupportVisible.
        needRefresh = true;
    }

    /**
     * Always returns true for every caller.
     */
    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onPause() {
        // Each lifecycle override pairs the NBS session calls with the matching super call,
        // without changing the fragment's own behaviour.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostListPagerFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListPagerFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracing hint is set before super, so both see the same visibility change.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Uids followed during this fragment's life. It starts empty, so the first follow click on any
     * user follows, and only a later click on that user asks to unfollow.
     */
    private List<Long> mFollowList = new ArrayList<>();
    /**
     * Holds the last unfollow confirm dialog; it is replaced each time a new one is built.
     */
    private AlertDialog mCancelFollowDialog;
}
