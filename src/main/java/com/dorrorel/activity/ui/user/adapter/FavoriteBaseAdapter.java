/*
 * Base for the favourite lists. Subclasses supply item lookup, extra view types and holders, while
 * this class keeps the data list, the edit and select-all flags, and an optional footer row. When
 * the footer is enabled, the last position reports VIEW_TYPE_FOOTER and is bound by FooterHolder.
 * FooterHolder draws loading, failure or idle from mFooterStatus and asks the SwipeListener to
 * load more when clicked. setLoading, setFailure and setIdle change that status and redraw the
 * last position.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.entity.FavoriteCar;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.data.entity.FavoriteForum;
import com.dorrorel.lib.widgets.view.recyclerview.Footer;
import com.dorrorel.lib.widgets.view.recyclerview.SimpleFooterView;

import java.util.ArrayList;
import java.util.List;

public abstract class FavoriteBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount returns only this list's size. With the footer enabled, the footer therefore
     * takes the last data position rather than an extra one.
     */
    public final List<T> mData = new ArrayList<>();
    static final int VIEW_TYPE_FOOTER = -1;
    /**
     * Set once from the constructor argument, inverted: passing true disables the footer.
     */
    boolean isFooterEnable;
    // 1 = loading, 2 = failure, 3 = idle
    private int mFooterStatus = 3;
    private boolean mEditable;
    private boolean mSelectAll;
    public SwipeListener listener;

    FavoriteBaseAdapter(boolean isDisable) {
        isFooterEnable = !isDisable;
        // Called in the constructor because RecyclerView rejects changes to the stable-ids setting
        // once observers are registered.
        setHasStableIds(true);
    }

    /**
     * An out-of-range position returns null and sends no notice. A valid removal is announced with
     * notifyItemRemoved so the row animates out.
     */
    public T remove(int position) {
        if (position >= 0 && position < mData.size()) {
            T removed = mData.remove(position);
            notifyItemRemoved(position);
            return removed;
        }
        return null;
    }

    /**
     * For each item, indexOf is taken before the removal so the notice uses the item's current
     * position, and items not present are skipped. Positions are found one at a time in the
     * shrinking list: removing the items at 1 and 3 notifies 1, then 2.
     */
    public void onDelete(List<T> deleteList) {
        for (T t : deleteList) {
            int position = mData.indexOf(t);
            if (mData.remove(t)) {
                notifyItemRemoved(position);
            }
        }
    }

    public List<T> getData() {
        return mData;
    }


    public boolean getEditAll() {
        return mSelectAll;
    }

    /**
     * Clears only the select-all flag. Each item's own selected state is left as it is, and
     * nothing is redrawn.
     */
    public void disturbEditAll() {
        mSelectAll = false;
    }

    public boolean getListEditable() {
        return mEditable;
    }

    /**
     * 设置该Adapter内的ItemHolder实现的listener
     */
    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    /**
     * With the footer enabled this sets loading (1), otherwise idle (3). It does not redraw.
     */
    void updateFooterStatus() {
        this.mFooterStatus = isFooterEnable ? 1 : 3;
    }

    public abstract T getItem(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterHolder(new SimpleFooterView(parent.getContext()));
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Every non-footer type is handed to the abstract overload that subclasses implement.
            return onCreateViewHolder(inflater, parent, viewType);
        }
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public void setEditable(boolean editable) {
        mEditable = editable;
        notifyDataSetChanged();
    }

    /**
     * Items of other types are left unchanged, but the flag is still stored and the whole list is
     * redrawn.
     */
    public void setSelectAll(boolean isSelectAll) {
        mSelectAll = isSelectAll;
        for (T o : mData) {
            if (o instanceof FavoriteContent) {
                ((FavoriteContent) o).setSelect(isSelectAll);
            } else if (o instanceof FavoriteForum) {
                ((FavoriteForum) o).setSelect(isSelectAll);
            } else if (o instanceof FavoriteCar) {
                ((FavoriteCar) o).setSelect(isSelectAll);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast to VH holds because every non-footer holder comes from the subclass
        // overload.
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            ((FooterHolder) holder).onBindData();
        } else {
            onBindViewHolder(holder.itemView.getContext(), (VH) holder, position);
        }
    }

    public abstract void onBindViewHolder(Context context, VH holder, int position);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 10 items with the footer enabled give position 9 the footer type, so item 9
        // is never bound as data. An empty list matches no position.
        if (isFooterEnable && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return getViewType(position);
    }

    /**
     * Returns 0 by default. Subclasses that override it must not use -1, which is reserved for the
     * footer.
     */
    protected int getViewType(int position) {
        return 0;
    }

    /**
     * Unlike setIdle, this method and setLoading notify even when the footer is disabled, which
     * redraws the last data row.
     */
    public void setFailure() {
        mFooterStatus = 2;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setLoading() {
        mFooterStatus = 1;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setIdle() {
        this.mFooterStatus = 3;
        // Redraws only when a footer is shown.
        if (isFooterEnable) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        Footer mFooter;

        FooterHolder(View itemView) {
            super(itemView);
            // Binds any annotated views of this holder to the footer view.
            ButterKnife.bind(FooterHolder.this, itemView);
            mFooter = (Footer) itemView;
        }

        private void onBindData() {
            if (mFooterStatus == 1) {
                mFooter.setLoading();
            } else if (mFooterStatus == 2) {
                mFooter.setFailure();
            } else {
                mFooter.setIdle();
            }

            // A new click listener is set at each bind. With no SwipeListener, a click does
            // nothing and the footer keeps its current look.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (listener != null) {
                        // Shows loading on the view directly without changing mFooterStatus, so a
                        // later rebind can bring back the stored status.
                        mFooter.setLoading();
                        listener.onLoadMoreClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * The field listener is declared with the raw type, so the items passed to onItemClick through
     * it are unchecked.
     */
    public interface SwipeListener<T> {

        void onItemDeleteClicked(int position);

        void onItemClick(View view, T item);

        void onLoadMoreClick();
    }
}
