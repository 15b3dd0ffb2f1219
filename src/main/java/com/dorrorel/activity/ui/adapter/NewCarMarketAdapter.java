/*
 * Shows a list of car series as RecyclerView rows. Each row is inflated from one layout, and its
 * views are bound through SeriesHolder. The row is then filled from the CarMarketModel at its
 * position: a Picasso-loaded image, the series name and guide price text, and theme-resolved
 * backgrounds and colors. A tap on the row hands that model to the listener given at construction.
 * The list reference is held as passed, so changes the caller makes to it show up once the adapter
 * is notified.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarMarketModel;
import com.dorrorel.activity.utils.UiUtils;

import java.util.List;

public class NewCarMarketAdapter extends RecyclerView.Adapter<NewCarMarketAdapter.SeriesHolder> {

    /**
     * Stored as given, with no copy; a null list makes getItemCount report zero rows.
     */
    private List<CarMarketModel> mCarMarketList;

    public interface CarMarketListener {
        void onItemClick(CarMarketModel model);
    }

    /**
     * May be null, in which case row taps do nothing beyond the click trace.
     */
    private CarMarketListener listener;

    public NewCarMarketAdapter(List<CarMarketModel> carMarketList, CarMarketListener listener) {
        mCarMarketList = carMarketList;
        this.listener = listener;
    }

    @Override
    public SeriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding the row to it; RecyclerView attaches the row itself.
        return new SeriesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_new_car_market, parent, false));
    }

    @Override
    public void onBindViewHolder(SeriesHolder holder, int position) {
        final Context mContext = holder.itemView.getContext();
        final CarMarketModel carModel = mCarMarketList.get(position);
        int placeHolderRes = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        // A null or empty URL cancels any pending load and shows the placeholder directly.
        if (!TextUtils.isEmpty(carModel.getSeriesImage())) {
            // centerCrop with fit scales the image to the ImageView's measured size and crops the
            // overflow. The same placeholder stands in while loading and after a failed load.
            Picasso.with(mContext)
                    .load(carModel.getSeriesImage())
                    .placeholder(placeHolderRes)
                    .error(placeHolderRes)
                    .centerCrop()
                    .fit()
                    .into(holder.mImageView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.mImageView);
            holder.mImageView.setImageResource(placeHolderRes);
        }
        // A fresh listener is set on every bind, capturing the final carModel. A recycled holder
        // therefore reports the model at its current position, not the one it was first bound to.
        holder.mRLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (listener != null) {
                    listener.onItemClick(carModel);
                }
            }
        });
        holder.mTvSeriesName.setText(carModel.getSeriesName());
        holder.mTvGuidePrice.setText(carModel.getGuidePrice());

        // Backgrounds and colors are reapplied on every bind, so a recycled row takes the theme
        // values resolved from its current context.
        holder.mRLayout.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        holder.mViewDivider.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mTvSeriesName.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_2a3139, R.color.color_2a3139));
        holder.mTvGuidePrice.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_f3691f, R.color.color_f3691f));
        // mTvDes gets only a color here; this adapter never sets its text.
        holder.mTvDes.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_f3691f, R.color.color_f3691f));

    }

    @Override
    public long getItemId(int position) {
        // IDs are simply positions, so they follow an item's place in the list, not the item
        // itself.
        return position;
    }

    @Override
    public int getItemCount() {
        return mCarMarketList == null ? 0 : mCarMarketList.size();
    }

    /**
     * Holds one row's views. The constructor fills them by injection, so every field is set once
     * it returns.
     */
    class SeriesHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_car_market)
        ImageView mImageView;                                           // 车系图片

        @InjectView(R.id.tv_car_series_name)
        TextView mTvSeriesName;                                           //车名称

        @InjectView(R.id.tv_guide_price)
        TextView mTvGuidePrice;                                                 //参考价格

        @InjectView(R.id.view_divider)
        View mViewDivider;

        @InjectView(R.id.tv_des_price)
        TextView mTvDes;

        @InjectView(R.id.item_car_market)
        RelativeLayout mRLayout;

        public SeriesHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
