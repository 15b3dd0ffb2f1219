/*
 * Shows a paged list of notification items with pull-to-refresh, endless loading, swipe-to-delete
 * and a clear-all confirmation. The presenter supplies the data. onCreateView asks it for the
 * cache, and results come back through onCacheSuccess, onRefreshSuccess and onMoreSuccess. The
 * adapter is built on the first full result and refreshed in place after that. FROM_TYPE chooses
 * between two modes. In one, the page sits under a MessageIndexFragment parent with no toolbar,
 * and the parent drives clearing through onClear and isClearEnable. In the other, the page is
 * standalone with its own menu. isDeleteMsg marks a pending clear-all, and msgCount decides how
 * many leading items get a badge.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.Tracker;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.user.adapter.XcarNotifyAdapter;
import com.dorrorel.activity.ui.user.presenter.XcarNotifyPresenter;
import com.dorrorel.activity.ui.user.util.EmptySensorUtil;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.UriUtil;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;
import com.dorrorel.data.entity.XcarNotify;
import com.dorrorel.data.entity.XcarNotifyList;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

/**
 * Implements the cache, refresh and load-more callbacks, the adapter's click listener, and the
 * Clear hook used by a MessageIndexFragment parent.
 */
@RequiresPresenter(XcarNotifyPresenter.class)
public class XcarNotifyFragment extends BaseFragment<XcarNotifyPresenter> implements Refresh<XcarNotifyList>,
        Cache<XcarNotifyList>,
        More<XcarNotifyList>,
        XcarNotifyAdapter.OnParseClickListener,
        MessageIndexFragment.Clear {
    /**
     * Action codes passed to the presenter's deleteNotice; deleteSuccess compares the returned
     * type against DELETE_ACTION_DELETE_ALL to decide whether to empty the adapter.
     */
    public static final String DELETE_ACTION_DELETE_SINGLE = "1";
    public static final String DELETE_ACTION_DELETE_ALL = "2";
    public static final String DELETE_TYPE_NOTIFY = "2";
    /**
     * Argument key read in onCreate; when it is absent the page runs in FROM_OTHER mode.
     */
    private static final String KEY_FROM_TYPE = "key_from_type";
    private static final int FROM_MESSAGE = 1;
    private static final int FROM_OTHER = 2;
    private static final String SYSTEM_TRACKER = "msg_system_delet";
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMultiStateLayout;
    @BindView(R.id.cl)
    View mSnackLayout;
    @BindView(R.id.pl_refresh)
    PullRefreshLayout mPlRefresh;
    @BindView(com.dorrorel.activity.R.id.rl_progress)
    RelativeLayout mRlProgress;
    private XcarNotifyAdapter mAdapter;
    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    private Dialog mDialog;
    /**
     * Blocks a second navigation from onParseUri until onResume resets it, so rapid taps open only
     * one screen.
     */
    private boolean isClicked;
    /**
     * True from the clear-all confirmation until deleteSuccess or deleteFailure; while set, the
     * clear action is disabled and back navigation is swallowed.
     */
    private boolean isDeleteMsg = false;
    /**
     * Set by a successful network refresh; finish then reports RESULT_OK to the caller.
     */
    private boolean isRefreshSuccess;
    /**
     * Number of leading items that fillBadge marks with a badge, counted across tops first and
     * then the notice list.
     */
    private int msgCount = 0;
    /**
     * Per instance. onCreate sets it from the arguments. The layout, the options menu and back
     * handling all read it through isFromMessage().
     */
    private int FROM_TYPE = FROM_OTHER;

    /**
     * Takes effect on the next cache or refresh result, because fillBadge reads it only when a
     * list arrives.
     */
    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * Passes no arguments, so KEY_FROM_TYPE is absent and the page runs standalone with its own
     * toolbar and menu.
     */
    public static void openForResult(ContextHelper target, int requestCode) {
        FragmentContainerActivity.openForResult(target, requestCode, XcarNotifyFragment.class.getName(), null, 1);
    }

    public static void open(ContextHelper target) {
        FragmentContainerActivity.open(target, XcarNotifyFragment.class.getName(), null, 1);
    }

    /**
     * Used for the embedded mode; FROM_MESSAGE selects the toolbar-less layout and hides the menu.
     */
    public static XcarNotifyFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt(KEY_FROM_TYPE, FROM_MESSAGE);
        XcarNotifyFragment fragment = new XcarNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getInt falls back to FROM_OTHER when the key is missing from the bundle.
        if (getArguments() != null) {
            FROM_TYPE = getArguments().getInt(KEY_FROM_TYPE, FROM_OTHER);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.XcarNotifyFragment", container);
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), com.dorrorel.activity.R.color.white);
            StatusBarUtil.setLightStatusBar(getActivity(), true, false);
        }
        View view;
        // The embedded mode uses a layout without a toolbar, since the parent page supplies the
        // header.
        if (isFromMessage()) {
            view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_xcar_notify_no_toolbar, container, false);
        } else {
            view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_xcar_notify, container, false);
        }
        setContentView(view);
        // Registers the empty and failure views with the refresh layout as well, because
        // MultiStateLayout can show them in place of the list.
        mPlRefresh.registerViewForScroll(mMultiStateLayout.getEmptyView());
        mPlRefresh.registerViewForScroll(mMultiStateLayout.getFailureView());
        // A clickable overlay consumes touches, so the list cannot be used while the progress view
        // covers it during a clear-all.
        mRlProgress.setClickable(true);
        hideProgress();
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        this.setTitle("服务消息");
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        final GeneralItemAnimator animator = new SwipeDismissItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mRv.setItemAnimator(animator);
        final RecyclerViewTouchActionGuardManager guardManager = new RecyclerViewTouchActionGuardManager();
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();
        guardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        guardManager.setEnabled(true);
        // mAdapter lives on the fragment and outlives the view, so a recreated view re-wraps the
        // existing adapter; on first creation it is built in onCacheSuccess instead.
        if (mAdapter != null) {
            mRv.setAdapter(mRecyclerViewSwipeManager.createWrappedAdapter(mAdapter));
            mRecyclerViewSwipeManager.attachRecyclerView(mRv);
        }
        // A refresh first cancels any in-flight load-more and resets the footer, so only one
        // request is running at a time.
        mPlRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TrackUtilKt.refreshOrLoadTrack("messagelist", "1");
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                getPresenter().refresh();
            }
        });
        // Mirror of the refresh listener: a pull-to-refresh in progress is cancelled before the
        // next page is requested.
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                TrackUtilKt.refreshOrLoadTrack("messagelist", "2");
                if (mPlRefresh.isRefresh()) {
                    getPresenter().cancelLoadNet();
                    mPlRefresh.stopRefresh();
                }
                getPresenter().next();
            }
        });
        // Starts with the cached copy. The network refresh is started separately in
        // onSupportVisible.
        getPresenter().loadCache();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.XcarNotifyFragment");
        return view;
    }

    /**
     * Each time the page becomes visible, an embedded page tells its parent to clear the system
     * notify count. The first visible moment before the presenter is initialised triggers the
     * automatic refresh.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isFromMessage()) {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof MessageIndexFragment) {
                ((MessageIndexFragment) fragment).setSystemNotifyCount(false);
            }
        }
        if (!getPresenter().getInitStatus()) {
            mPlRefresh.autoRefresh();
        }
    }

    /**
     * Only the standalone mode gets the clear menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!isFromMessage())
            inflater.inflate(com.dorrorel.activity.R.menu.menu_draft_box, menu);
    }

    /**
     * The clear item is enabled only when an adapter exists, no clear-all is pending and the
     * adapter reports isShowDraft. This is the same rule isClearEnable applies for the embedded
     * mode.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(com.dorrorel.activity.R.id.action_clear);
        if (!isFromMessage() && item != null) {
            if (mAdapter != null) {
                if (isDeleteMsg) {
                    item.setEnabled(false);
                } else {
                    item.setEnabled(mAdapter.isShowDraft());
                }
            } else {
                item.setEnabled(false);
            }
        }
    }

    /**
     * In embedded mode every item is reported as unhandled. In standalone mode, home does not
     * finish while a clear-all is pending, and action_clear opens the confirmation dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (isFromMessage()) {
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return false;
        }
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (isDeleteMsg) {
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return false;
            }
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == com.dorrorel.activity.R.id.action_clear) {
            // Tracks the tap on the toolbar's clear button when a toolbar exists, and then
            // confirms as usual.
            if (getToolBar() != null) {
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("action_source", SYSTEM_TRACKER);
                Tracker.INSTANCE.trackView(getToolBar().findViewById(com.dorrorel.activity.R.id.action_clear), dataMap);
            }
            showConfirmDialog();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean isHandled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return isHandled;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.XcarNotifyFragment");
        super.onResume();
        // Re-arms onParseUri after returning from the screen it opened.
        isClicked = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.XcarNotifyFragment");
    }

    /**
     * Dismisses the confirmation before the view goes away, so no dialog window outlives it, and
     * drops the reference.
     */
    @Override
    public void onDestroyView() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        super.onDestroyView();
    }

    /**
     * Shared by the menu path and onClear. Any open dialog is dismissed first, so only one
     * confirmation is ever showing.
     */
    private void showConfirmDialog() {
        EmptySensorUtil.msgSystemTracker();
        // 清空所有系统消息
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getString(com.dorrorel.activity.R.string.text_message_system_clear));
            builder.setPositiveButton(getResources().getString(com.dorrorel.activity.R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sets the pending flag before invalidating the menu, so onPrepareOptionsMenu
                    // sees it and disables clear. Badges are cleared locally before the delete
                    // request goes out.
                    isDeleteMsg = true;
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    clearBadge();
                    deleteAll();
                    mDialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(com.dorrorel.activity.R.string.text_alertdialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mDialog.dismiss();
                }
            });
            // builder.show() both creates and displays the dialog, and the button listeners rely
            // on mDialog holding it.
            mDialog = builder.show();
        }
    }

    // 删除所有消息
    private void deleteAll() {
        // The progress overlay stays up until deleteSuccess or deleteFailure hides it.
        showProgress();
        getPresenter().deleteNotice(DELETE_ACTION_DELETE_ALL, "-1");
    }

    /**
     * A single delete has already removed its item in onDeleteClick, so only the delete-all result
     * empties the adapter. dataEmpty then switches the state and refreshes the menu. This needs
     * mAdapter to be non-null.
     */
    public void deleteSuccess(String deleteType) {
        isDeleteMsg = false;
        hideProgress();
        if (DELETE_ACTION_DELETE_ALL.equals(deleteType)) {
            mAdapter.clear();
        }
        dataEmpty();
    }

    /**
     * Callers of openForResult get RESULT_OK only if at least one network refresh succeeded.
     */
    @Override
    public void finish() {
        if (isRefreshSuccess && getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    /**
     * Clears the pending flag and invalidates the menu so clear is enabled again, then shows the
     * server message.
     */
    public void deleteFailure(String message) {
        isDeleteMsg = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        hideProgress();
        UIUtils.showFailSnackBar(mSnackLayout, message);
    }

    public void onShowRefreshMsgNumber(PersonalCenterMsgNumber personalCenterMsgNumber) {
        NavigationActivity.showMessageCount(personalCenterMsgNumber);
    }

    @OnClick(com.dorrorel.activity.R.id.rl_history)
    public void toHistoryNotify(View v) {
        click(v);
        HistoryNotifyFragment.open(this);
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRetryClick(View v) {
        mPlRefresh.autoRefresh();
    }

    /**
     * Also reached from onRefreshSuccess. fillBadge marks the items before the adapter receives
     * them. The first result builds the adapter and wraps it for swiping; later results replace
     * the data and scroll back to the top. mRecyclerViewSwipeManager is created in onCreateView,
     * so this has to run after the view exists.
     */
    @Override
    public void onCacheSuccess(XcarNotifyList xcarNotifyList) {
        fillBadge(xcarNotifyList.getTops(), xcarNotifyList.getNoticeList());
        if (mAdapter == null) {
            mAdapter = new XcarNotifyAdapter(xcarNotifyList.getNoticeList(), xcarNotifyList.getTops());
            RecyclerView.Adapter wrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mAdapter);
            mAdapter.setListener(this);
            mRv.setAdapter(wrappedAdapter);
            mRecyclerViewSwipeManager.attachRecyclerView(mRv);
        } else {
            mAdapter.refresh(xcarNotifyList.getNoticeList(), xcarNotifyList.getTops());
            mRv.scrollToPosition(0);
        }
        dataEmpty();
    }

    /**
     * Badges the first msgCount items, with tops first. For example, with msgCount 5, three tops
     * and ten notices, all three tops are badged. Since 5 > 3, count becomes 2 and notices 0 and 1
     * are badged. With msgCount 2 and three tops, tops 0 and 1 are badged, the loop breaks at
     * index 2, and the early return skips the notices.
     */
    private void fillBadge(List<XcarNotify> tops, List<XcarNotify> noticeList) {
        // 在系统消息顶部添加小角标
        if (tops != null && !tops.isEmpty()) {
            for (int i = 0; i < tops.size(); i++) {
                if (i != msgCount) {
                    tops.get(i).setShowBadge(true);
                } else {
                    break;
                }
            }
        }

        // When every badge fits within tops, the notice list is left untouched.
        if (tops != null && msgCount <= tops.size()) {
            return;
        }

        if (noticeList != null && !noticeList.isEmpty()) {
            // With tops null, the whole count applies to the notice list.
            int count = msgCount - (tops == null ? 0 : tops.size());
            for (int i = 0; i < noticeList.size(); i++) {
                if (i != count) {
                    noticeList.get(i).setShowBadge(true);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * msgCount is reset only when an adapter exists, so later results stop adding badges.
     */
    private void clearBadge() {
        if (mAdapter != null) {
            mAdapter.clearBadge();
            msgCount = 0;
        }
    }

    /**
     * Reuses the cache path for display. An embedded page also asks the presenter for fresh
     * message counts, and a MessageIndexFragment parent re-checks whether its clear action is
     * enabled.
     */
    @Override
    public void onRefreshSuccess(XcarNotifyList xcarNotifyList) {
        onCacheSuccess(xcarNotifyList);
        mPlRefresh.stopRefresh();
        this.isRefreshSuccess = true;
        if (isFromMessage()) {
            getPresenter().refreshMsgNumber();
        }
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof MessageIndexFragment) {
            ((MessageIndexFragment) fragment).refreshItemClearStatus();
        }
    }

    /**
     * If cached content is on screen it stays; the failure state is used only when nothing was
     * loaded from the cache.
     */
    @Override
    public void onRefreshFailure(String message) {
        mPlRefresh.stopRefresh();
        if (!getPresenter().isCacheSuccess()) {
            mMultiStateLayout.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mSnackLayout, message);
    }

    /**
     * Leaves an empty or failure state for the content state when there is no cached list.
     */
    @Override
    public void onRefreshStart() {
        if (!getPresenter().isCacheSuccess()) {
            mMultiStateLayout.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * Appends only the notice list; tops and badges are set by the first page. This needs the
     * adapter built by an earlier result.
     */
    @Override
    public void onMoreSuccess(XcarNotifyList xcarNotifyList) {
        mAdapter.addMore(xcarNotifyList.getNoticeList());
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String message) {
        mRv.setFailure();
        UIUtils.showFailSnackBar(mSnackLayout, message);
    }

    /**
     * A final page turns off further load-more triggers.
     */
    @Override
    public void onMoreFinal(boolean isFinal) {
        mRv.setLoadMoreEnable(!isFinal);
    }

    /**
     * Telephone links are handled by UriUtil and skip the rest. Other links clear the badges, send
     * the tracking event and navigate, once per resume.
     */
    @Override
    public void onParseUri(View v, String url) {
        if (!UriUtil.catchForTel(url, getActivity())) {
            if (isClicked) {
                return;
            }
            isClicked = true;
            clearBadge();
            clickEvent(url);
            NavigationUtil.navigateToActivity(this, url);
        }
    }

    /**
     * Plain links open in the in-app web view rather than through navigation.
     */
    @Override
    public void onLinkClick(View v, String url) {
        click(v);
        WebViewFragment.open(this, url);
    }

    /**
     * The item is removed from the adapter before the network check, so when offline it disappears
     * locally, no request is sent and an error is shown.
     */
    @Override
    public void onDeleteClick(View view, XcarNotify notify, int position) {
        mAdapter.delete(notify);
        if (!NetworkUtils.isConnected()) {
            UIUtils.showFailSnackBar(mSnackLayout, getString(com.dorrorel.activity.R.string.text_net_delete_error));
            return;
        }
        getPresenter().deleteNotice(DELETE_ACTION_DELETE_SINGLE, notify.getId());
        if (mAdapter.getItem(0) != null && mAdapter.getItem(0).getType() == -1) {
            mAdapter.removeFirstPosition();
        }
    }

    /**
     * Embedded-mode counterpart of the action_clear menu item: tracks the parent's view, then asks
     * for confirmation.
     */
    @Override
    public void onClear(View view) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("action_source", SYSTEM_TRACKER);
        Tracker.INSTANCE.trackView(view, dataMap);
        showConfirmDialog();
    }

    /**
     * The parent asks this to enable its clear action; the rule matches onPrepareOptionsMenu.
     */
    @Override
    public boolean isClearEnable() {
        return !isDeleteMsg && mAdapter != null && mAdapter.isShowDraft();
    }

    private boolean isFromMessage() {
        return FROM_TYPE == FROM_MESSAGE;
    }

    /**
     * Chooses between the empty and content states, then invalidates the menu so the clear item is
     * re-evaluated.
     */
    private void dataEmpty() {
        if (mAdapter.isEmpty()) {
            mMultiStateLayout.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.STATE_CONTENT);
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Records a click event only for the appxcar scheme with that exact host. Any parse exception
     * is swallowed, so tracking never stops the navigation that follows it in onParseUri.
     */
    private void clickEvent(String url) {
        if (url != null) {
            try {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (scheme != null && scheme.equals("appxcar")) {
                    String host = uri.getHost();
                    if (host != null && host.equals("m.dorrorel.com.cn.post")) {
                        AppUtil.clickEvent("7jintiezixiangqing", "消息");
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void hideProgress() {
        mRlProgress.setVisibility(View.GONE);
    }

    private void showProgress() {
        mRlProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true consumes back. An open dialog is closed first, and back is swallowed entirely
     * while a clear-all is pending.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            return true;
        }
        return isDeleteMsg;
    }

    @Override
    public void onPause() {
        // The performance-session hooks wrap each lifecycle callback; they call into the agent and
        // do not change this page's state.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.XcarNotifyFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.XcarNotifyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
