// Stand-in for TUIKit's InputLayout (com.tencent.qcloud.tim.uikit, not served): the chat input, a text field
// with send and "more" buttons; "more" shows the actions the app added.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private EditText mText;
    private LinearLayout mActions;
    private AbsChatLayout mChatLayout;
    private SendInterceptor mSendInterceptor;

    public InputLayout(Context context) {
        super(context);
        init(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // The input has only the text field, the more button and the send button. TUIKit's own
        // InputLayout also has a voice-input switch and an emoji panel, and neither has a
        // counterpart here.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mText = new EditText(context);
        ImageButton more = new ImageButton(context);
        more.setImageResource(android.R.drawable.ic_input_add);
        more.setOnClickListener(v -> mActions.setVisibility(mActions.getVisibility() == VISIBLE ? GONE : VISIBLE));
        ImageButton send = new ImageButton(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setOnClickListener(v -> send());
        row.addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(more);
        row.addView(send);
        mActions = new LinearLayout(context);
        mActions.setVisibility(GONE);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mActions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatLayout(AbsChatLayout chatLayout) {
        mChatLayout = chatLayout;
    }

    public void setSendInterceptor(SendInterceptor interceptor) {
        mSendInterceptor = interceptor;
    }

    private void send() {
        String text = mText.getText().toString();
        if (TextUtils.isEmpty(text) || mChatLayout == null
                || (mSendInterceptor != null && mSendInterceptor.onSendIntercept())) {
            return;
        }
        mChatLayout.sendMessage(MessageInfoUtil.buildTextMessage(text), false);
        mText.setText("");
    }

    public void addAction(InputMoreActionUnit unit) {
        Context context = getContext();
        LinearLayout button = new LinearLayout(context);
        button.setOrientation(VERTICAL);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        if (unit.getIconUrl() != null) {
            Glide.with(context).load(unit.getIconUrl()).into(icon);
        } else if (unit.getIconResId() != 0) {
            icon.setImageResource(unit.getIconResId());
        }
        TextView title = new TextView(context);
        if (unit.getTitle() != null) {
            title.setText(unit.getTitle());
        } else if (unit.getTitleId() != 0) {
            title.setText(unit.getTitleId());
        }
        button.addView(icon, new LayoutParams(size, size));
        button.addView(title);
        button.setOnClickListener(unit.getOnClickListener());
        mActions.addView(button);
    }

    // The kit's own photo, camera, video and file buttons and the media screens they open are not part of
    // this stand-in: the switches below have nothing to hide, and the start calls open nothing.

    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void startSendPhoto() {
    }

    public void startCapture() {
    }

    public void startVideoRecord() {
    }

    public void startSendFile() {
    }
}
