/*
 * Shows a search bar row. The hint text is set once in the constructor on the SearchView's inner
 * text view. onBindView ignores its data and only reapplies the background colour and the view's
 * own theme.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.geo.R2;
import com.dorrorel.comp.geo.view.SearchView;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

/**
 * The binder interface is used raw, so onBindView takes Object.
 */
public class GeoSearchHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder {
    @BindView(R2.id.sv) SearchView sv;

    public GeoSearchHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.geo_city_search_holder, parent, false));
        ButterKnife.bind(this, itemView);
        TextView textView = sv.findViewById(R.id.tv_sv_search);
        textView.setText(R.string.geo_text_search_hint);
    }

    @Override
    public void onBindView(Context context, Object data) {
        // Running on every bind keeps a recycled row in step with the current theme.
        int color = ThemeUtil.getColor(context, R.attr.color_background_normal, R.color.color_background_normal);
        sv.setBackgroundColor(color);
        sv.changeTheme();
    }
}
