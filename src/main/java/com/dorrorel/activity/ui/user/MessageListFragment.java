/*
 * Shows a user's private-message list inside a parent MessageIndexFragment, with pull-to-refresh,
 * paging and swipe-to-delete rows. The presenter calls back into the Cache/Refresh/More methods.
 * onCacheSuccess puts three fixed rows in front of the server rows, and updateAdapter then builds
 * or refreshes the wrapped adapter. Paging state lives in mState and isLoadMoreEnable: onMoreFinal
 * writes isLoadMoreEnable, and the scroll listener and onLoadMoreClick read both fields through
 * onLoad. Deletes and clear-all return through onDeleteSuccess or onDeleteFailure, which hide the
 * progress dialog and resync the empty state and the parent's clear button.
 */
package com.dorrorel.activity.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.Tracker;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.data.MessageEntity;
import com.dorrorel.activity.data.MessageListEntity;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.user.adapter.MessageListAdapter;
import com.dorrorel.activity.ui.user.presenter.MessageListPresenter;
import com.dorrorel.activity.ui.user.util.DeleteSensorUtil;
import com.dorrorel.activity.ui.user.util.EmptySensorUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.ToastDialog;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.groups.NewMessagePathsKt;
import com.dorrorel.comp.theme.IThemeListener;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation has the nucleus factory build a MessageListPresenter for getPresenter(). The
 * implemented interfaces are the callback surface the presenter, adapter, parent fragment and
 * theme system use to drive this fragment.
 */
