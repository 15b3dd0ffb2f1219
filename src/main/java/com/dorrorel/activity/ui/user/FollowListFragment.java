/*
 * Shows the followers or followed users of the user given by the uid argument, as a paged list
 * with pull-to-refresh and endless loading. The presenter reports back through the Refresh, More
 * and Cache methods, which fill the adapter and switch the multi-state layout between content,
 * empty and failure. Loading begins in lazyLoad: the cached page is requested first, then a
 * network refresh. Starting a refresh cancels a running load-more, and starting a load-more
 * cancels a running refresh. While resumed, the fragment listens on EventBus for follow status
 * changes for this uid and for a sticky follow-success event that triggers a refresh.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.user.Event.AddFriendEvent;
import com.dorrorel.activity.ui.user.Event.MyFriendEvent;
import com.dorrorel.activity.ui.user.adapter.FollowListAdapter;
import com.dorrorel.activity.ui.user.presenter.FollowListPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FanAndFollowListEntity;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看某人的粉丝和关注列表
 */
@RequiresPresenter(FollowListPresenter.class)
public class FollowListFragment extends LazyFragment<FollowListPresenter> implements
                Refresh<FanAndFollowListEntity>,
                More<FanAndFollowListEntity>, Cache<FanAndFollowListEntity> {

    /**
     * Bundle key under which newInstance stores the uid and onCreate reads it back.
     */
    public static final String KEY_UID = "uid";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.pl_refresh)
    PullRefreshLayout mPlRefresh;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(com.dorrorel.holder.R.id.multi_state_view)
    MultiStateLayout mMultiStateView;
    /**
     * Anchor view for every success and failure snackbar shown by this fragment.
     */
    @BindView(com.dorrorel.holder.R.id.cl)
    View mSnackLayout;
    /**
     * Bound with a click handler but set to GONE in onCreateView.
     */
    @BindView(R.id.btn_cancel_follow)
    Button mBtnCancelFollow;

    private FollowListAdapter mAdapter;
    /**
     * Stays 0 when the fragment has no arguments; passed to the adapter and to every presenter
     * load.
     */
    private int mUid;

    /**
     * Use this factory so the uid survives recreation through the arguments bundle.
     */
    public static FollowListFragment newInstance(int uid) {
        Bundle args = new Bundle();
        args.putInt(KEY_UID, uid);
        FollowListFragment fragment = new FollowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        // Sticky events are delivered on register, so a leftover follow-success event is removed
        // before onResume registers; otherwise the new screen would auto-refresh at once.
        EventBus.getDefault().removeStickyEvent(AddFriendEvent.onFollowSuccessEvent.class);
        if (arguments != null)
            mUid = arguments.getInt(KEY_UID);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.FollowListFragment", container);
        View view = inflater.inflate(R.layout.fragment_follow_list, container, false);
        setContentView(view);
        // The empty and failure views are registered as scroll targets so pull-to-refresh still
        // works while either state replaces the list.
        mPlRefresh.registerViewForScroll(mMultiStateView.getEmptyView());
        mPlRefresh.registerViewForScroll(mMultiStateView.getFailureView());

        // mUid must already be read in onCreate, because the adapter captures it here.
        mAdapter = new FollowListAdapter(mUid);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);

        mPlRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more are mutually exclusive: a running load-more is cancelled
                // and the list footer reset to idle before reloading the first page.
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                getPresenter().refresh(mUid);
            }
        });

        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // The reverse case: a running refresh is cancelled and its indicator stopped
                // before the next page is requested, so two responses never race into the adapter.
                if (mPlRefresh.isRefresh()) {
                    getPresenter().cancelLoadNet();
                    mPlRefresh.stopRefresh();
                }
                getPresenter().next(mUid);
            }
        });
        // Hidden on every view creation; onCancelFollowAll is reachable only if something shows
        // the button.
        mBtnCancelFollow.setVisibility(View.GONE);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.FollowListFragment");
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.FollowListFragment");
        super.onResume();
        // Registered only while resumed and unregistered in onPause, so events arrive only in the
        // foreground; a sticky success posted meanwhile is delivered at the next resume.
        if (!EventBus.getDefault().isRegistered(FollowListFragment.this))
            EventBus.getDefault().register(FollowListFragment.this);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.FollowListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
        if (EventBus.getDefault().isRegistered(FollowListFragment.this))
            EventBus.getDefault().unregister(FollowListFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeReceiveEvent(MyFriendEvent.onFollowStatusChangeEvent event) {
        // Events for another owner's list are ignored; only changes for the user this list belongs
        // to update the adapter.
        int ownerId = event.getOwnerId();
        if (ownerId == mUid) {
            int uid = event.getUid();
            int followStatus = event.getFollowStatus();
            // The null check covers events arriving before onCreateView has built the adapter.
            if (null != mAdapter) {
                mAdapter.followSuccess(uid, followStatus);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFollowSuccessReceiveEvent(AddFriendEvent.onFollowSuccessEvent event) {
        // Removing the sticky event first stops it from being redelivered and refreshing again on
        // the next register.
        EventBus.getDefault().removeStickyEvent(AddFriendEvent.onFollowSuccessEvent.class);

        mPlRefresh.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home arrow closes the whole host activity, not just this fragment.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onMoreSuccess(FanAndFollowListEntity fanAndFollowListEntity) {
        mRv.setIdle();
        // getFansList supplies the items for both lists; load-more appends them to the adapter.
        mAdapter.loadMore(fanAndFollowListEntity.getFansList());
    }

    @Override
    public void onMoreFailure(String reason) {
        mRv.setFailure();
        UIUtils.showFailSnackBar(mSnackLayout, reason);
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // Once the presenter reports the last page, endless loading is switched off; a later
        // non-final page turns it back on.
        mRv.setLoadMoreEnable(!isFinal);
    }

    @Override
    public void onRefreshSuccess(FanAndFollowListEntity fanAndFollowListEntity) {
        // Marks the lazy load as done before the state is chosen from the fresh data.
        setInitialized();
        mAdapter.refresh(fanAndFollowListEntity.getFansList());
        if (mAdapter.isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
            scrollTop();
        }
        mPlRefresh.stopRefresh();
    }

    @Override
    public void onRefreshFailure(String reason) {
        // Choice of state on refresh failure: with no cached page the failure view shows; with a
        // cached but empty page, the empty view; otherwise the cached list stays visible. In all
        // cases the reason is shown in a snackbar.
        if (!getPresenter().isCacheSuccess()) {
            mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
        } else if (mAdapter.isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        }
        mPlRefresh.stopRefresh();
        UIUtils.showFailSnackBar(mSnackLayout, reason);
    }

    @Override
    public void onRefreshStart() {
        // Leaves any empty or failure state so the list area shows while the refresh runs.
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onCacheSuccess(FanAndFollowListEntity fanAndFollowListEntity) {
        // Cached data only switches to the empty state; a non-empty cache leaves the current state
        // unchanged until the refresh result arrives.
        mAdapter.refresh(fanAndFollowListEntity.getFansList());
        if (mAdapter.isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    @OnClick(R.id.layout_failure)
    public void onRetryClick(View v) {
        mPlRefresh.autoRefresh();
    }

    @OnClick(R.id.btn_cancel_follow)
    public void onCancelFollowAll() {
        // Sends one follow request with the same action code 2 for every item currently in the
        // adapter; results come back one by one through onFollowSuccess or onFollowFailed.
        for (FanAndFollow fanAndFollow : mAdapter.getItems()) {
            getPresenter().follow(2, fanAndFollow);
        }
    }


    /**
     * 关注成功
     *
     * @param snakeText      文字提示
     * @param fanAndFollow   需要处理的数据
     * @param followResponse 关注之后返回的数据
     */
    public void onFollowSuccess(String snakeText, FanAndFollow fanAndFollow, FollowResponse followResponse) {
        // The adapter updates the item using the server's response; the snackbar then shows the
        // given text.
        mAdapter.followSuccess(fanAndFollow, followResponse);
        UIUtils.showSuccessSnackBar(mSnackLayout, snakeText);
    }


    public void onFollowFailed(String reason, FanAndFollow fanAndFollow) {
        // Lets the adapter undo or mark the item whose request failed, then shows the reason.
        mAdapter.followFail(fanAndFollow);
        UIUtils.showFailSnackBar(mSnackLayout, reason);
    }

    private void scrollTop() {
        // Posted so the scroll runs after the adapter's new items have been laid out.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
    }

    /**
     * Same adapter update as the EventBus path, but called directly and without the owner check; a
     * call before onCreateView is ignored.
     */
    public void updateFollowStatus(int followId, int followStatus) {
        if (null != mAdapter) {
            Logger.t("MyFriend").d("updateFollowStatus.FollowId>>>" + followId);
            mAdapter.followSuccess(followId, followStatus);
        }
    }

    public void followReset() {
        // Delegates to LazyFragment's reset.
        reset();
    }


    @Override
    protected void lazyLoad() {
        // The cache load comes first so onRefreshFailure can consult isCacheSuccess; then
        // autoRefresh starts the network load through the refresh listener.
        getPresenter().loadCache(mUid);
        mPlRefresh.autoRefresh();
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.FollowListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.FollowListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to the instrumentation before LazyFragment handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
