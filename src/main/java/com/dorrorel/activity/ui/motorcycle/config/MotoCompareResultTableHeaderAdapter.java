/*
 * Reuses the comparison adapter for the table's fixed left column. Before each bind it flags the
 * holder as a table header, so rows show only the value names at the header width.
 */
package com.dorrorel.activity.ui.motorcycle.config;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.MotoCompareResult;

import java.util.List;

public class MotoCompareResultTableHeaderAdapter extends MotoCompareResultAdapter {
    public MotoCompareResultTableHeaderAdapter(List<MotoCompareResult.Config> items, int column, int width, boolean diff) {
        super(items, column, width, diff);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The flag must be set before super binds, because onBindView reads it.
        if (holder instanceof MotoCompareResultAdapter.MotoCompareResultHolder) {
            ((MotoCompareResultAdapter.MotoCompareResultHolder) holder).setTableHeader(true);
        }
        super.onBindViewHolder(context, holder, position);
    }
}
