package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.data.MessageTimeline;
import com.dorrorel.activity.ui.user.viewholder.MessageDetailHolder;
import com.dorrorel.activity.ui.user.viewholder.MessageDetailOppositeHolder;
import com.dorrorel.activity.ui.user.viewholder.MessageDetailTimelineHolder;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;

import java.util.List;

/**
 * Shows a conversation as a list of Message rows, using one layout for the owner's messages, one
 * for the other party's and one for timeline entries. The owner's id, name and portrait are read
 * from LoginUtil once in the constructor, and the other party's come from setUser. Both are passed
 * into holders when they are created, so setUser must run before rows are created for the other
 * party's rows to get them. The list passed in is held by reference and changed in place by the
 * delete methods.
 */
public class MessageDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_OPPOSITE = 2;
    private static final int VIEW_TYPE_TIMELINE = 3;
    private final List<Message> mMessages;
    private long mOwnerId;
    private String mOwnerName;
    private String mOwnerPortrait;

    private long mOppositeId;
    private String mOppositeName;
    private String mOppositePortrait;

    private Listener mListener;

    public MessageDetailAdapter(List<Message> messages) {
        // The caller's list is kept as is, so changes the caller makes outside the delete methods
        // need their own notify calls.
        mMessages = messages;

        LoginUtil instance = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        mOwnerId = instance.getUidLong();
        mOwnerName = instance.getUname();
        mOwnerPortrait = instance.getIcon();
    }

    public void setUser(long oppositeId, String oppositeName, String oppositePortrait) {
        mOppositeId = oppositeId;
        mOppositeName = oppositeName;
        mOppositePortrait = oppositePortrait;
    }

    public Message delete(int position) {
        // List.remove(int) throws for an index out of range. The null check skips the notify only
        // when the stored element itself was null.
        Message remove = mMessages.remove(position);
        if (null != remove) {
            notifyItemRemoved(position);
        }
        return remove;
    }

    public int delete(Message message) {
        // The index is read before removal for notifyItemRemoved, and it is returned even when the
        // message is absent, which gives -1.
        int indexOf = mMessages.indexOf(message);
        if (indexOf != -1) {
            if (mMessages.remove(message)) {
                notifyItemRemoved(indexOf);
            }
        }
        return indexOf;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TIMELINE) {
            return new MessageDetailTimelineHolder(parent);
        } else if (viewType == VIEW_TYPE_OPPOSITE) {
            // The other party's details are copied into the holder here, so later setUser calls do
            // not reach holders that already exist.
            return new MessageDetailOppositeHolder(parent, mOppositeId, mOppositeName, mOppositePortrait);
        } else {
            return new MessageDetailHolder(parent, mOwnerId, mOwnerName, mOwnerPortrait);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), mMessages.get(position));
        }
        if (holder instanceof ListenerInjector) {
            ((ListenerInjector) holder).setListener(mListener);
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = mMessages.get(position);
        // Timeline entries are checked first, so they never use the opposite or normal layout
        // whatever isOpposite returns.
        if (message instanceof MessageTimeline) {
            return VIEW_TYPE_TIMELINE;
        } else {
            return message.getIsOpposite() ? VIEW_TYPE_OPPOSITE : VIEW_TYPE_NORMAL;
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface ListenerInjector {
        void setListener(Listener listener);
    }

    public interface Listener {
        void onRetry(View view, Message message);

        void onPortraitClicked(View view, long uid, String portrait);

        void onScaleImage(View view, String img);

        void onNavigationUrl(View view, String url);

        void onOptionsClicked(Message message, boolean opposite);

    }
}
