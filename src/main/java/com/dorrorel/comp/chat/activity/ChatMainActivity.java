package com.dorrorel.comp.chat.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.dorrorel.comp.chat.R;
import com.dorrorel.comp.chat.contact.ContactFragment;
import com.dorrorel.comp.chat.fragment.ChatListFragment;

public class ChatMainActivity extends ChatBaseActivity implements ConversationManagerKit.MessageUnreadWatcher {
    private static final String TAG = ChatMainActivity.class.getSimpleName();
    private TextView mConversationBtn;
    private TextView mContactBtn;
    private TextView mMsgUnread;
    private View mLastTab;

    /**
     * Called from every onStart, so each start inflates the layout again, puts in a fresh
     * ChatListFragment and registers the unread watcher again.
     */
    private void initView() {
        setContentView(R.layout.chat_main_activity);
        mConversationBtn = findViewById(R.id.conversation);
        mContactBtn = findViewById(R.id.contact);
        mMsgUnread = findViewById(R.id.msg_total_unread);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, new ChatListFragment()).commitAllowingStateLoss();
        FileUtil.initPath();
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        GroupChatManagerKit.getInstance();

        // The first start selects the conversation tab. On later starts mLastTab still holds the
        // previous tab. It is cleared so that tabClick does not return early as a repeat tap,
        // which restores that tab's fragment and highlight on the new layout. Only its id is read.
        if (mLastTab == null) {
            mLastTab = findViewById(R.id.conversation_btn_group);
        } else {
            View v = mLastTab;
            mLastTab = null;

            tabClick(v);
            mLastTab = v;
        }
    }

    public void tabClick(View v) {

        // Tapping the tab that is already selected does nothing.
        if (mLastTab != null && mLastTab.getId() == v.getId()) {
            return;
        }

        mLastTab = v;

        // Both tabs go back to normal before the chosen one is highlighted. An unknown id leaves
        // both normal and the fragment unchanged.
        resetMenuState();

        Fragment fragment = null;
        if (v.getId() == R.id.conversation_btn_group) {
            fragment = new ChatListFragment();
            mConversationBtn.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mConversationBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.conversation_selected), null, null, null);
        } else if (v.getId() == R.id.contact_btn_group) {
            fragment = new ContactFragment();
            mContactBtn.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mContactBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.contact_selected), null, null, null);
        }

        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, fragment).commitAllowingStateLoss();
            // Applies the replace at once instead of leaving it queued.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private void resetMenuState() {
        mConversationBtn.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mConversationBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.conversation_normal), null, null, null);
        mContactBtn.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mContactBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.contact_normal), null, null, null);
    }

    @Override
    public void updateUnread(int count) {
        // Zero or negative counts hide the badge, and the text is capped above 99. For example, 5
        // shows "5" and 150 shows "99+".
        if (count > 0) {
            mMsgUnread.setVisibility(View.VISIBLE);
        } else {
            mMsgUnread.setVisibility(View.GONE);
        }
        String unread = "" + count;
        if (count > 99) {
            unread = "99+";
        }

        mMsgUnread.setText(unread);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键直接关闭页面，其他按键一律消费掉
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        initView();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        // Runs on every stop, while initView runs again on every start.
        ConversationManagerKit.getInstance().destroyChatMainConversation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLastTab = null;
        super.onDestroy();
    }

    @Override
    public int getNightTheme() {
        return 0;
    }

    @Override
    public int getDayTheme() {
        return 0;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The NBS calls bracket each super lifecycle call, so that work falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
