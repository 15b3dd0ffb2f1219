/*
 * Shows the community hot-post list: a presenter delivers cached, refreshed and next-page
 * FilterPosts through the interactor callbacks, which feed an adapter on an endless RecyclerView
 * and switch a multi-state layout between empty, content and failure. Pull-to-refresh is driven
 * from outside through CommunityListener: lazyLoad scrolls to the top and asks the listener to
 * start a refresh, onPullRefresh requests page 1, and every refresh result tells the listener to
 * stop. A single CommunityPostListener handed to the adapter handles post, avatar and follow
 * clicks, sending follow and unfollow requests to the presenter after a login check and, for
 * unfollow, a confirmation dialog.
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
import com.dorrorel.activity.ui.articles.interactor.FilteredPostInteractor;
import com.dorrorel.activity.ui.articles.presenter.FilteredPostPresenter;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.community.forum.CommunityForumFragment;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.xbb.adapter.CommunityHotPostListAdapter;
import com.dorrorel.activity.ui.xbb.adapter.CommunityIrUserAdapter;
import com.dorrorel.activity.ui.xbb.inter.CommunityListener;
import com.dorrorel.activity.ui.xbb.inter.CommunityPostListener;
import com.dorrorel.activity.ui.xbb.inter.CommunityPullRefreshListener;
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

@RequiresPresenter(FilteredPostPresenter.class)
public class CommunityHotPostListFragment extends AbsFragment<FilteredPostPresenter> implements
        FilteredPostInteractor, CommunityForumFragment.ScrollViewContainerListener, CommunityPullRefreshListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.rv)
    EndlessRecyclerView mRv;
    /**
     * Created on the first data by fillAdapter and null before that, which is why most callbacks
     * check it.
     */
    CommunityHotPostListAdapter mAdapter;
    private FilterPosts mHotPostList;

    /**
     * Starts false and is only set true in onResume; each post click sets it false, so further
     * taps are ignored until the fragment resumes again.
     */
    boolean isClickable = false;

    CommunityListener mCommunityListener;

    /**
     * Kept so onDestroyView can dismiss an unfollow confirmation that is still open.
     */
    AlertDialog mCancelFollowDialog;
    /**
     * Holds the scroll-to-top runnable posted by resetViews so onPause can remove it.
     */
    private UIRunnableImpl mUiRunnable;

    public static CommunityHotPostListFragment newInstance() {
        return new CommunityHotPostListFragment();
    }

    /**
     * Hosts this fragment inside FragmentContainerActivity by class name, with no arguments.
     */
    public static void open(ContextHelper contextHelper) {
        FragmentContainerActivity.open(contextHelper, CommunityHotPostListFragment.class.getName(), null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, whose setUp already calls getPresenter().
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment", container);
        View view = setContentView(R.layout.fragment_community_hot_post_list, inflater, container);
        // setUp uses mRv, so it must run after the layout has been set.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment");
        return view;
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment");
        super.onResume();
        isClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // Drops a pending scroll-to-top so it does not run while the fragment is paused.
        removeUIRunnable(mUiRunnable);
    }


    @Override
    public void onDestroyView() {
        // Dismissing here also fires the dialog's dismiss listener, which resets the follow button
        // through cancelDialog.
        if (mCancelFollowDialog != null && mCancelFollowDialog.isShowing()) {
            mCancelFollowDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Repeats the initial load each time the page becomes visible while the presenter still
        // reports it is not initialized.
        if (!getPresenter().isInit()) {
            lazyLoad();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the external refresh indicator when the page is hidden.
        if (mCommunityListener != null)
            mCommunityListener.onStopPullRefresh();
    }

    /**
     * Does nothing before mRv is bound; otherwise it halts any fling and jumps to the top, then
     * leaves the actual loading to the listener's pull refresh, so with no listener set no load
     * starts.
     */
    private void lazyLoad() {
        if (null != mRv) {
            mRv.stopScroll();
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            if (mCommunityListener != null)
                mCommunityListener.onStartPullRefresh();
        }
    }

    public void setCommunityListener(CommunityListener listener) {
        mCommunityListener = listener;
    }


    /**
     * The first call builds the adapter and attaches the click handler; later calls replace its
     * contents through update, and either way zero items shows the empty state.
     */
    private void fillAdapter(FilterPosts unionStaSingle) {
        if (null == mAdapter) {
            mAdapter = new CommunityHotPostListAdapter(unionStaSingle);
            mAdapter.setOnItemClick(mCommunityPostListener);
            mRv.setAdapter(mAdapter);
        } else
            mAdapter.update(unionStaSingle);

        if (mAdapter.getCount() == 0)
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        else
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }


    private void addMore(FilterPosts unionStaSingle) {
        mAdapter.addMore(unionStaSingle);
    }

    private void setUp() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more stays off until a cache or refresh result says another page exists.
        mRv.setLoadMoreEnable(false);
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Ends any running pull refresh before fetching the next page so the two
                // indicators are not active together.
                stopPullRefresh();
                getPresenter().more();
            }
        });
        // Asks the presenter for the cached first page before any network refresh.
        getPresenter().loadCache(1);

    }

    /**
     * After a refresh, posts a runnable that scrolls the list to position 0 with zero offset; it
     * is stored in mUiRunnable so onPause can cancel it.
     */
    protected void resetViews() {
        removeUIRunnable(mUiRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
        mUiRunnable.setExpired(false);
        post(mUiRunnable);
    }

    @OnClick(R.id.layout_failure)
    public void onFailureRetry() {
        lazyLoad();
    }

    /**
     * The one handler for every adapter click; attached when fillAdapter first creates the
     * adapter.
     */
    private CommunityPostListener mCommunityPostListener = new CommunityPostListener() {
        @Override
        public void onUserClickListener(PostEntity postEntity) {
            if (postEntity != null) {
                HomePageFragment.open(CommunityHotPostListFragment.this, String.valueOf(postEntity.getUid()),postEntity.getUserName());
            }
        }

        @Override
        public void onUserRefreshClick() {
            // The row is updated later by refreshIrUserSuccess or refreshIrUserFailure.
            getPresenter().refreshIrUser();
        }

        @Override
        public void onPictureClick(PostIrUserEntity data) {
            if (data != null) {
                long uid = data.getUid();
                String userName = data.getUserName();
                HomePageFragment.open(CommunityHotPostListFragment.this, String.valueOf(uid),userName);
            }
        }

        @Override
        public void onFollowClick(final CommunityIrUserItemHolder holder, final RecyclerView rv, final int position, final PostIrUserEntity data) {
            // When offline, only the error message is shown and the holder is not touched.
            if (!NetworkUtils.isConnected()) {
                if (mCommunityListener != null)
                    mCommunityListener.onShowFailureMessage(getString(R.string.text_net_error));
                return;
            }
            // The follow work checks login again when it runs, so a deferred run does nothing if
            // the user is still not logged in.
            UIRunnable runnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (checkLogin()) {
                        final long uid = data.getUid();
                        // Swaps the button for a progress view and marks the uid as loading;
                        // cancelDialog, the negative button, followFailure and followSuccess each
                        // restore the button afterwards.
                        holder.getMLlFollow().setVisibility(View.GONE);
                        holder.getMProgress().setVisibility(View.VISIBLE);
                        mAdapter.setLoadingStatus(uid);
                        // An already-followed user needs confirmation before unfollowing;
                        // otherwise the follow request is sent at once.
                        if (mAdapter.isFollow(uid)) {
                            if (getContext() != null) {

                                AttentionSensorUtil.cancelAttentionTrack(String.valueOf(uid), "bbslist");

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
                                                // The dismiss listener fires on every dismissal,
                                                // including after the positive button, so the button
                                                // and loading state are reset while the unfollow
                                                // request is still pending; followSuccess or
                                                // followFailure then apply the final state.
                                                cancelDialog(uid, holder);
                                            }
                                        })
                                        .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getPresenter().setFollow(false, uid, holder, rv, position);
                                            }
                                        })
                                        .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Dismissing here also triggers the dismiss
                                                // listener, so cancelDialog runs as well.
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
                            getPresenter().setFollow(true, uid, holder, rv, position);
                        }
                    }
                }
            };
            // checkOrLogin is given this fragment, unlike checkLogin, which only reads the login
            // state; if it returns false the runnable is posted to run later, where its own
            // checkLogin decides.
            if (checkOrLogin()) {
                runnable.run();
            } else
                post(runnable);
        }

        @Override
        public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, Object obj) {
            // Accepts one post click per resume and clears the flag before opening the detail.
            if (isClickable) {
                isClickable = false;
                PostEntity e = (PostEntity) obj;
                // The tracked id is "-1" when the clicked object is null.
                PostSensorUtil.bbsPostAppClickTrack(getContext(), v, obj == null ? "-1" : String.valueOf(e.getId()));
                if (e != null) {
                    PostDetailPathsKt.toPostDetail(getContext(), e.getId());
                    // Records the opened post in FootprintManager after navigating.
                    FootprintManager.INSTANCE.put(2, e.getId());
                }
                // Rebinds the clicked row.
                mAdapter.notifyItemChanged(position);
            }
        }
    };

    @Override
    public void onCacheSuccess(FilterPosts unionStaSingle, Boolean loadMoreNextEnable) {
        fillAdapter(unionStaSingle);
        mRv.setLoadMoreEnable(loadMoreNextEnable);
        mRv.setIdle();
    }

    @Override
    public void onRefreshSuccess(FilterPosts unionStaSingle, Boolean loadMoreNextEnable) {

        // Only the first refreshed result is stored; later refreshes leave it as it is.
        if (mHotPostList == null) {
            mHotPostList = unionStaSingle;
        }
        onCacheSuccess(unionStaSingle, loadMoreNextEnable);
        stopPullRefresh();
        // After new data is in place, scrolls back to the top.
        resetViews();
    }

    @Override
    public void onRefreshStart() {

    }

    /**
     * Keeps whatever was already loaded: with no adapter the failure layout is shown; an adapter
     * with 0 items shows empty; an adapter with items stays on content.
     */
    @Override
    public void onRefreshFailure(String msg) {
        stopPullRefresh();
        if (mRv.getAdapter() != null) {
            if (mAdapter != null) {
                if (mAdapter.getCount() == 0)
                    mMsv.setState(MultiStateLayout.STATE_EMPTY);
                else
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
            } else {
                mMsv.setState(MultiStateLayout.STATE_FAILURE);
            }
        } else {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        if (mCommunityListener != null)
            mCommunityListener.onShowFailureMessage(getString(R.string.text_net_error));
    }

    @Override
    public void onMoreSuccess(FilterPosts unionStaSingle, Boolean loadMoreNextEnable) {
        addMore(unionStaSingle);
        mRv.setLoadMoreEnable(loadMoreNextEnable);
        mRv.setIdle();
    }

    @Override
    public void onMoreStart() {
    }

    @Override
    public void onMoreFailure(String msg) {
        // Puts the load-more footer into its failure state and reports a network error.
        mRv.setFailure();
        if (mCommunityListener != null)
            mCommunityListener.onShowFailureMessage(getString(R.string.text_net_error));
    }

    /**
     * Exposes the list to CommunityForumFragment through ScrollViewContainerListener.
     */
    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    @Override
    public void onPullRefresh() {
        // Always reloads from page 1.
        getPresenter().load(this, 1);
    }

    @Override
    public void refreshIrUserSuccess(PostIrUserEntities entities) {
        // Acts only when the list holds the "iruser" entry that marks the recommended-user row.
        if (mAdapter != null && mAdapter.getListData() != null && mAdapter.getListData().contains("iruser")) {
            // More than 3 users keeps the row; for example, a result of 3 users or none removes
            // it.
            if (!entities.getIrUserList().isEmpty() && entities.getIrUserList().size() > 3) {
                int index = mAdapter.getListData().indexOf("iruser");
                mAdapter.setIrUserList(entities.getIrUserList());
                // Passes the new user list as a payload so only that row is rebound.
                mAdapter.notifyItemChanged(index, entities.getIrUserList());
            } else {
                mAdapter.removeIrUser();
            }
        }
    }

    @Override
    public void refreshIrUserFailure() {
        if (mAdapter != null && mAdapter.getListData() != null && mAdapter.getListData().contains("iruser")) {
            int index = mAdapter.getListData().indexOf("iruser");
            // Rebinds the recommended-user row with its existing data.
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Restores the follow button, sets status 0 on the holder and clears the adapter's loading
     * mark for the uid.
     */
    @Override
    public void followFailure(long uid, CommunityIrUserItemHolder holder, String msg) {
        if (mCommunityListener != null)
            mCommunityListener.onShowFailureMessage(msg);
        holder.getMProgress().setVisibility(View.GONE);
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        if (getContext() != null)
            holder.setFollowStatus(getContext(), 0);
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(uid);
        }
    }

    @Override
    public void followSuccess(long uid, FollowResponse data, CommunityIrUserItemHolder holder, RecyclerView rv, int position) {
        if (mCommunityListener != null)
            mCommunityListener.onShowFailureMessage(data.getErrorMsg());
        holder.getMProgress().setVisibility(View.GONE);
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        if (getContext() != null)
            holder.setFollowStatus(getContext(), data.getState());
        if (mAdapter != null) {
            mAdapter.updateFollowStatus(uid, data.getState());
        }

        //if data.getState() is 1 or 3, move to next
        if (data.getState() == 1 || data.getState() == 3) {
            // For states 1 or 3, scrolls the inner user list to the next user; on the last item it
            // stays on that item. For example, position 2 of 5 items targets 3.
            CommunityIrUserAdapter adapter = (CommunityIrUserAdapter) rv.getAdapter();
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            if (position != adapter.getItemCount() - 1)
                position += 1;
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            moveToPosition(rv, position, firstVisible, lastVisible);
        }
    }

    /**
     * Scrolls to position n in three cases: before the first visible item it uses
     * smoothScrollToPosition; when visible it scrolls horizontally by that child's left edge so it
     * lines up at the start; after the last visible item it uses smoothScrollToPosition again.
     */
    private void moveToPosition(RecyclerView recyclerView,int n, int firstItem, int lastItem) {
        if ( n <= firstItem ){
            recyclerView.smoothScrollToPosition( n );
        }else if( n <= lastItem ){
            // Child views are indexed from the first visible item; for example, firstItem 2 and n
            // 4 gives child 2.
            int targetPosition = n - firstItem;
            int left = recyclerView.getChildAt(targetPosition).getLeft();
            // If the target sits within 100 px of the left edge and another child follows, it
            // scrolls by the next child's left edge instead.
            if (left < 100 && targetPosition + 1 < recyclerView.getChildCount()) {
                left = recyclerView.getChildAt(targetPosition + 1).getLeft();
            }
            recyclerView.smoothScrollBy( left,0 );
        }else{
            recyclerView.smoothScrollToPosition( n );
        }
    }
    boolean checkOrLogin() {
        return LoginUtil.getInstance().checkOrLogin(this);
    }

    boolean checkLogin() {
        return LoginUtil.getInstance().checkLogin();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button closes the screen instead of going to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    /**
     * Puts the follow button back and clears the adapter's loading mark for the uid.
     */
    void cancelDialog(long uid, CommunityIrUserItemHolder holder) {
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        holder.getMProgress().setVisibility(View.GONE);
        if (mAdapter != null)
            mAdapter.restoreLoadingStatus(uid);
    }

    /**
     * Tells the external refresh control to stop; does nothing when no listener is set.
     */
    private void stopPullRefresh() {
        if (mCommunityListener != null)
            mCommunityListener.onStopPullRefresh();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
