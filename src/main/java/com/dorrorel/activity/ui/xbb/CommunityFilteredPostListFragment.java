/*
 * Shows a paged list of filtered community posts in an endless RecyclerView, with a row of
 * recommended users that can be refreshed and followed. The fragment is the view for
 * FilteredPostPresenter. setUp asks the presenter for cached data, and pull refresh and the
 * scroll-end listener call load and more. The presenter answers through the cache, refresh, more,
 * user-row and follow callbacks, which fill the adapter and set the MultiStateLayout state. The
 * pull-refresh indicator and all messages go through the CommunityListener the host sets. The
 * isClickable flag lets one post tap through until the page resumes again.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.interactor.FilteredPostInteractor;
import com.dorrorel.activity.ui.articles.presenter.FilteredPostPresenter;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.community.forum.CommunityForumFragment;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.xbb.adapter.CommunityFilteredPostAdapter;
import com.dorrorel.activity.ui.xbb.adapter.CommunityIrUserAdapter;
import com.dorrorel.activity.ui.xbb.inter.CommunityListener;
import com.dorrorel.activity.ui.xbb.inter.CommunityPullRefreshListener;
import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FilterPosts;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PostIrUserEntities;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import nucleus5.factory.RequiresPresenter;

/**
 * onCreate calls injectorPresenter after super.onCreate, which is before setUp in onCreateView
 * first uses getPresenter.
 */
