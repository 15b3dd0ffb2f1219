// Stand-in for TUIKit's ConversationListLayout (com.tencent.qcloud.tim.uikit, not served): the conversation
// list, one row per conversation with title, last message, time and unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private final List<ConversationInfo> mConversations = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private int mTopTextSize = 16;
    private int mBottomTextSize = 14;
    private int mDateTextSize = 12;
    private int mAvatarRadius;
    private boolean mUnreadDotDisabled;

    public ConversationListLayout(Context context) {
        super(context);
        init(context);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationAdapter());
    }

    void setConversations(List<ConversationInfo> conversations) {
        mConversations.clear();
        mConversations.addAll(conversations);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /** In sp. */
    public void setItemTopTextSize(int size) {
        mTopTextSize = size;
    }

    /** In sp. */
    public void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
    }

    /** In sp. */
    public void setItemDateTextSize(int size) {
        mDateTextSize = size;
    }

    /** In dp. */
    public void setItemAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    public void disableItemUnreadDot(boolean disable) {
        mUnreadDotDisabled = disable;
    }

    private static class Holder extends ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView message;
        final TextView date;
        final TextView unread;

        Holder(LinearLayout row, ImageView avatar, TextView title, TextView message, TextView date, TextView unread) {
            super(row);
            this.avatar = avatar;
            this.title = title;
            this.message = message;
            this.date = date;
            this.unread = unread;
        }
    }

    private class ConversationAdapter extends Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (12 * density);
            row.setPadding(padding, padding, padding, padding);
            ImageView avatar = new ImageView(context);
            avatar.setClipToOutline(true);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, padding, 0);
            TextView title = new TextView(context);
            TextView message = new TextView(context);
            message.setSingleLine(true);
            texts.addView(title);
            texts.addView(message);
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView date = new TextView(context);
            TextView unread = new TextView(context);
            unread.setTextColor(0xFFFFFFFF);
            unread.setBackgroundColor(0xFFE53935);
            side.addView(date);
            side.addView(unread);
            int avatarSize = (int) (48 * density);
            row.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(side);
            return new Holder(row, avatar, title, message, date, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ConversationInfo info = mConversations.get(position);
            float density = getResources().getDisplayMetrics().density;
            holder.avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mAvatarRadius * density);
                }
            });
            if (info.getIconUrlList().isEmpty()) {
                holder.avatar.setImageDrawable(null);
            } else {
                // Only the first icon URL is loaded. TUIKit's own conversation list can combine
                // several member icons of a group into one avatar.
                Glide.with(holder.avatar).load(info.getIconUrlList().get(0).toString()).into(holder.avatar);
            }
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTopTextSize);
            holder.title.setText(info.getTitle());
            holder.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBottomTextSize);
            holder.message.setText(info.getLastMessage());
            holder.date.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDateTextSize);
            holder.date.setText(info.getLastTime() == 0 ? ""
                    : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(info.getLastTime() * 1000)));
            holder.unread.setText(String.valueOf(info.getUnread()));
            holder.unread.setVisibility(info.getUnread() > 0 && !mUnreadDotDisabled ? VISIBLE : GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }
}
