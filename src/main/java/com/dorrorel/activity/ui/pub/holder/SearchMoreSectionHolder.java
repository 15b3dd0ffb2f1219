/*
 * Shows a section header by rendering the SearchSection name from HTML into the one TextView that
 * ButterKnife binds in the constructor.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.SearchSection;

public class SearchMoreSectionHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchSection> {

    @BindView(R.id.tv_name)
    TextView mTvName;

    public SearchMoreSectionHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_more_section, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, SearchSection data) {
        // The whole text is replaced on every bind, so a recycled header never keeps an older
        // section's name.
        mTvName.setText(TextExtensionKt.fromHtml(data.getName()));
    }
}
