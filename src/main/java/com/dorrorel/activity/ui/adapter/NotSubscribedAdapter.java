/*
 * Binds a replaceable list of subscription models to text rows inflated from item_subscribe, each
 * showing the model's name.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SubscribeModel;

import java.util.List;

/**
 * The grid of channels that are not subscribed yet, each shown by its name; a tap moves one to
 * the subscribed grid.
 */
public class NotSubscribedAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Not final: updateItems swaps the whole reference and refreshes. The caller's list is held
     * without a copy, so edits the caller makes to it show at the next refresh.
     */
    private List<SubscribeModel> mItems;

    public NotSubscribedAdapter(Context context, List<SubscribeModel> items) {
        mContext = context;
        mItems = items;
    }

    public void updateItems(List<SubscribeModel> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the grid shows empty until items are given.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public SubscribeModel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root is cast to TextView; a recycled row is simply rebound with the new
        // name.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_subscribe, parent, false));
        textView.setText(getItem(position).getName());
        return textView;
    }
}
