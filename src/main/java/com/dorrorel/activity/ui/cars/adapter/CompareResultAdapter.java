/*
 * Feeds a sectioned comparison table in which each row holds one spec value per car and the
 * section headers come from config groups. buildItems turns the source configs into two flat
 * lists, one with every value and one with only the values that differ between cars, each with its
 * own header list. The diff flag picks which pair getItem, getCount and getHeaders read. Each row
 * records the list index of its section header so getSectionForPosition can map a row back to its
 * header. CompareResultHolder draws a row as equal-width cells or, when flagged as a table header,
 * as a single cell with the spec name and an optional wiki link.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.view.MultiItemTextColorView;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CompareResult.Config;
import com.dorrorel.data.entity.CompareResult.Value;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.data.SectionPosition;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompareResultAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    /**
     * Rows for the full view, with Config headers interleaved with Value rows. diffItems has the
     * same shape but holds only the rows whose values differ.
     */
    private final List<Object> sameItems = new ArrayList<>();
    private final List<Object> diffItems = new ArrayList<>();
    private final List<SectionHeader> sameHeaders = new ArrayList<>();
    private final List<SectionHeader> diffHeaders = new ArrayList<>();
    /**
     * The last non-empty config list received, kept so that a refresh with no configs rebuilds
     * from it.
     */
    protected final List<Config> source = new ArrayList<>();
    private int columnNum;
    private int columnWidth;
    private int tableHeaderWidth;
    private boolean diff;
    private OnWikiClickListener mOnWikiClickListener;
    /**
     * Cars in column order; addIsSaving pairs car i with value i.
     */
    private List<Car> mCars;

    public CompareResultAdapter(List<Car> cars, List<Config> configs, int columnNum, int columnWidth, boolean diff) {
        mCars = cars;
        initItems(configs);
        this.columnNum = columnNum;
        this.columnWidth = columnWidth;
        tableHeaderWidth = XcarKt.sGetApplicationContext().getResources().getDimensionPixelSize(R.dimen.table_header_width_contrast);
        this.diff = diff;
    }

    /**
     * Does the same setup as the constructor and then redraws everything, since every list may
     * have changed.
     */
    public void refresh(List<Car> cars, List<Config> configs, int columnNum, int columnWidth, boolean diff) {
        mCars = cars;
        initItems(configs);
        this.columnNum = columnNum;
        this.columnWidth = columnWidth;
        tableHeaderWidth = XcarKt.sGetApplicationContext().getResources().getDimensionPixelSize(R.dimen.table_header_width_contrast);
        this.diff = diff;
        notifyDataSetChanged();
    }

    public void setOnWikiClickListener(OnWikiClickListener onWikiClickListener) {
        mOnWikiClickListener = onWikiClickListener;
    }

    /**
     * Switches between the full list and the differences-only list without rebuilding either.
     */
    public void setDiff(boolean diff) {
        this.diff = diff;
        notifyDataSetChanged();
    }

    private void initItems(List<Config> configs) {
        // Null or empty configs keep the previous source, so the lists are rebuilt from the old
        // data rather than cleared.
        if (configs != null && !configs.isEmpty()) {
            source.clear();
            source.addAll(configs);
        }

        buildItems();
    }

    private void buildItems() {
        sameItems.clear();
        diffItems.clear();
        sameHeaders.clear();
        diffHeaders.clear();

        Config sameConfig, diffConfig;
        List<Value> values, sameValues, diffValues;
        // allPosition and diffPosition track the next free index in sameItems and diffItems, so
        // each header's section position equals its own index in its list.
        int allPosition = 0;
        int diffPosition = 0;

        for (int i = 0, size = source.size(); i < size; i++) {
            final Config config = source.get(i);
            sameConfig = new Config(config.text(), new ArrayList<Value>());
            diffConfig = new Config(config.text(), new ArrayList<Value>());

            // The source config gets the running full-list index even if its section turns out
            // empty and is skipped.
            config.setSectionPosition(allPosition);
            values = config.getChildren();

            // The positions are passed before the header is counted, so every row in a section
            // gets the index its header is about to take. Example: a first config with three
            // values, one of which differs, gives full header 0 with rows 1 to 3 (all tagged 0)
            // and diff header 0 with one row tagged 0; the next sections then start at 4 and 2.
            buildSection(sameConfig.getChildren(), diffConfig.getChildren(), values, allPosition, diffPosition);

            sameValues = sameConfig.getChildren();
            // Sections without any rows are left out of both lists, so no empty header appears.
            if (sameValues != null && !sameValues.isEmpty()) {
                sameConfig.setSectionPosition(allPosition);
                sameItems.add(sameConfig);
                sameHeaders.add(sameConfig);
                allPosition++;

                sameItems.addAll(sameValues);
                allPosition += sameValues.size();
            }


            diffValues = diffConfig.getChildren();
            if (diffValues != null && !diffValues.isEmpty()) {
                diffConfig.setSectionPosition(diffPosition);
                diffItems.add(diffConfig);
                diffHeaders.add(diffConfig);
                diffPosition++;

                diffItems.addAll(diffValues);
                diffPosition += diffValues.size();
            }
        }
    }

    /**
     * Creates new Value rows from one section's values: every value goes to the full list, and
     * values that checkDiffAndMax finds differing also go to the diff list. The parameters shadow
     * the adapter's fields and here mean the child lists of the new configs.
     */
    private void buildSection(List<Value> sameItems, List<Value> diffItems, List<Value> values, int allPosition, int diffPosition) {
        if (values == null || values.isEmpty()) {
            return;
        }

        Value originValue, allValue, diffValue;

        for (int i = 0, size = values.size(); i < size; i++) {
            // 0. checkDiffAndMax difference and max length value
            originValue = values.get(i);

            // This call also stores the longest text on originValue, so it must run before the
            // copies below read getMaxValue.
            if (checkDiffAndMax(originValue)) {
                // 1. Fill unsame data
                diffValue = new Value();
                diffValue.setValues(originValue.getValues());
                diffValue.setSectionPosition(diffPosition);
                diffValue.setName(originValue.getName());
                diffValue.setMaxValue(originValue.getMaxValue());
                diffValue.setType(originValue.getType());
                diffValue.setUrl(originValue.getUrl());
                diffItems.add(diffValue);
            }

            // 2. Fill all data
            allValue = new Value();
            allValue.setValues(originValue.getValues());
            allValue.setName(originValue.getName());
            allValue.setMaxValue(originValue.getMaxValue());
            allValue.setType(originValue.getType());
            allValue.setUrl(originValue.getUrl());
            allValue.setSectionPosition(allPosition);
            sameItems.add(allValue);
        }
    }

    /**
     * Returns true when any value differs from the one before it, ignoring case, and as a side
     * effect sets maxValue to the longest of the name and all the values. Example: name "Seats"
     * with values "5", "5", "7" returns true and keeps "Seats" as the max, since 5 characters beat
     * 1. Null or empty values return false and leave maxValue unset.
     */
    private boolean checkDiffAndMax(Value value) {
        boolean diff = false;
        if (value != null) {
            List<String> values = value.getValues();
            if (values != null && !values.isEmpty()) {
                String name = value.getName(), anoName = null, maxName = name;
                for (String valueItem : values) {
                    // Once diff is true the comparison is skipped, but the loop keeps going to
                    // finish the search for the longest text.
                    if (!diff && anoName != null) {
                        if (!anoName.equalsIgnoreCase(valueItem)) {
                            diff = true;
                        }
                    }
                    anoName = valueItem;

                    // Only a strictly longer text replaces the current one, so on a tie the
                    // earlier text, starting with the name, is kept.
                    if (valueItem.length() > maxName.length()) {
                        maxName = valueItem;
                    }
                }

                value.setMaxValue(maxName);
            }
        }

        return diff;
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
     * Returns the header whose section position equals the item's, or null if none matches. Items
     * are cast, so every entry in the active list must be a SectionPosition.
     */
    public SectionHeader getSectionForPosition(int position) {
        SectionPosition sectionPosition = (SectionPosition) getItem(position);
        List<SectionHeader> headers = getHeaders();
        for (SectionHeader header : headers) {
            if (header.getSectionPosition() == sectionPosition.getSectionPosition()) {
                return header;
            }
        }

        return null;
    }

    public int getColumnCount() {
        return columnNum;
    }

    @Override
    public List<SectionHeader> getHeaders() {
        // Headers follow the same diff flag as the items, which keeps section indices consistent
        // with the active list.
        return diff ? diffHeaders : sameHeaders;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CompareResultHolder(inflater, parent);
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
     * Uses the same case-insensitive neighbour comparison as checkDiffAndMax but leaves maxValue
     * alone and stops at the first difference. A null list or a list with one entry returns false.
     */
    private boolean diff(Value value) {
        if (value != null && value.getValues() != null) {
            List<String> values = value.getValues();
            String name = null;
            for (String valueItem : values) {
                if (name != null) {
                    if (!name.equalsIgnoreCase(valueItem)) {
                        return true;
                    }
                }
                name = valueItem;
            }
        }
        return false;
    }

    /**
     * Appends the saving label to each price whose car is marked as saving and whose sale type is
     * neither 3 nor 4. The result is filled only when the number of prices equals the number of
     * cars and both are non-zero; otherwise an empty list is returned.
     */
    private List<String> addIsSaving(Context context, List<String> values) {
        List<String> value = new ArrayList<>();
        if (values != null && values.size() > 0 && mCars.size() > 0 && values.size() == mCars.size()) {
            for (int i = 0; i < values.size(); i++) {
                Car car = mCars.get(i);
                String price = values.get(i);
                if (car.isSaving() && car.getSaleType() != 3 && car.getSaleType() != 4) {
                    value.add(price + " " + context.getResources().getString(R.string.text_car_price_saving));
                } else {
                    value.add(price);
                }
            }
        }
        return value;
    }

    /**
     * Swaps positions from and to in the value list of every row that hangs under a config header
     * in sameItems, so the values follow a moved column.
     */
    public void onItemDragged(int from, int to) {
        Object object;
        for (int i = 0; i < sameItems.size(); i++) {
            object = sameItems.get(i);
            if (object instanceof Config) {
                Config c = (Config) object;
                List<Value> vs = c.getChildren();
                for (Value value : vs) {
                    List<String> vv = value.getValues();
                    Collections.swap(vv, from, to);
                }
            }
        }
    }

    class CompareResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Value> {
        @BindView(R.id.container)
        View mContainer;
        @BindView(R.id.mitv)
        MultiItemTextColorView mMitv;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        /**
         * Set by CompareResultTableHeaderAdapter before each bind; it switches the holder to the
         * single-cell name layout.
         */
        private boolean isTableHeader = false;

        CompareResultHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_compare_result, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Value object) {
            final boolean diff = diff(object);

            int size;
            float width;

            List<String> values = object.getValues();

            // A table header shows one cell holding the spec name, and a value row shows one cell
            // per car value.
            if (isTableHeader) {
                size = 1;
            } else {
                if (values == null) {
                    size = 0;
                } else {
                    size = values.size();
                }
            }

            Resources resources = context.getResources();
            float dividerSize = resources.getDimension(R.dimen.divider_size);
            // Each cell is one column wide minus a divider. Example: a 300 px column with a 2 px
            // divider gives 298 px cells.
            width = columnWidth - dividerSize;

            mMitv.setItemWidth(isTableHeader ? tableHeaderWidth : width);
            mMitv.setItemCount(size);
            ViewGroup.LayoutParams params = mContainer.getLayoutParams();
            // Header rows get a fixed width from resources, while value rows stretch to the
            // parent.
            if (isTableHeader) {
                params.width = tableHeaderWidth;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mContainer.setLayoutParams(params);

            if (isTableHeader) {
                final int type = object.getType();
                // url is captured as final for the click listeners, and type chooses between an
                // underlined picture link, a video link with the play icon, or no click action.
                final String url = object.getUrl();
                // type 1: picture wiki, type 2: video wiki
                if (type == 1) {
                    mIvPlay.setVisibility(View.GONE);
                    mMitv.setUnderlineTextEnable(true);
                    mContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            // The wiki listener is called only when ClickUtilsKt.click returns
                            // non-null and a listener has been set.
                            if (ClickUtilsKt.click(view) != null) {
                                if (mOnWikiClickListener != null) {
                                    mOnWikiClickListener.onPictureWikiClick(url);
                                }
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else if (type == 2) {
                    mMitv.setUnderlineTextEnable(false);
                    mIvPlay.setVisibility(View.VISIBLE);
                    mContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            if (ClickUtilsKt.click(view) != null) {
                                if (mOnWikiClickListener != null) {
                                    mOnWikiClickListener.onVideoWikiClick(url);
                                }
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    mMitv.setUnderlineTextEnable(false);
                    mIvPlay.setVisibility(View.GONE);
                    // The listener is cleared because holders are recycled and may still carry a
                    // wiki click from an earlier row.
                    mContainer.setOnClickListener(null);
                }

                String name = object.getName();
                if (!TextExtensionKt.isEmpty(name)) {
                    mMitv.setTexts(name);
                }
            } else {
                if (values != null && values.size() > 0) {
                    String name = context.getResources().getString(R.string.text_car_guide_price);
                    // Only the guide price row, matched by its localized label, gets the saving
                    // suffix.
                    if (name.equals(object.getName())) {
                        values = addIsSaving(context, values);
                    }
                    // Rows of type 3 switch the view into its colour mode.
                    mMitv.setIsColor(object.getType() == 3);
                    mMitv.setTexts(values);
                }
            }

            if (isTableHeader) {
                mMitv.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.shape_rect_right, R.drawable.shape_rect_differ_right));
            } else {
                if (diff) {
                    mMitv.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.shape_rect_differ_right, R.drawable.shape_rect_differ_right));
                } else {
                    mMitv.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.shape_rect_right, R.drawable.shape_rect_right));
                }

            }
            // The two named rows get an item height of 80 dp instead of 50 dp; the match is an
            // exact comparison on the name.
            if (!object.getName().equals("首任车主质保政策") && !object.getName().equals("电池质保政策")) {
                mMitv.setItemHeight(DimenExtensionKt.dp2px(50));
            } else {
                mMitv.setItemHeight(DimenExtensionKt.dp2px(80));
            }
            // Type 3 overrides the background chosen above with the plain right-edge shape, even
            // when the values differ.
            if (object.getType() == 3) {
                mMitv.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.shape_rect_right, R.drawable.shape_rect_right));
            }
        }

        void setTableHeader(boolean tableHeader) {
            isTableHeader = tableHeader;
        }
    }

    /**
     * Receives the url of a tapped table-header cell: type 2 rows call onVideoWikiClick and type 1
     * rows call onPictureWikiClick.
     */
    public interface OnWikiClickListener {
        void onVideoWikiClick(String url);

        void onPictureWikiClick(String url);
    }

}
