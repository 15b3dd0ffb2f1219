/*
 * Shows popular model series in search results, one row per HotSeriesItem in the constructor's
 * list. Rows are inflated from one layout, Holder's four views are bound by ButterKnife, and
 * onBindViewHolder copies the picture, series name and two prices into them. getItem and getCount
 * read the stored list directly.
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
import com.dorrorel.activity.ui.pub.search.entity.HotSeriesItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class HotSeriesAdapter extends SmartRecyclerAdapter<Object, HotSeriesAdapter.Holder> {
    private List<HotSeriesItem> mData;

    public HotSeriesAdapter(List<HotSeriesItem> data) {
        this.mData = data;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
                                        int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_result_layout_hot_series, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        holder.image.setImageURI(getItem(position).getOutpictureURL());
        // The series name is parsed as HTML, so tags in it render as styling; neither price is
        // parsed.
        holder.name.setText(Html.fromHtml(getItem(position).getPsname()));
        // The price view takes getLocalPrice, while the guidePrice view below takes getPrice, so
        // the two getters do not match the view names one to one.
        holder.price.setText(getItem(position).getLocalPrice());
        holder.guidePrice.setText(getItem(position).getPrice());
    }

    @Override
    public HotSeriesItem getItem(int i) {
        // Has no range or null check, so positions must lie in 0..getCount()-1.
        return mData.get(i);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested and getItem is never reached for it.
        return mData != null ? mData.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(com.app.xcar.R.id.image)
        SimpleDraweeView image;
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.guide_price)
        TextView guidePrice;

        public Holder(View itemView) {
            super(itemView);
            // Fills the annotated fields before the constructor returns, which onBindViewHolder
            // relies on.
            ButterKnife.bind(this, itemView);
        }
    }
}
