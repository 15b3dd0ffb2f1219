/*
 * Recycler adapter that shows a fixed array of integer marks, with one centered text row for each,
 * built in code rather than inflated. onCreateViewHolder adds the text as child 0 and the divider
 * as child 1 of a 44dp RelativeLayout, and MarksHolder reads them back by those indexes, so the
 * two must keep the same order. onBindViewHolder formats each value with its sign into a string
 * resource and hides the divider under the last row.
 */
package com.dorrorel.comp.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

class FurtherActionMarksAdapter extends SmartRecyclerAdapter<Integer, FurtherActionMarksAdapter
        .MarksHolder> {

    /**
     * May be null, in which case getCount reports an empty list.
     */
    private final int[] items;

    FurtherActionMarksAdapter(int[] items) {
        this.items = items;
    }

    @Override
    protected MarksHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup
            viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        Resources resources = context.getResources();

        RelativeLayout layout = new RelativeLayout(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenExtensionKt.dp2px(44));
        layout.setLayoutParams(lp);
        layout.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R
                .drawable.item_white_selector));

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color
                .color_text_primary));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen
                .text_size_primary));
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, textLp);

        View divider = new View(context);
        RelativeLayout.LayoutParams dividerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.divider_size));
        // Pinned to the bottom, over the full-height text, so the divider draws as a line under
        // each row.
        dividerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color
                .color_divider_secondary));
        layout.addView(divider, dividerLp);
        return new MarksHolder(layout);
    }

    @Override
    protected void onBindViewHolder(Context context, MarksHolder holder, int position) {
        Integer item = getItem(position);
        // Positive values get an explicit plus sign, e.g. 3 becomes "+3", while -2 and 0 stay "-2"
        // and "0". The result is passed as the format argument of fav_marks_mask.
        String tempString = item > 0 ? "+" + item : String.valueOf(item);
        String formattedString = context.getString(R.string.fav_marks_mask, tempString);
        holder.mTextView.setText(formattedString);
        // Only the last row loses its divider; INVISIBLE rather than GONE keeps every row the same
        // height.
        holder.mDivider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public Integer getItem(int position) {
        return items[position];
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    static class MarksHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        View mDivider;

        MarksHolder(ViewGroup v) {
            super(v);
            // Must match onCreateViewHolder: the text is at index 0 and the divider at index 1.
            mTextView = (TextView) v.getChildAt(0);
            mDivider = v.getChildAt(1);
        }
    }
}
