/*
 * Shows popular motorcycle models in search results, one row per HotMotoItem from the
 * constructor's list. Each row is inflated from one layout, and its views are bound through
 * Holder. onBindViewHolder fills the icon, name, year-and-brand line and guide price. The price
 * colour depends on the item's sale status.
 */
package com.dorrorel.activity.ui.pub.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.entity.HotMotoItem;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class HotMotoAdapter extends SmartRecyclerAdapter<Object, HotMotoAdapter.Holder> {

    private List<HotMotoItem> mData;

    public HotMotoAdapter(List<HotMotoItem> data) {
        this.mData = data;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passes false for attaching, so the RecyclerView adds the inflated row itself.
        View view = inflater.inflate(R.layout.item_search_result_layout_hot_moto, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        holder.image.setImageURI(getItem(position).getCarIcon());
        // The model name is parsed as HTML, so tags in it show as styling.
        holder.name.setText(Html.fromHtml(getItem(position).getCarName()));
        // Year and brand name are joined with one space before HTML parsing, and string
        // concatenation turns a null year or brand into the text "null".
        holder.brand.setText(Html.fromHtml(getItem(position).getCarYear() + " " + getItem(position).getBrandName()));
        // SaleTypeUtil.getColor maps the sale status to a colour using the context, so the same
        // price view can take different colours on different rows.
        holder.price.setTextColor(SaleTypeUtil.getColor(context, getItem(position).getSaleStatus()));
        holder.price.setText(getItem(position).getGuidePrice());
    }

    @Override
    public HotMotoItem getItem(int i) {
        // Has no range or null check; callers must keep positions within 0..getCount()-1.
        return mData.get(i);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(com.app.xcar.R.id.image)
        SimpleDraweeView image;
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.brand)
        TextView brand;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
