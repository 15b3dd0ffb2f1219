/*
 * Shows a paged feed of filtered posts driven by FilteredPostPresenter, which reports cache,
 * refresh, load-more, recommended-user and follow results back through the FilteredPostInteractor
 * callbacks here. When the view is created, it either restores a Bundle kept by a parent
 * TabsRestoreHelper or asks the presenter for cached data. After that, a pull refresh, a double
 * click or the first visible moment leads to presenter.load, and reaching the list end leads to
 * presenter.more; each path cancels the other's request if that request is running. fillAdapter is
 * the single place that builds or refills CommunityFilteredPostAdapter and switches the
 * MultiStateLayout between its empty and content states. The list can hold a recommended-user row,
 * marked by the string KEY_IR_USER, whose actions arrive through mCommunityUserListener; mHasMore,
 * isLoadMoreFailed and mFilterPosts carry state between the callbacks and the save/restore pair.
 */
package com.dorrorel.activity.ui.articles;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.interactor.FilteredPostInteractor;
import com.dorrorel.activity.ui.articles.presenter.FilteredPostPresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.xbb.adapter.CommunityFilteredPostAdapter;
import com.dorrorel.activity.ui.xbb.adapter.CommunityIrUserAdapter;
import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FilterPosts;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PostIrUserEntities;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(FilteredPostPresenter.class)
public class ArticleFilteredPostFragment extends BaseFragment<FilteredPostPresenter> implements
        FilteredPostInteractor, DoubleClickListener, OnItemClickListener<Object> {

    /**
     * Bundle keys used by saveInstance and restoreInstance; the whole Bundle is handed to the
     * parent TabsRestoreHelper under SAVE_TAG, not to the fragment's own outState.
     */
    protected static final String KEY_ITEMS = "items";
    protected static final String KEY_SCROLLED_POSITION = "position";
    protected static final String KEY_SCROLLED_POSITION_OFFSET = "offset";
    private static final String KEY_INIT = "init";
    /**
     * Key under which the parent TabsRestoreHelper stores and returns this fragment's Bundle, in
     * onCreateView and saveInstance.
     */
    private static final String SAVE_TAG = "ArticleFilteredPostFragment";
    private static final String KEY_STATE = "state";
    private static final String KEY_HAS_MORE = "hasMore";
    private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";
    /**
     * Trace handle for the instrumentation agent, kept public to match the NBSTraceEngine and
     * NBSFragmentSession calls in the lifecycle methods.
     */
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl) CoordinatorLayout mCl;
    @BindView(R.id.msv) MultiStateLayout mMsv;
    @BindView(R.id.rv) EndlessRecyclerView mRv;
    @BindView(R.id.prl) PullRefreshLayout mPrl;
    /**
     * Whether the server reported another page; it is written by the cache, refresh and load-more
     * callbacks and saved in the Bundle so load-more can be turned back on after a restore.
     */
    private boolean                       mHasMore;
    /**
     * Set when a load-more fails and cleared when one succeeds, so that a restore can show the
     * footer failure state again.
     */
    private boolean                         isLoadMoreFailed;
    private CommunityFilteredPostAdapter mAdapter;
    private SnackBarProxy   mProxy;
    private AlertDialog     mCancelFollowDialog;
    /**
     * Holds only the first successful refresh result, because it is assigned only while null;
     * onRefreshFailure falls back to it.
     */
    private FilterPosts mFilterPosts;


    public ArticleFilteredPostFragment() {
        // Restates the boolean default, so a new fragment starts with load-more treated as
        // unavailable.
        mHasMore = false;
    }

    public static ArticleFilteredPostFragment newInstance() {
        return new ArticleFilteredPostFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so presenter injection happens once the base fragment has
        // been created.
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment", container);
        View view = setContentView(R.layout.fragment_article_filtered_post, inflater, container);
        setUp();

        Fragment parentFragment = getParentFragment();

        // A restore happens only when the parent is a TabsRestoreHelper that returns a Bundle for
        // SAVE_TAG; otherwise, including when there is no parent, cached data is requested and the
        // argument 3 is passed through to the presenter.
        if (!(parentFragment instanceof TabsRestoreHelper) || ((TabsRestoreHelper) parentFragment).onIViewStateRestored(SAVE_TAG) == null) {
            getPresenter().loadCache(3);
        } else {
            restoreInstance(((TabsRestoreHelper) parentFragment).onIViewStateRestored(SAVE_TAG));
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement SnackBarProxy or be null, or this cast throws; load
        // and refresh failures report their messages through it.
        mProxy = (SnackBarProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the failure callbacks skip the snackbar when no parent is
        // attached.
        mProxy = null;
    }

    private void setUp() {
        allowBack(false);
        // Load-more stays off until a data callback reports hasMore, so the footer cannot request
        // a page before the first list is shown.
        mRv.setLoadMoreEnable(false);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty and failure views are registered with the pull layout so a pull gesture on
        // them can also start a refresh.
        mPrl.registerViewForScroll(mMsv.getEmptyView());
        mPrl.registerViewForScroll(mMsv.getFailureView());
        mPrl.setOnRefreshListener(new RefreshListener());
        mRv.setListener(new LoadListener());
    }

    @NonNull
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // The super properties are added last, so any "title" key they contain replaces the one
        // set here; for example, a super map with title "Home" leaves "Home" in the result.
        Map<String, Object> map = new HashMap<>();
        map.put("title", context.getString(R.string.text_main_filter_post));
        Map<String, ?> superParams = super.getTrackProperties(context);
        if (superParams != null) {
            map.putAll(superParams);
        }
        return map;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only a presenter that has not finished its first load triggers a refresh on becoming
        // visible, so switching back to a loaded tab keeps its list.
        if (!getPresenter().isInit()) {
            refreshData();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    @Override
    public void onPause() {
        // The session pause is recorded before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @OnClick(R.id.msv_failure)
    public void onFailureClick(View v) {
        // autoRefresh shows the pull indicator and fires RefreshListener.onRefresh, which starts
        // the presenter load.
        mPrl.autoRefresh();
    }

    private void refreshData() {
        // mRv is null until the views are bound, so a double click before onCreateView does
        // nothing.
        if (mRv != null) {
            mRv.stopScroll();
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            mPrl.autoRefresh();
        }
    }

    /**
     * 帖子列表的点击事件
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, final View view, final int position, Object data) {
        // The recommended-user row holds a marker string, which does not open a post.
        if (data instanceof String) {
            return;
        }
        // Here the marker-string check comes before the debounce, so taps on the recommended-user
        // row never use up the debounce window.
        if (!ClickUtilsKt.click()) {//增加防抖动
            return;
        }
        // Any data that is not a String must be a PostEntity or this cast throws; a null item is
        // tracked with id "-1" and does not navigate.
        PostEntity postEntity = (PostEntity) data;
        PostSensorUtil.bbsPostAppClickTrack(getContext(), view, data == null ? "-1"
                : String.valueOf(postEntity.getId()));
        if (postEntity != null) {
            FeedExtensionKt.toFeedDetail(this, postEntity);
            // The footprint is recorded before the row is rebound at the next step, so the rebind
            // can reflect the visit; the 2 is passed through as given.
            FootprintManager.INSTANCE.put(2, postEntity.getId());
        }
        mAdapter.notifyItemChanged(position);

    }


    @Override
    public void followFailure(final long uid, CommunityIrUserItemHolder holder, String handleResult) {
        // A failed follow restores the button, sets status 0, clears the adapter's loading mark
        // for this uid and shows the server message.
        holder.getMProgress().setVisibility(View.GONE);
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        if (getContext() != null) {
            holder.setFollowStatus(getContext(), 0);
        }

        // The local copy of the field is null-checked once, so the calls that follow use the same
        // adapter reference.
        CommunityFilteredPostAdapter mAdapter = this.mAdapter;
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(uid);
        }
        UIUtils.showFailSnackBar(mCl, handleResult);
    }

    @Override
    public void followSuccess(final long uid, FollowResponse response, CommunityIrUserItemHolder holder, RecyclerView rv, final int position) {
        holder.getMProgress().setVisibility(View.GONE);
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        if (getContext() != null) {
            holder.setFollowStatus(getContext(),  response.getState());
        }
        CommunityFilteredPostAdapter mAdapter = this.mAdapter;
        if (mAdapter != null) {
            // The adapter's stored follow state for this uid is updated as well as the visible
            // holder, so the row binds correctly after it is recycled.
            mAdapter.updateFollowStatus( uid, response.getState());
        }
        if ((response.getState() == 1 || response.getState() == 3)) {
            CommunityIrUserAdapter adapter = (CommunityIrUserAdapter) rv.getAdapter();
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
            // The next card is targeted, unless the tapped card is the last one: with 5 cards,
            // position 2 gives 3, and position 4 stays 4.
            int i = position == adapter.getItemCount() - 1 ? position : position + 1;
            moveToPosition(rv, i, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());

        }
        // The server message is shown through the snackbar helper on success too.
        UIUtils.showFailSnackBar(mCl, response.getMessage());
    }

    @Override
    public void refreshIrUserSuccess(PostIrUserEntities irUserEntities) {
        CommunityFilteredPostAdapter mAdapter = this.mAdapter;
        // Nothing happens unless the current list still contains the recommended-user marker row.
        if (mAdapter != null
                && mAdapter.getListData() != null
                && mAdapter.getListData().contains(KEY_IR_USER)) {
            // More than three users are needed to keep the row: with 4 users the row is refilled
            // and rebound with the list as payload, and with 3 or fewer the whole row is removed.
            if (!irUserEntities.getIrUserList().isEmpty() && irUserEntities.getIrUserList().size() > 3) {
                int ir = mAdapter.getListData().indexOf(KEY_IR_USER);
                mAdapter.setIrUserList(irUserEntities.getIrUserList());
                mAdapter.notifyItemChanged(ir, irUserEntities.getIrUserList());
            } else {
                mAdapter.removeIrUser();
            }
        }
    }

    @Override
    public void refreshIrUserFailure() {
        CommunityFilteredPostAdapter mAdapter = this.mAdapter;
        if (mAdapter != null
                && mAdapter.getListData() != null
                && mAdapter.getListData().contains(KEY_IR_USER)) {
            int ir = mAdapter.getListData().indexOf(KEY_IR_USER);
            // Rebinding the row without a payload lets its holder redraw after a failed user
            // refresh; the existing user list is kept.
            mAdapter.notifyItemChanged(ir);
        }
    }

    @Override
    public void onCacheSuccess(FilterPosts dataList, Boolean hasMore) {
        fillAdapter(dataList);
        mHasMore = hasMore;
        // mRv.setIdle runs after load-more is set from hasMore, so the footer leaves its loading
        // state with the new flag already in place.
        mRv.setLoadMoreEnable(hasMore);
        mRv.setIdle();
    }

    @Override
    public void onMoreStart() {

    }

    @Override
    public void onRefreshSuccess(FilterPosts dataList, Boolean hasMore) {
        // Only the first successful refresh is kept as the fallback for onRefreshFailure; later
        // refreshes do not replace it.
        if (mFilterPosts == null) {
            mFilterPosts = dataList;
        }
        mPrl.stopRefresh();
        // A refresh shares the cache path, which rebuilds or refills the adapter and updates
        // load-more, once the pull indicator has stopped.
        onCacheSuccess(dataList, hasMore);
    }

    @Override
    public void onMoreSuccess(FilterPosts dataList, Boolean hasMore) {
        // addMore needs mAdapter to exist, which holds because load-more is enabled only after
        // fillAdapter has run.
        addMore(dataList);
        isLoadMoreFailed = false;
        mHasMore = hasMore;
        mRv.setLoadMoreEnable(hasMore);
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String errorMsg) {

        // The flag is saved by saveInstance so that the footer failure can be shown again after a
        // restore.
        isLoadMoreFailed = true;

        if (mProxy != null) {
            mProxy.onFailureSnack(errorMsg);
        }

        // The footer shows its failure state; onMoreSuccess and restoreInstance later set it back
        // to idle.
        mRv.setFailure();
    }

    @Override
    public void onRefreshFailure(String errorMsg) {
        mPrl.stopRefresh();
        // When the list has an adapter, the failed refresh shows the first successful refresh
        // again, or the failure view if there has never been one; fillAdapter's refill branch also
        // scrolls to the top.
        if (mRv.getAdapter() != null && mAdapter != null) {
            if(mFilterPosts != null) {
                fillAdapter(mFilterPosts);
            } else {
                mMsv.setState(MultiStateLayout.STATE_FAILURE);
            }
        } else {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }

        if (mProxy != null) {
            mProxy.onFailureSnack(errorMsg);
        }

    }

    @Override
    public void onRefreshStart() {
        // An empty list stays on the empty view during a refresh; any other state switches to
        // content so the list is visible under the pull indicator.
        if (mMsv.getState() != MultiStateLayout.STATE_EMPTY) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onDoubleClick() {
        // A double click triggers the same scroll-to-top and refresh as a failure retry.
        refreshData();
    }

    @OnClick(R.id.msv_failure)
    public void onFailureRetry(View v) {
        // Unlike onFailureClick, this first stops scrolling and jumps to the top before the
        // refresh.
        refreshData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is handed to the parent before super.onSaveInstanceState runs; the outState Bundle
        // itself gets nothing from this class.
        saveInstance();
        super.onSaveInstanceState(outState);
    }

    private void saveInstance() {

        Fragment parentFragment = getParentFragment();

        // Without a TabsRestoreHelper parent nothing is saved, which matches onCreateView loading
        // from cache in that case.
        if (!(parentFragment instanceof TabsRestoreHelper)) {
            return;
        }

        Bundle data = new Bundle();

        data.putInt(KEY_STATE, mMsv.getState());

        RecyclerView.Adapter adapter = mRv.getAdapter();
        // Items, scroll position and load-more flags are saved only when the list shows a
        // CommunityFilteredPostAdapter; the layout state and init flag are always saved.
        if (adapter instanceof CommunityFilteredPostAdapter) {
            data.putParcelable(KEY_ITEMS, ((CommunityFilteredPostAdapter) adapter).getData());
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
            int scrolledPosition = layoutManager.findFirstVisibleItemPosition();

            data.putInt(KEY_SCROLLED_POSITION, scrolledPosition);
            // The top offset is saved only if the first visible row has a view; when it does not,
            // restoreInstance reads 0 as the default.
            View view = layoutManager.findViewByPosition(scrolledPosition);

            if (view != null) {
                data.putInt(KEY_SCROLLED_POSITION_OFFSET, view.getTop());
            }

            data.putBoolean(KEY_HAS_MORE, mHasMore);
            data.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
        }
        data.putBoolean(KEY_INIT, getPresenter().isInit());
        ((TabsRestoreHelper) parentFragment).onISaveInstanceState(SAVE_TAG, data);
    }

    private void restoreInstance(Bundle data) {
        // A missing items entry skips the scroll and adapter steps, so the list stays empty while
        // the flags below are still applied.
        FilterPosts dataList = data.getParcelable(KEY_ITEMS);
        if (dataList != null) {
            int scrolledPosition = data.getInt(KEY_SCROLLED_POSITION);
            int offset = data.getInt(KEY_SCROLLED_POSITION_OFFSET);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
            // The scroll target is set before the adapter is filled, so the layout manager applies
            // it at the first layout of the new items.
            layoutManager.scrollToPositionWithOffset(scrolledPosition, offset);
            fillAdapter(dataList);
        }

        // Restoring the init flag stops onSupportVisible from starting a refresh over the restored
        // list.
        if (data.getBoolean(KEY_INIT)) {
            getPresenter().setInit(true);
        }
        mRv.setIdle();

        // setFailure runs after setIdle, so a saved load-more failure is what the footer shows.
        if (data.getBoolean(KEY_IS_LOAD_MORE_FAILED)) {
            mRv.setFailure();
        }

        mHasMore = data.getBoolean(KEY_HAS_MORE);
        // This comes after fillAdapter, which turns load-more off when it builds a new adapter, so
        // the saved flag is the one that takes effect.
        mRv.setLoadMoreEnable(mHasMore);

        // The saved layout state is applied last and overrides the content or empty state that
        // fillAdapter set.
        mMsv.setState(data.getInt(KEY_STATE), false);
    }


    private void fillAdapter(@NonNull FilterPosts dataList) {
        // The first call on each view builds the adapter and wires the user-row listener. Later
        // calls replace the data and jump to the top.
        if (mAdapter == null || mRv.getAdapter() != mAdapter) {
            mAdapter = new CommunityFilteredPostAdapter(dataList);
            mAdapter.setOnItemClick(mCommunityUserListener);
            mRv.setAdapter(mAdapter);
            // A new adapter starts with load-more off; callers such as onCacheSuccess and
            // restoreInstance turn it back on from hasMore.
            mRv.setLoadMoreEnable(false);
        } else {
            mAdapter.update(dataList);
            mRv.scrollToPosition(0);
        }

        // A count of 0 shows the empty view; any other count shows the list.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    private void addMore(@NonNull FilterPosts dataList) {
        mAdapter.addMore(dataList);
    }

    boolean checkOrLogin() {
        // Unlike checkLogin, this passes the fragment so that LoginUtil can start the login flow
        // when the user is not logged in.
        return LoginUtil.getInstance().checkOrLogin(this);
    }

    boolean checkLogin() {
        return LoginUtil.getInstance().checkLogin();
    }

    /**
     * Static accessors that let other code in this package read the adapter and read or replace
     * the unfollow dialog without making the fields visible.
     */
    static CommunityFilteredPostAdapter getPostAdapter(ArticleFilteredPostFragment fragment) {
        return fragment.mAdapter;
    }

    static AlertDialog getFollowDialog(ArticleFilteredPostFragment fragment) {
        return fragment.mCancelFollowDialog;
    }

    static void setFollowDialog(ArticleFilteredPostFragment fragment, AlertDialog dialog) {
        fragment.mCancelFollowDialog = dialog;
    }

    @Override
    public void onDestroyView() {
        // A showing unfollow dialog is dismissed with the view, so it does not outlive the window
        // it was created for; the reference is then cleared.
        if (mCancelFollowDialog != null && mCancelFollowDialog.isShowing()) {
            mCancelFollowDialog.dismiss();
        }
        mCancelFollowDialog = null;
        super.onDestroyView();

    }

    private class LoadListener implements EndlessRecyclerView.Listener {

        @Override
        public void onLoad() {
            // An in-flight refresh is cancelled and its indicator stopped before the next page is
            // requested, so the two requests do not both change the list.
            if (mPrl != null && mPrl.isRefresh()) {
                getPresenter().cancelRequest();
                mPrl.stopRefresh();
            }
            getPresenter().more();
        }
    }

    private class RefreshListener implements PullRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // A running load-more is cancelled and the footer reset before the list reloads; 3 is
            // passed to the presenter as onCreateView also does.
            if (getPresenter().isLoadMore()) {
                getPresenter().cancelRequest();
                mRv.setIdle();
            }
            getPresenter().load(ArticleFilteredPostFragment.this, 3);
        }
    }

    private void moveToPosition(RecyclerView rv, int n, int firstItem, int lastItem) {
        // n is an adapter position, and n - firstItem is its index among the attached children.
        // With firstItem 2, lastItem 5 and n 4, child 2 is read; if its left edge is under 100 and
        // child 3 exists, child 3's left edge is used, and the list scrolls horizontally by that
        // amount.
        if (n <= firstItem) {//当要置顶的项在当前显示的第一个项的前面时
            rv.smoothScrollToPosition(n);
        } else if (n <= lastItem) {//当要置顶的项已经在屏幕上显示时
            int top = rv.getChildAt(n - firstItem).getLeft();
            if (top < 100 && n - firstItem + 1 < rv.getChildCount()) {

                top = rv.getChildAt(n - firstItem + 1).getLeft();
            }
            rv.smoothScrollBy(top, 0);
        } else {//当要置顶的项在当前显示的最后一项的后面时
            rv.smoothScrollToPosition(n);
        }
    }


    /**
     * Created with the fragment and handed to each new adapter in fillAdapter; it handles the
     * recommended-user row and the post rows bound through that adapter.
     */
    private CommunityUserListener mCommunityUserListener = new CommunityUserListener() {
        @Override
        public void onUserRefreshClick() {
            // The presenter answers through refreshIrUserSuccess or refreshIrUserFailure.
            getPresenter().refreshIrUser();
        }

        /**
         * 点击进入用户详情页
         * @param irUserEntity 用户数据
         */
        @Override
        public void onPictureClick(PostIrUserEntity irUserEntity) {
            // A null user entry is ignored; otherwise the user's home page opens with the uid as a
            // string and the user name.
            if (irUserEntity != null) {
                long uid = irUserEntity.getUid();
                String name = irUserEntity.getUserName();
                HomePageFragment.open(ArticleFilteredPostFragment.this, String.valueOf(uid), name);
            }
        }

        /**
         * 点击进行关注操作
         * @param data 数据
         */
        @Override
        public void onFollowClick(final CommunityIrUserItemHolder holder, final RecyclerView rv, final int position, final PostIrUserEntity data) {

            // The follow work is wrapped so it can run now or later. It checks login again when it
            // runs, so a deferred run does nothing unless the user has logged in by then.
            UIRunnable uiRunnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (checkLogin()) {
                        final long uid = data.getUid();
                        // The button is swapped for a progress indicator and the uid marked as
                        // loading, so every path below must restore both through cancelDialog, the
                        // negative button, or the follow callbacks.
                        holder.getMLlFollow().setVisibility(View.GONE);
                        holder.getMProgress().setVisibility(View.VISIBLE);
                        mAdapter.setLoadingStatus( uid);
                        // An existing follow leads to a confirmation dialog for unfollowing;
                        // otherwise the follow request is sent straight away.
                        if (mAdapter.isFollow(uid)) {//已经关注
                            if (getContext() != null) {
                                AttentionSensorUtil.cancelAttentionTrack(String.valueOf(uid), "bbslist");
                                //已关注则取关
                                mCancelFollowDialog = new AlertDialog.Builder(getContext())
                                        .setMessage(getString(R.string.text_cancel_follow))
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                // Cancel and dismiss both restore the row, and any
                                                // button press also dismisses the dialog, so
                                                // cancelDialog runs after a confirm as well; the
                                                // follow callbacks then set the final status when
                                                // the request ends.
                                                cancelDialog(uid, holder);
                                            }
                                        })
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                cancelDialog(uid, holder);
                                            }
                                        })
                                        .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The result arrives in followSuccess or
                                                // followFailure with the same holder, list and
                                                // position.
                                                getPresenter().setFollow(false, uid, holder, rv, position);
                                            }
                                        })
                                        .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                holder.getMProgress().setVisibility(View.GONE);
                                                holder.getMLlFollow().setVisibility(View.VISIBLE);
                                            }
                                        })
                                        .create();
                                // The dialog is kept in mCancelFollowDialog so that onDestroyView
                                // can dismiss it.
                                mCancelFollowDialog.show();
                            }
                        } else {
                            //未关注则关注
                            AttentionSensorUtil.attentionTrack(String.valueOf(uid), "bbslist");
                            getPresenter().setFollow(true, uid, holder, rv, position);
                        }
                    }
                }
            };
            // When the user is already logged in the runnable runs at once; otherwise checkOrLogin
            // has started login and the runnable is posted to run later.
            if (checkOrLogin()) {
                uiRunnable.run();
            } else {
                post(uiRunnable);
            }

        }

        /**
         * 帖子的点击事件RecyclerView
         */
        @Override
        public void onItemClick(SmartRecyclerAdapter adapter, final View view, final int position, Object data) {
            // Here the debounce comes first, so even a tap on the marker string uses up the
            // debounce window.
            if (!ClickUtilsKt.click()) {//增加防抖动
                return;
            }
            if (data instanceof String) {
                return;
            }
            PostEntity postEntity = (PostEntity) data;
            PostSensorUtil.bbsPostAppClickTrack(getContext(), view, data == null ? "-1"
                    : String.valueOf(postEntity.getId()));
            if (postEntity != null) {
                // Post rows from the adapter's listener open the detail page by id through the
                // navigator, while the fragment's own onItemClick goes through FeedExtensionKt.
                PostDetailPathsKt.toPostDetail(getContext(), ((PostEntity) data).getId());
                FootprintManager.INSTANCE.put(2, postEntity.getId());
            }
            mAdapter.notifyItemChanged(position);

        }


    };


    /**
     * Shared by the unfollow dialog's cancel and dismiss listeners: it shows the follow button
     * again, hides the progress, and clears the adapter's loading mark if the adapter still
     * exists.
     */
    void cancelDialog(long uid, CommunityIrUserItemHolder holder) {
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        holder.getMProgress().setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(uid);
        }
    }

    @Override
    public void onResume() {
        // The tracing agent's resume and start hooks wrap the super calls so their timing covers
        // the base fragment's work.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFilteredPostFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to the tracing agent before the base fragment handles
        // it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * As a compile-time String constant it can be used in the methods above even though it is
     * declared last; it must equal the string the adapter places in its list data.
     */
    private static final String KEY_IR_USER = "iruser";//推荐用户条目在列表数据中的标记
}
