/*
 * Shows a paged list of one user's fans or followed users, and lets the viewer open a profile or
 * follow and unfollow an entry. onCreate reads the list kind and uid from the arguments.
 * onCreateView wires the pull-to-refresh layout and the endless recycler view to the presenter,
 * asks it for the cached page, then starts a network refresh. The presenter answers through the
 * Refresh, More and Cache callbacks, which fill the adapter and pick the multi-state view's empty,
 * content or failure state. Follow results come back through onFollowSuccess and onFollowFailed,
 * and a login event starts a new refresh.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.user.adapter.FanAndFollowListAdapter;
import com.dorrorel.activity.ui.user.presenter.FanAndFollowListPresenter;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.user.util.HomePageSensorUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FanAndFollowListEntity;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through FanAndFollowListActivity by openForResult, and all list and follow data arrives
 * from FanAndFollowListPresenter through the callbacks below.
 */
@RequiresPresenter(FanAndFollowListPresenter.class)
public class FanAndFollowListFragment extends BaseFragment<FanAndFollowListPresenter> implements
        Refresh<FanAndFollowListEntity>, More<FanAndFollowListEntity>, Cache<FanAndFollowListEntity> {
    @BindView(R.id.pl_refresh) PullRefreshLayout mPlRefresh;
    @BindView(R.id.rv) EndlessRecyclerView mRv;
    @BindView(R.id.multi_state_view) MultiStateView mMultiStateView;
    @BindView(R.id.cl) View mSnackLayout;
    public NBSTraceUnit _nbs_trace;
    private FanAndFollowListAdapter mAdapter;
    /**
     * Holds a ListType value from the arguments, and stays 0 when none is given, which
     * onCreateView treats as the follow list.
     */
    private int mType;
    private int mUid;
    public static final String KEY_TYPE = "type";
    public static final String KEY_UID = "uid";
    /**
     * Built on first use and reused after that; its confirm button acts on mData, mFollowView and
     * mProgressView, so those fields must hold the row clicked last.
     */
    private Dialog mDialogCancelFollow;
    private LinearLayout mFollowView;
    private RelativeLayout mProgressView;
    private FanAndFollow mData;


    /**
     * Stores type and uid under KEY_TYPE and KEY_UID, the same keys onCreate reads back.
     */
    public static void openForResult(ActivityHelper helper, @ListType int type, int uid) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_UID, uid);
        FanAndFollowListActivity.openForResult(helper, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so listenerLogin gets login events for
        // the whole life of the fragment.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mType = bundle.getInt(KEY_TYPE);
            mUid = bundle.getInt(KEY_UID);
        }
        // Sets RESULT_OK at once, so unless something changes it later, the caller of
        // openForResult gets OK whenever this screen closes.
        getActivity().setResult(Activity.RESULT_OK);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.FanAndFollowListFragment", container);
        View view = inflater.inflate(R.layout.fragment_fan_follow_list, container, false);
        setContentView(view);
        // Lets the refresh layout follow scrolling on the empty and failure views as well as on
        // the list.
        mPlRefresh.registerViewForScroll(mMultiStateView.getEmptyView());
        mPlRefresh.registerViewForScroll(mMultiStateView.getFailureView());
        TextView textView = (TextView) mMultiStateView.getEmptyView().findViewById(R.id.tv);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        // Any type other than SOURCE_TYPE_FAN, including a missing argument, gets the follow title
        // and the follow empty text.
        if (mType == ListType.SOURCE_TYPE_FAN) {
            setTitle(R.string.text_list_fan);
            textView.setText(R.string.text_fan_follow_empty_fan);
        } else {
            setTitle(R.string.text_list_follow);
            textView.setText(R.string.text_fan_follow_empty_follow);
        }
        mAdapter = new FanAndFollowListAdapter();
        mAdapter.setOnItemClick(mFollowClickListener);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        mPlRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A load-more still running is cancelled and its footer reset before refreshing,
                // so that a page load and a refresh do not run together.
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                getPresenter().refresh(mType, mUid);
            }
        });
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Mirrors the refresh listener: a running refresh is cancelled and stopped before
                // the next page is requested.
                if (mPlRefresh.isRefresh()) {
                    getPresenter().cancelLoadNet();
                    mPlRefresh.stopRefresh();
                }
                getPresenter().next(mType, mUid);
            }
        });
        // The cache is requested before autoRefresh so stored data can show while the network call
        // runs; onRefreshFailure later checks isCacheSuccess to choose between the failure view
        // and that data.
        getPresenter().loadCache(mType, mUid);

        mPlRefresh.autoRefresh();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.FanAndFollowListFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes an open unfollow dialog so it does not stay on screen after the view is gone.
        if (null != mDialogCancelFollow && mDialogCancelFollow.isShowing()) {
            mDialogCancelFollow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button finishes the host activity.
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
    public void onMoreSuccess(FanAndFollowListEntity data) {
        mRv.setIdle();
        // Appends the next page to the adapter; both list kinds read their items from getFansList.
        mAdapter.loadMore(data.getFansList());
    }

    @Override
    public void onMoreFailure(String error) {
        mRv.setFailure();
        UIUtils.showFailSnackBar(mSnackLayout, error);
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // When isFinal is true, load-more is switched off, so the endless list stops calling
        // onLoad.
        mRv.setLoadMoreEnable(!isFinal);
    }

    @Override
    public void onRefreshSuccess(FanAndFollowListEntity data) {
        mAdapter.refresh(data.getFansList());

        // Emptiness is checked on the adapter after it is refreshed: a response with zero items
        // shows the empty state, while a list with items shows content and jumps back to the top.
        if (mAdapter.isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
            scrollTop();
        }
        mPlRefresh.stopRefresh();
    }

    @Override
    public void onRefreshFailure(String error) {
        // With no cached page there is nothing to show, so the failure view and its retry click
        // appear. With a cached page, the state follows what the adapter still holds. In every
        // case the error is shown in a snackbar.
        if (!getPresenter().isCacheSuccess()) {
            mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
        } else {
            if (mAdapter.isEmpty()) {
                mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
            } else {
                mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
            }
        }
        mPlRefresh.stopRefresh();
        UIUtils.showFailSnackBar(mSnackLayout, error);
    }

    @Override
    public void onRefreshStart() {
        // Switches to the content state when a refresh starts, so an empty or failure screen from
        // earlier does not cover it.
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onCacheSuccess(FanAndFollowListEntity data) {
        // Unlike onRefreshSuccess, a non-empty cache leaves the state as it is, and it neither
        // scrolls nor stops the refresh.
        mAdapter.refresh(data.getFansList());
        if (mAdapter.isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    /**
     * The failure layout's retry starts the same refresh as a pull.
     */
    @OnClick(R.id.layout_failure)
    public void onRetryClick(View view) {
        mPlRefresh.autoRefresh();
    }

    private FanAndFollowListAdapter.FollowClickListener mFollowClickListener = new FanAndFollowListAdapter.FollowClickListener() {
        @Override
        public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, FanAndFollow fanAndFollow) {
            // Does nothing when click() returns false.
            if (!click()) return;

            HomePageSensorUtil.appClickTrack(getContext(), v, String.valueOf(fanAndFollow.getFansId()));
            HomePageFragment.open(FanAndFollowListFragment.this, String.valueOf(fanAndFollow.getFansId()), fanAndFollow.getFansName());
            // Clears the row's red dot once its profile has been opened.
            mAdapter.cancelRedDot(position);
        }

        @Override
        public void onFollowClick(View v, final FanAndFollow fanAndFollow, LinearLayout followView, RelativeLayout progressView){
            // The row and its two views are stored in fields because the shared dialog's confirm
            // listener reads them later.
            mData = fanAndFollow;
            if (mType == ListType.SOURCE_TYPE_FOLLOW) {
                AttentionSensorUtil.attentionTrack(String.valueOf(mData == null ? -1 : mData.getFansId()), "attentionlist");
            } else if (mType == ListType.SOURCE_TYPE_FAN) {
                AttentionSensorUtil.attentionTrack(String.valueOf(mData == null ? -1 : mData.getFansId()), "fanslist");
            }
            mFollowView = followView;
            mProgressView = progressView;

            // A user who is not logged in gets the login or register choice instead; after login,
            // the LoginInEvent subscription refreshes the list.
            if (LoginUtil.getInstance(getContext()).checkLogin()){
                // status 0 or 2 (or no item) follows directly; otherwise ask before unfollowing
                if (null == fanAndFollow || fanAndFollow.getFollowStatus() == 0 || fanAndFollow.getFollowStatus() == 2){
                    // Follow uses action 1 and unfollow uses action 2, in the dialog. The button
                    // is hidden and the progress view shown until onFollowSuccess or
                    // onFollowFailed hands the row back to the adapter.
                    getPresenter().follow(1, mData);
                    mFollowView.setVisibility(View.GONE);
                    mProgressView.setVisibility(View.VISIBLE);
                }
                else {
                    AttentionSensorUtil.cancelAttentionTrack(String.valueOf(mData == null ? -1 : mData.getFansId()), mType == ListType.SOURCE_TYPE_FAN ? "fanslist" : "attentionlist");
                    // Only the first unfollow builds the dialog; later taps show the same dialog,
                    // and its listener reads the current fields.
                    if (null == mDialogCancelFollow){
                        mDialogCancelFollow = new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.text_cancel_follow))
                                .setPositiveButton(getResources().getString(R.string.text_alertdialog_comfirm),
                                        new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog, int which) {
                                                getPresenter().follow(2, mData);
                                                mFollowView.setVisibility(View.GONE);
                                                mProgressView.setVisibility(View.VISIBLE);
                                            }
                                        })
                                .setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel),  null)
                                .show();
                    }

                    mDialogCancelFollow.show();
                }
            }
            else {
                LoginRegisterSelectActivity.open(FanAndFollowListFragment.this);
            }

        }
    };
    /**
     * Passes the row and the server response to the adapter to update that row, then shows the
     * message as a success snackbar.
     */
    public void onFollowSuccess(String e, FanAndFollow fanAndFollow, FollowResponse followResponse) {
        mAdapter.followSuccess(fanAndFollow, followResponse);
        UIUtils.showSuccessSnackBar(mSnackLayout, e);
    }
    /**
     * Passes the row to the adapter's failure handling and shows the message as a failure
     * snackbar.
     */
    public void onFollowFailed(String e, FanAndFollow fanAndFollow) {
        mAdapter.followFail(fanAndFollow);
        UIUtils.showFailSnackBar(mSnackLayout, e);
    }

    /**
     * Posted so the scroll runs after the refreshed items are applied; offset 0 puts item 0 level
     * with the top edge.
     */
    private void scrollTop() {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
                manager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    /**
     * MAIN thread mode is needed because the handler touches the refresh view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLogin(LoginUtil.LoginInEvent message) {
        mPlRefresh.autoRefresh();
    }

    @Override
    public void onPause() {
        // Each lifecycle override wraps its super call in the tracing session calls, keeping the
        // same order as onCreate and onCreateView.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.FanAndFollowListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.FanAndFollowListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.user.FanAndFollowListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.FanAndFollowListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Source-retained IntDef, so the checker accepts only 1 or 2 for annotated parameters such as
     * the type in openForResult, while the arguments still store a plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ListType.SOURCE_TYPE_FAN, ListType.SOURCE_TYPE_FOLLOW})
    public @interface ListType {
        int SOURCE_TYPE_FAN = 1;
        int SOURCE_TYPE_FOLLOW = 2;
    }
}
