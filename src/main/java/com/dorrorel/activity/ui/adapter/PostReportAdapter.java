/*
 * Lists report reasons as text rows in a popup with a single selection. getView inflates each row,
 * colours it from the selected or unselected values, and on click makes that row the selection and
 * redraws the list. Callers read the choice through getSelectedPos or getSelectedPosition, which
 * both return the same field.
 */
package com.dorrorel.activity.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;

import java.util.List;

public class PostReportAdapter extends ArrayAdapter<String> {

    /**
     * Starts at 0, so the first reason is selected until a click or setSelectedPos picks another.
     * setSelectedPos does not redraw on its own.
     */
    private int mSelectedPos;
    private LayoutInflater mLayoutInflater;
    private int mItemTextSelectColor, mItemTextNoSelectColor;
    /**
     * Passed to setBackgroundResource in getView, so these hold resource ids rather than colour
     * values.
     */
    private int mItemTextSelectBackgroundColor,
            mItemTextNoSelectBackgroundColor;

    public PostReportAdapter(Activity activity, int resource,
            List<String> objects) {
        super(activity, resource, objects);

        mLayoutInflater = activity.getLayoutInflater();
    }

    public PostReportAdapter(Activity activity, int resource,
            String[] objects) {
        super(activity, resource, objects);

        mLayoutInflater = activity.getLayoutInflater();
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    public void setSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }

    public int getmItemTextSelectColor() {
        return mItemTextSelectColor;
    }

    public void setmItemTextSelectColor(int mItemTextSelectColor) {
        this.mItemTextSelectColor = mItemTextSelectColor;
    }

    public int getmItemTextSelectBackgroundColor() {
        return mItemTextSelectBackgroundColor;
    }

    public void setmItemTextSelectBackgroundColor(
            int mItemTextSelectBackgroundColor) {
        this.mItemTextSelectBackgroundColor = mItemTextSelectBackgroundColor;
    }

    public int getmItemTextNoSelectBackgroundColor() {
        return mItemTextNoSelectBackgroundColor;
    }

    public void setmItemTextNoSelectBackgroundColor(
            int mItemTextNoSelectBackgroundColor) {
        this.mItemTextNoSelectBackgroundColor = mItemTextNoSelectBackgroundColor;
    }

    public int getmItemTextNoSelectColor() {
        return mItemTextNoSelectColor;
    }

    public void setmItemTextNoSelectColor(int mItemTextNoSelectColor) {
        this.mItemTextNoSelectColor = mItemTextNoSelectColor;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated with no parent and without using convertView, so each call returns a new view.
        // The layout's root must be a TextView for the casts below to work.
        View itemView = mLayoutInflater.inflate(R.layout.item_popup_post_list,
                null);
        ((TextView) itemView).setText(getItem(position));

        // Exactly one row shows the selected colours when mSelectedPos is inside the list. If it
        // is outside, no row does.
        if (position == mSelectedPos) {
            ((TextView) itemView).setTextColor(mItemTextSelectColor);
            itemView.setBackgroundResource(mItemTextSelectBackgroundColor);
        } else {
            ((TextView) itemView).setTextColor(mItemTextNoSelectColor);
            itemView.setBackgroundResource(mItemTextNoSelectBackgroundColor);
        }

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Redrawing after the change repaints the previously selected row as unselected
                // and this row as selected.
                mSelectedPos = position;
                notifyDataSetChanged();
            }
        });

        return itemView;
    }

    /**
     * Returns the same value as getSelectedPos.
     */
    public int getSelectedPosition() {
        return mSelectedPos;
    }

}
