/*
 * RecyclerView adapter that shows list items as rows with a rounded thumbnail, title, date, play
 * count and category, and passes row taps to an optional listener. Items live in one array: either
 * constructor fills it, addMore appends to it, refreshData replaces it, and getItemCount and
 * onBindViewHolder read it. Neither data method calls a notify method, so the caller must notify
 * the adapter after changing data. Each bound row carries its item as the view tag, and the
 * adapter, acting as the click listener, reads that tag back. A title is muted when ReadUtil
 * reports the item id under type 1.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldanex.helpers.DateHelper;
import com.jaldanex.helpers.Helper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.XTVListModel;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.util.List;

public class XTVListAdapter extends RecyclerView.Adapter<XTVListAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to
     * index it.
     */
    XTVListModel.XTVListItem[] mData;
    /**
     * Placeholder resolved from the theme attribute, with the white-theme drawable as fallback;
     * shown while loading, on load error and when an item has no thumbnail URL.
     */
    int mPlaceResId;
    int mRadius;
    private OnItemClickListener mListener;
    Context mContext;
    private ReadUtil mUtil;

    /**
     * The list is copied into a new array, so later changes to the caller's list are not seen
     * here.
     */
    public XTVListAdapter(List<XTVListModel.XTVListItem> listData, Context context) {
        if (listData == null)
            mData = null;
        else
            mData = listData.toArray(new XTVListModel.XTVListItem[listData.size()]);
        mPlaceResId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        mRadius = context.getResources().getDimensionPixelSize(R.dimen.radius);
        mContext = context;
        // ReadUtil is obtained from the application context, not the context passed in.
        mUtil = ReadUtil.getInstance(MyApplication.getContext());
    }

    /**
     * Unlike the list constructor, this keeps the caller's array itself, so outside writes to it
     * show up in the rows.
     */
    public XTVListAdapter(XTVListModel.XTVListItem[] data, Context context) {
        if (data == null)
            mData = null;
        else
            mData = data;
        mPlaceResId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        mRadius = context.getResources().getDimensionPixelSize(R.dimen.radius);
        mContext = context;
        mUtil = ReadUtil.getInstance(MyApplication.getContext());
    }

    public  XTVListModel.XTVListItem[] getData(){
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * A null list leaves the data unchanged; otherwise the new items are joined after the current
     * ones through Helper.concat.
     */
    public void addMore(List<XTVListModel.XTVListItem> data) {
        if (data != null) {
            XTVListModel.XTVListItem[] one = data.toArray(
                    new XTVListModel.XTVListItem[data.size()]);
            mData = Helper.concat(mData, one, XTVListModel.XTVListItem.class);
        }
    }

    /**
     * A null list keeps the old data rather than clearing it.
     */
    public void refreshData(List<XTVListModel.XTVListItem> data) {
        if (data != null) {
            mData = data.toArray(
                    new XTVListModel.XTVListItem[data.size()]);
        }
    }

    @Override
    public XTVListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xtv_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final XTVListAdapter.ViewHolder holder, final int position) {
        // The position comes from RecyclerView and stays below getItemCount, so mData is non-null
        // here.
        XTVListModel.XTVListItem itemData = mData[position];

        if (!TextUtil.isEmpty(itemData.screenshotSmall)) {
            Picasso.with(mContext)
                    .load(itemData.screenshotSmall)
                    .placeholder(mPlaceResId)
                    .error(mPlaceResId)
                    .transform(new RadiusTransformation(mRadius,0))
                    .centerCrop()
                    .fit()
                    .into(holder.icon);
        } else {
            // Holders are recycled, so a pending load for a previous row is cancelled; otherwise a
            // late image could land on this row.
            Picasso.with(mContext).cancelRequest(holder.icon);
            holder.icon.setImageResource(mPlaceResId);
        }
        holder.title.setText(itemData.longTitle);
        // publicTime is in seconds, and the long multiplier keeps the product from overflowing
        // int: 3,000,000 s becomes 3,000,000,000 ms, above the int maximum of 2,147,483,647.
        holder.time.setText(DateHelper.getDateStringByMill(itemData.publicTime * 1000L, "yyyy-MM-dd"));
        holder.comment.setText(itemData.playCount);
        // The tag and listener are set on every bind because a recycled view may have held another
        // item; onClick reads this tag.
        holder.itemView.setTag(itemData);
        holder.itemView.setOnClickListener(this);

        holder.type.setText(itemData.categoryName);
        // Theme resources are looked up on each bind so rows follow the current theme.
        holder.layout.setBackgroundResource(UiUtils.getThemedResourceId(mContext,R.attr.bg_item_white,R.drawable.bg_item_white_white_selector));
        holder.time.setTextColor(UiUtils.getThemedResourceColor(mContext,R.attr.color_858a95,R.color.color_858a95));
        holder.comment.setTextColor(UiUtils.getThemedResourceColor(mContext,R.attr.color_858a95,R.color.color_858a95));
        holder.type.setTextColor(UiUtils.getThemedResourceColor(mContext,R.attr.color_858a95,R.color.color_858a95));
        holder.line.setBackgroundResource(UiUtils.getThemedResourceId(mContext,R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.lineAll.setBackgroundResource(UiUtils.getThemedResourceId(mContext,R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        // Both branches set the title colour, so a recycled row never keeps the muted colour of a
        // previous item.
        if (contains(1,itemData.id)){
            holder.title.setTextColor(UiUtils.getThemedResourceColor(mContext,R.attr.color_858a95,R.color.color_858a95));
        }else {
            holder.title.setTextColor(UiUtils.getThemedResourceColor(mContext,R.attr.text_color_of_content,R.color.text_color_of_content_normal_white));
        }

        // Only the last row shows the full-width divider and hides the short one; every other row
        // does the reverse.
        if (position == getItemCount() - 1) {
            holder.lineAll.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.lineAll.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when no ReadUtil instance was obtained.
     */
    protected boolean contains(int type, int id) {
        return mUtil != null && mUtil.contains(type, id);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public void onClick(View view) {
        // The trace call runs before dispatch, whether or not a listener is set.
        NBSEventTrace.onClickEvent(view);
        if (mListener != null) {
            mListener.onItemClick(view, (XTVListModel.XTVListItem) view.getTag());
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final View layout;
        final ImageView icon;
        final TextView title, time, comment, type;
        final View line,lineAll;
        final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layout = itemView.findViewById(R.id.layout);
            icon = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.text_title);
            time = (TextView) itemView.findViewById(R.id.text_date);
            comment = (TextView) itemView.findViewById(R.id.text_number);
            type = (TextView) itemView.findViewById(R.id.text_tag);
            line = itemView.findViewById(R.id.divider_item);
            lineAll = itemView.findViewById(R.id.divider_item_all);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, XTVListModel.XTVListItem data);
    }
}
