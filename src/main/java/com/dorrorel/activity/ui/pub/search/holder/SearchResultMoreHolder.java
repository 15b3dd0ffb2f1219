/*
 * Renders the "more" row that ends a section of mixed results. Bind shows or hides the caption
 * from the item title, and a tap on the root asks the SearchMultiResultListener to open a search
 * fragment. The query code passed depends on the item's more type.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.entity.MultiBaseData;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class SearchResultMoreHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MultiBaseData> {
    @BindView(com.dorrorel.comp.geo.R.id.tv_more) TextView tvMore;
    @BindView(R.id.ll_root_view) RelativeLayout llRootView;
    @BindView(R.id.ll_more_view)
    RelativeLayout llMoreView;
    private SearchMultiResultListener mListener;

    public SearchResultMoreHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_multi_more, parent, false));
        // The listener is stored before the views are bound; neither step reads the other, so
        // their order does not matter.
        mListener=listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, final MultiBaseData data) {
        // A non-empty title fills and shows the caption container; null or empty hides the whole
        // container with GONE.
        if (!TextUtils.isEmpty(data.title)) {
            tvMore.setText(data.title);
            llMoreView.setVisibility(View.VISIBLE);
        } else {
            llMoreView.setVisibility(View.GONE);
        }

        // The root stays clickable even when the caption container is hidden. For example,
        // moreType 110 sends 6, and any other value, such as 100, sends 5.
        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // More type 110 opens query code 6, everything else query code 5
                    mListener.toSearchFragment(data.moreType==110?6:5);
                }
            }
        });

    }
}
