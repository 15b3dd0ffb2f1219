/*
 * Lists recommended dealers. Each row shows a radio check, a name and an address. The caller
 * toggles a row through setItemCheckState, which flips isChecked on the DealerMode object and
 * redraws the list. Because the state lives in the array objects, it survives view recycling.
 * getCheckedDealerId collects the ids of the checked rows in list order.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.AskPriceRecommendDealer;

import java.util.ArrayList;

public class AskPriceRecommendDealerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private AskPriceRecommendDealer.DealerMode[] mData;

    public AskPriceRecommendDealerAdapter(Context context,
                                          AskPriceRecommendDealer.DealerMode[] data) {
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setItemCheckState(int position) {
        // A position outside the array is ignored.
        if (position < 0 || position >= getCount())
            return;
        // Each call flips the state, so two calls on the same row restore it.
        if (mData[position].isChecked)
            mData[position].isChecked = false;
        else
            mData[position].isChecked = true;

        notifyDataSetChanged();
    }

    public Integer[] getCheckedDealerId() {
        ArrayList<Integer> list = new ArrayList<>();
        int dataLength = getCount();
        for (int i = 0; i < dataLength; i++) {
            AskPriceRecommendDealer.DealerMode itemData = (AskPriceRecommendDealer.DealerMode) getItem(i);
            if (itemData.isChecked)
                list.add(itemData.dealerId);
        }
        // This returns an empty array when no row is checked or there is no data.
        return list.toArray(new Integer[0]);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is available, and its holder is stored in
        // the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ask_price_recommend_dealer, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.checkRadio = (RadioButton) convertView.findViewById(R.id.radio_check);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(viewHolder);
            // 显示 cb 状态
            viewHolder.checkRadio.setClickable(false);
            // The radio is disabled as well, so it only displays state.
            viewHolder.checkRadio.setEnabled(false);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //  汽车报价的 item 这个价格不显示
        viewHolder.price.setVisibility(View.GONE);

        // The check state is set on every bind, so a recycled row does not keep the previous row's
        // state.
        AskPriceRecommendDealer.DealerMode itemData = (AskPriceRecommendDealer.DealerMode) getItem(position);
        viewHolder.checkRadio.setChecked(itemData.isChecked);
        viewHolder.name.setText(itemData.dealerName);
        viewHolder.address.setText(itemData.dealerAddress);

        return convertView;
    }

    class ViewHolder {
        RadioButton checkRadio;
        TextView name;
        TextView price;
        TextView address;
    }
}
