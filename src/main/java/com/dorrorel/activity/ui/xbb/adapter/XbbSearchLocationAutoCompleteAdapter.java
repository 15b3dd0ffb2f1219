/*
 * Lists location search suggestions as PoiItem rows of one view type. Each row shows the item's
 * title, its snippet when present, and a hidden radio icon. The adapter owns its item list and
 * replaces it through updateItems or clear, and each replacement redraws every row.
 */
package com.dorrorel.activity.ui.xbb.adapter;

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
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class XbbSearchLocationAutoCompleteAdapter extends
        SmartRecyclerAdapter<PoiItem, RecyclerView.ViewHolder> {

    private List<PoiItem> mItems;
    private static final int NORMAL_TYPE = 1;

    public XbbSearchLocationAutoCompleteAdapter(List<PoiItem> items) {
        mItems = new ArrayList<>();
        updateItems(items);
    }

    /**
     * Clears before copying, so a null or empty argument leaves an empty list.
     */
    public void updateItems(List<PoiItem> items) {
        mItems.clear();
        if (items != null && !items.isEmpty()) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new AssociativeHolder(inflater.inflate(R.layout.item_search_location,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Only holders implementing RecyclerHolderBinder are bound; AssociativeHolder, the only
        // type created here, is one.
        if (holder instanceof RecyclerHolderBinder)
            //noinspection unchecked
            ((RecyclerHolderBinder) holder).onBindView(context, getItem(position));
    }

    @Override
    public PoiItem getItem(int position) {
        // An empty list gives null for any position; otherwise an out-of-range position throws
        // from the list.
        if (mItems.isEmpty()) return null;
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public int getViewType(int position) {
        return NORMAL_TYPE;
    }

    /**
     * Item click listener with an added clearData callback.
     */
    public interface OnFooterClickListener<Associative> extends OnItemClickListener<Associative> {
        void clearData(View view);
    }

    class AssociativeHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<PoiItem> {

        @BindView(R.id.tv_section)
        TextView mTvSection;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.image_radio)
        ImageView mImvRadio;

        AssociativeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, PoiItem item) {
            // An empty title leaves the earlier text in place, so a recycled row can keep a
            // previous item's title.
            if (!TextExtensionKt.isEmpty(item.getTitle())) {
                mTvSection.setText(item.getTitle());
            }

            // The address line is shown only for a non-empty snippet; otherwise it is removed from
            // layout.
            if (!TextExtensionKt.isEmpty(item.getSnippet())) {
                mTvAddress.setText(item.getSnippet());
                mTvAddress.setVisibility(View.VISIBLE);
            } else {
                mTvAddress.setVisibility(View.GONE);
            }
            mImvRadio.setVisibility(View.GONE);
        }
    }

}
