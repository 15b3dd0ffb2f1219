/*
 * A RecyclerView adapter that shows one row per inner list of car-series models, binding only the
 * first model of each list: its image, loaded through Picasso with rounded corners, its name, a
 * price or price range, and a car count. The adapter is itself the click listener for every row,
 * and it passes the model stored in the clicked view's tag on to an optional
 * CarConditionResultListener. Pausing and resuming image loads acts on Picasso requests carrying
 * the tag given to setLoadImageTag.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarConditionCarSeriesModel;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.util.ArrayList;

public class CarConditionResultAdapter extends RecyclerView.Adapter<CarConditionResultAdapter.ViewHolder> implements View.OnClickListener{

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Each outer entry is one row; lists with no elements bind nothing.
     */
    private ArrayList<ArrayList<CarConditionCarSeriesModel>> mData;
    private CarConditionResultListener mCarConditionResultListener;
    private int mPlaceResId, mRadius;
    private String mLoadImageTag;

    public CarConditionResultAdapter(Context context, ArrayList<ArrayList<CarConditionCarSeriesModel>> data){
        mData = data;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Uses the placeholder from the current theme's attribute, falling back to the white
        // default drawable.
        mPlaceResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default, R.drawable.ic_place_holder_default_white);
        mRadius = context.getResources().getDimensionPixelSize(R.dimen.radius);
    }

    public void setListener(CarConditionResultListener listener){
        mCarConditionResultListener = listener;
    }

    public void addData(ArrayList<ArrayList<CarConditionCarSeriesModel>> data){
        // Appends to the same list object the constructor received, so that list must be non-null
        // here; the refresh runs even when nothing was added.
        if (null != data && data.size() > 0) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setLoadImageTag(String tag) {
        mLoadImageTag = tag;
    }

    public void parseLoadImage() {
        // Does nothing until a non-empty tag has been set.
        if(!TextUtil.isEmpty(mLoadImageTag)) Picasso.with(mContext).pauseTag(mLoadImageTag);
    }

    public void resumeLoadImage() {
        if(!TextUtil.isEmpty(mLoadImageTag)) Picasso.with(mContext).resumeTag(mLoadImageTag);
    }

    @Override
    public void onClick(View view) {
        // The trace call comes before the listener check, so every click is recorded even when
        // nobody handles it.
        NBSEventTrace.onClickEvent(view);
        if(mCarConditionResultListener == null) return;
        // The tags read here are set in onBindViewHolder, and only when a listener existed at bind
        // time.
        if (view.getId() == R.id.bt_cars) {
            mCarConditionResultListener.showCars((CarConditionCarSeriesModel) view.getTag());
        } else if (view.getId() == R.id.rl_layout){
            mCarConditionResultListener.openCarSeries((CarConditionCarSeriesModel) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView price;
        TextView cars;
        View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_layout);
            image = (ImageView)itemView.findViewById(R.id.iv);
            title = (TextView)itemView.findViewById(R.id.tv_title);
            price = (TextView)itemView.findViewById(R.id.tv_price);
            cars = (TextView)itemView.findViewById(R.id.bt_cars);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.car_condition_result_item, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ArrayList<CarConditionCarSeriesModel> alItems = mData.get(position);
        if(alItems.size() > 0) {
            CarConditionCarSeriesModel itemData = alItems.get(0);
            if (!TextUtil.isEmpty(itemData.getSeriesImg())) {
                // Both the loading and error states show the themed placeholder; fit defers the
                // load until the target view has a measured size.
                Picasso.with(mContext).load(itemData.getSeriesImg())
                        .placeholder(mPlaceResId)
                        .error(mPlaceResId)
                        .transform(new RadiusTransformation(mRadius, 0))
                        .centerCrop()
                        .fit()
                        .into(holder.image);
            } else {
                // Resets the image so a recycled holder does not keep the previous row's picture.
                holder.image.setImageResource(mPlaceResId);
            }

            holder.title.setText(itemData.getSeriesName());
            // Whole values print without a trailing ".0", so 12.0 becomes "12" while 12.5 stays
            // "12.5"; the two strings are compared after formatting.
            String priceLowLeft = !isDecimalpoint(itemData.getSeriesPriceLow()) ?
                                        String.valueOf((long)itemData.getSeriesPriceLow()) : String.valueOf(itemData.getSeriesPriceLow());
            String priceHighLeft = !isDecimalpoint(itemData.getSeriesPriceHigh()) ?
                    String.valueOf((long)itemData.getSeriesPriceHigh()) : String.valueOf(itemData.getSeriesPriceHigh());
            // Equal low and high prices show a single price instead of a range.
            if (priceLowLeft.equals(priceHighLeft)) {
                holder.price.setText(mContext.getString(R.string.text_condition_result_list_item_equal_price, priceLowLeft));
            } else {
                holder.price.setText(mContext.getString(R.string.text_condition_result_list_item_price, priceLowLeft, priceHighLeft));
            }

            // A count of zero or below clears the text so a recycled view keeps no stale number.
            if (itemData.getCarNumber() > 0) {
                holder.cars.setText(mContext.getString(R.string.text_condition_result_list_item_numbers, itemData.getCarNumber()));
            } else {
                holder.cars.setText("");
            }

            // A listener set after a row is bound only takes effect once that row is bound again.
            if(mCarConditionResultListener != null){
                holder.cars.setTag(itemData);
                holder.layout.setTag(itemData);
                holder.cars.setOnClickListener(this);
                holder.layout.setOnClickListener(this);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    public interface CarConditionResultListener{
        void openCarSeries(CarConditionCarSeriesModel carModel);
        void showCars(CarConditionCarSeriesModel carModel);

    }

    /**
     * True only for non-integer values, for example 3.5 % 1 gives 0.5, while 4.0 % 1 and -2.0 % 1
     * both give 0.
     */
    private boolean isDecimalpoint(double data){
        return data % 1 != 0;
    }

}
