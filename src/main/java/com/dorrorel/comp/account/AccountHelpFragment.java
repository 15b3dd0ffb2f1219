/*
 * Shows a help screen whose one action is a phone row: tapping it passes the number displayed in
 * tv_dial to PhoneUtil.showPhoneDialog. onCreateView inflates the layout and then runs setUp. The
 * generated AccountHelpFragment_ViewBinding injects the views and routes the row's click to
 * onViewClicked. Each lifecycle override wraps the superclass call in matching NBSFragmentSession
 * or NBSTraceEngine calls.
 */
package com.dorrorel.comp.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;

/**
 * 帮助中心
 */
public class AccountHelpFragment extends AbsFragment {
    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.item_phone)
    RelativeLayout mItemPhone;
    @BindView(R2.id.tv_dial)
    TextView tv_dial;

    /**
     * Launches this screen inside the account container activity by passing its class name, no
     * extras and the value 1. AccountIdentityVerifyFragment calls this from its help link.
     */
    public static void open(ContextHelper startingActivity) {
        AccountContainerActivityKt.open(startingActivity, AccountHelpFragment.class.getName(), null, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.account.AccountHelpFragment",
                container);
        View view = setContentView(R.layout.fragment_account_help, inflater, container);
        setUp();
        // The end hook runs after setUp, so the traced span covers both inflation and setup.
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.AccountHelpFragment");
        return view;
    }

    /**
     * Enabling the options menu lets the back arrow's home click reach onOptionsItemSelected.
     */
    private void setUp() {
        // 右上角添加菜单
        setHasOptionsMenu(true);

        // 设置标题
        setTitle(R.string.account_text_setting_account_help_name);

        //返回箭头
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home arrow finishes the whole host activity instead of popping a back-stack entry.
        // Both return paths call onOptionsItemSelectedExit, so every enter has a matching exit.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    /**
     * Reads and trims the label's text at click time, so the number dialed is always the one
     * currently shown on screen.
     */
    @OnClick(R2.id.item_phone)
    public void onViewClicked(View view) {
        //拨打电话
        PhoneUtil.showPhoneDialog(getContext(), tv_dial.getText().toString().trim());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass work is included in the fragment
        // trace.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.account.AccountHelpFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.account.AccountHelpFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountHelpFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountHelpFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
