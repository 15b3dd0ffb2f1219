/*
 * Lists notifications with an optional header row that sums up the pinned "tops" list. The header
 * is the headerData sentinel, placed at index 0 of data only when tops is non-empty. Rows are told
 * apart by reference identity with that sentinel, and the header binds tops.get(0) rather than its
 * own item. The adapter also handles swipes for the swipeable-list library: a left swipe pins an
 * item and other results unpin it. The result actions keep a reference to the adapter until the
 * library calls onCleanUp.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.dorrorel.activity.ui.user.viewholder.XcarNotifyMsgHeaderHolder;
import com.dorrorel.activity.ui.user.viewholder.XcarNotifyMsgHolder;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.data.entity.XcarNotify;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class XcarNotifyAdapter extends SmartRecyclerAdapter<XcarNotify, ViewHolder> implements
        SwipeableItemAdapter<AbstractSwipeableItemViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private OnParseClickListener listener;

    private final List<XcarNotify> data = new ArrayList<>();
    private final List<XcarNotify> tops = new ArrayList<>();
    /**
     * A single shared sentinel, so the identity check in getViewType finds the header no matter
     * what equals does.
     */
    private final XcarNotify headerData = new XcarNotify();

    public XcarNotifyAdapter(List<XcarNotify> notifies, List<XcarNotify> tops) {
        // The header goes in before the notifications so that it always sits at index 0.
        if (tops != null && !tops.isEmpty()) {
            this.tops.addAll(tops);
            data.add(headerData);
        }

        if (notifies != null && !notifies.isEmpty()) {
            data.addAll(notifies);
        }

        // Stable ids require getItemId, which here is derived from each item's hashCode.
        setHasStableIds(true);
    }

    public void refresh(List<XcarNotify> notifies, List<XcarNotify> tops) {
        // tops is cleared too, so an empty or null tops argument removes the header row.
        data.clear();
        this.tops.clear();
        if (tops != null && !tops.isEmpty()) {
            this.tops.addAll(tops);
            data.add(headerData);
        }

        if (notifies != null && !notifies.isEmpty()) {
            data.addAll(notifies);
        }

        notifyDataSetChanged();
    }

    public void setListener(OnParseClickListener listener) {
        this.listener = listener;
    }

    public void addMore(List<XcarNotify> notifies) {
        if (notifies != null && !notifies.isEmpty()) {
            // start is the count before appending, including any header. With a header and 10
            // notifications, 5 new ones are reported as inserted at 11 through 15.
            int start = getItemCount();
            data.addAll(notifies);

            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    public boolean isEmpty(){
        return data.size() == 0;
    }

    public boolean isShowDraft() {
        // && binds tighter than ||. The result is true when there is at least one notification
        // beyond the header. With tops present and data holding only the header, the size is 1 and
        // the result is false. With no tops and 3 notifications, it is true.
        return tops.size() > 0 && data.size() > 1 || tops.size() == 0 && data.size() > 0;
    }

    public void clear(){
        // Drops all notifications but keeps the header whenever tops is still non-empty, since
        // tops itself is not cleared here.
        data.clear();
        if(tops != null && !tops.isEmpty()){
            data.add(headerData);
        }
        notifyDataSetChanged();
    }

    public void clearBadge(){
        // Only the leading run of badged entries is cleared, because the loop stops at the first
        // entry without a badge. The header shows tops.get(0), so the tops are cleared the same way.
        for (int i = 0; i < tops.size() && tops.get(i).isShowBadge(); i++) {
            tops.get(i).setShowBadge(false);
        }
        // Starting at 1 when index 0 is the header sentinel keeps the header placeholder out of
        // the badge run. The header's badge state comes from tops, which is handled above.
        for (int i = !data.isEmpty() && data.get(0) == headerData ? 1 : 0; i < data.size() && data.get(i).isShowBadge(); i++) {
            data.get(i).setShowBadge(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int
            viewType) {
        if (viewType == TYPE_HEADER) {
            return new XcarNotifyMsgHeaderHolder(parent.getContext(), parent);
        } else {
            return new XcarNotifyMsgHolder(inflater, parent);
        }
    }

    @Override
    protected void onBindViewHolder(Context context, ViewHolder holder, int position) {
        // The header holder receives tops.get(0), not the sentinel at this position. That is safe
        // because the header exists only while tops is non-empty.
        int type = getViewType(position);
        if (type == TYPE_HEADER) {
            XcarNotifyMsgHeaderHolder headerHolder = (XcarNotifyMsgHeaderHolder) holder;
            headerHolder.onBindView(context, tops.get(0));
            headerHolder.setListener(listener);
        } else if (type == TYPE_NORMAL) {
            XcarNotifyMsgHolder msgHolder = (XcarNotifyMsgHolder) holder;
            msgHolder.onBindView(context, getItem(position));
            msgHolder.setListener(listener);
        }
    }

    @Override
    public XcarNotify getItem(int position) {
        // Positions past the end give null instead of throwing, and getViewType then treats them
        // as normal rows.
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getViewType(int position) {
        XcarNotify xcarNotify = getItem(position);
        if (xcarNotify == headerData) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, so it stays the same for an item as long as that
        // hashCode does.
        return getItem(position).hashCode();
    }

    @Override
    public int onGetSwipeReactionType(AbstractSwipeableItemViewHolder holder, int position, int x, int y) {
        // Swiping is allowed only when the touch point (x, y) falls inside the swipeable
        // container view.
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
            // can swipe both horizontal directions
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        } else {
            // cannot swipe
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }
    }

    @Override
    public void onSwipeItemStarted(AbstractSwipeableItemViewHolder holder, int position) {
        // When a swipe starts, every row is rebound, not only the swiped one.
        notifyDataSetChanged();
    }

    @Override
    public SwipeResultAction onSwipeItem(AbstractSwipeableItemViewHolder holder, int position, int result) {
        if (holder != null) {
            // A swipe to the left pins the item, and any other result unpins it when
            // the position is valid.
            switch (result) {
                // swiped left
                case SwipeableItemConstants.RESULT_SWIPED_LEFT:
                    return new SwipeLeftResultAction(this, position);
                default:
                    if (position != RecyclerView.NO_POSITION) {
                        return new UnpinResultAction(this, position);
                    } else {
                        return null;
                    }
            }
        }
        return null;
    }

    @Override
    public void onSetSwipeBackground(AbstractSwipeableItemViewHolder holder, int position, int type) {

    }

    /**
     * Pins on a left swipe and lets the row slide out in the swipe direction.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private XcarNotifyAdapter adapter;
        private final int position;

        SwipeLeftResultAction(XcarNotifyAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            XcarNotify item = adapter.getItem(position);
            // An item that is already pinned is left alone, so it is not notified again.
            if (!item.isPinned()) {
                item.setPinned(true);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        protected void onSlideAnimationEnd() {

        }

        @Override
        protected void onCleanUp() {
            adapter = null;
        }
    }

    /**
     * Unpins on a swipe other than left, and the row animates back to its resting place.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private XcarNotifyAdapter adapter;
        private final int position;

        UnpinResultAction(XcarNotifyAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            XcarNotify item = adapter.getItem(position);
            // Only items with a positive type can be unpinned. Items whose type is zero or less
            // stay pinned.
            if (item.getType() > 0 && item.isPinned()) {
                item.setPinned(false);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        protected void onCleanUp() {
            // Dropping the adapter reference lets the adapter be collected once the library
            // finishes with the action.
            adapter = null;
        }
    }

    public void delete(XcarNotify xcarNotify){
        // The index must be read before removal, because afterwards the item is gone. If the item
        // is absent, remove returns false and nothing is notified.
        int i = data.indexOf(xcarNotify);
        if(data.remove(xcarNotify)){
            notifyItemRemoved(i);
        }
    }

    public void removeFirstPosition() {
        // Removes whatever sits at index 0, which is the header row whenever tops was non-empty.
        if (!data.isEmpty()) {
            data.remove(0);
            notifyItemRemoved(0);
        }
    }

    public interface OnParseClickListener {
        void onParseUri(View view, String uri);

        void onLinkClick(View view, String url);

        void onDeleteClick(View view, XcarNotify xcarNotify, int i);
    }
}
