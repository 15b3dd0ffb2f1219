// Stand-in for TUIKit's ContactListView (com.tencent.qcloud.tim.uikit, not served): the user's friends and
// groups from the IM SDK, one name per row.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private final List<ContactItemBean> mFriends = new ArrayList<>();
    private final List<ContactItemBean> mGroups = new ArrayList<>();
    private final List<ContactItemBean> mContacts = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ContactListView(Context context) {
        super(context);
        init(context);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ContactAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    void loadContacts() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriend> friends) {
                mFriends.clear();
                for (TIMFriend friend : friends) {
                    TIMUserProfile profile = friend.getTimUserProfile();
                    mFriends.add(new ContactItemBean(friend.getIdentifier(), friend.getRemark(),
                            profile == null ? null : profile.getNickName(), false));
                }
                changed();
            }
        });
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> groups) {
                mGroups.clear();
                for (TIMGroupBaseInfo group : groups) {
                    mGroups.add(new ContactItemBean(group.getGroupId(), null, group.getGroupName(), true));
                }
                changed();
            }
        });
    }

    /**
     * Groups come first and friends after, each in the order the SDK returned them, as one flat
     * list. TUIKit's own contact list sorts friends by name under letter headers, with an index
     * bar beside it.
     */
    private void changed() {
        mContacts.clear();
        mContacts.addAll(mGroups);
        mContacts.addAll(mFriends);
        getAdapter().notifyDataSetChanged();
    }

    private class ContactAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ContactItemBean contact = mContacts.get(position);
            String name = !TextUtils.isEmpty(contact.getRemark()) ? contact.getRemark()
                    : !TextUtils.isEmpty(contact.getNickname()) ? contact.getNickname() : contact.getId();
            ((TextView) holder.itemView).setText(name);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), contact);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mContacts.size();
        }
    }
}
