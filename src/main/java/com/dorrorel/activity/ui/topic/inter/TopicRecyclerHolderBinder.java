package com.dorrorel.activity.ui.topic.inter;

import android.content.Context;

import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.core.internal.RecyclerHolderBinder;

/**
 * Topic list holders bind with the adapter as well, so they can look at the items around them.
 */
public interface TopicRecyclerHolderBinder<T> extends RecyclerHolderBinder<T> {

    void onBindView(Context context, T data, PreAdapter adapter);
}
