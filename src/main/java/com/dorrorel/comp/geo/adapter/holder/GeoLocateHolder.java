/*
 * Shows the current-location row in one of four states. onBindView shows a located result, and the
 * other three methods show the locating, permission-needed and failure states. Each method sets
 * the text, its colour and the visibility of the progress bar, refresh icon and arrow together, so
 * whichever ran last decides what is shown. A later onBindView clears every indicator.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.geo.R2;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class GeoLocateHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<String> {
    @BindView(R2.id.tv) TextView textView;
    @BindView(R2.id.pb) ProgressBar progressBar;
    @BindView(R2.id.iv_refresh) ImageView ivRefresh;
    @BindView(R2.id.iv_arrow) ImageView ivArrow;

    public GeoLocateHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.geo_locate_holder, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, String data) {
        textView.setText(data);
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        // Here all three indicators are GONE, so they take no space. locating and locateFail hide
        // their unused indicators with INVISIBLE, which keeps the space.
        progressBar.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);
    }

    public void locating(Context context){
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        progressBar.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.INVISIBLE);
        ivArrow.setVisibility(View.INVISIBLE);
        textView.setText(R.string.geo_text_locating);
    }

    public void locatePermissionClose(Context context){
        // The permission-needed and failure text use the blue selector colour, while locating uses
        // the secondary colour.
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_blue_selector, R.color.color_text_blue_selector));
        progressBar.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        ivArrow.setVisibility(View.VISIBLE);
        textView.setText(R.string.geo_text_please_grant_location_permission);
    }

    public void locateFail(Context context){
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_blue_selector, R.color.color_text_blue_selector));
        progressBar.setVisibility(View.INVISIBLE);
        // Only the refresh icon shows on failure.
        ivRefresh.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.INVISIBLE);
        textView.setText(R.string.geo_text_locate_failure);
    }
}
