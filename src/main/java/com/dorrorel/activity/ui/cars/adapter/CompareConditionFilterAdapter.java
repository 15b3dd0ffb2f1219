/*
 * Shows comparison filter conditions as a three-column grid in which each condition group becomes
 * a full-width header row followed by its option cells. The constructor flattens the groups into
 * one list, data, and tags the added header entries with HEADER_TYPE so that getViewType,
 * onCreateViewHolder and the span lookup can tell them apart. checkIsOnSale keeps the "all" and
 * "on sale" options of the sale-status group mutually exclusive: after one of them is selected,
 * the other is deselected and its row redrawn. Selection state lives on the value objects
 * themselves and is read back whenever a cell binds.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.ContrastCarCondition;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompareConditionFilterAdapter extends SmartRecyclerAdapter<ContrastCarCondition.ContrastCarValue, RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = 1;
    /**
     * Rows in display order: for each group, its header entry and then its values. getItem and
     * getCount read this list, and callers can read selections from it directly.
     */
    public final List<ContrastCarCondition.ContrastCarValue> data = new ArrayList<>();

    public CompareConditionFilterAdapter(List<ContrastCarCondition> entities) {
        // With null or empty input the list stays empty and getCount returns zero.
        if (entities != null && !entities.isEmpty()) {
            buildData(entities);
        }
    }

    private void buildData(List<ContrastCarCondition> entities) {
        for (ContrastCarCondition entity : entities) {
            // The header reuses the value type so it can sit in the same list, and setting
            // HEADER_TYPE is what makes it render as a section row.
            ContrastCarCondition.ContrastCarValue header = new ContrastCarCondition.ContrastCarValue(entity.getType(), entity.getName());
            header.setViewType(HEADER_TYPE);
            data.add(header);
            // Example: group A with 2 values and group B with 3 values give 7 rows: header A, two
            // values, header B, three values.
            data.addAll(entity.getValues());
        }
    }

    /**
     * Call this after the tapped value's selected flag has been updated, because only a value that
     * is now selected clears its counterpart. Values of any other type are ignored. Example:
     * selecting "all" while "on sale" is selected unselects "on sale" and notifies that row's
     * index, and the reverse case works the same way.
     */
    public void checkIsOnSale(ContrastCarCondition.ContrastCarValue contrastCarValue) {
        if (contrastCarValue.getType().equals(ContrastCarCondition.ContrastCarValue.TYPE_SALE_STATUS)) {
            if (contrastCarValue.getValue().equals(ContrastCarCondition.ContrastCarValue.VALUE_SALE_ALL)) {
                if (contrastCarValue.isSelected()) {
                    ContrastCarCondition.ContrastCarValue value = getOnsaleItem();
                    if (value != null) {
                        if (value.isSelected()) {
                            value.setSelected(false);
                            // Only the counterpart row is refreshed here, not the tapped one.
                            notifyItemChanged(data.indexOf(value));
                        }
                    }
                }
            } else if (contrastCarValue.getValue().equals(ContrastCarCondition.ContrastCarValue.VALUE_SALE_ONSALE)) {
                if (contrastCarValue.isSelected()) {
                    ContrastCarCondition.ContrastCarValue value = getAllItem();
                    if (value != null) {
                        if (value.isSelected()) {
                            value.setSelected(false);
                            notifyItemChanged(data.indexOf(value));
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans the rows in order and returns the first sale-status entry whose value is the on-sale
     * constant, or null if there is none.
     */
    private ContrastCarCondition.ContrastCarValue getOnsaleItem() {
        if (data != null) {
            for (ContrastCarCondition.ContrastCarValue item : data) {
                if (item.getType().equals(ContrastCarCondition.ContrastCarValue.TYPE_SALE_STATUS) &&
                        item.getValue().equals(ContrastCarCondition.ContrastCarValue.VALUE_SALE_ONSALE)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getOnsaleItem, matching the "all" constant instead.
     */
    private ContrastCarCondition.ContrastCarValue getAllItem() {
        if (data != null) {
            for (ContrastCarCondition.ContrastCarValue item : data) {
                if (item.getType().equals(ContrastCarCondition.ContrastCarValue.TYPE_SALE_STATUS) &&
                        item.getValue().equals(ContrastCarCondition.ContrastCarValue.VALUE_SALE_ALL)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any view type other than HEADER_TYPE is built as a condition cell.
        if (viewType == HEADER_TYPE) {
            return new HeaderHolder(inflater.inflate(R.layout.layout_section_compare_condition, parent, false));
        }
        return new ConditionHolder(inflater.inflate(R.layout.item_compare_condition_filter, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The casts match the holders created in onCreateViewHolder because both methods branch on
        // the same view type of the item.
        if (getItem(position).getViewType() == HEADER_TYPE) {
            ((HeaderHolder) holder).onBindView(context, getItem(position));
        } else {
            ((ConditionHolder) holder).onBindView(context, getItem(position));
        }
    }

    @Override
    public ContrastCarCondition.ContrastCarValue getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getViewType();
    }

    /**
     * Create layout manager by context. Section headers span the whole row.
     *
     * @param context {@link Context}
     * @return {@link RecyclerView.LayoutManager}
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 3 spans so they fill a whole row, and each option cell takes 1
                // span, so three options fit on a row.
                if (getItemViewType(position) == HEADER_TYPE) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        return layoutManager;
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ContrastCarCondition.ContrastCarValue> {
        @BindView(com.dorrorel.comp.club.R.id.tv_section)
        TextView mTvSection;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, ContrastCarCondition.ContrastCarValue object) {
            // Header text uses the fixed primary text colour from resources rather than a theme
            // attribute.
            mTvSection.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            mTvSection.setText(object.getValue());
        }
    }

    class ConditionHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ContrastCarCondition.ContrastCarValue> {
        @BindView(R.id.mTvItem)
        TextView mTvItem;
        @BindView(R.id.mFlItem)
        FrameLayout mFlItem;

        ConditionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, ContrastCarCondition.ContrastCarValue object) {
            mTvItem.setText(object.getValue());
            // The selector background is set on every bind, and the frame's selected state set
            // below is what switches its look.
            mFlItem.setBackground(context.getResources().getDrawable(R.drawable.btn_primary_blue_selector));
            // Holders are recycled, so both branches set the selected state and the text colour
            // explicitly; leaving either out would keep the look of the row previously bound to
            // this holder.
            if (object.isSelected()) {
                mFlItem.setSelected(true);
                mTvItem.setTextColor(ThemeUtil.getColor(context, R.attr.color_snack_bar_text, R.color.color_text_white));
            } else {
                mFlItem.setSelected(false);
                mTvItem.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            }
        }
    }
}
