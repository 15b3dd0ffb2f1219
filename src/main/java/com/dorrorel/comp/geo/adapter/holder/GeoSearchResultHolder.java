/*
 * Shows one search result row using the same geo_city_holder layout as the plain city row. It
 * takes Spanned text, so any spans in the result are kept when shown. Views are bound through
 * ButterKnife in the constructor, and onBindView sets the text and reapplies the background and
 * text colour from ThemeUtil on every bind.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.geo.R2;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class GeoSearchResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Spanned> {
    @BindView(R2.id.tv) TextView textView;
    @BindView(R2.id.ll_rootLayout) LinearLayout rootLayout;

    public GeoSearchResultHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.geo_city_holder, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Spanned data) {
        textView.setText(data);
        rootLayout.setBackgroundResource(ThemeUtil.getResourcesId(context,R.attr.item_white_selector,R.drawable.item_white_selector));
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
    }
}
