/*
 * Recycler adapter that lists report reasons as strings, taken either from the fav_report_reasons
 * array resource or from an array the caller supplies. Each row is inflated from
 * fav_report_holder, and the holder hides its checkbox and centers the name. Every bind reapplies
 * the text, divider and background colors chosen from ThemeUtil.THEME, so a theme change shows
 * once the rows are rebound.
 */
package com.dorrorel.comp.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.CompatCheckBox;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

class FurtherActionReportAdapter extends SmartRecyclerAdapter<String, FurtherActionReportAdapter
        .ReportHolder> {

    private final String[] items;

    FurtherActionReportAdapter(Context context) {
        items = context.getResources().getStringArray(R.array.fav_report_reasons);
    }

    /**
     * The array must not be null, because getCount reads its length directly.
     */
    public FurtherActionReportAdapter(String[] items) {
        this.items = items;
    }

    @Override
    protected ReportHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        return new ReportHolder(inflater.inflate(R.layout.fav_report_holder, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ReportHolder holder, int position) {
        holder.mTvName.setText(getItem(position));
        // The last row hides its divider; INVISIBLE keeps the row height unchanged.
        holder.mDivider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // THEME equal to 1 selects the primary colors and drawable, and any other value selects
        // the night variants.
        holder.mTvName.setTextColor(ContextCompat.getColor(context, ThemeUtil.THEME == 1 ? R.color
                .color_text_primary : R.color.color_text_primary_night));
        holder.mDivider.setBackgroundColor(ContextCompat.getColor(context, ThemeUtil.THEME == 1 ? R.color
                .color_divider_secondary : R.color.color_divider_night));
        holder.itemView.setBackgroundResource(ThemeUtil.THEME == 1 ? R.drawable.item_white_selector : R
                .drawable.item_white_selector_night);
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    class ReportHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        CompatCheckBox mCcb;
        View mDivider;

        ReportHolder(View view) {
            super(view);

            mTvName = view.findViewById(R.id.tv_name);
            mCcb = view.findViewById(R.id.ccb);
            mDivider = view.findViewById(R.id.divider);


            // The name view gets a fixed height of view_bottom_height, so every row is the same
            // height.
            ViewGroup.LayoutParams lp = mTvName.getLayoutParams();
            lp.height = view.getResources().getDimensionPixelSize(R.dimen.view_bottom_height);
            mTvName.setLayoutParams(lp);
            // The checkbox stays in the layout but is never shown, so it still takes up its space.
            mCcb.setVisibility(View.INVISIBLE);
            mTvName.setGravity(Gravity.CENTER);
        }
    }
}
