/*
 * Reuses the result adapter's item lists to draw the fixed column of spec names, marking every
 * holder as a table header before the normal bind runs. It passes no cars, which the header bind
 * path never reads.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.CompareResult;

import java.util.List;

public class CompareResultTableHeaderAdapter extends CompareResultAdapter {

    public CompareResultTableHeaderAdapter(List<CompareResult.Config> configs, int columnNum, int columnWidth, boolean isDiff) {
        super(null, configs, columnNum, columnWidth, isDiff);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompareResultHolder) {
            ((CompareResultHolder) holder).setTableHeader(true);
        }

        super.onBindViewHolder(context, holder, position);
    }
}
