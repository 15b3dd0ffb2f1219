/*
 * Adds item click dispatch to EndlessAdapter rows. On each bind, the footer row (view type
 * Integer.MIN_VALUE) is handed to its EndlessHolder. Any other row gets a fresh click listener, or
 * none when no listener is set, before binding is forwarded to the typed overload with the row's
 * context.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public abstract class SmartRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends EndlessAdapter<T, VH> {
    /**
     * Read at bind time and again at click time, so clearing it stops clicks on rows already
     * bound, but setting it only reaches rows bound afterwards.
     */
    public OnItemClickListener<T> mListener;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);

        // Integer.MIN_VALUE is the footer view type
        if (type == Integer.MIN_VALUE) {
            EndlessHolder endlessHolder = (EndlessHolder) holder;
            endlessHolder.bind();
        } else {
            if (mListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The position is looked up on click rather than captured at bind, because
                        // rows may have moved since; NO_POSITION and out-of-range values are
                        // skipped so no stale index reaches getItem.
                        int position = holder.getAdapterPosition();
                        if (mListener != null && position != RecyclerView.NO_POSITION && position < getItemCount()) {
                            //noinspection unchecked
                            mListener.onItemClick((SmartRecyclerAdapter) SmartRecyclerAdapter.this, view, position, (T) getItem(position));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                // A recycled holder may still carry a listener from an earlier bind, so it is
                // removed explicitly.
                holder.itemView.setOnClickListener(null);
            }

            //noinspection unchecked
            onBindViewHolder(holder.itemView.getContext(), (VH) holder, position);
        }
    }

    public void setOnItemClick(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    @Nullable
    public OnItemClickListener<T> getItemClickListener() {
        return mListener;
    }
}
