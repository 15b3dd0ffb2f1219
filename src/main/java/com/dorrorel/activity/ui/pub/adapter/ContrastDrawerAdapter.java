/*
 * Lists saved car contrast entries in a drawer, one row per entry, each showing its full display
 * name. Entries marked checked are greyed out and made unclickable, and the rest use the primary
 * text colour and accept clicks. The list is copied once at construction, and no member here
 * changes it afterwards.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContrastDrawerAdapter extends SmartRecyclerAdapter<CarContrast, ContrastDrawerAdapter.ContrastDrawerHolder> {

    /**
     * A private copy, so later changes to the caller's list never reach the drawer.
     */
    private List<CarContrast> items = new ArrayList<>();

    public ContrastDrawerAdapter(List<CarContrast> carContrasts) {
        // A null or empty argument leaves the list empty, and getCount returns 0.
        if (carContrasts != null && !carContrasts.isEmpty())
            items.addAll(carContrasts);
    }

    @Override
    protected ContrastDrawerHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        LayoutInflater li = inflater;
        return new ContrastDrawerHolder(li.inflate(R.layout.item_contrast_drawer, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ContrastDrawerHolder holder, int position) {
        holder.onBindView(context, getItem(position));
    }

    @Override
    public CarContrast getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException rather than returning null.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    class ContrastDrawerHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarContrast> {

        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        ContrastDrawerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarContrast carContrast) {
            mTvName.setText(carContrast.getFullDisplayName());
            // Both branches set clickability and colour because recycled holders would otherwise
            // keep the previous entry's state.
            if (carContrast.getChecked()) {
                itemView.setClickable(false);
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
            } else {
                itemView.setClickable(true);
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            }
        }
    }
}
