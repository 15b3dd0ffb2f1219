/*
 * Shows a sectioned list of dealer car brands whose first row is an "all brands" entry. The
 * constructor puts a DealerDetailSetModel in front of the given brands and stores the result of
 * the base class's build step in mItems. Position 0 always uses the header view type and holder,
 * and every other position binds as a DealerCarBrand. The header row forwards clicks only when the
 * adapter's item click listener is an AllBrandClickListener. Section layout and text ids are
 * supplied to the base class through the two getters.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.DealerCarBrand;
import com.dorrorel.data.entity.DealerDetailSetModel;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class DealerCarBrandAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private final List<Object> mItems = new ArrayList<>();

    public DealerCarBrandAdapter(List items) {
        // The list holds brands plus a leading header model, so it stays raw
        List list = items == null ? new ArrayList<>() : items;
        // When items is non-null, the model is inserted into the caller's own list, so that list
        // must be mutable and it gains the extra entry.
        list.add(0, new DealerDetailSetModel());
        mItems.addAll(build(list));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new ViewHeaderHolder(inflater.inflate(R.layout.item_car_image_car_header, parent, false));
        }
        return new ViewNormalHolder(inflater.inflate(R.layout.item_car_brands, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // These casts hold only if position 0 holds the header model and every other entry is a
        // DealerCarBrand. Anything else throws ClassCastException.
        if (getViewType(position) == VIEW_TYPE_HEADER) {
            ((ViewHeaderHolder) holder).onBindView(context, (DealerDetailSetModel) getItem(position));
        } else {
            ((ViewNormalHolder) holder).onBindView(context, (DealerCarBrand) getItem(position));
        }
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_secondary_background;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    @Override
    public int getViewType(int position) {
        // The header is chosen by position alone, not by the type of the item.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }

        return VIEW_TYPE_ITEM;
    }

    class ViewHeaderHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<DealerDetailSetModel> {
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        ViewHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, DealerDetailSetModel item) {
            mTvName.setText(context.getString(R.string.text_all_car_brand));

            // The listener is fetched on every bind, so the header picks up whichever listener is
            // set at bind time.
            OnItemClickListener<Object> itemClickListener = getItemClickListener();
            if (itemClickListener instanceof AllBrandClickListener) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AllBrandClickListener) itemClickListener).onAllSeriesClick(v);
                    }
                });
            } else {
                // Clearing the listener stops a recycled header from keeping a stale click
                // handler.
                itemView.setOnClickListener(null);
            }
            // The text color comes from a theme attribute, with a color resource passed as the
            // second choice.
            mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }
    }

    class ViewNormalHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<DealerCarBrand> {
        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        public ViewNormalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(Context context, DealerCarBrand item) {
            mTvName.setText(item.getName());
            // Fresco loads the brand image from the URL string.
            mSdv.setImageURI(item.getImageUrl());
            mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }
    }

    /**
     * Set this as the adapter's item click listener to receive clicks on the "all brands" header.
     */
    public interface AllBrandClickListener extends OnItemClickListener<Object> {
        void onAllSeriesClick(View view);
    }
}
