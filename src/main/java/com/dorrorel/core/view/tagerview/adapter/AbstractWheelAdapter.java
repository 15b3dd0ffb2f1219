/*
 * Gives WheelViewAdapter implementations a null empty item, which WheelView replaces with a bare
 * View, and keeps the registered DataSetObservers in a list.
 */
package com.dorrorel.core.view.tagerview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * WheelViewAdapter base: no empty item, and keeps the registered observers.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    private final List<DataSetObserver> mObservers = new ArrayList<>();

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // There is no duplicate check: registering twice adds two entries, and unregistering
        // removes only the first match.
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }
}
