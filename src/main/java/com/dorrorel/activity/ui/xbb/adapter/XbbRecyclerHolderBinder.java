package com.dorrorel.activity.ui.xbb.adapter;

import android.content.Context;

import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.core.internal.RecyclerHolderBinder;

/**
 * A holder that binds its item either alone or together with the adapter it sits in.
 */
public interface XbbRecyclerHolderBinder<T> extends RecyclerHolderBinder<T> {
    void onBindView(Context context, T data, PreAdapter adapter);
}
