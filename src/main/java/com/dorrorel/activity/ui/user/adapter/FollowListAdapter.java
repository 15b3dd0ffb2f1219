/*
 * Backs a follow/fan list with its own list of FanAndFollow rows and binds each row through
 * FollowHolder, passing along the uid given at construction. refresh replaces the rows and
 * loadMore appends them, and both redraw the whole list. The follow callbacks find a row by fans
 * id, write a new follow status into the stored row and redraw only that row.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.viewholder.FollowHolder;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends SmartRecyclerAdapter<FanAndFollow, FollowHolder> {
    /**
     * Owned by the adapter, and refresh only copies into it, so the caller's list is never kept.
     */
    private final List<FanAndFollow> mListFanAndFollow = new ArrayList<>();
    private int mUid;

    public FollowListAdapter(int uid) {
        mUid = uid;
    }

    @Override
    protected FollowHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new FollowHolder(inflater.inflate(R.layout.item_follow_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, FollowHolder holder, int position) {
        // mUid is handed to every row on each bind, so every holder sees the same uid.
        holder.onBindView(context, getItem(position), mUid);
    }

    /**
     * Returns the live backing list, so changes made through it skip the adapter's notify calls.
     */
    public List<FanAndFollow> getItems() {
        return mListFanAndFollow;
    }

    @Override
    public FanAndFollow getItem(int position) {
        return mListFanAndFollow.get(position);
    }

    @Override
    public int getCount() {
        return mListFanAndFollow.size();
    }

    public void refresh(List<FanAndFollow> list) {
        mListFanAndFollow.clear();
        mListFanAndFollow.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMore(List<FanAndFollow> list) {
        mListFanAndFollow.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mListFanAndFollow.size() == 0;
    }

    /**
     * Only rebinds the row and changes no data, so the holder must read the red-dot state from the
     * item itself.
     */
    public void cancelRedDot(int position) {
        notifyItemChanged(position);
    }

    /**
     * Linear search that stops at the first row whose fans id matches; with no match nothing
     * changes and nothing is redrawn.
     */
    public void followSuccess(int followFansId, int isFollowState) {
        int index = -1;
        for (int i = 0; i < mListFanAndFollow.size(); i++) {
            if (followFansId == mListFanAndFollow.get(i).getFansId()) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        mListFanAndFollow.get(index).setFollowStatus(isFollowState);
        notifyItemChanged(index);
    }

    /**
     * Same lookup as the id-based overload, but the new status is taken from response.getState()
     * and the row is matched by items.getFansId().
     */
    public void followSuccess(final FanAndFollow items,final FollowResponse response) {

        int relation = response.getState();

        int index = -1;
        for (int i = 0; i < mListFanAndFollow.size(); i++) {
            if (items.getFansId() == mListFanAndFollow.get(i).getFansId()) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // 状态切换
        mListFanAndFollow.get(index).setFollowStatus(relation);
        notifyItemChanged(index);

    }

    /**
     * Copies the status held by the passed item onto the stored row with the same fans id, so the
     * row shows that item's status again after a failed request.
     */
    public void followFail(final FanAndFollow items) {
        int index = -1;
        for (int i = 0; i < mListFanAndFollow.size(); i++) {
            if (items.getFansId() == mListFanAndFollow.get(i).getFansId()) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        mListFanAndFollow.get(index).setFollowStatus(items.getFollowStatus());
        notifyItemChanged(index);
    }
}
