/*
 * Shows a list of city names, one GeoCityHolder row per city, from a private list filled once in
 * the constructor.
 */
package com.dorrorel.comp.geo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.adapter.holder.GeoCityHolder;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GeoCityAdapter extends SmartRecyclerAdapter<City, RecyclerView.ViewHolder> {

    /**
     * The adapter's own list: the constructor copies the caller's items in, and a null argument
     * leaves it empty.
     */
    private List<City> mDataList = new ArrayList<>();

    public GeoCityAdapter(List<City> dataList) {
        if (null != dataList) mDataList.addAll(dataList);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // A single row type is used, so viewType and inflater are ignored.
        return new GeoCityHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Only the name is passed to the holder. The position must be in 0..getCount()-1, or
        // getItem throws.
        City city = getItem(position);
        ((GeoCityHolder)holder).onBindView(context, city.getName());
    }

    @Override
    public City getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }
}
