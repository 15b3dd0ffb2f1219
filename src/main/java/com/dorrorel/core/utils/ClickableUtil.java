/*
 * Disables interaction with views, menu items and recycler adapters while some work runs, records
 * each one, and restores them in resume. Each add or touch call both disables its target and
 * stores it. resume undoes every stored change and empties the records. release clears the stored
 * views, touch views and adapters without restoring them.
 */
package com.dorrorel.core.utils;

import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 在业务流程未执行完成时，对页面进行点击禁用
 *
 */
public class ClickableUtil {

    private final List<View> mViews = new ArrayList<>();
    private final List<MenuItem> mMenuItems = new ArrayList<>();
    private final List<View> mViewsForTouch = new ArrayList<>();
    private final Map<SmartRecyclerAdapter, OnItemClickListener> mItemClicks = new HashMap<>();

    public void touch(View view) {
        // Returning true consumes every touch event, so the view reacts to none until resume
        // removes the listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mViewsForTouch.add(view);
    }

    public void add(View view) {
        // resume later sets the view clickable again, whatever its state was before this call.
        view.setClickable(false);
        mViews.add(view);
    }

    public void add(MenuItem item) {
        item.setEnabled(false);
        mMenuItems.add(item);
    }

    public void add(SmartRecyclerAdapter adapter) {
        if (adapter != null) {
            OnItemClickListener listener = adapter.getItemClickListener();
            // Only an adapter that has a listener is recorded. Adding the same adapter twice keeps
            // the first listener, because the second call finds null and stores nothing.
            if (listener != null) {
                adapter.setOnItemClick(null);
                adapter.notifyDataSetChanged();
                mItemClicks.put(adapter, listener);
            }
        }
    }

    public void resume() {
        if (!mViews.isEmpty()) {
            Iterator<View> iterator = mViews.iterator();
            while (iterator.hasNext()) {
                iterator.next().setClickable(true);
                // Each record is removed as it is restored, so a second resume does nothing.
                iterator.remove();
            }
        }
        if (!mMenuItems.isEmpty()) {
            Iterator<MenuItem> iterator = mMenuItems.iterator();
            while (iterator.hasNext()) {
                iterator.next().setEnabled(true);
                iterator.remove();
            }
        }
        if (!mViewsForTouch.isEmpty()) {
            Iterator<View> iterator = mViewsForTouch.iterator();
            while (iterator.hasNext()) {
                iterator.next().setOnTouchListener(null);
                iterator.remove();
            }
        }
        if (!mItemClicks.isEmpty()) {
            Iterator<Map.Entry<SmartRecyclerAdapter, OnItemClickListener>> iterator = mItemClicks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<SmartRecyclerAdapter, OnItemClickListener> entry = iterator.next();
                SmartRecyclerAdapter adapter = entry.getKey();
                // Puts back the listener saved by add and refreshes the adapter.
                adapter.setOnItemClick(entry.getValue());
                adapter.notifyDataSetChanged();
                iterator.remove();
            }
        }
    }

    public void release() {
        mViews.clear();
        mViewsForTouch.clear();
        mItemClicks.clear();
    }

}
