/*
 * Shows a mission list in a RecyclerView and loads it through the presenter in two stages.
 * loadCache runs first, and both cache callbacks then call refresh, whether the cached load worked
 * or not. The refresh callbacks move the MultiStateLayout between loading, content and failure,
 * and the failure screen appears only when no cached data was shown. A login event, a return from
 * the sign-in screen and a retry click each start the load again. Every adapter click goes through
 * one listener, which opens the coin shop, a web page, or the sign-in or login screen.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.user.adapter.MissionCenterAdapter;
import com.dorrorel.activity.ui.user.presenter.MissionCenterPresenter;
import com.dorrorel.activity.ui.user.signin.SignInNewFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.MissionListEntity;
import com.dorrorel.data.entity.MissionSign;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(MissionCenterPresenter.class)
public class MissionCenterFragment extends BaseFragment<MissionCenterPresenter> implements Refresh<MissionListEntity>, Cache<MissionListEntity> {

    /**
     * List positions at which onScrollToBottom jumps to the last item. Any other position is
     * ignored.
     */
    private static final int LIST_BOTTOM_8 = 8;
    private static final int LIST_BOTTOM_9 = 9;
    private static final int LIST_BOTTOM_10 = 10;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl)
    CoordinatorLayout mSnackLayout;
    @BindView(com.dorrorel.activity.R.id.rv_mission)
    RecyclerView mRv;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMultiStateView;
    private MissionCenterAdapter mAdapter;

    /**
     * Only forwards to MissionCenterActivity.open.
     */
    public static void open(ContextHelper activity) {
        MissionCenterActivity.open(activity);
    }

    /**
     * 取消弹出框
     */
    public static boolean cancel(PopupWindow popup) {
        // Returns true only when a non-null popup was showing and has now been dismissed. A null
        // or already hidden popup returns false and nothing changes.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this call the fragment takes no part in the options menu, so
        // onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.MissionCenterFragment", container);
        View view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_mission_center_new, container, false);
        setContentView(view);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(com.dorrorel.activity.R.string.text_mission_name);
        mAdapter = new MissionCenterAdapter();
        // mListener is set by its field initializer when the fragment is constructed, so it is
        // already non-null here.
        mAdapter.setOnItemClick(mListener);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        // Registration is paired with unregister in onDestroyView. EventBus rejects a second register
        // of the same subscriber, so both calls must stay in these matching callbacks. Login events
        // are received while the view exists, including while stopped behind the login screen.
        EventBus.getDefault().register(this);

        // Starts the cache-first load. Both cache callbacks below follow it with refresh.
        getPresenter().loadCache();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.MissionCenterFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.MissionCenterFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.MissionCenterFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the request code that onItemClick passes to SignInNewFragment.openForResult. The
        // result code and data are not checked, so the list reloads every time that screen
        // returns.
        if (requestCode == 1003) {
            getPresenter().loadCache();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item finishes the whole hosting activity. Both branches call the exit hook
        // before returning, so each enter call is matched.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRetryClick(View view) {
        // Shows the loading state and goes straight to the network refresh. The cache is not read
        // again on retry.
        mMultiStateView.setState(MultiStateLayout.STATE_LOADING, false);
        getPresenter().refresh();
    }

    @Override
    public void onCacheSuccess(MissionListEntity data) {
        // Cached data is shown at once and then refresh replaces it. If that refresh fails,
        // onRefreshFailure keeps this content on screen.
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        mAdapter.update(data);
        getPresenter().refresh();
    }

    /**
     * With no cache the screen still loads from the network. onRefreshStart then shows the loading
     * state because the adapter is empty.
     */
    public void onCacheFailed() {
        getPresenter().refresh();
    }

    @Override
    public void onRefreshSuccess(MissionListEntity data) {
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        mAdapter.update(data);
    }

    @Override
    public void onRefreshFailure(String message) {
        // The failure screen and snackbar appear only when the presenter reports that the cache
        // did not succeed. Otherwise the older content stays visible and the message is dropped.
        if (!getPresenter().isCacheSuccess()) {
            mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mSnackLayout, message);
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onRefreshStart() {
        // An empty adapter gets the loading screen. When items are already present, for example
        // from the cache, the list stays visible during the refresh.
        if (mAdapter.isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_LOADING, false);
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLogin(LoginUtil.LoginInEvent event) {
        // Delivered on the main thread, so it can reach the presenter and views. It reloads
        // through the same cache-then-refresh path.
        getPresenter().loadCache();
    }

    private MissionCenterAdapter.ScrollToBottomListener mListener = new MissionCenterAdapter.ScrollToBottomListener() {
        @Override
        public void onOpenShop() {
            // When click() returns false the action is dropped. The same check guards the fission
            // and item handlers.
            if(!click()) {
                return;
            }
            XcarCoinShopFragment.open(MissionCenterFragment.this);
        }

        @Override
        public void onFissionClick(String url) {
            if(!click()) {
                return;
            }
            WebViewFragment.open(MissionCenterFragment.this, url);
        }

        @Override
        public void onScrollToBottom(int position) {
            // Example: with 12 items and position 9, the posted task calls
            // scrollToPositionWithOffset(11, 0), which puts the top of the last item at the top
            // edge of the list. Posting runs the scroll after the current UI work. Positions other
            // than 8, 9 and 10 do nothing.
            if (position == LIST_BOTTOM_8 || position == LIST_BOTTOM_9 || position == LIST_BOTTOM_10) {
                post(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        ((LinearLayoutManager) mRv.getLayoutManager())
                                .scrollToPositionWithOffset(mAdapter.getCount() - 1, 0);
                    }
                });
            }
        }

        @Override
        public void onItemClick(SmartRecyclerAdapter adapter, View view, int adapterPosition, Object data) {
            if(!click()) {
                return;
            }

            // Only MissionSign items react; other item types are ignored after the click check. A
            // logged-in user gets the sign-in screen with request code 1003. Otherwise the login
            // screen opens, and if a LoginInEvent is posted, listenerLogin reloads the list.
            if (data instanceof MissionSign) {
                if (LoginUtil.getInstance(getContext()).checkLogin()) {
                    SignInNewFragment.openForResult(MissionCenterFragment.this, 1003);
                } else {
                    LoginRegisterSelectActivity.open(MissionCenterFragment.this);
                }
            }
        }
    };

    @Override
    public void onPause() {
        // The pause hook runs before super, while onResume places its begin and end hooks on
        // either side of super.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.MissionCenterFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.MissionCenterFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
