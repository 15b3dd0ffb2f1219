// Stand-in for TUIKit's MessageLayout (com.tencent.qcloud.tim.uikit, not served): the message list of a chat.
// Each row shows the sender's avatar and the message; custom messages are drawn by the app's listener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        /** A click on a custom message, e.g. a call message to call back. */
        void onMessageCallClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private ChatManagerKit mChatManager;
    private OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;
    private int mAvatar;
    private int mAvatarRadius;
    private int[] mAvatarSize = {40, 40};
    private int mFontSize = 16;
    private int mRightFontColor = 0xFF000000;
    private int mLeftFontColor = 0xFF000000;

    public MessageLayout(Context context) {
        super(context);
        init(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setChatManager(ChatManagerKit chatManager) {
        mChatManager = chatManager;
    }

    public void setMessages(List<MessageInfo> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        getAdapter().notifyDataSetChanged();
    }

    public void scrollToEnd() {
        if (!mMessages.isEmpty()) {
            scrollToPosition(mMessages.size() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
    }

    public void setAvatar(int resId) {
        mAvatar = resId;
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    /** Width and height in dp. */
    public void setAvatarSize(int[] size) {
        mAvatarSize = size;
    }

    /** In sp. */
    public void setChatContextFontSize(int size) {
        mFontSize = size;
    }

    public void setRightChatContentFontColor(int color) {
        mRightFontColor = color;
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftFontColor = color;
    }

    /** A menu at view that deletes messageInfo from the chat. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        // The menu has a delete entry and nothing else. TUIKit's own message menu also offers
        // other entries, such as copying the text of a text message.
        PopMenuAction delete = new PopMenuAction();
        delete.setActionName(getResources().getString(R.string.chat_delete));
        delete.setActionClickListener((position, data) -> mChatManager.deleteMessage((MessageInfo) data));
        ListView list = new ListView(getContext());
        PopDialogAdapter adapter = new PopDialogAdapter();
        list.setAdapter(adapter);
        adapter.setDataSource(Collections.singletonList(delete));
        int[] location = new int[2];
        view.getLocationInWindow(location);
        PopupWindow window = PopWindowUtil.popupWindow(list, view, location[0], location[1]);
        list.setOnItemClickListener((parent, item, position, id) -> {
            adapter.getItem(position).getActionClickListener().onActionClick(index, messageInfo);
            window.dismiss();
        });
    }

    private class MessageHolder extends ViewHolder implements ICustomMessageViewGroup {
        final LinearLayout row;
        final ImageView avatar;
        final FrameLayout content;

        MessageHolder(LinearLayout row) {
            super(row);
            this.row = row;
            avatar = new ImageView(row.getContext());
            content = new FrameLayout(row.getContext());
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }

        @Override
        public void addMessageItemView(View view) {
            row.removeAllViews();
            if (view == null) {
                row.setVisibility(GONE);
            } else {
                row.addView(view);
            }
        }
    }

    private class MessageAdapter extends Adapter<MessageHolder> {

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            return new MessageHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            MessageInfo info = mMessages.get(position);
            float density = getResources().getDisplayMetrics().density;
            holder.row.removeAllViews();
            holder.row.setVisibility(VISIBLE);
            holder.content.removeAllViews();
            holder.row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            holder.avatar.setImageResource(mAvatar);
            holder.avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mAvatarRadius * density);
                }
            });
            holder.avatar.setClipToOutline(true);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(
                    (int) (mAvatarSize[0] * density), (int) (mAvatarSize[1] * density));
            if (info.isSelf()) {
                holder.row.addView(holder.content);
                holder.row.addView(holder.avatar, avatarParams);
            } else {
                holder.row.addView(holder.avatar, avatarParams);
                holder.row.addView(holder.content);
            }
            holder.avatar.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            });
            holder.content.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                holder.content.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onMessageCallClick(v, holder.getAdapterPosition(), info);
                    }
                });
                if (mOnCustomMessageDrawListener != null) {
                    mOnCustomMessageDrawListener.onDraw(holder, info);
                }
            } else {
                holder.content.setOnClickListener(null);
                // Every message that is not custom is drawn here as plain text from getText.
                // TUIKit's own list gives images, voice, video and files their own views.
                TextView text = new TextView(getContext());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontSize);
                text.setTextColor(info.isSelf() ? mRightFontColor : mLeftFontColor);
                text.setText(info.getText());
                holder.content.addView(text);
            }
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
