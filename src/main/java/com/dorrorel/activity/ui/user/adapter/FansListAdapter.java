/*
 * Shows fans as FanAndFollow rows through FansHolder, and passes the uid given to the constructor
 * into every bind. refresh replaces the list and loadMore appends to it, each with a full redraw.
 * The follow-update methods find a row by fans id, change its follow status and redraw only that
 * row. Unlike FanAndFollowListAdapter, no listener is given to the holders here, and followSuccess
 * has an overload that takes a plain uid and state.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.viewholder.FansHolder;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FansListAdapter extends SmartRecyclerAdapter<FanAndFollow, FansHolder> {

    private final List<FanAndFollow> mListFanAndFollow = new ArrayList<>();
    /**
     * Set only in the constructor and handed to every row's bind; it is not the id of any row.
     */
    private int mUid;

    public FansListAdapter(int uid) {
        mUid = uid;
    }

    @Override
    protected FansHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new FansHolder(inflater.inflate(R.layout.item_fan_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, FansHolder holder, int position) {
        holder.onBindView(context, getItem(position), mUid);
    }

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

    /**
     * The list passed in must not be null. Because the method clears first and then adds, passing
     * getItems() itself would empty the list.
     */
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

    public void cancelRedDot(int position) {
        notifyItemChanged(position);
    }

    /**
     * Matches the int uid against getFansId and stops at the first match; for example, uid 42 at
     * indexes 3 and 8 updates index 3 only.
     */
    public void followSuccess(int uid, int state) {
        int position = -1;
        for (int i = 0; i < mListFanAndFollow.size(); i++) {
            if (uid == mListFanAndFollow.get(i).getFansId()) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        mListFanAndFollow.get(position).setFollowStatus(state);
        notifyItemChanged(position);
    }

    /**
     * Uses the same search as the int overload, but reads the new state from the response.
     */
    public void followSuccess(FanAndFollow fanAndFollow, FollowResponse followResponse) {
        int state = followResponse.getState();
        int position = -1;
        for (int i = 0; i < mListFanAndFollow.size(); i++) {
            if (fanAndFollow.getFansId() == mListFanAndFollow.get(i).getFansId()) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        mListFanAndFollow.get(position).setFollowStatus(state);
        notifyItemChanged(position);
    }

    /**
     * Puts the status carried by the passed entity back onto the listed row with the same fans id.
     */
    public void followFail(FanAndFollow fanAndFollow) {
        int position = -1;
        for (int i = 0; i < mListFanAndFollow.size(); i++) {
            if (fanAndFollow.getFansId() == mListFanAndFollow.get(i).getFansId()) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        mListFanAndFollow.get(position).setFollowStatus(fanAndFollow.getFollowStatus());
        notifyItemChanged(position);
    }
}
