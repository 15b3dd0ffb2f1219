/*
 * Feeds a RecyclerView with a mixed list of series-selector rows: button rows, section title rows
 * and series rows, chosen for each item by its getType value. The adapter keeps its own copy of
 * the items, creates the holder for each type and passes each item to that holder's onBindView. A
 * series row shows one series and can expand to a nested list of child series; the expanded state
 * is kept in the item's own expand flag. Taps on a series with no children, or on any child, go to
 * the CarSeriesSelectListener; taps on a series with children toggle its expansion.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesGroupBaseData;
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesSelectItem;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;

public class CarSeriesGroupAdapter extends SmartRecyclerAdapter<SeriesGroupBaseData, RecyclerView.ViewHolder> {

    /**
     * Receives selected series and may be null. When it is null, taps select nothing, and a
     * whole-row tap on a parent series does not toggle it either.
     */
    private CarSeriesSelectListener mListener;
    /**
     * The adapter's own copy of the rows; it is created with the adapter, so it is never null.
     */
    private ArrayList<SeriesGroupBaseData> mList = new ArrayList<>();

    /**
     * Copies the given items, so later edits to the caller's list do not change what is shown; a
     * null list throws from addAll.
     */
    public CarSeriesGroupAdapter(ArrayList<SeriesGroupBaseData> list, CarSeriesSelectListener listener) {
        mList.addAll(list);
        mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 gives a button row, type 2 a title row, and any other value a series row; for
        // example, an item whose getType returns 3 gets a SeriesHolder.
        switch (viewType) {
            case 1:
                holder = new BtnHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_series_select_btn, parent, false));
                break;
            case 2:
                holder = new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_series_select_title, parent, false));
                break;
            default:
                holder = new SeriesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_series, parent, false));
                break;
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // All three holders implement RecyclerHolderBinder, so every row is bound. Because the
        // cast is raw, an item whose type selects SeriesHolder must be a SeriesSelectItem, or the
        // bind call throws a ClassCastException.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }

    @Override
    public SeriesGroupBaseData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getViewType(int position) {
        // The row's view type comes straight from the item, so it must match the cases in
        // onCreateViewHolder.
        return getItem(position).getType();
    }

    /**
     * Replaces all rows with the new list's items and redraws the whole list, so expand flags
     * shown afterwards come from the new items.
     */
    public void updateData(ArrayList<SeriesGroupBaseData> list) {
        if (mList != null) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public interface CarSeriesSelectListener {
        void onCarSeriesSelectClick(SeriesSelectItem item);
    }

    /**
     * Series row with a collapsible LimitedListView of child series. Its expansion is stored on
     * the SeriesSelectItem, so a recycled row redraws from the item's state.
     */
    public class SeriesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SeriesSelectItem> {
        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView sdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView tvName;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_car_series)
        LimitedListView mLlCarSeries;
        @BindView(R.id.tv_vr)
        TextView tvVr;
        @BindView(R.id.tv_whole_info)
        TextView tvWholeInfo;
        @BindView(R.id.tv_expand)
        TextView tvExpand;
        @BindView(R.id.ll_expand)
        LinearLayout llExpand;
        @BindView(R.id.iv_expand)
        ImageView ivExpand;

        public SeriesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, SeriesSelectItem data) {
            // The expand button is shown only when children exist; the label, arrow and child list
            // then follow the item's stored expand flag.
            setExpandBtnStatus(data);
            setExpandStatus(data);
            if (!TextUtils.isEmpty(data.getSeriesIcon())) {
                sdv.setImageURI(data.getSeriesIcon());
            } else {
                // An empty URI is still set, so a recycled row does not keep the previous series'
                // image.
                sdv.setImageURI("");
            }
            tvName.setText(data.getSeriesName());
            tvPrice.setText(data.getGuidePrice());
            tvPrice.setTextColor(SaleTypeUtil.getColor(context, data.getSaleType()));
            tvWholeInfo.setVisibility(data.isWholeInfo() ? View.VISIBLE : View.GONE);
            tvVr.setVisibility(data.isVr() ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind so they capture the current item, not the one
            // this recycled row showed before. A toggle flips the flag and rebinds this position,
            // which runs setExpandStatus again.
            llExpand.setOnClickListener(v -> {
                data.setExpand(!data.isExpand());
                notifyItemChanged(getAdapterPosition());
            });
            itemView.setOnClickListener((v) -> {
                if (mListener != null) {
                    // A null or empty child list means a leaf series, which is reported as
                    // selected; a parent series only toggles its expansion.
                    if (data.getChildSeriesList() == null || data.getChildSeriesList().size() <= 0) {
                        mListener.onCarSeriesSelectClick(data);
                    } else {
                        data.setExpand(!data.isExpand());
                        notifyItemChanged(getAdapterPosition());
                    }
                }
            });
            // A new child adapter is built on each bind, over the current item's child list.
            PowerAdapter adapter = new PowerAdapter<SeriesSelectItem>(context, R.layout.item_car_brand_series_child, data.getChildSeriesList()) {
                @Override
                protected void convert(BaseViewHolder holder, SeriesSelectItem childSeriesItem) {
                    if (!TextUtils.isEmpty(childSeriesItem.getSeriesIcon())) {
                        holder.setImageURI(com.dorrorel.comp.db.R.id.sdv, childSeriesItem.getSeriesIcon());
                    }
                    holder.setText(com.dorrorel.data.R.id.tv_name, childSeriesItem.getSeriesName());
                    holder.setText(com.dorrorel.comp.club.R.id.tv_price, childSeriesItem.getGuidePrice());
                    holder.setTextColor(com.dorrorel.comp.club.R.id.tv_price, SaleTypeUtil.getColor(context, childSeriesItem.getSaleType()));
                    holder.setVisible(R.id.tv_vr, childSeriesItem.isVr());
                    holder.setVisible(R.id.tv_whole_info, childSeriesItem.isWholeInfo());
                    // Tapping a child row reports that child series directly to the listener.
                    holder.setOnClickListener(R.id.rl_child_series, v -> {
                        if (mListener != null) {
                            mListener.onCarSeriesSelectClick(childSeriesItem);
                        }
                    });
                }
            };
            mLlCarSeries.setAdapter(adapter);
            mLlCarSeries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The enter and exit calls bracket the listener call; the position indexes the
                    // same child list that the child adapter displays.
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    if (mListener != null) {
                        mListener.onCarSeriesSelectClick(data.getChildSeriesList().get(position));
                    }
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        }

        private void setExpandStatus(SeriesSelectItem brandSeriesItem) {
            if (brandSeriesItem.isExpand()) {
                tvExpand.setText(R.string.text_collapse);
                ivExpand.setImageResource(R.drawable.ic_text_collapse);
                mLlCarSeries.setVisibility(View.VISIBLE);
            } else {
                tvExpand.setText(R.string.text_expand);
                ivExpand.setImageResource(R.drawable.ic_text_expand);
                mLlCarSeries.setVisibility(View.GONE);
            }
        }

        /**
         * The expand control is hidden for series without children, because there is nothing to
         * expand.
         */
        private void setExpandBtnStatus(SeriesSelectItem brandSeriesItem) {
            if (brandSeriesItem.getChildSeriesList() != null && brandSeriesItem.getChildSeriesList().size() > 0) {
                llExpand.setVisibility(View.VISIBLE);
            } else {
                llExpand.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Button row: only the title text from the item's getTitle is bound.
     */
    public class BtnHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SeriesGroupBaseData> {
        @BindView(com.dorrorel.data.R.id.tv_title)
        TextView mTvTitle;

        public BtnHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, SeriesGroupBaseData data) {
            mTvTitle.setText(data.getTitle());
        }
    }

    /**
     * Section title row: bound the same way as the button row, but inflated from the title layout.
     */
    public class TitleHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SeriesGroupBaseData> {
        @BindView(com.dorrorel.data.R.id.tv_title)
        TextView mTvTitle;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBindView(Context context, SeriesGroupBaseData data) {
            mTvTitle.setText(data.getTitle());
        }
    }
}
