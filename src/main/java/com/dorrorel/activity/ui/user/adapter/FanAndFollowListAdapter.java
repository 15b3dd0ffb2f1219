/*
 * Shows a list of FanAndFollow entries, each bound by a FanAndFollowHolder. At creation, each
 * holder gets the adapter's item click listener cast to FollowClickListener. refresh replaces the
 * list and loadMore appends to it, and each redraws everything. followSuccess and followFail find
 * a row by fans id and redraw only that row. getItems returns the backing list itself, so a caller
 * that changes it has to notify the adapter.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.viewholder.FanAndFollowHolder;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FanAndFollowListAdapter extends SmartRecyclerAdapter<FanAndFollow, FanAndFollowHolder> {

    private final List<FanAndFollow> mListFanAndFollow = new ArrayList<>();

    @Override
    protected FanAndFollowHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        FanAndFollowHolder holder = new FanAndFollowHolder(inflater.inflate(R.layout.item_fan_follow_list, parent, false));
        // The listener is read when the holder is created, not at each bind. The cast throws if
        // the listener that was set is not a FollowClickListener.
        holder.setFollowClickListener((FollowClickListener) getItemClickListener());
        return holder;
    }

    @Override
    protected void onBindViewHolder(Context context, FanAndFollowHolder holder, int position) {
        holder.onBindView(context, getItem(position));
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
     * getItems() itself would leave the list empty.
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

    /**
     * Extends the generic item click with a follow-button callback that also receives the row's
     * LinearLayout and RelativeLayout.
     */
    public interface FollowClickListener extends OnItemClickListener<FanAndFollow> {
        void onFollowClick(View view, FanAndFollow fanAndFollow, LinearLayout llFollow, RelativeLayout rlFollowed);
    }

    /**
     * Only redraws the row at the given position. No data changes here and the position is not
     * checked.
     */
    public void cancelRedDot(int position) {
        notifyItemChanged(position);
    }

    public void followSuccess(FanAndFollow fanAndFollow, FollowResponse followResponse) {
        int state = followResponse.getState();
        int position = -1;
        // A linear scan that stops at the first entry with the same fans id; for example, ids [7,
        // 9, 9] searched for 9 give position 1.
        for (int i = 0; i < mListFanAndFollow.size(); i++) {
            if (fanAndFollow.getFansId() == mListFanAndFollow.get(i).getFansId()) {
                position = i;
                break;
            }
        }
        // If no row has this fans id (for instance, a refresh removed it), there is nothing to
        // update.
        if (position < 0) {
            return;
        }
        // The new status comes from the response state, not from the entity that was passed in.
        mListFanAndFollow.get(position).setFollowStatus(state);
        notifyItemChanged(position);
    }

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
        // Copies the status carried by the passed entity onto the listed entry. When both are the
        // same object, this only redraws the row.
        mListFanAndFollow.get(position).setFollowStatus(fanAndFollow.getFollowStatus());
        notifyItemChanged(position);
    }
}
