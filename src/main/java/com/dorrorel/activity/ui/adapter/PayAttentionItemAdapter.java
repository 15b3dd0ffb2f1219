/*
 * Feeds a list of ranked car-series rows, each with a Picasso-loaded image, a series name and a
 * guide price. The backing array is built from an ArrayList in the constructor and grown by
 * addMore. Themed drawable ids are resolved in the constructor and again on every
 * notifyDataSetChanged or notifyDataSetInvalidated call, so rows bound afterwards use the current
 * theme. getView sets rank badges on the first three positions and chooses each divider's
 * visibility from the row's position.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldanex.helpers.Helper;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PayAttentionData;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

public class PayAttentionItemAdapter extends BaseAdapter {
    /**
     * Themed placeholder drawable, shown both while the series image loads and when loading fails.
     */
    int iconResId;
    PayAttentionData.PayAttentionItem[] mData;
    LayoutInflater mInflater;
    Context mContext;
    /**
     * Badge drawables for positions 0, 1 and 2; rows from position 3 onward hide the badge.
     */
    int iconTopOneResId;
    int iconTopTwoResId;
    int iconTopThreeResId;

    public PayAttentionItemAdapter(Context context, ArrayList<PayAttentionData.PayAttentionItem> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // With null data, mData and all four icon ids keep their defaults, so getCount returns 0
        // until addMore supplies items.
        if (data != null) {
            mData = data.toArray(new PayAttentionData.PayAttentionItem[data.size()]);
            iconResId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
            iconTopOneResId = UiUtils.getThemedResourceId(context, R.attr.ic_pay_attention_one, R.drawable.ic_pay_attention_one);
            iconTopTwoResId = UiUtils.getThemedResourceId(context, R.attr.ic_pay_attention_two, R.drawable.ic_pay_attention_two);
            iconTopThreeResId = UiUtils.getThemedResourceId(context, R.attr.ic_pay_attention_three, R.drawable.ic_pay_attention_three);
        }
    }

    public void addMore(ArrayList<PayAttentionData.PayAttentionItem> data) {
        if (data != null) {
            PayAttentionData.PayAttentionItem[] one = data.toArray(new PayAttentionData.PayAttentionItem[data.size()]);
            // Replaces mData with the result of Helper.concat on the old and new arrays, in that
            // order, then notifies so the list rebinds.
            mData = Helper.concat(mData, one, PayAttentionData.PayAttentionItem.class);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the superclass has notified observers and refreshes every themed id, so rows
        // bound afterwards take the current theme.
        iconResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        iconTopOneResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_pay_attention_one, R.drawable.ic_pay_attention_one);
        iconTopTwoResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_pay_attention_two, R.drawable.ic_pay_attention_two);
        iconTopThreeResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_pay_attention_three, R.drawable.ic_pay_attention_three);

    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
        iconResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        iconTopOneResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_pay_attention_one, R.drawable.ic_pay_attention_one);
        iconTopTwoResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_pay_attention_two, R.drawable.ic_pay_attention_two);
        iconTopThreeResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_pay_attention_three, R.drawable.ic_pay_attention_three);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public PayAttentionData.PayAttentionItem getItem(int position) {
        // Returns null for an out-of-range position, or before any data exists, instead of
        // throwing.
        return mData != null && position >= 0 && position < mData.length ? mData[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PayAttentionData.PayAttentionItem data = getItem(position);
        ViewHolder vh;
        // Inflates the row and looks up its child views only once per row view; a recycled view
        // reuses the ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pay_attention, parent, false);
            vh = new ViewHolder();
            vh.icon = (ImageView) convertView.findViewById(R.id.img_car_market);
            vh.icon_top = (ImageView) convertView.findViewById(R.id.iv_top_icon);
            vh.carName = (TextView) convertView.findViewById(R.id.tv_car_series_name);
            vh.price = (TextView) convertView.findViewById(R.id.tv_guide_price);//厂商指导价
            vh.lineBom = convertView.findViewById(R.id.view_divider_bom);
            vh.lineTop = convertView.findViewById(R.id.view_divider);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Picasso.with(convertView.getContext())
                .load(data.getSeriesImage())
                .centerInside()
                .fit()
                .placeholder(iconResId)
                .error(iconResId)
                .into(vh.icon);
        vh.price.setText(data.getGuidePrice());
        vh.carName.setText(data.getSeriesName());
        // Position picks the rank badge: 0 hides the top divider and shows badge one, and 1 and 2
        // show badges two and three. Later rows only show the divider and keep whatever badge
        // image the recycled view already had, which the next block hides.
        if (position == 0) {
            vh.lineTop.setVisibility(View.GONE);
            vh.icon_top.setImageResource(iconTopOneResId);
        } else if (position == 1) {
            vh.lineTop.setVisibility(View.VISIBLE);
            vh.icon_top.setImageResource(iconTopTwoResId);
        } else if (position == 2) {
            vh.lineTop.setVisibility(View.VISIBLE);
            vh.icon_top.setImageResource(iconTopThreeResId);
        } else {
            vh.lineTop.setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the badge's layout space for rows 3 and beyond, unlike GONE.
        if (position < 3) {
            vh.icon_top.setVisibility(View.VISIBLE);
        } else {
            vh.icon_top.setVisibility(View.INVISIBLE);
        }
        // Only the last row shows the bottom divider. With 5 items, position 4 shows it and
        // positions 0 to 3 hide it. Both branches set visibility explicitly because row views are
        // recycled.
        if (position == getCount() - 1) {
            vh.lineBom.setVisibility(View.VISIBLE);
        } else {
            vh.lineBom.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row view is first inflated.
     */
    class ViewHolder {
        ImageView icon;
        ImageView icon_top;
        TextView carName, price;
        View lineTop;
        View lineBom;
    }
}