@RequiresPresenter(FilteredPostPresenter.class)
public class CommunityFilteredPostListFragment extends AbsFragment<FilteredPostPresenter> implements
        FilteredPostInteractor,
        CommunityForumFragment.ScrollViewContainerListener, CommunityPullRefreshListener {

    public static CommunityFilteredPostListFragment newInstance() {
        return new CommunityFilteredPostListFragment();
    }

    /**
     * Opens this fragment by class name inside FragmentContainerActivity with no argument bundle;
     * the trailing 1 is passed through as given.
     */
    public static void open(ContextHelper helper) {
        FragmentContainerActivity.open(helper, CommunityFilteredPostListFragment.class.getName(), null, 1);
    }

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;

    /**
     * Confirmation shown before an unfollow; it is kept so onDestroyView can dismiss it if it is
     * still showing, and so the static accessors can reach it.
     */
    private AlertDialog mCancelFollowDialog;
    /**
     * Created on the first fillAdapter call and reused after that, so it stays null until cached
     * or refreshed data arrives; most callbacks check it for null.
     */
    private CommunityFilteredPostAdapter mAdapter;
    /**
     * Holds only the first refreshed data set; later refreshes leave it unchanged.
     */
    private FilterPosts mFilterPosts;
    /**
     * Host callback for starting and stopping pull refresh and for showing success and failure
     * messages; it may be null, so every use is guarded.
     */
    private CommunityListener mCommunityListener;

    /**
     * Tap gate, false until the first onResume; a post tap clears it, so repeat taps are ignored
     * until the next onResume. isPageResumed and setPageResumed read and write it.
     */
    private boolean isClickable = false;

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment");
        super.onResume();
        // Reopens the tap gate each time the page returns to the foreground, for example after a
        // post detail page closes.
        isClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // lazyLoad requests no data itself; it scrolls to the top and asks the host to start a
        // pull refresh, and the data is then loaded by onPullRefresh.
        lazyLoad();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the page becomes visible while the presenter reports it is not initialised,
        // the pull refresh is started again.
        if (!getPresenter().isInit()) {
            lazyLoad();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Ends the host's pull-refresh indicator so it does not keep running while the page is
        // hidden.
        if (mCommunityListener != null) {
            mCommunityListener.onStopPullRefresh();
        }
    }

    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    /**
     * Nothing to do here; refresh progress is shown by the host through CommunityListener.
     */
    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onPullRefresh() {
        // "1" marks a refresh in the tracking call, while the load-more listener in setUp passes
        // "2".
        TrackUtilKt.refreshOrLoadTrack(getString(R.string.text_main_filter_post), "1");
        // If a load-more is running, the footer is reset to idle first so it does not stay in its
        // loading state while the refresh replaces the list.
        if (getPresenter().isLoadMore()) {
            mRv.setIdle();
        }
        // Uses the same 3 that setUp passes to loadCache.
        getPresenter().load(this, 3);
    }

    @Override
    public void onCacheSuccess(FilterPosts data, Boolean hasMore) {
        // fillAdapter sets the empty or content state; the footer then allows load-more only when
        // hasMore is true and is set idle.
        fillAdapter(data);
        mRv.setLoadMoreEnable(hasMore);
        mRv.setIdle();
    }

    @Override
    public void onRefreshSuccess(FilterPosts data, Boolean hasMore) {
        if (mFilterPosts == null) {
            mFilterPosts = data;
        }
        // Reuses the cache path to fill the list, then ends the host's pull refresh.
        onCacheSuccess(data, hasMore);
        stopPullRefresh();
    }

    @Override
    public void onRefreshFailure(String message) {
        stopPullRefresh();
        // The state shown depends on what is already there: an adapter with 0 rows shows the empty
        // view, an adapter with rows keeps the content visible, and no adapter yet shows the
        // failure layout, whose click runs onFailureRetry.
        if (mRv.getAdapter() != null && mAdapter != null) {
            if (mAdapter.getCount() == 0) {
                mMsv.setState(MultiStateLayout.STATE_EMPTY);
            } else {
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
            }
        } else {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }

        if (mCommunityListener != null) {
            mCommunityListener.onShowFailureMessage(getString(R.string.text_net_error));
        }
    }

    @Override
    public void refreshIrUserSuccess(PostIrUserEntities entities) {
        // The recommended-user row is found by its marker string "iruser" in the adapter's list;
        // without that row the result is ignored.
        if (mAdapter != null && mAdapter.getListData() != null && mAdapter.getListData().contains("iruser")) {
            // Four or more users replace the row's list; three or fewer remove the row. For
            // example, a size of 3 calls removeIrUser and a size of 4 updates the row.
            if (!(entities.getIrUserList().isEmpty()) && entities.getIrUserList().size() > 3) {
                int position = mAdapter.getListData().indexOf("iruser");
                mAdapter.setIrUserList(entities.getIrUserList());
                // Only that row is notified, with the new list as the payload.
                mAdapter.notifyItemChanged(position, entities.getIrUserList());
            } else {
                mAdapter.removeIrUser();
            }
        }
    }

    @Override
    public void onMoreStart() {

    }

    @Override
    public void onMoreSuccess(FilterPosts data, Boolean hasMore) {
        // Appends the next page, then allows further loading only when hasMore is true.
        addMore(data);
        mRv.setLoadMoreEnable(hasMore);
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String message) {
        // The footer shows its failure state and rows already loaded stay in place.
        mRv.setFailure();
        if (mCommunityListener != null) {
            mCommunityListener.onShowFailureMessage(getString(R.string.text_net_error));
        }
    }

    @Override
    public void refreshIrUserFailure() {
        if (mAdapter != null && mAdapter.getListData() != null && mAdapter.getListData().contains("iruser")) {
            // No new users came back, so the row is only rebound from its current list.
            int position = mAdapter.getListData().indexOf("iruser");
            mAdapter.notifyItemChanged(position);
        }
    }

    @OnClick(R.id.layout_failure)
    public void onFailureRetry(View view) {
        // Retry goes through lazyLoad and the host's pull refresh, not straight to the presenter.
        lazyLoad();
    }

    /**
     * The host must set this for loading to start; without a listener lazyLoad only scrolls to the
     * top.
     */
    public void setCommunityListener(CommunityListener listener) {
        mCommunityListener = listener;
    }

    /**
     * Installs a vertical layout manager and the load-more listener, then asks the presenter for
     * cached data, which comes back through onCacheSuccess.
     */
    private void setUp() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                TrackUtilKt.refreshOrLoadTrack(getString(R.string.text_main_filter_post), "2");
                // Ends any host pull refresh before the next page is requested.
                stopPullRefresh();
                getPresenter().more();
            }
        });
        getPresenter().loadCache(3);
    }

    private void lazyLoad() {
        // mRv is null before the views are bound and after unbind; lazyLoad then does nothing.
        if (mRv != null) {
            mRv.stopScroll();
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            if (mCommunityListener != null) {
                mCommunityListener.onStartPullRefresh();
            }
        }
    }

    private void stopPullRefresh() {
        if (mCommunityListener != null) {
            mCommunityListener.onStopPullRefresh();
        }
    }

    private void fillAdapter(FilterPosts data) {
        // The first data creates the adapter and attaches the user listener; later data replaces
        // the contents through update and jumps back to the top.
        if (mAdapter == null) {
            mAdapter = new CommunityFilteredPostAdapter(data);
            mAdapter.setOnItemClick(mCommunityUserListener);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
            mRv.scrollToPosition(0);
        }

        // The state is chosen from the row count after each fill; for example, 0 rows gives
        // STATE_EMPTY.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    private void addMore(FilterPosts data) {
        mAdapter.addMore(data);
    }

    /**
     * Handles taps from the adapter: refreshing the recommended users, opening a user's home page,
     * following or unfollowing, and opening a post.
     */
    private CommunityUserListener mCommunityUserListener = new CommunityUserListener() {
        @Override
        public void onUserRefreshClick() {
            getPresenter().refreshIrUser();
        }

        @Override
        public void onPictureClick(PostIrUserEntity data) {
            long staticUid = 0;
            String staticUserName = null;
            // A null user entry opens nothing.
            if (data != null) {
                staticUid = data.getUid();
                staticUserName = data.getUserName();
                final long fStaticUid = staticUid;
                final String fStaticUserName = staticUserName;
                HomePageFragment.open(CommunityFilteredPostListFragment.this, String.valueOf(fStaticUid), fStaticUserName);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onFollowClick(final CommunityIrUserItemHolder holder, final RecyclerView rv,
                                  final int position, final PostIrUserEntity data) {
            // When offline, only the network error message is shown; there is no login check and
            // the button is not changed.
            if (!NetworkUtils.isConnected()) {
                if (mCommunityListener != null) {
                    mCommunityListener.onShowFailureMessage(getString(R.string.text_net_error));
                }
                return;
            }
            // The follow work is wrapped in a runnable so it can run at once after checkOrLogin
            // succeeds, or be handed to post otherwise.
            final UIRunnable runnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    // Login is checked again when the runnable runs, so a posted run does nothing
                    // unless the user is logged in by then.
                    if (checkLogin()) {
                        final long uid = data.getUid();
                        // Swaps the follow button for a progress view and marks the uid as loading
                        // in the adapter; cancelDialog, the negative button, followSuccess and
                        // followFailure each put the button back.
                        holder.getMLlFollow().setVisibility(View.GONE);
                        holder.getMProgress().setVisibility(View.VISIBLE);
                        mAdapter.setLoadingStatus(uid);
                        // An already followed user gets a confirmation dialog before the unfollow;
                        // any other user is followed straight away.
                        if (mAdapter.isFollow(uid)) {
                            if (getContext() != null) {
                                AttentionSensorUtil.cancelAttentionTrack(String.valueOf(uid), "bbslist");
                                // Cancel and dismiss both call cancelDialog, so the button and the
                                // adapter's loading mark come back however the dialog closes,
                                // including after the positive button, which closes the dialog as
                                // it sends the request.
                                mCancelFollowDialog = new AlertDialog.Builder(getContext())
                                        .setMessage(getString(R.string.text_cancel_follow))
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
                                        .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // false means unfollow; holder, rv and position are
                                                // passed along because the follow callbacks take the
                                                // same arguments.
                                                getPresenter().setFollow(false, uid, holder, rv, position);
                                            }
                                        })
                                        .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // dismiss also fires the dismiss listener, so
                                                // cancelDialog runs as well.
                                                dialog.dismiss();
                                                holder.getMProgress().setVisibility(View.GONE);
                                                holder.getMLlFollow().setVisibility(View.VISIBLE);
                                            }
                                        })
                                        .create();
                                mCancelFollowDialog.show();
                            }
                        } else {
                            AttentionSensorUtil.attentionTrack(String.valueOf(uid), "bbslist");
                            // true means follow, sent without a confirmation step.
                            getPresenter().setFollow(true, uid, holder, rv, position);
                        }
                    }
                }
            };

            // When checkOrLogin returns true the work runs now; otherwise it goes to post.
            if (checkOrLogin()) {
                runnable.run();
            } else {
                post(runnable);
            }
        }

        @Override
        public void onItemClick(SmartRecyclerAdapter adapter, View itemView, int position, Object data) {
            // One tap passes the gate; it is opened again only by the marker row below or by
            // onResume.
            if (isClickable) {
                isClickable = false;
                // The recommended-user row, which holds a marker string, is never opened as a
                // post, so a tap there opens the click gate again.
                if (data instanceof String) {
                    isClickable = true;
                    return;
                }
                PostEntity entity = (PostEntity) data;
                // The tracking call uses "-1" as the id when data is null.
                PostSensorUtil.bbsPostAppClickTrack(getContext(), itemView, data == null ? "-1" : String.valueOf(entity.getId()));
                if (entity != null) {
                    // Opens the post detail and records a footprint with type 2 and the post id;
                    // the tapped row is then rebound.
                    PostDetailPathsKt.toPostDetail(getContext(), entity.getId());
                    FootprintManager.INSTANCE.put(2, entity.getId());
                }
                mAdapter.notifyItemChanged(position);
            }
        }
    };

    /**
     * Delegates to LoginUtil with this fragment; onFollowClick uses the result to decide whether
     * to run the follow work at once.
     */
    boolean checkOrLogin() {
        return LoginUtil.getInstance().checkOrLogin(this);
    }

    /**
     * Checks login state only; the follow runnable uses it when it runs.
     */
    boolean checkLogin() {
        return LoginUtil.getInstance().checkLogin();
    }

    /**
     * Package-private static accessors give code in this package access to the fragment's private
     * state.
     */
    static CommunityListener getCommunityListener(CommunityFilteredPostListFragment fragment) {
        return fragment.mCommunityListener;
    }

    /**
     * Returns the tap gate flag, which onResume sets and a post tap clears.
     */
    static boolean isPageResumed(CommunityFilteredPostListFragment fragment) {
        return fragment.isClickable;
    }

    /**
     * Writes the same tap gate flag.
     */
    static void setPageResumed(CommunityFilteredPostListFragment fragment, boolean resumed) {
        fragment.isClickable = resumed;
    }

    static CommunityFilteredPostAdapter getAdapter(CommunityFilteredPostListFragment fragment) {
        return fragment.mAdapter;
    }

    /**
     * Returns the unfollow confirmation dialog, which may be null.
     */
    static AlertDialog getConfirmDialog(CommunityFilteredPostListFragment fragment) {
        return fragment.mCancelFollowDialog;
    }

    static void setConfirmDialog(CommunityFilteredPostListFragment fragment, AlertDialog dialog) {
        fragment.mCancelFollowDialog = dialog;
    }

    @Override
    public void onDestroyView() {
        // Dismissing the dialog also fires its dismiss listener, which runs cancelDialog with the
        // holder it captured.
        if (mCancelFollowDialog != null && mCancelFollowDialog.isShowing())
            mCancelFollowDialog.dismiss();
        // Cleared so no dialog reference stays after the view is destroyed.
        mCancelFollowDialog = null;
        super.onDestroyView();
    }

    @Override
    public void followFailure(long uid, CommunityIrUserItemHolder holder, String message) {
        if (mCommunityListener != null) {
            mCommunityListener.onShowFailureMessage(message);
        }
        // Puts the follow button back, sets the holder's follow status to 0 and clears the
        // adapter's loading mark for the uid.
        holder.getMProgress().setVisibility(View.GONE);
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        if (getContext() != null) {
            holder.setFollowStatus(getContext(), 0);
        }
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(uid);
        }
    }

    @Override
    public void followSuccess(long uid, FollowResponse data, CommunityIrUserItemHolder holder,
                              RecyclerView rv,
                              int position) {
        if (mCommunityListener != null) {
            // The response's errorMsg field is shown as the success text.
            mCommunityListener.onShowSuccessMessage(data.getErrorMsg());
        }
        holder.getMProgress().setVisibility(View.GONE);
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        if (getContext() != null) {
            holder.setFollowStatus(getContext(), data.getState());
        }
        if (mAdapter != null) {
            mAdapter.updateFollowStatus(uid, data.getState());
        }
        // For states 1 and 3 the horizontal user list moves toward the next card. For example,
        // position 2 of 6 items becomes 3, while the last item, 5 of 6, stays at 5.
        if (data.getState() == 1 || data.getState() == 3) {
            CommunityIrUserAdapter adapter = (CommunityIrUserAdapter) rv.getAdapter();
            int itemCount = adapter.getItemCount();
            LinearLayoutManager layout = (LinearLayoutManager) rv.getLayoutManager();
            // fir and las give moveToPosition the visible range of the user list.
            int fir = layout.findFirstVisibleItemPosition();
            int las = layout.findLastVisibleItemPosition();
            if (position != itemCount - 1) {
                position++;
            }
            moveToPosition(rv, position, fir, las);
        }
    }

    /**
     * Restores the follow button and the adapter's loading mark; both dialog listeners call it, so
     * it may run twice for one dialog.
     */
    void cancelDialog(long uid, CommunityIrUserItemHolder holder) {
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        holder.getMProgress().setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(uid);
        }
    }

    /**
     * fir and las are the first and last visible adapter positions. A target outside that range
     * uses smoothScrollToPosition. A visible target is scrolled horizontally by its child's left
     * offset. Child views are indexed from the first visible one: fir 2 and position 4 give child
     * 2. If that left offset is under 100, the next child's offset is used, when there is one.
     */
    private void moveToPosition(RecyclerView recyclerView, int position, int fir, int las) {
        if (position <= fir) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= las) {
            int movePosition = position - fir;
            // getLeft is measured from the RecyclerView's left edge, so scrolling by it brings
            // that child's left edge to the list's left edge.
            int right = recyclerView.getChildAt(movePosition).getLeft();
            if (right < 100 && movePosition + 1 < recyclerView.getChildCount()) {
                right = recyclerView.getChildAt(movePosition + 1).getLeft();
            }
            recyclerView.smoothScrollBy(right, 0);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item closes the page and returns true; other items go to super. The NBS exit
        // call runs on both paths before the return.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate; the presenter is injected after it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    @Override
    public void onStart() {
        // NBS session calls bracket super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment", container);
        // setUp must run after setContentView because it works on mRv from this layout.
        View view = setContentView(R.layout.fragment_community_filtered_post, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment");
        return view;
    }

}
