/*
 * Backs a reorderable list of subscribed tabs: each TabBean row shows a title that may be
 * shortened, tapping a row that is not fixed removes it, and the drag library moves rows through
 * onMoveItem. mItems is the one backing list, and the public mutators, binding, the drag callbacks
 * and the holder's click handler all share it. Row ids come from TabBean ids because stable ids
 * are on. ChangeListener hears about every move step and every tap removal.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.after.SubscribedAfterKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.data.entity.TabBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscribedAdapter extends RecyclerView.Adapter<SubscribedAdapter.SubscribedHolder> implements
        DraggableItemAdapter<SubscribedAdapter.SubscribedHolder> {

    /**
     * Backing list owned by the adapter; the constructor and set copy into it, and drags and tap
     * removals reorder or shrink it in place.
     */
    private List<TabBean> mItems;
    private ChangeListener mChangeListener;

    public SubscribedAdapter(List<TabBean> items) {
        super();
        mItems = new ArrayList<>();
        // Stable ids, taken from getItemId, let rows be tracked across moves; they are turned on
        // before the adapter can be attached, and each TabBean id in the list should differ.
        setHasStableIds(true);
        if (items != null && !items.isEmpty()) mItems.addAll(items);
    }

    public void set(List<TabBean> items) {
        mItems.clear();
        if (items != null && !items.isEmpty()) mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void add(TabBean bean) {
        int size = mItems.size();
        mItems.add(bean);
        // size is read before the add, so it is the new row's index: with 4 items the bean lands
        // at index 4 and is notified there.
        notifyItemInserted(size);
    }

    public TabBean remove(int position) {
        // Only changes the backing list and makes no notify call, so the caller must report the
        // removal to RecyclerView.
        return mItems.remove(position);
    }

    public TabBean getItem(int position) {
        return mItems.get(position);
    }

    public List<TabBean> getItems() {
        // Returns the live backing list, so it shows the current drag order; changes made through
        // it are not notified.
        return mItems;
    }

    public void setChangeListener(ChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public SubscribedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscribedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe, parent, false));
    }

    @Override
    public void onBindViewHolder(SubscribedHolder holder, int position) {
        TabBean item = getItem(position);
        String title = item.getTitle();
        // A title that calculatePlaces measures at more than 10 is cut at the index
        // calculateExceedPosition returns for 10, and an ellipsis is appended.
        if (TextExtensionKt.calculatePlaces(title) > 10)
            title = title.substring(0, TextExtensionKt.calculateExceedPosition(title, 10)) + "…";

        holder.tv.setText(title);

        // Resetting the background to 0 for fixed tabs keeps a recycled view that last showed a
        // non-fixed tab from keeping that tab's background.
        if (item.getFixed()) {
            SubscribedAfterKt.itemStyleTextSelected(holder.tv);
            holder.tv.setBackgroundResource(0);
        } else {
            SubscribedAfterKt.itemStyleTextBackground(holder.tv);
            SubscribedAfterKt.itemStyleTextNormal(holder.tv);
        }
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removes the item, then inserts it at the target index: moving 5 to 3 in A B C D E F
        // gives A B C F D E. The listener is called after every step without a null check, so it
        // must be set before any drag.
        TabBean item = mItems.remove(fromPosition);
        mItems.add(toPosition, item);
        mChangeListener.onPositionChanged();
    }

    @Override
    public boolean onCheckCanStartDrag(SubscribedHolder holder, int position,
                                       int x, int y) {
        // Rows 0, 1 and 2, and any item whose type is 16, cannot be picked up; if the lookup
        // throws, the trace is printed and canStart stays true.
        boolean canStart = true;
        try {
            int type = mItems.get(position).getType();
            canStart = type != 16;
            if (0 == position || 1 == position || 2 == position) canStart = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return canStart;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(SubscribedHolder holder, int position) {
        // Drops are limited to indices 3 through the last item.
        return new ItemDraggableRange(3, getItemCount() - 1);
    }

    /**
     * Rebinds every row when a drag starts and again when it ends, so all views are redrawn from
     * mItems.
     */
    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any target inside the range from onGetItemDraggableRange is accepted.
        return true;
    }

    public interface ChangeListener {
        void onPositionChanged();

        void onRemove(TabBean t, View v);
    }

    /**
     * Holds one tab view; the root of item_subscribe must be a TextView, since it is cast and used
     * as tv.
     */
    class SubscribedHolder extends AbstractDraggableItemViewHolder {
        TextView tv;
        int position;

        SubscribedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv = (TextView) itemView;
            itemView.setClickable(true);

            // The view carries RecyclerView.LayoutParams because it was inflated against the
            // RecyclerView parent; margins become 5dp left and right and 6dp top and bottom.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            int leftMargin = DimenExtensionKt.dp2px(5);
            int topMargin = DimenExtensionKt.dp2px(6);
            lp.leftMargin = leftMargin;
            lp.rightMargin = leftMargin;
            lp.topMargin = topMargin;
            lp.bottomMargin = topMargin;
            itemView.setLayoutParams(lp);

            // throttleFirst lets the first tap through and ignores further taps on this view for
            // 300 ms.
            RxView.clicks(itemView)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int position = getAdapterPosition();
                            // NO_POSITION is returned while the holder is being removed or has no
                            // layout position, so there is no item to act on.
                            if (position == RecyclerView.NO_POSITION) return;
                            TabBean item = getItem(position);
                            if (!item.getFixed()) {
                                mItems.remove(item);
                                // The list change and notifyItemRemoved happen before the listener
                                // runs, so onRemove sees the list without the item.
                                notifyItemRemoved(position);

                                if (mChangeListener != null) mChangeListener.onRemove(item, itemView);
                            }
                        }
                    });
        }
    }
}
