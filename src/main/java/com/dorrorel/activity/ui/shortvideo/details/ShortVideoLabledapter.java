/*
 * Binds LabelItem chips into a RecyclerView and highlights the chips whose vid equals the stored
 * mId. That id comes from the constructor and is replaced by change(position), which redraws every
 * row. setData swaps the list reference without notifying, so the caller has to trigger a refresh
 * itself.
 */
package com.dorrorel.activity.ui.shortvideo.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.shortvideo.details.entity.LabelItem;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class ShortVideoLabledapter extends SmartRecyclerAdapter {

    private List<LabelItem> mData;
    /**
     * vid of the highlighted chip. Any item sharing this vid is highlighted, and a value that
     * matches no item highlights nothing.
     */
    private int mId;

    public ShortVideoLabledapter(List<LabelItem> data, int id) {
        mData = data;
        mId = id;
    }

    public void setData(List<LabelItem> data) {
        this.mData = data;
    }

    /**
     * Marks the chip at position as the selected one and redraws the chips.
     */
    public void change(int position) {
        // getItem throws if position is outside the current list. The whole set is redrawn because
        // the previously highlighted row is not tracked.
        mId = getItem(position).getVid();
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_details_label_select, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTextView.setText(getItem(position).getLabelName());
        // The matching chip gets blue text on a blue-framed background; others get white text on
        // the plain dark background. Both branches set both properties, so a recycled row never
        // keeps stale styling.
        if(mId == getItem(position).getVid()){
            holder.mTextView.setTextColor(ThemeUtil.getColor(holder.itemView.getContext(), R.color.color_blue_normal));
            holder.mTextView.setBackgroundResource(R.drawable.drawable_blue_frame_corner_color_black_80);
        }else {
            holder.mTextView.setTextColor(ThemeUtil.getColor(holder.itemView.getContext(), R.color.color_text_white));
            holder.mTextView.setBackgroundResource(R.drawable.drawable_corner_color_black_80);
        }
    }

    @Override
    public LabelItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before its data arrives.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_label);
        }
    }
}
