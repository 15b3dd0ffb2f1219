/*
 * Builds the rows of the car insurance calculator from a commercial list and a compulsory base fee
 * list. Section titles appear only when both lists are present. Each row's view type picks one of
 * three holders: a section title, a base fee row, or a selectable insurance row. An insurance row
 * shows a price and is enabled only when the rows it depends on are selected. Clicks on the radio
 * area go to the adapter's item click listener, which must implement OnRadioCheckedInterface.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.holder.CalculatorInsuranceBaseFeeHolder;
import com.dorrorel.activity.ui.cars.holder.CalculatorInsuranceSectionHolder;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.CalculatorBaseFee;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 汽车保险适配器
 */
public class CalculatorInsuranceAdapter extends SmartRecyclerAdapter<CalculatorBaseFee, RecyclerView.ViewHolder> {
    private final List<CalculatorBaseFee> mData = new ArrayList<>();
    /**
     * View types are read from each entry by getViewType. Title entries get 1, base fee entries
     * get 2 in buildBaseFee, and any other value falls through to the insurance row.
     */
    private static int VIEW_TYPE_TITLE = 1;
    public static int VIEW_TYPE_BASEFEE = 2;
    public static int VIEW_TYPE_COMMERICAL = 0;
    private final CalculatorBaseFee commercialTitle = new CalculatorBaseFee("商业保险", VIEW_TYPE_TITLE);
    private final CalculatorBaseFee baseFeeTitle = new CalculatorBaseFee("强制保险", VIEW_TYPE_TITLE);

    /**
     * If commercial is null or empty, no rows are added, even when baseFees has items. When both
     * lists have items, the rows are laid out as titles and entries. For example, 3 commercial
     * items and 2 base fees give 7 rows: title, 3 commercial rows, title, 2 base fee rows. With no
     * base fees, only the commercial items are shown, without a title.
     */
    public CalculatorInsuranceAdapter(List<CalculatorBaseFee> commercial, List<CalculatorBaseFee> baseFees) {
        mData.clear();
        if (commercial != null && commercial.size() > 0) {
            if (baseFees != null && baseFees.size() > 0) {
                mData.add(commercialTitle);
                mData.addAll(commercial);
                buildBaseFee(baseFees);
            } else {
                mData.addAll(commercial);
            }
        }
    }

