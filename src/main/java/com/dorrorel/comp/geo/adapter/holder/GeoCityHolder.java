/*
 * Shows one plain city name as a list row. The constructor inflates geo_city_holder without
 * attaching it and looks up the text and root views directly. onBindView writes the name and
 * reapplies the row background and text colour from ThemeUtil on every bind.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class GeoCityHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<String> {
    TextView textView;
    LinearLayout rootLayout;

    public GeoCityHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.geo_city_holder, parent, false));
        textView = itemView.findViewById(R.id.tv);
        rootLayout = itemView.findViewById(R.id.ll_rootLayout);
    }

    @Override
    public void onBindView(Context context, String data) {
        textView.setText(data);
        // Styling is set here rather than in the constructor, so a recycled row picks up the
        // current theme each time it is bound.
        rootLayout.setBackgroundResource(ThemeUtil.getResourcesId(context,R.attr.item_white_selector,R.drawable.item_white_selector));
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
    }
}
