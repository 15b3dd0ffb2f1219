/*
 * Flattens a list of comparison sections into two parallel lists for a sectioned RecyclerView,
 * each with its own section headers: one holds every row and the other only the rows whose column
 * values differ. buildItems walks the source sections, buildSection splits each section's rows,
 * and checkDiffAndMax decides which rows differ while recording the longest text of each row. The
 * diff flag picks which list getItem, getCount and getHeaders serve. The nested holder fills one
 * horizontal row of cells per item, growing or shrinking its child views to match the number of
 * values.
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

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.ContrastResult;
import com.dorrorel.data.entity.ContrastResultRow;
import com.dorrorel.data.entity.ContrastSection;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.data.SectionPosition;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContrastResultAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's sections in a list owned by the adapter; buildItems rebuilds both flat
     * lists from it, and remove edits it in place.
     */
    protected final List<ContrastSection> source = new ArrayList<>();
    /**
     * Flat list for the full view: each section header followed by all its rows; diffItems has the
     * same shape but holds only the differing rows.
     */
    private final List<Object> sameItems = new ArrayList<>();
    private final List<Object> diffItems = new ArrayList<>();
    private final List<SectionHeader> sameHeaders = new ArrayList<>();
    private final List<SectionHeader> diffHeaders = new ArrayList<>();
    /**
     * Number of value columns; after construction only remove changes it, lowering it by one per
     * call.
     */
    private int columnNum;
    private int columnWidth;
    private int tableHeaderWidth;
    private boolean diff;

    /**
     * The flat lists are built before the column fields are set, which works because buildItems
     * reads only source; the table header width comes from a dimension resource of the application
     * context.
     */
    public ContrastResultAdapter(List<ContrastSection> source, int columnNum, int columnWidth, boolean diff) {
        initItems(source);
        this.columnNum = columnNum;
        this.columnWidth = columnWidth;
        tableHeaderWidth = XcarKt.sGetApplicationContext().getResources().getDimensionPixelSize(R.dimen.table_header_width_contrast);
        this.diff = diff;
    }

    private void initItems(List<ContrastSection> source) {
        if (null != source && !source.isEmpty()) {
            this.source.addAll(source);
        }
        buildItems();
    }

    /**
     * Clearing first drops the old sections before the new ones are added; a null or empty list
     * leaves the adapter with zero items.
     */
    public void update(List<ContrastSection> source) {
        this.source.clear();
        initItems(source);
        notifyDataSetChanged();
    }

    /**
     * Rebinds only when the width really changes; existing cells pick up the new width in
     * onBindView.
     */
    public void setColumnWidth(int columnWidth) {
        if(this.columnWidth != columnWidth) {
            this.columnWidth = columnWidth;
            notifyDataSetChanged();
        }
    }

    public void setDiff(boolean diff) {
        this.diff = diff;
        notifyDataSetChanged();
    }

    public int getColumnCount() {
        return columnNum;
    }

    /**
     * Rows carry their header's slot as their section position, so a row at slot 3 under a header
     * at slot 0 maps to that header; returns null when no header matches.
     */
    public SectionHeader getSectionForPosition(int position) {
        SectionPosition item = (SectionPosition) getItem(position);
        for (SectionHeader header : getHeaders()) {
            if (header.getSectionPosition() == item.getSectionPosition()) {
                return header;
            }
        }
        return null;
    }

    /**
     * Positions count flat-list slots: a section takes one slot for its header plus one per row.
     * Example: a first section of three rows, one of them differing, puts its header at 0 and its
     * rows at 1 to 3 in the full list, with the next header at 4. In the diff list it puts the
     * header at 0 and the one row at 1, with the next at 2. A section with no rows for a list is
     * left out of that list.
     */
    private void buildItems() {
        sameItems.clear();
        diffItems.clear();
        sameHeaders.clear();
        diffHeaders.clear();
        int size = source.size();
        int samePosition = 0;
        int diffPosition = 0;
        for (int i = 0; i < size; i++) {
            ContrastSection parent = source.get(i);
            ContrastSection sameSection = new ContrastSection(parent.text(), new ArrayList<ContrastResultRow>());
            ContrastSection diffSection = new ContrastSection(parent.text(), new ArrayList<ContrastResultRow>());
            // The source section is stamped with its slot in the full list, never with its slot in
            // the diff list.
            parent.setSectionPosition(samePosition);
            List<ContrastResultRow> children = parent.getChildren();
            buildSection(sameSection.getChildren(), diffSection.getChildren(), children, samePosition, diffPosition);
            List<ContrastResultRow> same = sameSection.getChildren();
            if (null != same && !same.isEmpty()) {
                sameSection.setSectionPosition(samePosition);
                sameItems.add(sameSection);
                sameHeaders.add(sameSection);
                samePosition++;
                sameItems.addAll(same);
                samePosition += same.size();
            }
            List<ContrastResultRow> diff = diffSection.getChildren();
            if (null != diff && !diff.isEmpty()) {
                diffSection.setSectionPosition(diffPosition);
                diffItems.add(diffSection);
                diffHeaders.add(diffSection);
                diffPosition++;
                diffItems.addAll(diff);
                diffPosition += diff.size();
            }
        }
    }

    /**
     * Every row is copied into the full list, and only rows that checkDiffAndMax flags also go to
     * the diff list; each copy gets the header position passed in, not its own slot.
     */
    private void buildSection(List<ContrastResultRow> sameList, List<ContrastResultRow> diffList, List<ContrastResultRow> childList,
                              int samePosition, int diffPosition) {
        if (null == childList || childList.isEmpty()) return;
        int size = childList.size();
        for (int i = 0; i < size; i++) {
            ContrastResultRow child = childList.get(i);
            // This runs once per row, so it also refreshes the longest-text value on the cells of
            // rows that end up only in the full list.
            if (checkDiffAndMax(child)) {
                ContrastResultRow diffResult = new ContrastResultRow();
                diffResult.setKeyAndValues(child.getKeyAndValues());
                diffResult.setSectionPosition(diffPosition);
                diffList.add(diffResult);
            }
            ContrastResultRow sameResult = new ContrastResultRow();
            sameResult.setKeyAndValues(child.getKeyAndValues());
            sameResult.setSectionPosition(samePosition);
            sameList.add(sameResult);
        }
    }

    // Stores the longest text of the row on every cell and reports whether the values differ.
    private boolean checkDiffAndMax(ContrastResultRow row) {
        if (null == row) return false;
        List<ContrastResult.KeyAndValue> keyAndValues = row.getKeyAndValues();
        if (null == keyAndValues || keyAndValues.isEmpty()) return false;
        boolean diff = false;
        String before = null;
        // The longest text starts from the first cell's key and is then compared with each value,
        // so a key longer than every value wins.
        String max = keyAndValues.get(0).getKey();
        for (ContrastResult.KeyAndValue kv : keyAndValues) {
            String now = kv.getValue();
            // Each value is compared only with the one before it, ignoring case; once one pair
            // differs the flag stays set.
            if (!diff && null != before && !before.equalsIgnoreCase(now)) {
                diff = true;
            }
            if (now.length() > max.length()) {
                max = now;
            }
            before = now;
        }
        for (ContrastResult.KeyAndValue kv : keyAndValues) {
            kv.setMaxValue(max);
        }
        return diff;
    }

    /**
     * Removes the cell at index position from every row of every section, skipping rows with too
     * few cells. Both lists and their longest-text values are then rebuilt before rebinding.
     */
    public void remove(int position) {
        Iterator<ContrastSection> iterator = source.iterator();
        while (iterator.hasNext()) {
            List<ContrastResultRow> rows = iterator.next().getChildren();
            for (ContrastResultRow row : rows) {
                List<ContrastResult.KeyAndValue> keyAndValues = row.getKeyAndValues();
                if (keyAndValues.size() > position) {
                    keyAndValues.remove(position);
                }
            }
        }
        columnNum--;
        buildItems();
        notifyDataSetChanged();
    }

    /**
     * The diff flag selects the header list, item list and count together, so all three describe
     * the same flat list.
     */
    @Override
    public List<SectionHeader> getHeaders() {
        return diff ? diffHeaders : sameHeaders;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ContrastResultHolder(inflater, parent);
    }

    @Override
    public Object getItem(int position) {
        return (diff ? diffItems : sameItems).get(position);
    }

    @Override
    public int getCount() {
        return (diff ? diffItems : sameItems).size();
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Only holders implementing RecyclerHolderBinder receive the item; other holders are left
        // untouched.
        if (holder instanceof RecyclerHolderBinder)
            ((RecyclerHolderBinder<Object>) holder).onBindView(context, getItem(position));
    }

    /**
     * Uses the same adjacent, case-insensitive comparison as checkDiffAndMax but leaves the
     * longest-text values alone; a row with no values counts as not differing, and the holder uses
     * the result to color cells red.
     */
    private boolean diff(ContrastResultRow row) {
        if (null == row || null == row.getKeyAndValues()) return false;
        List<ContrastResult.KeyAndValue> keyAndValues = row.getKeyAndValues();
        int size = keyAndValues.size();
        String before = null;
        for (int i = 0; i < size; i++) {
            ContrastResult.KeyAndValue keyAndValue = keyAndValues.get(i);
            if (null != before && !before.equalsIgnoreCase(keyAndValue.getValue())) {
                return true;
            }
            before = keyAndValue.getValue();
        }
        return false;
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_contrast;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    /**
     * Holds one horizontal container whose cell views are reused across binds and resized in count
     * on each bind.
     */
    class ContrastResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ContrastResultRow> {
        @BindView(R.id.container)
        LinearLayout mContainer;

        private LayoutInflater inflater;
        /**
         * When set, the row shows a single cell holding the first cell's key, in secondary color
         * and at the table header width.
         */
        private boolean isTableHeader = false;

        ContrastResultHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_contrast_result, parent, false));
            ButterKnife.bind(this, itemView);
            this.inflater = inflater;
        }

        @Override
        public void onBindView(Context context, ContrastResultRow t) {
            boolean diff = diff(t);
            List<ContrastResult.KeyAndValue> keyAndValues = t.getKeyAndValues();

            // A header row shows one cell; otherwise there is one cell per value, and none when
            // the row has no values list.
            int size = isTableHeader ? 1 : (null == keyAndValues ? 0 : keyAndValues.size());
            int childCount = mContainer.getChildCount();

            // Passes the absolute difference: a size of 3 with 5 existing children drops the last
            // 2, and a size of 4 with 1 child inflates 3.
            addOrDropViews(size, childCount, Math.max(size, childCount) - Math.min(size, childCount));

            for (int i = 0; i < size; i++) {
                View child = mContainer.getChildAt(i);
                TextView value = child.findViewById(R.id.tv_value);
                TextView maxValue = child.findViewById(R.id.tv_invisible);
                ContrastResult.KeyAndValue keyAndValue = keyAndValues.get(i);
                value.setText(isTableHeader ? keyAndValue.getKey() : keyAndValue.getValue());
                // The hidden text view gets the row's longest text, the same for every cell of
                // that row.
                maxValue.setText(keyAndValue.getMaxValue());
                if (isTableHeader)
                    value.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                else if (diff)
                    value.setTextColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
                else
                    value.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                // Width is reset on every bind, because a reused cell may have been laid out for
                // the other mode or for an older column width.
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (isTableHeader) {
                    lp.width = tableHeaderWidth;
                    child.setLayoutParams(lp);
                } else {
                    lp.width = columnWidth;
                    child.setLayoutParams(lp);
                }
            }
        }

        void setTableHeader(boolean tableHeader) {
            isTableHeader = tableHeader;
        }

        /**
         * Adds or removes only at the end, so the first min(size, childCount) cells are kept and
         * simply rebound.
         */
        private void addOrDropViews(int size, int childCount, int number) {
            boolean increase = childCount < size;
            for (int i = 0; i < number; i++)
                if (increase) create();
                else drop();
        }

        private void create() {
            View child = inflater.inflate(R.layout.item_contrast_result_column, mContainer, false);
            // New cells start at the current column width; onBindView sets their final width
            // anyway.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            mContainer.addView(child, lp);
        }

        private void drop() {
            mContainer.removeViewAt(mContainer.getChildCount() - 1);
        }
    }
}
