/*
 * Shows a section heading inside the mixed search results: the row is inflated and its single
 * title view is wired at construction, and each bind renders the item title as HTML.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.ui.pub.search.entity.MultiBaseData;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;

public class SearchResultMixTitleHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MultiBaseData> {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public SearchResultMixTitleHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_result_multi_mix_title, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, MultiBaseData data) {
        // The text is set only for a non-empty title; a null or empty title leaves the view
        // exactly as it was.
        if (!TextUtils.isEmpty(data.title))
            tvTitle.setText(Html.fromHtml(data.title));
    }
}
