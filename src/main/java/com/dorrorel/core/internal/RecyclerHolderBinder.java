package com.dorrorel.core.internal;

import android.content.Context;

/**
 * 由 ViewHolder 实现，适配器在 onBindViewHolder 中把条目数据交给它绑定
 */
public interface RecyclerHolderBinder<T> {

    void onBindView(Context context, T data);
}
