/*
 * Shows one SearchSeriesInfo row in brand search results: image, series name in an
 * AutofitTextView, level, local price and a divider. The constructor binds the views through
 * ButterKnife, and onBindView rewrites them on each reuse.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchSeriesInfo;

import me.grantland.widget.AutofitTextView;

public class SearchBrandsHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchSeriesInfo> {
    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_series_name)
    AutofitTextView mTvSeriesName;
    @BindView(com.dorrorel.comp.club.R.id.tv_level)
    TextView mTvLevel;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.divider)
    View mDivider;


    public SearchBrandsHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_brands_search_result, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchSeriesInfo data) {
        mSdv.setImageURI(data.getSeriesImage());
        // Only a non-empty name is written. A null or empty name leaves the text the view already
        // had, which after recycling is the previous item's name.
        if (!TextUtils.isEmpty(data.getSeriesName())) {
            mTvSeriesName.setText(TextExtensionKt.fromHtml(data.getSeriesName()));
        }
        mTvLevel.setText(data.getLevel());
        mTvPrice.setText(data.getLocalPrice());
        // INVISIBLE keeps the divider's space on the last row, so all rows keep one height.
        if (data.isLast()) {
            mDivider.setVisibility(View.INVISIBLE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }
    }
}
