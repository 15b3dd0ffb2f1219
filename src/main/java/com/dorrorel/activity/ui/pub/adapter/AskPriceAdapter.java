/*
 * Shows the dealers for a price inquiry as one scrolling list: a header row, the local dealers, a
 * divider, then the other dealers, where tapping a dealer row toggles its checked state. Both
 * lists come from the response given to the constructor or to update(). getCount, getViewType and
 * getItem all map positions onto the same layout, so a change to one must be matched in the
 * others. Checked state lives on the NewDealer objects themselves, so getCheckIds, getDealerIds
 * and getDealerNames read back whatever the row taps set.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.newcar.AskPriceNewFragment;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.data.entity.AskPriceDealersResp;
import com.dorrorel.data.entity.NewDealer;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AskPriceAdapter extends SmartRecyclerAdapter<NewDealer, RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getViewType; types 2 and 4 both create a DealerViewHolder and
     * differ only in which list getItem reads.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_DEALER = 2;
    private static final int VIEW_TYPE_DEALER_DIVIDER = 3;
    private static final int VIEW_TYPE_DEALER_OTHER = 4;

    public static final int MIN_CHECKED_NUMBER = 1;

    /**
     * mData holds the local dealers shown right under the header; mOtherData holds the other
     * dealers shown after the divider, or right under the header when there are no local dealers.
     */
    private final ArrayList<NewDealer> mData = new ArrayList<>();
    private final ArrayList<NewDealer> mOtherData = new ArrayList<>();
    private ItemClickListener mListener;
    /**
     * Stored and refreshed by enableClick(); while false, the row click handler below ignores taps.
     */
    private boolean enableClick = true;

    /**
     * Keeps a lone header row when both lists are empty; update() sets it, clear() resets it, and
     * it starts false.
     */
    private boolean isShowHeader = false;


    /**
     * itemClickListener receives true while at least one dealer in either list is checked;
     * onPhoneClick receives the dealer whose phone area was tapped.
     */
    public interface ItemClickListener {
        void itemClickListener(boolean flag);
        void onPhoneClick(View v, NewDealer dealerModel);
    }

    public AskPriceAdapter(AskPriceDealersResp askPriceDealersResp) {
        init(askPriceDealersResp);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Turns the header on after refilling, so even an empty response yields one header row
     * carrying the no-dealer text.
     */
    public void update(AskPriceDealersResp askPriceDealersResp) {
        // 清空当前数据集合
        mData.clear();
        mOtherData.clear();
        // 初始化数据
        init(askPriceDealersResp);
        isShowHeader = true;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists and hides the header, so getCount returns zero.
     */
    public void clear() {
        mData.clear();
        mOtherData.clear();
        isShowHeader = false;
        notifyDataSetChanged();
    }

    /**
     * 获取选中的id集合
     */
    public long[] getCheckIds() {
        // Unboxes the ids from getDealerIds into a primitive array in the same order.
        final Long[] result = getDealerIds();
        final long[] checkIds = new long[result.length];
        for (int i = 0; i < checkIds.length; i++) {
            checkIds[i] = result[i];
        }
        return checkIds;
    }

    /**
     * Collects the ids of checked dealers, local ones first, then other ones; returns an empty
     * array when nothing is checked.
     */
    public Long[] getDealerIds() {
        final List<Long> checkIds = new ArrayList<>();
        if (mData.size() > 0) {
            for (NewDealer dealerModel : mData) {
                if (dealerModel.isCheck) {
                    checkIds.add(dealerModel.dealerId);
                }
            }
        }
        if (mOtherData.size() > 0) {
            for (NewDealer dealerModel : mOtherData) {
                if (dealerModel.isCheck) {
                    checkIds.add(dealerModel.dealerId);
                }
            }
        }
        return checkIds.toArray(new Long[checkIds.size()]);
    }

    /**
     * Uses the same order as getDealerIds and ends every name with a semicolon, so two checked
     * dealers give "A;B;" and none gives an empty string.
     */
    public String getDealerNames() {
        StringBuffer stringBuffer = new StringBuffer();
        if (mData.size() > 0) {
            for (NewDealer dealerModel : mData) {
                if (dealerModel.isCheck) {
                    stringBuffer.append(dealerModel.shortName);
                    stringBuffer.append(";");
                }
            }
        }
        if (mOtherData.size() > 0) {
            for (NewDealer dealerModel : mOtherData) {
                if (dealerModel.isCheck) {
                    stringBuffer.append(dealerModel.shortName);
                    stringBuffer.append(";");
                }
            }
        }
        return stringBuffer.toString();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any other type, including the other-dealer type, falls through to a dealer row.
        if (viewType == VIEW_TYPE_HEADER) {
            return new AskPriceHeaderHolder(inflater, parent);
        } else if (viewType == VIEW_TYPE_DEALER) {
            return new DealerViewHolder(inflater, parent);
        } else if (viewType == VIEW_TYPE_DEALER_DIVIDER){
            return new DividerViewHolder(inflater, parent);
        } else {
            return new DealerViewHolder(inflater, parent);
        }
    }

    /**
     * Divider rows carry no data and are left unbound.
     */
    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DealerViewHolder) {
            ((DealerViewHolder) holder).bindView(context, getItem(position));
        } else if (holder instanceof AskPriceHeaderHolder) {
            // The header text depends on which lists hold dealers: none, only other dealers, or at
            // least one local dealer.
            if (mData.size() == 0 && mOtherData.size() == 0) {
                ((AskPriceHeaderHolder) holder).bindView(context, AskPriceHeaderHolder.TYPE_NONE_DEALER);
            } else if (mData.size() == 0 && mOtherData.size() != 0) {
                ((AskPriceHeaderHolder) holder).bindView(context, AskPriceHeaderHolder.TYPE_ONLY_OTHER_DEALER);
            } else {
                ((AskPriceHeaderHolder) holder).bindView(context, AskPriceHeaderHolder.TYPE_HAS_LOCAL_DEALER);
            }
        }
    }

    /**
     * Skips the header at position 0 and, when local dealers exist, the divider. With 3 local and
     * 2 other dealers, position 2 gives local index 1 and position 5 gives other index 5 - 3 - 2 =
     * 0; with no local dealers, position 1 gives other index 0.
     */
    @Override
    public NewDealer getItem(int position) {
        final NewDealer dealerModel;
        if (position <= mData.size()) {
            dealerModel = mData.get(position - 1);
        } else {
            if (mData.size() == 0) {
                dealerModel = mOtherData.get(position - mData.size() - 1);
            } else {
                dealerModel = mOtherData.get(position - mData.size() - 2);
            }
        }
        return dealerModel;
    }

    /**
     * Counts the header and every dealer, plus a divider only when both lists are non-empty: 3
     * local and 2 other dealers give 7 rows, 3 local dealers alone give 4, and two empty lists
     * give one header row only while isShowHeader is set.
     */
    @Override
    public int getCount() {
        if (mOtherData.size() == 0 || mData.size() == 0) {
            if ((mOtherData.size() != 0 && mData.size() == 0)) {
                return mOtherData.size() + 1;
            }
            if ((mOtherData.size() == 0 && mData.size() != 0)) {
                return mData.size() + 1;
            }
            return isShowHeader ? 1 : 0;
        }
        return mData.size() + mOtherData.size() + 2;
    }

    /**
     * Positions 1 to mData.size() are local dealers; with local dealers present the next position
     * is the divider, otherwise every position after the header is an other dealer.
     */
    @Override
    public int getViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position < mData.size() + 1) {
            return VIEW_TYPE_DEALER;
        } else {
            if (mData.size() > 0 && position == mData.size() + 1) {
                return VIEW_TYPE_DEALER_DIVIDER;
            } else {
                return VIEW_TYPE_DEALER_OTHER;
            }
        }
    }

    /**
     * Rebinds every row after changing the flag that the row click handler checks.
     */
    public void enableClick(boolean b) {
        enableClick = b;
        notifyDataSetChanged();
    }

    /**
     * Row for one dealer, used for both local and other dealers; its fields are filled when the
     * constructor calls ButterKnife.bind.
     */
    public class DealerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_prompt)
        RadioButton mCheckboxPrompt;
        @BindView(R.id.tv_vip)
        TextView mTextVip;
        @BindView(R.id.text_dealer_name)
        TextView mTextDealerName;
        @BindView(R.id.iv_v_flag)
        ImageView mIvVFlag;
        @BindView(R.id.tv_ask_price_sales)
        TextView mTvSales;
        @BindView(R.id.iv_phone)
        ImageView mIvPhone;
        @BindView(R.id.ll_phone)
        LinearLayout mLlPhone;
        @BindView(R.id.text_dealer_address)
        TextView mTextDealerAddress;

        DealerViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_dealer_ask_price, parent, false));
            ButterKnife.bind(this, itemView);
        }

        private void bindView(Context context, final NewDealer dealerModel) {
            mTextDealerName.setText(dealerModel.shortName);
            mTextDealerAddress.setText(dealerModel.address);
            // Setting the radio button from the model makes a recycled row show the state of the
            // dealer now bound, not the previous one.
            mCheckboxPrompt.setChecked(dealerModel.isCheck);

            final int dealerType = dealerModel.dealerType;

            mTextVip.setBackground(ShapeUtils.getRoundRectDrawable(2, context.getResources().getColor(R.color.color_0d_0088ff), true, 0));
            // dealerType 1 and 2 each show the label with its own text; any other value hides it.
            if (dealerType == 1) {
                mTextVip.setVisibility(View.VISIBLE);
                mTextVip.setText(itemView.getContext().getString(R.string.text_type_4s));
            } else if (dealerType == 2){
                mTextVip.setVisibility(View.VISIBLE);
                mTextVip.setText(itemView.getContext().getString(R.string.text_type_compre));
            } else {
                mTextVip.setVisibility(View.GONE);
            }

            if (dealerModel.vipFlag == 1) {
                mIvVFlag.setVisibility(View.VISIBLE);
            } else {
                mIvVFlag.setVisibility(View.GONE);
            }

            final int salesFlag = dealerModel.salesFlag;
            mTvSales.setBackground(ShapeUtils.getRoundRectDrawable(1, context.getResources().getColor(R.color.color_ff_ff8214), true, 0));
            if (salesFlag == 1) {
                mTvSales.setVisibility(View.VISIBLE);
            } else {
                mTvSales.setVisibility(View.GONE);
            }

            // For this telephone value the listener is removed, so a recycled row does not keep
            // calling back for a dealer bound earlier; otherwise taps pass this dealer to
            // onPhoneClick.
            if (dealerModel.telephone.equals("未认证")) {
                mIvPhone.setImageResource(R.drawable.ic_gray_phone);
                mLlPhone.setOnClickListener(null);
            } else {
                mIvPhone.setImageResource(R.drawable.ic_black_phone);
                mLlPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onPhoneClick(v, dealerModel);
                        }
                    }
                });
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!enableClick) {
                        return;
                    }
                    // Toggles the flag on the shared NewDealer object so getDealerIds,
                    // getDealerNames and later rebinds see it; the radio button is set by hand
                    // because no rebind follows.
                    dealerModel.isCheck = !dealerModel.isCheck;
                    mCheckboxPrompt.setChecked(dealerModel.isCheck);
                    // Also reports this dealer id and its new state through the fragment's static
                    // AskPriceEvent.updateSelectedId.
                    AskPriceNewFragment.AskPriceEvent.updateSelectedId(dealerModel.dealerId, dealerModel.isCheck);
                    if (mListener != null)
                        mListener.itemClickListener(getCheckedStatus(mData, mOtherData));
                }
            });
        }
    }

    /**
     * Fixed divider row with no bound data, placed between the local and the other dealers.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_dealer_ask_price_divider, parent, false));
        }
    }

    /**
     * Clears both lists before copying, and a null response leaves them empty. The lists hold the
     * response's own NewDealer objects, whose isCheck flags the rows then change.
     */
    private void init(AskPriceDealersResp askPriceDealersResp) {
        mData.clear();
        mOtherData.clear();
        if (askPriceDealersResp != null) {
            mData.addAll(askPriceDealersResp.dealerModels);
            mOtherData.addAll(askPriceDealersResp.otherDealerModels);
        }
    }

    /**
     * Header row whose text says whether dealers were found; the second description line shows
     * only when there are no local dealers but other dealers exist.
     */
    public static class AskPriceHeaderHolder extends RecyclerView.ViewHolder {

        private static final int TYPE_HAS_LOCAL_DEALER = 1;
        private static final int TYPE_ONLY_OTHER_DEALER = 2;
        private static final int TYPE_NONE_DEALER = 3;

        @BindView(R.id.text_dealer_desc)
        TextView mTvDealerDesc;
        @BindView(R.id.text_dealer_desc_second)
        TextView mTvDealerDescSecond;

        AskPriceHeaderHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_section_for_ask_price, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * An unknown type leaves the views as they were.
         */
        private void bindView(Context context, int type) {
            switch (type) {
                case TYPE_HAS_LOCAL_DEALER:
                    mTvDealerDescSecond.setVisibility(View.GONE);
                    mTvDealerDesc.setText(context.getString(R.string.text_ask_price_dealer_title));
                    break;
                case TYPE_ONLY_OTHER_DEALER:
                    mTvDealerDescSecond.setVisibility(View.VISIBLE);
                    mTvDealerDesc.setText(context.getString(R.string.text_ask_price_dealer_title));
                    break;
                case TYPE_NONE_DEALER:
                    mTvDealerDescSecond.setVisibility(View.GONE);
                    mTvDealerDesc.setText(context.getString(R.string.text_ask_price_none_dealer));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names. Returns true when the checked count over
     * both lists is above zero, so one checked other dealer and no checked local dealer gives
     * true.
     */
    private boolean getCheckedStatus(ArrayList<NewDealer> mData, ArrayList<NewDealer> mOtherData) {
        boolean flag = false;
        int value = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck) {
                value++;
            }
        }
        for (int i = 0; i < mOtherData.size(); i++) {
            if (mOtherData.get(i).isCheck) {
                value++;
            }
        }
        flag = value != 0;
        return flag;
    }
}
