/*
 * Lists cities by name in stock one-line rows and replaces all of its content on each update.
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
 * Cities matching the typed name, one name per row.
 */
public class SearchCityAdapter extends ArrayAdapter<CityModel> {

    public SearchCityAdapter(Context context, ArrayList<CityModel> data) {
        // The passed list itself backs the adapter, so clear and addAll in update change the
        // caller's list too.
        super(context, android.R.layout.simple_list_item_1, data);
    }

    public void update(ArrayList<CityModel> data) {
        setNotifyOnChange(false);
        clear();
        // A null update leaves the list empty rather than failing.
        if (data != null) {
            addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getCityName());
        return view;
    }
}
