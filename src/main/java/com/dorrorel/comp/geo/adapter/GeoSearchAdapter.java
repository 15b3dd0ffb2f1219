/*
 * Shows city search results, each name with the current keyword highlighted in the theme's blue.
 * update replaces both the list and the keyword, then refreshes; getItem and getCount read the
 * adapter's own copy of the list.
 */
package com.dorrorel.comp.geo.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.geo.adapter.holder.GeoSearchResultHolder;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GeoSearchAdapter extends SmartRecyclerAdapter<City, GeoSearchResultHolder> {

    private List<City> mDataList;
    private String mKeyWord = "";

    public GeoSearchAdapter(List<City> dataList, String keyWord) {
        update(dataList, keyWord);
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter. A null
     * list gives no rows, and a null keyword becomes an empty string.
     */
    public void update(List<City> dataList, String keyWord) {
        mDataList = new ArrayList<>();
        mKeyWord = keyWord == null ? "" : keyWord;
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    protected GeoSearchResultHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new GeoSearchResultHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, GeoSearchResultHolder holder, int position) {
        // The color is looked up from the theme attribute on each bind, with the resource color as
        // fallback.
        int color = ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal);
        Spanned charSequence = TextExtensionKt.highlightKeywords(getItem(position).getName(), new String[]{mKeyWord}, color);
        holder.onBindView(context, charSequence);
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
