/*
 * Shows each city's name in a stock one-line row and can swap in a whole new list.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorrorel.activity.model.CityModel;

import java.util.ArrayList;

/**
 * Cities of the chosen province, one name per row.
 */
public class CityListAdapter extends ArrayAdapter<CityModel> {

    public CityListAdapter(Context context, ArrayList<CityModel> cityModels) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>(cityModels));
    }

    public void setData(ArrayList<CityModel> cityModels) {
        // Auto-notify is off so clear and addAll do not each refresh; the single
        // notifyDataSetChanged redraws once and turns auto-notify back on.
        setNotifyOnChange(false);
        clear();
        addAll(cityModels);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // super binds the item's toString; the city name then replaces it.
        view.setText(getItem(position).getCityName());
        return view;
    }
}
