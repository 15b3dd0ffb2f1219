/*
 * Lists catalogue entries in a side column where selectItem marks one position and clears all the
 * others. A marked row shows its dot on a white background. resetSelectedStatus clears every mark
 * but runs only once, until setReset(true) arms it again.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CatalogueItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class MoreConditionLeftAdapter extends SmartRecyclerAdapter<Object, MoreConditionLeftAdapter.Holder> {
    private List<CatalogueItem> mData;
    private Context mContext;
    /**
     * Gate for resetSelectedStatus; it starts true so that the first reset runs.
     */
    private boolean isReset = true;

    public MoreConditionLeftAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_condition_left, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, final int position) {
        // Colors are read from the context given to the constructor, not from the one passed in
        // here.
        holder.title.setText(getItem(position).title);
        if (getItem(position).isSelected) {
            holder.dot.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_text_white));
        } else {
            holder.dot.setVisibility(View.GONE);
            holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_background_secondary_normal));
        }
    }

    /**
     * Example with three entries: selectItem(1) marks only entry 1, and a position outside 0..2
     * clears every mark. Nothing happens for a null or empty list.
     */
    public void selectItem(int position) {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (position == i) {
                    mData.get(i).isSelected = true;
                } else {
                    mData.get(i).isSelected = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public CatalogueItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    public void replaceAll(List<CatalogueItem> data) {
        // The caller's list is kept rather than copied, so later changes to its entries appear on
        // the next redraw.
        this.mData = data;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(butterknife.R.id.title)
        TextView title;
        @BindView(R.id.dot)
        ImageView dot;
        @BindView(R.id.layout)
        FrameLayout layout;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mData must be set before the first call, since the loop walks it without a null check.
     */
    public void resetSelectedStatus() {
        if (isReset) {
            for (CatalogueItem item : mData) {
                item.isSelected = false;
            }
            notifyDataSetChanged();
            isReset = false;
        }
    }

    /**
     * Passing true lets the next resetSelectedStatus call clear the marks again.
     */
    public void setReset(boolean reset) {
        isReset = reset;
    }
}
