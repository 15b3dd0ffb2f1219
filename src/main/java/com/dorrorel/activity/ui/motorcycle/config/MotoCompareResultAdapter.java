/*
 * Feeds a comparison table of motorcycle configurations to a sectioned RecyclerView. initItems
 * keeps the config list in source, and buildItems flattens it twice. One list holds every value
 * row and the other holds only the rows whose values differ between columns; each list has its own
 * section headers. The diff flag picks which list getItem, getCount and getHeaders expose, so
 * switching it needs no rebuild. MotoCompareResultHolder binds each row, drawing its values across
 * columns of columnWidth and giving differing rows another background.
 */
package com.dorrorel.activity.ui.motorcycle.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.core.view.MultiItemTextColorView;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.MotoCompareResult;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.data.SectionPosition;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MotoCompareResultAdapter
        extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    private final List<Object> sameItems = new ArrayList<>();
    private final List<Object> diffItems = new ArrayList<>();
    private final List<SectionHeader> sameHeaders = new ArrayList<>();
    private final List<SectionHeader> diffHeaders = new ArrayList<>();
    /**
     * Kept so the flattened lists can be rebuilt; buildItems also writes section positions back
     * into these configs.
     */
    protected final List<MotoCompareResult.Config> source = new ArrayList<>();
    private int columnNum;
    private int columnWidth;
    private int tableHeaderWidth;
    private boolean diff;

    public MotoCompareResultAdapter(List<MotoCompareResult.Config> items, int column, int width, boolean diff) {
        initItems(items);
        this.columnNum = column;
        this.columnWidth = width;
        // Width a row uses when the holder acts as the table's fixed left column.
        this.tableHeaderWidth = XcarKt.sGetApplicationContext().getResources().getDimensionPixelSize(R.dimen.table_header_width_contrast);
        this.diff = diff;
    }


    public void update(List<MotoCompareResult.Config> items, int column, int width, boolean diff) {
        initItems(items);
        this.columnNum = column;
        this.columnWidth = width;
        this.tableHeaderWidth = XcarKt.sGetApplicationContext().getResources().getDimensionPixelSize(R.dimen.table_header_width_contrast);
        this.diff = diff;
        notifyDataSetChanged();
    }

    public void setDiff(boolean diff) {
        this.diff = diff;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input keeps the previous configs, but the lists are still rebuilt from them.
     */
    private void initItems(List<MotoCompareResult.Config> items) {
        if (items != null && !items.isEmpty()) {
            source.clear();
            source.addAll(items);
        }
        buildItems();
    }

    /**
     * A header's section position is its index in its flattened list, and every value in that
     * section carries the same number, which getSectionForPosition relies on. Example: config A
     * has 3 values, of which 1 differs, and config B has 2 values, none differing. The full list
     * is A at 0, its values at 1 to 3 marked 0, then B at 4, its values at 5 and 6 marked 4. The
     * diff list is A at 0 and one value at 1 marked 0; B gets no header.
     */
    private void buildItems() {
        sameItems.clear();
        diffItems.clear();
        sameHeaders.clear();
        diffHeaders.clear();

        int configCount = source.size();
        int initSamePos = 0;
        int initDiffPos = 0;
        for (int i = 0; i < configCount; i++) {
            MotoCompareResult.Config config = source.get(i);
            MotoCompareResult.Config sameConfig = new MotoCompareResult.Config(config.text(), new ArrayList<>());
            MotoCompareResult.Config diffConfig = new MotoCompareResult.Config(config.text(), new ArrayList<>());

            // The source config takes its position in the full list.
            config.setSectionPosition(initSamePos);

            List<MotoCompareResult.Value> values = config.getChildren();
            // The positions are passed before the counters move, so every value is stamped with
            // its header's index.
            buildSection(sameConfig.getChildren(), diffConfig.getChildren(), values, initSamePos, initDiffPos);

            List<MotoCompareResult.Value> sameValues = sameConfig.getChildren();
            if (sameValues != null && !sameValues.isEmpty()) {
                sameConfig.setSectionPosition(initSamePos);
                sameItems.add(sameConfig);
                sameHeaders.add(sameConfig);
                initSamePos++;
                sameItems.addAll(sameValues);
                initSamePos += sameValues.size();
            }

            List<MotoCompareResult.Value> diffValues = diffConfig.getChildren();
            // A section with no differing values is left out of the diff list entirely, header
            // included.
            if (diffValues != null && !diffValues.isEmpty()) {
                diffConfig.setSectionPosition(initDiffPos);
                diffItems.add(diffConfig);
                diffHeaders.add(diffConfig);
                initDiffPos++;
                diffItems.addAll(diffValues);
                initDiffPos += diffValues.size();
            }
        }
    }

    /**
     * Copies each value into the full list and, when checkDiffAndMax finds that its columns
     * differ, also into the diff list. maxValue is copied after checkDiffAndMax has set it.
     */
    private void buildSection(List<MotoCompareResult.Value> sameValues, List<MotoCompareResult.Value> diffValues,
                              List<MotoCompareResult.Value> values, int sameSectionPosition, int diffSectionPosition) {
        if (values == null || values.isEmpty()) return;
        int valuesCount = values.size();

        for (int i = 0; i < valuesCount; i++) {
            MotoCompareResult.Value value = values.get(i);
            boolean diff = checkDiffAndMax(value);
            if (diff) {
                MotoCompareResult.Value diffValue = new MotoCompareResult.Value();
                diffValue.setValues(value.getValues());
                diffValue.setSectionPosition(diffSectionPosition);
                diffValue.setName(value.getName());
                diffValue.setMaxValue(value.getMaxValue());
                diffValues.add(diffValue);
            }

            MotoCompareResult.Value sameValue = new MotoCompareResult.Value();
            sameValue.setValues(value.getValues());
            sameValue.setName(value.getName());
            sameValue.setMaxValue(value.getMaxValue());
            sameValue.setSectionPosition(sameSectionPosition);
            sameValues.add(sameValue);
        }
    }

    /**
     * Returns whether any two neighbouring values differ when case is ignored. As a side effect it
     * stores the longest string among the name and the values as maxValue, and a tie keeps the
     * earlier string. Example: name "Weight" with values "180kg", "180KG", "195kg". The first pair
     * matches and the second differs, so the result is true. maxValue stays "Weight", since no
     * value is longer than 6 characters. A null value or an empty list returns false without
     * setting maxValue.
     */
    private boolean checkDiffAndMax(MotoCompareResult.Value value) {
        boolean diff = false;
        String max = "";
        if (value == null) {
            return diff;
        }
        List<String> values = value.getValues();
        if (values == null || values.isEmpty()) {
            return diff;
        }
        String name = value.getName();
        max = name;
        String previous = null;
        for (String item : values) {
            // After the first difference the comparison stops, but the loop goes on to finish the
            // longest-string search.
            if (!diff && previous != null) {
                if (!previous.equalsIgnoreCase(item)) {
                    diff = true;
                }
            }
            if (item.length() > max.length()) {
                max = item;
            }
            previous = item;
        }
        value.setMaxValue(max);
        return diff;
    }

    /**
     * Looks up the item's section number among the headers of the list currently shown, using a
     * linear search, and returns null when no header matches.
     */
    public SectionHeader getSectionForPosition(int position) {
        SectionPosition section = (SectionPosition) getItem(position);
        List<SectionHeader> sections = getHeaders();
        for (SectionHeader header : sections) {
            if (header.getSectionPosition() == section.getSectionPosition()) {
                return header;
            }
        }
        return null;
    }

    public int getColumnCount() {
        return this.columnNum;
    }

    @Override
    public List<SectionHeader> getHeaders() {
        // Headers follow the same diff flag as the items, so the sections and the rows come from
        // the same list.
        return diff ? diffHeaders : sameHeaders;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new MotoCompareResultHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(context, getItem(position));
        }
    }

    @Override
    public Object getItem(int position) {
        return diff ? diffItems.get(position) : sameItems.get(position);
    }

    @Override
    public int getCount() {
        return diff ? diffItems.size() : sameItems.size();
    }

    /**
     * The same neighbour comparison as checkDiffAndMax, without the longest-string side effect; it
     * is used at bind time to choose the row background. A list of zero or one entries counts as
     * not differing.
     */
    private boolean diff(MotoCompareResult.Value value) {
        if (value == null)
            return false;
        List<String> values = value.getValues();
        if (values == null) {
            return false;
        }

        String previous = null;
        for (String s : values) {
            if (previous != null && !previous.equalsIgnoreCase(s)) {
                return true;
            }
            previous = s;
        }
        return false;
    }

    /**
     * Swaps columns fromPosition and toPosition in each child of every Config header in sameItems.
     * Both indices must be valid for every value list, or Collections.swap throws.
     */
    public void onItemDragged(int fromPosition, int toPosition) {
        int size = sameItems.size();
        for (int j = 0; j < size; j++) {
            Object o = sameItems.get(j);
            if (o instanceof MotoCompareResult.Config) {
                List<MotoCompareResult.Value> children = ((MotoCompareResult.Config) o).getChildren();
                for (MotoCompareResult.Value child : children) {
                    Collections.swap(child.getValues(), fromPosition, toPosition);
                }
            }
        }
    }

    /**
     * These two return the section layout and the id of its text view to the base adapter.
     */
    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_contrast;
    }

    @Override
    protected int getSectionTextId() {
        return R.id.tv_section;
    }

    class MotoCompareResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MotoCompareResult.Value> {

        @BindView(R.id.container)
        View mContainer;
        @BindView(R.id.mitv)
        MultiItemTextColorView mMitv;
        /**
         * Only MotoCompareResultTableHeaderAdapter sets this. While it is true, the row shows the
         * value's name in one cell of tableHeaderWidth instead of its columns.
         */
        private boolean isTableHeader = false;

        MotoCompareResultHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_moto_compare_result, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, MotoCompareResult.Value item) {
            boolean diff = MotoCompareResultAdapter.this.diff(item);
            List<String> texts = item.getValues();
            // A header row has one cell; a normal row has one cell per value, or none when values
            // is null.
            int texts_count = isTableHeader ? 1 : texts == null ? 0 : texts.size();
            // Each cell's width is columnWidth less one divider; for example, 300 px minus a 1 px
            // divider gives 299 px per cell.
            float width = MotoCompareResultAdapter.this.columnWidth - context.getResources().getDimension(R.dimen.divider_size);
            mMitv.setItemWidth(isTableHeader ? MotoCompareResultAdapter.this.tableHeaderWidth : width);
            mMitv.setItemCount(texts_count);

            ViewGroup.LayoutParams containerLp = mContainer.getLayoutParams();

            if (isTableHeader) {
                containerLp.width = MotoCompareResultAdapter.this.tableHeaderWidth;
                mContainer.setLayoutParams(containerLp);
            } else {
                // Recycled holders need the width reset in both branches.
                containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mContainer.setLayoutParams(containerLp);
            }

            if (isTableHeader) {
                if (!TextExtensionKt.isEmpty(item.getName())) {
                    mMitv.setTexts(item.getName());
                }
            } else if (texts != null && texts.size() > 0) {
                mMitv.setTexts(texts);
            }

            // Only non-header rows whose values differ get the differ shape. Header rows resolve
            // the theme's right-edge shape attribute.
            if (isTableHeader) {
                mMitv.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.shape_rect_right, R.drawable.shape_rect_differ_right));
            } else if (diff) {
                mMitv.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.shape_rect_differ_right, R.drawable.shape_rect_differ_right));
            } else {
                mMitv.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.shape_rect_right, R.drawable.shape_rect_right));
            }
        }

        void setTableHeader(boolean tableHeader) {
            isTableHeader = tableHeader;
        }
    }
}