@RequiresPresenter(MessageListPresenter.class)
public class MessageListFragment extends LazyFragment<MessageListPresenter> implements Cache<MessageListEntity>,
        Refresh<MessageListEntity>, More<MessageListEntity>, MessageListAdapter.SwipeListener,
        MessageIndexFragment.Clear, IThemeListener {
    /**
     * Sent as "action_source" when the clear-all action is tracked in onClear.
     */
    private static final String MESSAGE_CLEAR = "msg_letter_delet";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    /**
     * Set only in onMoreFinal, as the inverse of the last page's final flag. onLoad and the scroll
     * listener check it before paging, and onMoreFailure checks it before showing the adapter's
     * failure footer.
     */
    private boolean isLoadMoreEnable;
    /**
     * mPosition is the adapter position of the last private-message row opened in
     * onItemViewClicked; onActivityResult uses it with mData to clear that row's badge.
     */
    private int mState = 3, mPosition;//mState means more state: 1 loading, 2 failed, 3 idle
    private AlertDialog mDialog;
    private MessageListAdapter mAdapter;
    /**
     * The private-message row last opened, kept so its unread count can be zeroed when the detail
     * screen returns RESULT_OK.
     */
    private MessageEntity mData;
    private ToastDialog mProgress;
    /**
     * The swipe manager's wrapper around mAdapter. This, not mAdapter, is what the RecyclerView
     * holds, so it is released through WrapperAdapterUtils in onDestroyView.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewTouchActionGuardManager mRvTouchActionGuardManager;
    private RecyclerViewSwipeManager mRvSwipeManager;
    private int msgCount = 0;
    private String STORE_NAME = "MessageNumber";
    /**
     * Set by onActivityResult for request code 1006, read once in the next onResume, then reset
     * there.
     */
    private boolean needResultRefresh;

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {// 执行声明周期方法
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();// 执行依赖注入
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// 执行声明周期方法
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), 
        		"com.dorrorel.activity.ui.user.MessageListFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_personal_private_message, inflater, container);
        // onDestroyView unregisters, so a recreated view would otherwise get no events; the
        // isRegistered check avoids a double registration right after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), 
        		"com.dorrorel.activity.ui.user.MessageListFragment");
        return view;
    }

    @Override
    public void onDestroyView() {// 执行声明周期方法
        hideProgress();
        EventBus.getDefault().unregister(this);
        if (null != mRvSwipeManager) {
            // Both managers are released and nulled before the adapter is detached, and setUp
            // builds fresh ones for the next view.
            mRvSwipeManager.release();
            mRvSwipeManager = null;
        }
        if (null != mRvTouchActionGuardManager) {
            mRvTouchActionGuardManager.release();
            mRvTouchActionGuardManager = null;
        }
        if (null != mRecyclerView) {
            // Clearing the animator and adapter drops the RecyclerView's references to the swipe
            // animator and wrapped adapter before the field is nulled.
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (null != mWrappedAdapter) {
            // releaseAll tears down the whole wrapper chain. Nulling mAdapter makes the next
            // updateAdapter build a new adapter against the new RecyclerView.
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
            mAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {// 执行声明周期方法
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), 
        		"com.dorrorel.activity.ui.user.MessageListFragment");
        super.onResume();
        // onHeaderClick sets the adapter listener to null while the notify screen is open; the
        // listener is restored here when the fragment comes back.
        if (mAdapter != null) {
            mAdapter.setListener(this);
        }
        // A detail screen returned with request code 1006, so the list reloads with the false flag
        // the pull-refresh listener also uses.
        if (needResultRefresh) {
            getPresenter().load(false, LoginUtil.getInstance(getActivity()).getUid());
        }
        // For a logged-in user each resume scrolls to the top and starts a pull refresh. After
        // 1000 ms the presenter sorts whatever rows the adapter holds then, or gets null if no
        // adapter exists yet.
        if (LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin()) {
            mRecyclerView.getLayoutManager().scrollToPosition(0);
            mRefreshLayout.autoRefresh();
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    getPresenter().sort(null == mAdapter ? null : mAdapter.getItems());
                }
            }, 1000L);
        }
        // Cleared after the check so one activity result causes one reload only.
        needResultRefresh = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), 
        		"com.dorrorel.activity.ui.user.MessageListFragment");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshResult(NavigationActivity.NeedRefreshEvent event) {
        // Only acts when the parent is a MessageIndexFragment whose mCurrentPage equals 1. In that
        // case lazyLoad starts the refresh animation and the refresh listener reloads.
        if (getParentFragment() instanceof MessageIndexFragment && ((MessageIndexFragment) getParentFragment()).mCurrentPage == 1) {
            mRecyclerView.scrollToPosition(0);
            lazyLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerSwitchAccount(LoginUtil.SwitchAccountEvent event) {
        // After an account switch the list reloads for the new uid with the same true flag as the
        // first load in setUp, posted to the UI queue.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getPresenter().load(true, LoginUtil.getInstance(getContext()).getUid());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Only starts the refresh indicator; the OnRefreshListener set in setUp makes the actual
        // load call.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onCacheSuccess(MessageListEntity data) {
        // Changes the presenter's list in place: three fixed rows go to indices 0, 1 and 2,
        // pushing server rows down by three. For example, five server messages become eight rows.
        // Type 1000 and 1001 rows take their unread counts from SharedPreferences keys
        // "msg_center" and "service_msg" (0 if absent). The 1002 row shows getServiceNewMsg() with
        // count 0.
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setType(1000);
        messageEntity.setName("消息中心");
        messageEntity.setContent("点击查看最新通知");
        messageEntity.setNewCount(SharePreferenceUtil.getIntValue(getActivity(), "msg_center", 0));
        data.getMsgList().add(0, messageEntity);

        MessageEntity serviceEntity = new MessageEntity();
        serviceEntity.setName("服务消息");
        serviceEntity.setType(1001);
        serviceEntity.setContent("点击查看最新服务消息");
        serviceEntity.setNewCount(SharePreferenceUtil.getIntValue(getActivity(), "service_msg", 0));
        data.getMsgList().add(1, serviceEntity);

        MessageEntity customerEntity = new MessageEntity();
        customerEntity.setName("客服消息");
        customerEntity.setType(1002);
        customerEntity.setContent(data.getServiceNewMsg());
        customerEntity.setNewCount(0);
        data.getMsgList().add(2, customerEntity);

        updateAdapter(data);
    }

    @Override
    public void onRefreshSuccess(MessageListEntity data) {
        // Stops the indicator and then reuses onCacheSuccess, so refreshed data gets the same
        // three leading rows. The parent's clear status is refreshed after the adapter update, so
        // isClearEnable sees the new item count.
        reset();
        mRefreshLayout.stopRefresh();
        onCacheSuccess(data);
        if (getParentFragment() instanceof MessageIndexFragment)
            ((MessageIndexFragment) getParentFragment()).refreshItemClearStatus();
    }

    @Override
    public void onRefreshFailure(String msg) {
        mRefreshLayout.stopRefresh();
        // With cached rows on screen the list stays visible and only the snackbar reports the
        // error; without a cache the failure view is shown.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, msg);
        if (getParentFragment() instanceof MessageIndexFragment)
            ((MessageIndexFragment) getParentFragment()).refreshItemClearStatus();
    }

    @Override
    public void onRefreshStart() {
        // Without cached data, any empty or failure view is swapped for the content state while
        // the refresh runs.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onMoreSuccess(MessageListEntity data) {
        // Back to idle (3), so the next settled scroll at the bottom can request another page.
        mState = 3;
        addMore(data);
    }

    @Override
    public void onMoreFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
        // State 2 (failed) does not block the scroll listener, which only skips state 1, so the
        // next settled scroll at the bottom retries. The adapter's failure footer is set only
        // while paging is still enabled.
        mState = 2;
        if (isLoadMoreEnable) mAdapter.setFailure();
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // A final page turns off both scroll-triggered and tap-triggered paging until a later page
        // reports otherwise.
        isLoadMoreEnable = !isFinal;
    }

    @Override
    public void onItemViewClicked(View v, MessageEntity data, int position) {
        // Any pending presenter request is cancelled before leaving the list. Type 0 rows are
        // private messages. Types 1000, 1001 and 1002 are the fixed rows from onCacheSuccess, and
        // other types only record the click.
        click(v);
        getPresenter().cancelRequest();
        TrackUtilKt.trackAppClick("msgCheck");
        if (data.getType() == 0) {
            point("私信点击次数(点击消息列表中的私信)");
            MessageDetailFragment.openForResult(this, data.getUid(), (int) data.getMsgId()
                    , 1, data.getName());
            // Remembered for onActivityResult, which clears this row's badge when the detail
            // screen returns RESULT_OK.
            mData = data;
            mPosition = position;
        } else if (data.getType() == 1000) {
            point("点击系统通知");
            NewMessagePathsKt.toNewMessageOther(getActivity());
        } else if (data.getType() == 1001) {
            point("点击服务消息");
            XcarNotifyFragment.open(this);
        } else if (data.getType() == 1002) {
            point("点击客服消息");
            MessageDetailFragment.open(this, 100066, 0, "在线客服");
        }
    }

    @Override
    public void onDeleteClicked(MessageEntity data) {
        // The delete is tracked before the connectivity check, so it is recorded even when offline
        // and no request is sent.
        DeleteSensorUtil.tracker("私信", String.valueOf(data.getMsgId()), "");
        if (!NetworkUtils.isConnected()) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
            return;
        }
        showProgress();
        // Type 1 deletes one message by id; onDeleteSuccess receives the type back and uses 3 for
        // clear-all.
        getPresenter().delete(1, data.getMsgId());
    }


    @Override
    public void onLoadMoreClick() {
        // Reuses onLoad with the last visible position, so a tap on the footer pages only when the
        // last item is on screen and paging is enabled.
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            onLoad(lastPosition);
        }
    }

    @Override
    public void onHeaderClick(View v, MessageEntity messageEntity, int position) {
        click(v);
        // The listener stays null until onResume restores it, so rows ignore taps while the notify
        // screen is being opened.
        mAdapter.setListener(null);
        updateMsgCount(messageEntity, position);
        XcarNotifyFragment.open(this);
    }

    public void onDeleteSuccess(long msgId, int type, String msg) {
        hideProgress();
        hideProgress();
        // type 3 means the whole list was cleared
        if (type == 3) {
            mAdapter.clearList();
        } else {
            mAdapter.deleteById(msgId);
        }
        checkEmpty();
        UIUtils.showSuccessSnackBar(mCl, msg);
        // Unread totals are fetched again after a delete, and the presenter reports them through
        // onShowRefreshMsgNumber.
        getPresenter().refreshMsgNumber();
        if (getParentFragment() instanceof MessageIndexFragment)
            ((MessageIndexFragment) getParentFragment()).refreshItemClearStatus();
    }

    public void onDeleteFailure(String msg) {
        hideProgress();
        // Re-enables click handling in the base fragment's click helper and rebuilds the options
        // menu.
        mClickableUtil.resume();
        getActivity().invalidateOptionsMenu();
        hideProgress();
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @OnClick(R.id.btn_tap)
    public void onRefreshClick(View view) {
        // Handles the retry button on the failure view.
        getPresenter().load(false, LoginUtil.getInstance(getActivity()).getUid());
    }

    public void resort() {
        // Does nothing until the first data has created the adapter.
        if (null != mAdapter) {
            mAdapter.resort();
        }
    }

    private void updateMsgCount(MessageEntity data, int position) {
        // The count is zeroed before it is passed on, so the parent always receives 0 for this
        // row.
        data.setNewCount(0);
        mAdapter.notifyItemChanged(position);

        if (getParentFragment() instanceof MessageIndexFragment) {
            MessageIndexFragment messageIndexFragment = (MessageIndexFragment) getParentFragment();
            messageIndexFragment.resetPrivateMsgNum(data.getNewCount());
        }
    }

    private void setUp() {
        // Order matters for the swipe library: the touch guard attaches here, but the swipe
        // manager attaches in updateAdapter, only after its wrapped adapter is set on the
        // RecyclerView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Registering the empty and failure views lets the pull gesture start over them as well as
        // over the list.
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());


        mRvTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        mRvTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRvTouchActionGuardManager.setEnabled(true);

        mRvSwipeManager = new RecyclerViewSwipeManager();

        GeneralItemAnimator animator = new SwipeDismissItemAnimator();
        // With change animations off, notifyItemChanged calls such as the badge reset redraw the
        // row in place.
        animator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(animator);

        mRvTouchActionGuardManager.attachRecyclerView(mRecyclerView);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TrackUtilKt.refreshOrLoadTrack("letterlist", "2");
                refreshTracker();
                // If a page load is in flight it is cancelled and mState returns to idle, so
                // paging does not stay stuck at loading after the refresh.
                if (getPresenter().isLoadMore()) {
                    mState = 3;
                    getPresenter().cancelRequest();
                }
                getPresenter().load(false, LoginUtil.getInstance(getActivity()).getUid());
            }
        });
        // First load when the view is built, with the true flag; later refreshes pass false.
        getPresenter().load(true, LoginUtil.getInstance(getActivity()).getUid());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!isLoadMoreEnable) {
                    return;
                }
                // Pages only when the scroll has settled, no page is loading (state 1), and an
                // adapter exists.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || mState == 1) {
                    return;
                }

                if (mAdapter == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    onLoad(lastPosition);
                }
            }
        });
    }

    private void onLoad(int lastPosition) {
        // Fires only when the last visible index is the final adapter index. For example, with 21
        // items a last visible position of 20 loads and 19 does not. An active pull refresh is
        // cancelled and its indicator stopped before the next page is requested.
        if (lastPosition == mAdapter.getItemCount() - 1 && isLoadMoreEnable) {
            mState = 1;
            mAdapter.setLoading();
            if (mRefreshLayout.isRefresh()) {
                getPresenter().cancelRequest();
                mRefreshLayout.stopRefresh();
            }
            getPresenter().loadNextPage(LoginUtil.getInstance(getActivity()).getUid());
        }
    }

    private void updateAdapter(MessageListEntity data) {
        if (mAdapter == null) {
            // The first data creates the adapter, wraps it for swiping and attaches the swipe
            // manager; later data replaces the list and scrolls back to the top.
            mAdapter = new MessageListAdapter(data.getMsgList(), this, data.isFinal());
            mWrappedAdapter = mRvSwipeManager.createWrappedAdapter(mAdapter);
            mRecyclerView.setAdapter(mWrappedAdapter);
            mRvSwipeManager.attachRecyclerView(mRecyclerView);
        } else {
            mAdapter.update(data.getMsgList(), data.isFinal());
            mRecyclerView.scrollToPosition(0);
        }
        // The empty state when the adapter is empty, content otherwise.
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    private void addMore(MessageListEntity data) {
        // Appends the page. The final flag lets the adapter decide whether to keep a load-more
        // footer.
        mAdapter.addData(data.getMsgList(), data.isFinal());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK clears the remembered row's badge. Any result for 1006 still refreshes
        // unread totals and flags a reload for onResume.
        if (requestCode == 1006 && resultCode == android.app.Activity.RESULT_OK) {
            if (mData != null) updateMsgCount(mData, mPosition);
        }
        if (requestCode == 1006) {
            getPresenter().refreshMsgNumber();
            needResultRefresh=true;
        }
    }

    @Override
    public void onClear(View view) {
        // Tracks the clear action with MESSAGE_CLEAR as its source before asking for confirmation.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put( "action_source",MESSAGE_CLEAR);
        Tracker.INSTANCE.trackView(view, properties);
        EmptySensorUtil.letterTracker();
        showClearAlert();
    }

    private void showClearAlert() {
        // Any dialog already showing is cancelled first, so at most one confirmation is open at a
        // time.
        cancelDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(com.dorrorel.activity.R.string.text_sure_to_clear_private_msg_list)
                .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The network is checked at confirm time, not when the dialog opens. Type
                        // 3 with id -1 asks the presenter to clear every message.
                        if (!NetworkUtils.isConnected()) {
                            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                            return;
                        }
                        getPresenter().delete(3, -1L);
                        showProgress();
                    }
                })
                .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialog = builder.create();
        mDialog.show();
    }

    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    private void checkEmpty() {
        // Invalidating the options menu makes the host re-query menu state after the item count
        // changes.
        mMsv.setState(mAdapter.getItemCount() == 0 ? MultiStateLayout.STATE_EMPTY : MultiStateLayout.STATE_CONTENT);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean isClearEnable() {
        // False before the first data arrives, when mAdapter is still null.
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    public void onShowRefreshMsgNumber(PersonalCenterMsgNumber number) {
        // Pushes the presenter's fresh unread totals to the navigation screen's static badge
        // display.
        NavigationActivity.showMessageCount(number);
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // Each theme value is read from a theme attribute with a fixed color or drawable fallback.
        // Rows are rebound so the adapter can repaint them, and the empty and failure views get
        // the new background, icon and text color.
        int color = getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal,
                com.dorrorel.activity.R.color.color_background_secondary_normal);
        mRefreshLayout.setBackgroundColor(color);
        if (null!=mAdapter){
            mAdapter.notifyDataSetChanged();
        }

        if (null != mMsv) {
            // The state views may not exist yet, so each one is null-checked before it is
            // recolored.
            View empty = mMsv.getEmptyView();
            if (null != empty) {
                empty.setBackgroundColor(color);
                ((ImageView) empty.findViewById(com.dorrorel.lib.R.id.iv)).setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_empty,
                        com.dorrorel.activity.R.drawable.ic_empty));
                ((TextView) empty.findViewById(com.dorrorel.lib.R.id.tv)).setTextColor(getColor(getActivity(),
                        com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            }

            View failure = mMsv.getFailureView();
            if (null != failure) {
                failure.setBackgroundColor(color);
                ((ImageView) failure.findViewById(com.dorrorel.lib.R.id.iv)).setImageResource(getResourcesId(getActivity(),
                        com.dorrorel.activity.R.attr.ic_failure, com.dorrorel.activity.R.drawable.ic_failure));
                ((TextView) failure.findViewById(com.dorrorel.lib.R.id.tv)).setTextColor(getColor(getActivity(),
                        com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            }
        }
    }

    /**
     * Shown rows are dropped and the layout is left in the content state, ready for the following refresh.
     */
    public void onCacheError() {
        if (null != mAdapter) {
            mAdapter.clearList();
        }
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    private void showProgress() {
        // Built lazily once, then reused. It cannot be cancelled by the user, so only hideProgress
        // closes it.
        if (null == mProgress) {
            mProgress = new ToastDialog(getContext());
            mProgress.setProgress(true);
            mProgress.setCancelable(false);
        }
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    private void hideProgress() {
        // Does nothing when the dialog was never created or is already closed.
        if (null != mProgress && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> map = new HashMap<>();
        // Gives the page-view tracker a title from a string resource.
        map.put("title", context.getString(com.dorrorel.activity.R.string.text_message_private_sensor));
        return map;
    }

    private void refreshTracker() {
        Map<String, Object> properties = new HashMap<>();
        // Sends a "refresh" event on every pull refresh.
        properties.put("action_source", "bbslist");
        Tracker.INSTANCE.trackEvent("refresh", properties);
    }

    private int read(String key) {
        // Reads an int from the "MessageNumber" preferences store, returning 0 when the key is
        // absent.
        SharedPreferences preferences = requireContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    private void point(String buttonName) {
        // Sends a button-click event under "club_msg_manage" with the button name and a fixed page
        // name.
        TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().add("button_name", buttonName)
                .add("page_name", "社区-消息").build(), "club_msg_manage");
    }

    @Override
    public void onPause() {
        // The tracing session hooks wrap each lifecycle callback, recording before or after the
        // super call as each one requires.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.MessageListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.MessageListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes visibility changes to the tracing session before the base class handles them.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
