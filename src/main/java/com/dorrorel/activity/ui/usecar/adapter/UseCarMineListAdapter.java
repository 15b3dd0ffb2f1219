/*
 * Backs a swipeable RecyclerView of UseCarMyLoveEntity rows, each built as a UseCarMineListHolder.
 * The adapter owns a private copy of the entities, and its edit methods notify RecyclerView of
 * what they change. Each bind hands the holder its entity, a width computed once from the screen,
 * the swipe limits and the click listener. A completed left swipe pins the entity and other swipes
 * unpin it. On each bind the pinned flag decides whether the row is drawn slid to -0.25 or at 0.
 */
package com.dorrorel.activity.ui.usecar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.dorrorel.activity.ui.usecar.holder.UseCarMineListHolder;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.data.entity.UseCarMyLoveEntity;

import java.util.ArrayList;
import java.util.List;

public class UseCarMineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        SwipeableItemAdapter<AbstractSwipeableItemViewHolder> {

    /**
     * Filled only by copying, so callers' lists are never shared, though getList still hands this
     * list out.
     */
    private final List<UseCarMyLoveEntity> mData = new ArrayList<>();

    private UseCarMineListAdapterListener listener;
    /**
     * Zero means not yet computed, and the first bind fills it.
     */
    private int mMeasuredWidth = 0;

    private static final int MARGIN_LEFT = 12;
    private static final int MARGIN_RIGHT = 12;

    public UseCarMineListAdapter(List<UseCarMyLoveEntity> data) {
        if (data != null) {
            mData.addAll(data);
        }

        // Stable ids make RecyclerView use getItemId, which comes from each entity's hashCode.
        setHasStableIds(true);
    }

    public void setListener(UseCarMineListAdapterListener listener) {
        this.listener = listener;
    }

    public void clearList() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void delete(UseCarMyLoveEntity data) {
        // The index is taken before removal so the right row is notified; an entity not in the
        // list changes nothing.
        int position = mData.indexOf(data);
        if (mData.remove(data)) {
            notifyItemRemoved(position);
        }
    }

    public void deleteById(int id) {
        int count = mData.size();
        for (int i = 0; i < count; i++) {
            UseCarMyLoveEntity entity = mData.get(i);
            if (entity.getCarid() == id) {
                mData.remove(i);
                notifyItemRemoved(i);
                // Only the first matching carid is removed, and leaving the loop here keeps its
                // cached count from reading past the shortened list.
                break;
            }
        }
    }

    public void removeFirstPosition() {
        if (!mData.isEmpty()) {
            mData.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * A null or empty list leaves the adapter empty, and the whole set is redrawn either way.
     */
    public void update(List<UseCarMyLoveEntity> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends instead of replacing, and redraws the whole set even when nothing was added.
     */
    public void addData(List<UseCarMyLoveEntity> data) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }

        notifyDataSetChanged();
    }

    public void setFailure(){
        // Redraws only the last row: with five items it notifies position 4.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UseCarMineListHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mMeasuredWidth <= 0) {
            // For example, if dp2px(24) returns 72 on a 1080 pixel wide screen, the cached width
            // is 1008.
            mMeasuredWidth = ContextExtensionKt.getScreenWidth(holder.itemView.getContext()) - DimenExtensionKt.dp2px(MARGIN_LEFT+MARGIN_RIGHT);
        }

        // The casts below rely on onCreateViewHolder always creating UseCarMineListHolder, which
        // implements this interface.
        if (holder instanceof MUseCarMineListHolderBinder) {
            ((MUseCarMineListHolderBinder) holder).onBindView(holder.itemView.getContext(), mMeasuredWidth, getItem(position));
            ((UseCarMineListHolder) holder).setMaxLeftSwipeAmount(-0.25F);
            ((UseCarMineListHolder) holder).setMaxRightSwipeAmount(0);
            ((UseCarMineListHolder) holder).setSwipeItemHorizontalSlideAmount(!mData.get(position).isPinned() ? 0 : -0.25F);
        }

        if (holder instanceof Injector) {
            ((Injector) holder).inject(listener);
        }
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public UseCarMyLoveEntity getItem(int position) {
        // Positions at or past the end give null, but a negative position still reaches
        // ArrayList.get and throws.
        if (position < mData.size()) {
            return mData.get(position);
        }

        return null;
    }

    public List<UseCarMyLoveEntity> getList() {
        // This is the live internal list, so changes made through it send no notifications.
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public SwipeResultAction onSwipeItem(AbstractSwipeableItemViewHolder holder, int position, int result) {
        if (holder != null) {
            // A null holder, or a non-left result at NO_POSITION, yields no action.
            switch (result) {
                // swiped to the left
                case 2:
                    return new SwipeLeftResultAction(this, position);
                default:
                    if (position != RecyclerView.NO_POSITION) {
                        return new UnpinResultAction(this, position);
                    } else {
                        return null;
                    }
            }
        } else {
            return null;
        }
    }

    @Override
    public void onSetSwipeBackground(AbstractSwipeableItemViewHolder holder, int position, int type) {
        // no-op
    }

    @Override
    public int onGetSwipeReactionType(AbstractSwipeableItemViewHolder holder, int position, int x, int y) {
        // Swipes are allowed only when the touch lies inside the holder's swipeable container;
        // anywhere else the reaction is 0.
        if (UIUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
            // swipe left allowed, item moves to the swiped direction
            return 8194;
        } else {
            return 0;
        }
    }

    @Override
    public void onSwipeItemStarted(AbstractSwipeableItemViewHolder holder, int position) {
        // Rebinding every row as a swipe begins resets each row's slide to match its pinned flag.
        notifyDataSetChanged();
    }

    /**
     * Outcome of a left swipe: pins the entity and redraws its row, leaving an already pinned
     * entity alone.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private UseCarMineListAdapter adapter;
        private final int position;

        SwipeLeftResultAction(UseCarMineListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            UseCarMyLoveEntity item = adapter.getItem(position);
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
            // Drops the adapter reference once the library is done with the action.
            adapter = null;
        }
    }

    /**
     * Outcome of any other swipe: after the default action, clears the pinned flag and redraws the
     * row if the flag was set.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private UseCarMineListAdapter adapter;
        private final int position;

        UnpinResultAction(UseCarMineListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            UseCarMyLoveEntity item = adapter.getItem(position);
            if (item.isPinned()) {
                item.setPinned(false);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        protected void onCleanUp() {
            adapter = null;
        }
    }

    public interface Injector {
        void inject(UseCarMineListAdapterListener inject);
    }

    /**
     * Implemented by holders that render an entity; they receive the row context, the cached width
     * and the entity at that position.
     */
    public interface MUseCarMineListHolderBinder {
        void onBindView(Context context, int margin, UseCarMyLoveEntity data);
    }

    /**
     * Receives row taps and delete taps from the holder, together with the entity and its adapter
     * position.
     */
    public interface UseCarMineListAdapterListener {
        void onItemClick(View view, UseCarMyLoveEntity data, int position);

        void onDeleteClick(View view, UseCarMyLoveEntity data, int position);
    }
}
