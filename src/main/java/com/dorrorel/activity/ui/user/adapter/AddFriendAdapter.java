/*
 * Backs a list with one header row followed by user rows. refresh replaces the contents with a
 * String marker and then the given users. getItemViewType maps that String to the contacts-header
 * type and any other object to the user type, and the holder creation and binding methods branch
 * on that type. loadMore appends users without a header, and followChange updates a user's follow
 * status in place. The item click listener from the base adapter is cast to AddFriendListener for
 * both holder kinds.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.inter.AddFriendListener;
import com.dorrorel.activity.ui.user.viewholder.AddFriendHolder;
import com.dorrorel.activity.ui.user.viewholder.OpenContactsHolder;
import com.dorrorel.data.entity.AddFriendUserEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddFriendAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    private static final String TAG_MY_CONTACTS = "contacts";
    private static final int TYPE_MY_CONTACTS = -1;
    private static final int TYPE_ADD_FRIEND = -2;

    /**
     * Mixed list: after a refresh it holds the String header marker at index 0 and
     * AddFriendUserEntity objects after it.
     */
    private List<Object> mList = new ArrayList<>();

    public void refresh(List<AddFriendUserEntity> list) {
        // A null or empty list leaves the current rows and header untouched, and no change notice
        // is sent.
        if (null != list && !list.isEmpty()) {
            if (null == mList) {
                mList = new ArrayList<>();
            } else {
                mList.clear();
            }

            //加入'通信录好友'头
            mList.add(TAG_MY_CONTACTS);
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void loadMore(List<AddFriendUserEntity> list) {
        // Appends after the existing rows and adds no header, so rows loaded before any refresh
        // have none. The list passed in must not be null.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The view type -1 means the header. Every other type, including whatever the base class
        // returns as a fallback, gets an AddFriendHolder.
        if (viewType == TYPE_MY_CONTACTS)
            return new OpenContactsHolder(parent.getContext(), parent, (AddFriendListener) getItemClickListener());
        else
            return new AddFriendHolder(inflater.inflate(R.layout.item_add_friend, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddFriendHolder) {
            AddFriendHolder addFriendHolder = (AddFriendHolder) holder;
            addFriendHolder.onBindView(context, (AddFriendUserEntity) getItem(position));
            addFriendHolder.setListener((AddFriendListener) getItemClickListener());
        } else if (holder instanceof OpenContactsHolder) {
            ((OpenContactsHolder) holder).onBindData();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The bounds and null checks protect getItem, which throws outside the list. Out-of-range
        // positions and null entries fall back to the base adapter's view type.
        if (mList != null && position < mList.size() && getItem(position) != null) {
            if (getItem(position) instanceof String)
                return TYPE_MY_CONTACTS;
            else
                return TYPE_ADD_FRIEND;
        }
        return super.getItemViewType(position);
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void followChange(long uid, int mFollowStatus) {
        int changeItem = -1;
        // Scans every row instead of stopping at the first match, so every row with this uid gets
        // the new status. Only the last matching row is redrawn: for example, matches at rows 2
        // and 5 notify row 5 only.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) != null && mList.get(i) instanceof AddFriendUserEntity) {
                if (uid == ((AddFriendUserEntity) mList.get(i)).getUid()) {
                    ((AddFriendUserEntity) mList.get(i)).setFollowStatus(mFollowStatus);
                    changeItem = i;
                }
            }
        }
        // A value of -1 means no row matched, so nothing is redrawn.
        if (changeItem > -1)
            notifyItemChanged(changeItem);
    }
}
