/*
 * Lists rating choices as text rows in a popup, highlights the selected one and tracks whether the
 * current choice is an increase or a reduction. getView inflates a fresh TextView for each row,
 * colours it from the selected or unselected pair of values, and attaches a click handler. A click
 * moves the selection and redraws the list. When the chosen text's sign differs from the stored
 * rate type, the click also flips the type and reports it through PostRateListener.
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

public class PostRateAdapter extends ArrayAdapter<String> {
    private LayoutInflater mLayoutInflater;
    private PostRateListener mPostRateListener;
    /**
     * getView applies these as they are, and the two background values go to
     * setBackgroundResource, so those must be resource ids.
     */
    private int mItemTextSelectColor, mItemTextNoSelectColor;
    private int mItemTextSelectBackgroundColor, mItemTextNoSelectBackgroundColor;
    public static final int ADAPTER_RATE_TYPE_INCREASE = 1;
    public static final int ADAPTER_RATE_TYPE_REDUCE = 2;
    /**
     * Holds ADAPTER_RATE_TYPE_INCREASE or ADAPTER_RATE_TYPE_REDUCE. The default 0 is neither, so
     * no click flips it until setmAdapterRateType sets one of the two.
     */
    private int mAdapterRateType;
    /**
     * Defaults to 0, so the first row is highlighted until another is chosen. setSelectedPos does
     * not redraw the list.
     */
    private int selectedPos;

    public interface PostRateListener {
        /**
         * Called only when a click switches the rate type, and given the new type.
         */
        public void processPostRateClick(int rateType);
    }

    public PostRateAdapter(Activity activity, int resource, List<String> objects, PostRateListener postRateListener) {
        super(activity, resource, objects);
        mLayoutInflater = activity.getLayoutInflater();
        mPostRateListener = postRateListener;
    }

    public PostRateAdapter(Activity activity, int resource, String[] objects, PostRateListener postRateListener) {
        super(activity, resource, objects);
        mLayoutInflater = activity.getLayoutInflater();
        mPostRateListener = postRateListener;
    }

    public int getmItemTextNoSelectBackgroundColor() {
        return mItemTextNoSelectBackgroundColor;
    }

    public void setmItemTextNoSelectBackgroundColor(
            int mItemTextNoSelectBackgroundColor) {
        this.mItemTextNoSelectBackgroundColor = mItemTextNoSelectBackgroundColor;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getmItemTextSelectColor() {
        return mItemTextSelectColor;
    }

    public void setmItemTextSelectColor(int mItemTextSelectColor) {
        this.mItemTextSelectColor = mItemTextSelectColor;
    }

    public int getmItemTextNoSelectColor() {
        return mItemTextNoSelectColor;
    }

    public void setmItemTextNoSelectColor(int mItemTextNoSelectColor) {
        this.mItemTextNoSelectColor = mItemTextNoSelectColor;
    }

    public int getmItemTextSelectBackgroundColor() {
        return mItemTextSelectBackgroundColor;
    }

    public void setmItemTextSelectBackgroundColor(
            int mItemTextSelectBackgroundColor) {
        this.mItemTextSelectBackgroundColor = mItemTextSelectBackgroundColor;
    }

    public int getmAdapterRateType() {
        return mAdapterRateType;
    }

    public void setmAdapterRateType(int mAdapterRateType) {
        this.mAdapterRateType = mAdapterRateType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call builds a new view, so the click listener below always belongs to the row whose
        // position it captured.
        View itemView = mLayoutInflater.inflate(R.layout.item_popup_post_list,
                null);
        ((TextView) itemView).setText(getItem(position));

        if (position == selectedPos) {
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
                // The highlight moves on every click, even when the rate type stays the same.
                selectedPos = position;
                notifyDataSetChanged();
                // The type flips only across signs. For example, with REDUCE stored, clicking "+5"
                // sets INCREASE and notifies the listener, while clicking "-3" changes only the
                // highlight. Text containing neither sign never flips the type.
                if (getItem(position).contains("+") && mAdapterRateType == ADAPTER_RATE_TYPE_REDUCE) {
                    mAdapterRateType = ADAPTER_RATE_TYPE_INCREASE;
                    if (mPostRateListener != null) {
                        mPostRateListener.processPostRateClick(mAdapterRateType);
                    }
                } else if (getItem(position).contains("-") && mAdapterRateType == ADAPTER_RATE_TYPE_INCREASE) {
                    mAdapterRateType = ADAPTER_RATE_TYPE_REDUCE;
                    if (mPostRateListener != null) {
                        mPostRateListener.processPostRateClick(mAdapterRateType);
                    }
                }
            }
        });

        return itemView;
    }
}
