/*
 * Lists stored accounts in a swipeable RecyclerView and lets the user switch to, remove or add an
 * account. setUp prepares the list and asks the presenter for accounts, and update installs a
 * list, building the wrapped adapter on the first call and refreshing it on later calls. Row taps
 * and swipe-button taps arrive through mEventClickListener and go to the presenter or to
 * AccountManager. Paths that end through setResultAndClosed set result 1002 on the activity before
 * finishing. A child screen returning any other result reloads the list.
 */
package com.dorrorel.comp.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.adapter.AccountsAdapter;
import com.dorrorel.comp.account.event.AccountMessageEvent;
import com.dorrorel.comp.account.presenter.AccountPresenter;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AccountPathsKt;
import com.dorrorel.core.AbsFragment;

import java.util.Collections;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * <p>
 * 账户管理页面
 *
 */
@RequiresPresenter(AccountPresenter.class)
public class AccountFragment extends AbsFragment<AccountPresenter> {

    public NBSTraceUnit _nbs_trace;

    /**
     * The adapter currently on mRv; it is null before the first update and after onDestroyView.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * The swipe manager's wrapper around mAccountsAdapter, which is what mRv actually holds; it is
     * released in onDestroyView.
     */
    private RecyclerView.Adapter mWrappedAdapter;

    private AccountsAdapter mAccountsAdapter;

    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;

    /**
     * Built on the first swipe-button tap and reused afterwards.
     */
    private Dialog mDialogDelete;

    @BindView(R2.id.rv)
    RecyclerView mRv;

    /**
     * Row index of the last tapped or swiped row. The delete dialog reads it only when OK is
     * pressed, so a reused dialog acts on the most recent row.
     */
    private int mPosition;

