/*
 * Shows one saved search entry by writing SearchHistory.getValue into a single TextView, which the
 * constructor binds through ButterKnife.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.db.data.SearchHistory;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.R;

public class SearchHistoryHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchHistory>{

    @BindView(R.id.tv)
    TextView mTvName;

    /**
     * Takes the parent before the context, the reverse of the other holders here, so callers must
     * pass the arguments in this order.
     */
    public SearchHistoryHolder(ViewGroup parent, Context context) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_history, parent, false));
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void onBindView(Context context, SearchHistory data) {
        mTvName.setText(data.getValue());
    }
}
