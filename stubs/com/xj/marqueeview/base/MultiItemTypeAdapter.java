// Stand-in for MarqueeView's MultiItemTypeAdapter (com.xj.marqueeview, not served): builds each
// item's view with the first delegate that accepts the item.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * createView builds an item's view with the first delegate, in the order added, whose
 * isForViewType accepts it, else throws IllegalArgumentException; a null list counts as zero
 * items.
 */
public class MultiItemTypeAdapter<T> {

    private final Context mContext;
    private final List<T> mDatas;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Builds and binds the view of item {@code position}; a tap reports that position. */
    public View createView(ViewGroup parent, final int position) {
        T item = mDatas.get(position);
        for (ItemViewDelegate<T> delegate : mDelegates) {
            if (delegate.isForViewType(item, position)) {
                View view = LayoutInflater.from(mContext).inflate(delegate.getItemViewLayoutId(), parent, false);
                delegate.convert(new ViewHolder(view), item, position);
                view.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, v);
                    }
                });
                return view;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    public interface OnItemClickListener {

        void onItemClick(int position, View view);
    }
}
