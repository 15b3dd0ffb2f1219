/*
 * Shows car and motorcycle brand cards in search results. Each row is inflated from one layout and
 * its four views are bound through Holder. onBindViewHolder then fills them from the CarBrandInfo
 * at that position. The list passed to the constructor is the only data source, and both getCount
 * and getItem read it directly.
 */
package com.dorrorel.activity.ui.pub.search.adapter;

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
import com.dorrorel.data.entity.CarBrandInfo;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class CarBrandInfoAdapter extends SmartRecyclerAdapter<Object, CarBrandInfoAdapter.Holder> {

    /**
     * Keeps the caller's list reference, so changes the caller makes to that list show on the next
     * bind.
     */
    private List<CarBrandInfo> mData;

    public CarBrandInfoAdapter(List<CarBrandInfo> data) {
        this.mData = data;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_brand_card_info, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        holder.mIvBrand.setImageURI(getItem(position).getImageUrl());
        holder.mTvBrandName.setText(getItem(position).getName());
        // A null description leaves the view empty. Otherwise the text is trimmed, passed through
        // toDBC and ends with a tab.
        holder.mTvBrandDes.setText(getItem(position).getDescription() == null ? null : toDBC(getItem(position).getDescription().trim()));
        // Only type 0 gets the car label; every other value, including unexpected ones, gets the
        // motorcycle label.
        holder.mTvLabel.setText(getItem(position).getType() == 0 ? context.getResources().getString(R.string.text_search_brand_lable_car) : context.getResources().getString(R.string.text_search_brand_lable_moto));
    }

    @Override
    public CarBrandInfo getItem(int i) {
        // Has no null or range check, so the position must lie in 0..getCount()-1; getCount
        // reports 0 for a null list.
        return mData.get(i);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.comp.club.R.id.iv_brand_card)
        SimpleDraweeView mIvBrand;
        @BindView(R.id.tv_brand_name)
        TextView mTvBrandName;
        @BindView(R.id.tv_brand_des)
        TextView mTvBrandDes;
        @BindView(R.id.tv_brand_label)
        TextView mTvLabel;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Converts full-width characters to half-width and appends a tab
    private String toDBC(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 12288) {
                chars[i] = ' ';
            } else if (chars[i] > 65280 && chars[i] < 65375) {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        // The tab is appended after conversion, so the result is always one char longer than the
        // trimmed input.
        return new String(chars) + "\t";
    }
}
