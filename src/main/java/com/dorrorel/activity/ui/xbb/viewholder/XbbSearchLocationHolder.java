/*
 * Shows one map search result, a PoiItem, as a row with a title, an optional address line and a
 * radio mark. The row layout is inflated without being attached to the parent, and ButterKnife
 * fills the three view fields right away. The three-argument onBindView stores whether the mark
 * should show and then runs the two-argument bind, which reads that stored flag.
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

import com.amap.api.services.core.PoiItem;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class XbbSearchLocationHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<PoiItem> {

    @BindView(com.dorrorel.comp.club.R.id.tv_section)
    public TextView mTvSection;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.image_radio)
    public ImageView mImvRadio;

    /**
     * The flag keeps its last value between binds, so a plain two-argument bind reuses what the
     * last three-argument call stored (false before any such call).
     */
    private boolean type;

    public XbbSearchLocationHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_location, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, PoiItem item) {
        // An empty title skips setText, so the section keeps the text it already had.
        if (!TextExtensionKt.isEmpty(item.getTitle())) {
            mTvSection.setText(item.getTitle());
        }
        // The snippet fills the address line; when it is empty the view is set to GONE so it takes
        // no room in the row.
        if (!TextExtensionKt.isEmpty(item.getSnippet())) {
            mTvAddress.setText(item.getSnippet());
            mTvAddress.setVisibility(View.VISIBLE);
        } else {
            mTvAddress.setVisibility(View.GONE);
        }

        if (type) {
            mImvRadio.setVisibility(View.VISIBLE);
        } else {
            mImvRadio.setVisibility(View.GONE);
        }
    }

    /**
     * Stores type first so the delegated bind sees the new value.
     */
    public void onBindView(Context context, PoiItem item, boolean type) {
        this.type = type;
        onBindView(context, item);
    }
}