    public static void open(ContextHelper contextHelper) {
        // Opened for result with request code 1001; this screen reports 1002 through
        // setResultAndClosed.
        AccountContainerActivityKt.openForResult(contextHelper, 1001,
                AccountFragment.class.getName(), null, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.account.AccountFragment",
                container);
        View view = setContentView(R.layout.fragment_account, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.AccountFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountFragment", this);
        super.onStart();
        // Registered only between onStart and onStop, so login and switch events close the screen
        // only while it is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);

        // Respond to the action bar's Up/Home button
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
    public void onDestroyView() {
        super.onDestroyView();

        if (mDialogDelete != null && mDialogDelete.isShowing())
            mDialogDelete.dismiss();

        // The managers are released and nulled and the adapter is detached, so update on a later
        // view finds no adapter and builds a fresh chain.
        if (mRecyclerViewSwipeManager != null) {
            mRecyclerViewSwipeManager.release();
            mRecyclerViewSwipeManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (mRv != null) {
            mRv.setItemAnimator(null);
            mRv.setAdapter(null);
            mRv = null;
        }

        if (mWrappedAdapter != null) {
            // Releases every wrapper layer around the accounts adapter.
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request code is ignored, and any result except 1002, including a cancelled child
        // screen, triggers a reload.
        if (resultCode != 1002) {
            getPresenter().getAccounts();
        }
    }

    private AccountsAdapter.EventListener mEventClickListener = new AccountsAdapter.EventListener() {
        @Override
        public void onItemPinned(int position) {
        }

        @Override
        public void onItemViewClicked(View v) {
            // The position comes from the tapped row view, so it indexes the adapter's items.
            mPosition = mRv.getChildAdapterPosition(v);
            List<Account> items = mAccountsAdapter.getItems();

            // Uids are compared as strings; tapping the account that is already logged in just
            // closes the screen with result 1002.
            if (String.valueOf(mAccountsAdapter.getItem(mPosition).getUid()).equals(LoginUtil.getInstance().getUid())) {
                setResultAndClosed();
                return;
            }

            // Pinned rows ignore taps.
            if (!mAccountsAdapter.getItem(mPosition).getPinned()) {
                Account account = items.get(mPosition);

                final LoginUtil loginUtil = LoginUtil.getInstance();

                // An account without a telephone is removed locally instead of switched to. The
                // list returned by AccountManager.delete refreshes the view when it is not null, a
                // message event carries the login-expired text, and the screen closes.
                if (TextExtensionKt.isEmpty(account.getTelephone())) {
                    List<Account> delete = AccountManager.delete(account);
                    if (delete != null) {
                        update(delete);
                    }

                    AccountMessageEvent.post(getString(R.string.account_text_login_overdue_tips));

                    setResultAndClosed();
                } else {
                    // Otherwise the switch is handed to the presenter together with the shared
                    // LoginUtil instance.
                    getPresenter().switchAccount(account, loginUtil);
                }
            }
        }

        @Override
        public void onUnderSwipeableViewButtonClicked(View v) {
            mPosition = mRv.getChildAdapterPosition(v);
            if (mDialogDelete == null) {
                // The builder's show() displays the dialog on the first tap; the show() below
                // covers later taps, when the existing dialog is reused.
                mDialogDelete = new AlertDialog.Builder(getActivity())
                        .setMessage(getResources().getString(R.string.account_text_confirm_to_exit_warning))
                        .setPositiveButton(getResources().getString(R.string.account_text_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<Account> items = mAccountsAdapter.getItems();
                                // Drops the last entry from the adapter's list, then passes the
                                // list, wrapped as a synchronized list, to the presenter together
                                // with mPosition.
                                items.remove(mAccountsAdapter.getItems().size() - 1);
                                getPresenter().deleteAccount(Collections.synchronizedList(items), mPosition, LoginUtil.getInstance());
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.account_text_cancel), null).show();
            }
            mDialogDelete.show();
        }
    };

    private AccountsAdapter.OnAddClickListener mAddClickAccountListener = new AccountsAdapter.OnAddClickListener() {
        @Override
        public void onAddClickListener(View v) {
            click(v);
            // Opens login with request code 1001.
            AccountPathsKt.login(getContext(), 1001);
        }
    };

    public void update(List<Account> accounts) {
        // mRv's current adapter decides the branch: a null adapter means this is the first load
        // for this view.
        mAdapter = mRv.getAdapter();
        if (mAdapter == null) {
            mAccountsAdapter = new AccountsAdapter(accounts);
            mAccountsAdapter.setOnAddClickListener(mAddClickAccountListener);
            mAccountsAdapter.setEventListener(mEventClickListener);
            mAdapter = mAccountsAdapter;
            // mRecyclerViewSwipeManager must already exist, so update has to run after setUp and
            // before onDestroyView.
            mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mAdapter);
            mRv.setAdapter(mWrappedAdapter);
            mRecyclerViewSwipeManager.attachRecyclerView(mRv);
        } else {
            // Later loads only replace the data inside the existing adapter.
            mAccountsAdapter.update(accounts);
        }
    }

    public void setResultAndClosed(){
        if (getActivity() != null) {
            // getActivity() can be null once the fragment is detached; finish() then runs without
            // setting a result.
            getActivity().setResult(1002);
        }

        finish();
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(R.string.account_text_setting_account);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while a swipe animation is running.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();

        GeneralItemAnimator animator = new SwipeDismissItemAnimator();
        // Change animations are turned off, so updating a row's content does not animate it.
        animator.setSupportsChangeAnimations(false);
        mRv.setItemAnimator(animator);

        // The touch guard is attached here, before update attaches the swipe manager to the same
        // RecyclerView.
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRv);

        // Loading starts as soon as the view is set up.
        getPresenter().getAccounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLogin(LoginUtil.LoginInEvent loginInEvent) {
        // A login completed anywhere closes this screen with result 1002.
        setResultAndClosed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerSwitchLogin(LoginUtil.SwitchAccountEvent switchAccountEvent) {
        setResultAndClosed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.account.AccountFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.account.AccountFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
