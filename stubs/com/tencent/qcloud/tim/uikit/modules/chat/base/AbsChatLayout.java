// Stand-in for TUIKit's AbsChatLayout (com.tencent.qcloud.tim.uikit, not served): a chat screen, with title
// bar, message list and input, on a ChatManagerKit.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;

public abstract class AbsChatLayout extends LinearLayout {

    /** Sees every message the user sends before it goes out; it sends it on as reported. */
    public interface ReportListener {
        void onReport(MessageInfo info);
    }

    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private ChatManagerKit mChatManager;
    private ReportListener mReportListener;

    public AbsChatLayout(Context context) {
        super(context);
        init(context);
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mMessageLayout = new MessageLayout(context);
        mInputLayout = new InputLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Connects the input to this chat. */
    public void initDefault() {
        mInputLayout.setChatLayout(this);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public ChatManagerKit getChatManager() {
        return mChatManager;
    }

    protected void setChatManager(ChatManagerKit manager) {
        mChatManager = manager;
        manager.setReportListener(mReportListener);
        manager.setOnChanged(() -> mMessageLayout.setMessages(manager.getMessages()));
        mMessageLayout.setChatManager(manager);
    }

    public void setReportListener(ReportListener listener) {
        mReportListener = listener;
        if (mChatManager != null) {
            mChatManager.setReportListener(listener);
        }
    }

    public void sendMessage(MessageInfo message, boolean retry) {
        mChatManager.sendMessage(message, retry, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                BackgroundTasks.getInstance().runOnUiThread(() -> scrollToEnd());
            }

            // A failed send is only marked on the message by ChatManagerKit; TUIKit's
            // AbsChatLayout also shows the error text in a toast.
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    public void scrollToEnd() {
        mMessageLayout.scrollToEnd();
    }

    public void exitChat() {
        if (mChatManager != null) {
            mChatManager.destroyChat();
        }
    }
}
