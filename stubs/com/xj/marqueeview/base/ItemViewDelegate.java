// Stand-in for MarqueeView's ItemViewDelegate (com.xj.marqueeview, not served).
package com.xj.marqueeview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
