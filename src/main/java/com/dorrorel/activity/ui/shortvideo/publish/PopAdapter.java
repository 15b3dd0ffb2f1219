/*
 * Shows PopLabelItem labels in a RecyclerView and draws each one as selected or unselected from
 * the item's own select flag. Selection state lives in the items, not the adapter, so toggling a
 * label means changing its flag and then notifying the adapter. setData only swaps the list
 * reference and does not notify.
 */
package com.dorrorel.activity.ui.shortvideo.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.shortvideo.publish.entity.PopLabelItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;

public class PopAdapter extends SmartRecyclerAdapter {

    private ArrayList<PopLabelItem> mData;

    public void setData(ArrayList<PopLabelItem> data) {
        this.mData = data;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // from is the static LayoutInflater.from called through the instance, so the inflater
        // comes from the parent's context rather than the passed one.
        return new ViewHolder(inflater.from(parent.getContext()).inflate(R.layout.item_pop_label, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTextView.setText(getItem(position).getLabelName());
        // Selected labels get a blue frame and the selected text colour; the rest get a grey frame
        // and secondary text colour. Both branches set both properties, so recycled holders are
        // fully restyled.
        if (getItem(position).getSelect()) {
            holder.mLayout.setBackgroundResource(R.drawable.drawable_blue_frame_corner_transparent);
            holder.mTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_tab_text_selected));
        } else {
            holder.mLayout.setBackgroundResource(R.drawable.drawable_gray_frame_corner_transparent);
            holder.mTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_text_secondary_dark));
        }
    }

    @Override
    public PopLabelItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the label text view and the frame layout whose background marks selection.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public FrameLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_label);
            mLayout = itemView.findViewById(R.id.layout);
        }
    }
}
