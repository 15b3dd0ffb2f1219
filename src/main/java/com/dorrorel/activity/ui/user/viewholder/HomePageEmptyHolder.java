/*
 * Row holder that inflates the empty-state layout for a RecyclerView list of XbbItemInfo entries,
 * and shows it unchanged because binding an item does nothing.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.XbbItemInfo;

public class HomePageEmptyHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<XbbItemInfo> {

    public HomePageEmptyHolder(ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching to RecyclerView; the parent only
        // supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Context and item are ignored, so every bind leaves the row as inflated.
     */
    @Override
    public void onBindView(Context context, XbbItemInfo item) {

    }
}
