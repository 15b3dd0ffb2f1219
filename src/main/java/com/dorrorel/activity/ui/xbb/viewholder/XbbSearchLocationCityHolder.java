/*
 * Shows a single section label in a search-location list row and toggles its radio icon. The
 * three-argument onBindView stores the type flag before delegating to the two-argument one, which
 * reads that flag.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class XbbSearchLocationCityHolder extends RecyclerView.ViewHolder implements
        RecyclerHolderBinder<String> {
    @BindView(R.id.image_radio)
    public ImageView mImvRadio;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(com.dorrorel.comp.club.R.id.tv_section)
    public TextView mTvSection;
    /**
     * Controls the radio icon visibility; keeps its last value when the two-argument bind is
     * called directly.
     */
    private boolean type;
    public XbbSearchLocationCityHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_location, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, String data) {
        // Empty text is not written, so a recycled row keeps its previous section label.
        if (!TextExtensionKt.isEmpty(data)){
            mTvSection.setText(data);
        }
        // The address line is always hidden in this row.
        mTvAddress.setVisibility(View.GONE);
        if (type){
            mImvRadio.setVisibility(View.VISIBLE);
        }else {
            mImvRadio.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is assigned first because the delegated bind reads it to decide the radio icon.
     */
    public void onBindView(Context context, String data,boolean type) {
        this.type = type;
        onBindView(context, data);
    }
}
