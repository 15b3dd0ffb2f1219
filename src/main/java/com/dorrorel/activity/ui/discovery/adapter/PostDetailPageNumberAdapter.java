/*
 * Shows page numbers 1 to total as formatted labels, with the current page in blue and a divider
 * under each row. No list is stored: getCount returns total, getItem derives the page from its
 * position, and update swaps both ints and redraws everything.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class PostDetailPageNumberAdapter extends SmartRecyclerAdapter<Integer, PostDetailPageNumberAdapter.Holder> {

    /**
     * With these defaults, page 1 of 1 is highlighted before any update.
     */
    private int current = 1;
    private int total = 1;

    public PostDetailPageNumberAdapter(int total) {
        this.total = total;
    }

    public void update(int current, int total) {
        this.current = current;
        this.total = total;
        notifyDataSetChanged();
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_post_detail_page_number, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        // Each label comes from the text_page_picker_mask format string, filled with the 1-based
        // page number.
        holder.mTv.setText(context.getString(R.string.text_page_picker_mask, getItem(position)));
        // Below 3 rows every divider shows; from 3 rows up only the last row hides its divider, so
        // a total of 4 hides the divider at position 3.
        holder.mDivider.setVisibility(getCount() < 3 ? View.VISIBLE : (position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE));
        // current is 1-based, so current 3 highlights position 2.
        if (current == position + 1) {
            holder.mTv.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        } else {
            holder.mTv.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }
    }

    @Override
    public Integer getItem(int position) {
        return position + 1;
    }

    @Override
    public int getCount() {
        return total;
    }

    protected class Holder extends RecyclerView.ViewHolder {

        TextView mTv;
        View mDivider;

        public Holder(View itemView) {
            super(itemView);
            mDivider = itemView.findViewById(com.dorrorel.comp.db.R.id.divider);
            mTv = itemView.findViewById(com.dorrorel.lib.R.id.tv);
        }
    }
}