    /**
     * Sets the view type on the caller's own base fee objects, so those objects stay marked as
     * base fee rows after this call.
     */
    private void buildBaseFee(List<CalculatorBaseFee> baseFees) {
        if (baseFees != null && !baseFees.isEmpty()) {
            mData.add(baseFeeTitle);
            int size = baseFees.size();
            for (int i = 0; i < size; i++) {
                CalculatorBaseFee item = baseFees.get(i);
                item.setViewType(VIEW_TYPE_BASEFEE);
                mData.add(item);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any view type other than title or base fee, including VIEW_TYPE_COMMERICAL, builds an
        // InsuranceHolder.
        if(viewType == VIEW_TYPE_TITLE) {
            return new CalculatorInsuranceSectionHolder(inflater.inflate(R.layout.item_fragment_calculator_insurance_title, parent, false));
        } else if(viewType == VIEW_TYPE_BASEFEE) {
            return new CalculatorInsuranceBaseFeeHolder(inflater.inflate(R.layout.item_fragment_calculator_base_fee, parent, false));
        }
        return new InsuranceHolder(inflater.inflate(R.layout.item_calculator_insurance, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        CalculatorBaseFee item = getItem(position);
        if(holder instanceof CalculatorInsuranceSectionHolder) {
            ((CalculatorInsuranceSectionHolder)holder).bindData(item);
        } else if(holder instanceof CalculatorInsuranceBaseFeeHolder) {
            ((CalculatorInsuranceBaseFeeHolder)holder).onBindView(item);
            holder.itemView.setClickable(true);
        } else if(holder instanceof InsuranceHolder) {
            InsuranceHolder insuranceHolder = (InsuranceHolder)holder;
            // The entry is stored as the tag on the radio view, so the click listener can get it
            // back from the clicked view.
            insuranceHolder.mViewRadio.setTag(item);
            // This cast throws ClassCastException if the item click listener is not an
            // OnRadioCheckedInterface. A null listener passes through, and clicks are then ignored
            // by the holder.
            insuranceHolder.setListener((OnRadioCheckedInterface) getItemClickListener());
            insuranceHolder.mTvName.setText(item.getTitle());
            boolean state = item.isSelected();
            insuranceHolder.mImageRadio.setSelected(state);
            // The whole row is clickable only when the entry has more options and is selected. In
            // every other case it stays non-clickable.
            holder.itemView.setClickable(false);
            if (item.isMore()) {
                insuranceHolder.mImageArrow.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    holder.itemView.setClickable(true);
                }
            } else {
                insuranceHolder.mImageArrow.setVisibility(View.INVISIBLE);
            }
            // the item is only enabled when every item it depends on (1-based positions) is selected
            ArrayList<Integer> special = item.getSpecial();
            boolean specialState = true;
            // The dependency indexes count rows in mData, including title rows. For example,
            // special [2, 5] checks mData indexes 1 and 4. Indexes outside the list are skipped
            // and do not disable the row.
            if (special != null && !special.isEmpty()) {
                int size = special.size();
                for (int i = 0; i < size; i++) {
                    int dataIndex = special.get(i) - 1;
                    if (dataIndex >= 0 && dataIndex < mData.size()) {
                        CalculatorBaseFee from = mData.get(dataIndex);
                        if (!from.isSelected()) {
                            specialState = false;
                        }
                    }
                }
            }
            // A price is shown only when the row is selected and every dependency is met. For
            // example, a selected row whose dependency is unselected shows "0".
            if(state && specialState) {
                insuranceHolder.mTvValue.setText(NumberUtils.formatPrice(new BigDecimal(item.getbPrice())));
            } else {
                insuranceHolder.mTvValue.setText("0");
            }
            // The enabled state is worked out again on every bind and written back to the entry,
            // so it follows the most recent selection state of its dependencies.
            item.setEnable(specialState);
            String title = item.getSubtitle();
            if (!TextUtils.isEmpty(title)) {
                insuranceHolder.mTvSubName.setVisibility(View.VISIBLE);
                insuranceHolder.mTvSubName.setText(title);
            } else {
                insuranceHolder.mTvSubName.setVisibility(View.GONE);
            }
            updateTheme(insuranceHolder, specialState);
        }
    }

    /**
     * Each entry's stored view type drives holder creation. The superclass default is used only
     * when getItem returns null.
     */
    @Override
    public int getViewType(int position) {
        CalculatorBaseFee item = getItem(position);
        if(item != null) {
            return item.getViewType();
        }
        return super.getViewType(position);
    }

    @Override
    public CalculatorBaseFee getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Holder for a selectable insurance row. Its views are bound by the generated binding class
     * when it is constructed.
     */
    class InsuranceHolder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.holder.R.id.root_layout)
        RelativeLayout mRootLayout;
        @BindView(R.id.view_radio)
        View mViewRadio;
        @BindView(R.id.image_radio)
        CompatRadioButton mImageRadio;
        @BindView(R.id.text_name)
        TextView mTvName;
        @BindView(R.id.text_sub_title)
        TextView mTvSubName;
        @BindView(R.id.text_value)
        TextView mTvValue;
        @BindView(R.id.image_arrow)
        ImageView mImageArrow;
        InsuranceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public void setListener(OnRadioCheckedInterface listener) {
            this.listener = listener;
        }
        private OnRadioCheckedInterface listener;
        /**
         * Clicks on the radio area are forwarded with the clicked view. Without a listener, the
         * click does nothing.
         */
        @OnClick(R.id.view_radio)
        public void radioCheckedChange(View view) {
            if(listener != null) {
                listener.onRadioClicked(view);
            }
        }
    }
    /**
     * Listener contract for radio clicks. The type parameter named CalculatorBaseFee is a type
     * variable, not the entity class.
     */
    public interface OnRadioCheckedInterface<CalculatorBaseFee> extends OnItemClickListener<CalculatorBaseFee> {
        void onRadioClicked(View view);
    }

    /**
     * Switches the radio, the arrow and the radio area between enabled and disabled together. Text
     * colors come from theme attributes: primary and secondary colors when enabled, and the
     * disabled color for all three texts when not.
     */
    private void updateTheme(InsuranceHolder holder, boolean state) {
        if(state) {
            holder.mImageRadio.setEnabled(true);
            holder.mImageArrow.setEnabled(true);
            holder.mViewRadio.setEnabled(true);

            holder.mTvName.setTextColor(ThemeUtil.getColor(holder.itemView.getContext(), R.attr.color_text_primary, R.color.color_text_primary));
            holder.mTvSubName.setTextColor(ThemeUtil.getColor(holder.itemView.getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));

            holder.mTvValue.setTextColor(ThemeUtil.getColor(holder.itemView.getContext(), R.attr.color_text_primary, R.color.color_text_primary));
        } else {
            holder.mImageRadio.setEnabled(false);
            holder.mImageArrow.setEnabled(false);
            holder.mViewRadio.setEnabled(false);

            holder.mTvName.setTextColor(ThemeUtil.getColor(holder.itemView.getContext(), R.attr.color_text_disabled, R.color.color_text_disabled));
            holder.mTvSubName.setTextColor(ThemeUtil.getColor(holder.itemView.getContext(), R.attr.color_text_disabled, R.color.color_text_disabled));

            holder.mTvValue.setTextColor(ThemeUtil.getColor(holder.itemView.getContext(), R.attr.color_text_disabled, R.color.color_text_disabled));
        }

    }
}
