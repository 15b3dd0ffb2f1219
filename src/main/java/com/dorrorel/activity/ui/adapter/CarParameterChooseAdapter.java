/*
 * Adapts a list of names to plain one-line text rows and marks the one row whose index was given
 * to setPosition as selected and bold.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The grid of parameter sections (engine, body ...) that the car parameter page jumps to; the
 * section shown at present is the selected one, in bold.
 */
public class CarParameterChooseAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mNames;
    /**
     * Defaults to 0, so the first row is selected until setPosition is called; setPosition does
     * not call notifyDataSetChanged, so rows already drawn keep their old style until the list
     * rebinds them.
     */
    private int mPosition;

    public CarParameterChooseAdapter(Context context, List<String> names) {
        mContext = context;
        mNames = names;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mNames == null ? 0 : mNames.size();
    }

    @Override
    public String getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast relies on the stock layout's root being a
        // TextView.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
        textView.setText(getItem(position));
        boolean selected = position == mPosition;
        textView.setSelected(selected);
        // Both the selected state and the typeface are set on every bind, so a recycled row that
        // was bold goes back to normal.
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        return textView;
    }
}
