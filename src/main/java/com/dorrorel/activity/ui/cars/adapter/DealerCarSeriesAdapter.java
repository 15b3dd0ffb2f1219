/*
 * Feeds a sectioned recycler list of a dealer's car series, optionally led by an "all brands"
 * header row, and marks the series whose id was set as checked. The constructor fills mItems once,
 * and getViewType, getItem and getCount read only that list. onCreateViewHolder and
 * onBindViewHolder pick the holder by view type. Both holders read mCheckedId at bind time to show
 * or hide their indicator, and header taps reach the caller only through an
 * AllSeriesClickListener.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.DealerCarBrand;
import com.dorrorel.data.entity.DealerCarSeries;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class DealerCarSeriesAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    /**
     * View types: the header row is 0 and every other position is 1.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Shares the value 1 with VIEW_TYPE_ITEM but is compared with mFromType, the page the adapter
     * was built for, never with a view type.
     */
    private static final int TYPE_FROM_DEALER_DETAIL = 1;
    private final List<Object> mItems = new ArrayList<>();
    private int mFromType;
    /**
     * Id of the selected series; 0 or below means none is selected, which lights the header's
     * indicator instead.
     */
    private long mCheckedId;

    /**
     * The header placeholder is inserted into the list the caller passed, so that list grows by
     * one; a null list is first replaced by an empty one.
     */
    public DealerCarSeriesAdapter(List items, int fromType) {
        this.mFromType = fromType;
        if (items == null) {
            items = new ArrayList<>();
        }

        // the dealer detail page shows an "all brands" header entry first
        if (fromType == TYPE_FROM_DEALER_DETAIL) {
            DealerCarBrand dealCarBrand = new DealerCarBrand();
            items.add(0, dealCarBrand);
        }

        // Positions in mItems follow what build returns, and every later lookup indexes mItems,
        // not the items argument.
        mItems.addAll(build(items));
    }

    /**
     * Only stores the id; nothing is notified, so rows show the new selection on their next bind.
     */
    public void setCheckedId(long id) {
        this.mCheckedId = id;
    }

    /**
     * Returns the mItems position of the series with this id, or 0 when id is 0 or below or
     * nothing matches. For example, id 42 held by the series at position 3 gives 3, and id 99 with
     * no match gives 0.
     */
    public int indexOfCheckedId(long id) {
        if (id <= 0)
            return 0;
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i);
            if (item instanceof DealerCarSeries && id == ((DealerCarSeries) item).getId())
                return i;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_HEADER
                ? new ViewHeaderHolder(inflater.inflate(R.layout.item_car_image_car_header, parent, false))
                : new ViewHolder(inflater.inflate(R.layout.item_dealer_car_series, parent, false));

    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        int viewType = getViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            DealerCarBrand bean = (DealerCarBrand) getItem(position);
            ViewHeaderHolder posterHolder = (ViewHeaderHolder) holder;
            posterHolder.onBindView(context, bean);
        } else {
            Object data = getItem(position);
            // Item-type positions holding anything other than a DealerCarSeries are left as the
            // holder already was.
            if (data instanceof DealerCarSeries) {
                ((ViewHolder) holder).onBindView(context, (DealerCarSeries) data);
            }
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
    public int getViewType(int position) {
        // Only position 0 of a list built for the dealer detail page is the header; every other
        // position is an item.
        if (mFromType == TYPE_FROM_DEALER_DETAIL && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_secondary_background;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    class ViewHeaderHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<DealerCarBrand> {

        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.view_indicator)
        View mViewIndicator;

        ViewHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(Context context, DealerCarBrand item) {
            mTvName.setText(context.getString(R.string.text_all_car_brand));
            int textColorId = ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary);
            mTvName.setTextColor(textColorId);

            // Header taps go only to an AllSeriesClickListener; otherwise the listener is set to
            // null so a reused header view drops an earlier one.
            final OnItemClickListener<Object> itemClickListener = getItemClickListener();
            if (itemClickListener instanceof AllSeriesClickListener) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((AllSeriesClickListener) itemClickListener).onAllSeriesClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }

            // The header's indicator shows while no series is checked: mCheckedId 0 gives VISIBLE,
            // 7 gives INVISIBLE.
            mViewIndicator.setVisibility(mCheckedId > 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<DealerCarSeries> {

        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;

        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView mTvPrice;

        @BindView(R.id.ll_order)
        LinearLayout mIvRank;

        @BindView(R.id.view_indicator)
        View mViewIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, DealerCarSeries data) {
            mSdv.setImageURI(data.getImageUrl());
            mTvName.setText(data.getName());
            mTvPrice.setText(data.getPrice());
            mIvRank.setVisibility(View.GONE);

            int textColorId = ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary);
            mTvName.setTextColor(textColorId);
            // Rows whose id equals mCheckedId show their indicator; the others keep its space with
            // INVISIBLE.
            mViewIndicator.setVisibility(mCheckedId == data.getId() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The header checks for this type; a plain OnItemClickListener gets no header taps.
     */
    public interface AllSeriesClickListener extends OnItemClickListener<Object> {
        void onAllSeriesClick(View v);
    }
}
