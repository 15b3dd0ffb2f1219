/*
 * Reuses the parent comparison result adapter for the table header. Before the parent binds each
 * row, it marks every ContrastResultHolder as a header through setTableHeader(true). The
 * constructor passes all of its arguments straight through.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.ContrastSection;

import java.util.List;

public class ContrastResultTableHeaderAdapter extends ContrastResultAdapter {


    public ContrastResultTableHeaderAdapter(List<ContrastSection> data, int columnWidth, int pathSource, boolean showContrast) {
        super(data, columnWidth, pathSource, showContrast);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The flag is set before the parent's bind runs for the same holder.
        if (holder instanceof ContrastResultHolder) {
            ((ContrastResultHolder) holder).setTableHeader(true);
        }
        super.onBindViewHolder(context, holder, position);

    }
}
