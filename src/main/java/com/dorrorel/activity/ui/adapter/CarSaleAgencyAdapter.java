/*
 * Lists car sale agencies and shows either a price with a calculator shortcut or a distance,
 * depending on `setSortByDistance`. Each row's right area, buttons and content layout carry that
 * row's agency as tag, so the click handlers can pass the correct model to the listener set
 * through `setOnClickListener`. `dial` also opens a phone dialog itself. `update` and `clear`
 * refill or empty the backing list in place and refresh the list. The sort and stop-sale flags are
 * read only in `getView`, so changing them shows only after a refresh.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarSaleAgencySetModel;
import com.dorrorel.activity.utils.NumberUtils;
import com.dorrorel.activity.utils.PhoneUtils;

import java.util.ArrayList;

public class CarSaleAgencyAdapter extends BaseAdapter {

    /**
     * When true, rows show the distance, hide the calculator icon and make its area unclickable.
     */
    private boolean mSortByDistance;
    private ArrayList<CarSaleAgencySetModel.CarSaleAgencyModel> mData;
    /**
     * When true, the ask-price button is disabled on every row.
     */
    private boolean mStopSale;

    /**
     * The list is kept by reference, so later `update` and `clear` calls also change the caller's
     * list.
     */
    public CarSaleAgencyAdapter(ArrayList<CarSaleAgencySetModel.CarSaleAgencyModel> data) {
        mData = data;
    }

    /**
     * `data` must not be null, since `addAll` reads it; the existing list is reused rather than
     * replaced.
     */
    public void update(ArrayList<CarSaleAgencySetModel.CarSaleAgencyModel> data) {
        if (null == mData) {
            mData = new ArrayList<CarSaleAgencySetModel.CarSaleAgencyModel>();
        } else {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setSortByDistance(boolean sortByDistance) {
        this.mSortByDistance = sortByDistance;
    }

    public void setStopSale(boolean stopSale) {
        this.mStopSale = stopSale;
    }

    /**
     * Does nothing, and skips the refresh, if no list was ever set.
     */
    public void clear() {
        if (null != mData) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view can be shown before any data arrives.
        return null == mData ? 0 : mData.size();
    }

    @Override
    public CarSaleAgencySetModel.CarSaleAgencyModel getItem(int position) {
        return mData.get(position);
    }

    /**
     * Uses the agency id, so ids follow the agency rather than the row position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getAgencyId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Context context = parent.getContext();
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_series_sale_agency, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarSaleAgencySetModel.CarSaleAgencyModel agencyModel = getItem(position);
        if (mSortByDistance) {
            Float distance = agencyModel.getDistance();
            // Comparing against this exact value hides the distance text; any other value is
            // rounded to two decimals. The `Float` is unboxed for the comparison, so a null
            // distance throws.
            if (distance == 2.1474836E9F) {
                holder.mTextPrice.setVisibility(View.GONE);
            } else {
                String distanceStr = NumberUtils.getRoundStringSubZeroAndDot(distance, 2);
                holder.mTextPrice.setText(context.getString(R.string.text_distance_mask, distanceStr));
                holder.mTextPrice.setVisibility(View.VISIBLE);
            }
            // Both branches set the calculator icon, clickability and price visibility, because a
            // recycled row may still carry the other mode's state.
            holder.mImageCalculator.setVisibility(View.GONE);
            holder.mViewRight.setClickable(false);
        } else {
            holder.mTextPrice.setText(agencyModel.getPriceStr());
            holder.mTextPrice.setVisibility(View.VISIBLE);
            holder.mImageCalculator.setVisibility(View.VISIBLE);
            holder.mViewRight.setClickable(true);
        }
        holder.mTextAddress.setText(agencyModel.getAddress());

        // The right padding on the name keeps room for the elite badge; the else branch resets it,
        // because recycled views keep the padding from their last row.
        if (agencyModel.isElite()) {
            int eliteWidth = context.getResources().getDimensionPixelSize(R.dimen.car_series_agency_name_size_of_padding_right);
            holder.mTextName.setPadding(0, 0, eliteWidth, 0);
            holder.mTextElite.setVisibility(View.VISIBLE);
        } else {
            holder.mTextName.setPadding(0, 0, 0, 0);
            holder.mTextElite.setVisibility(View.GONE);
        }
        holder.mTextName.setText(agencyModel.getAgencyName());

        // The click handlers read the agency from these tags rather than from a position.
        holder.mViewRight.setTag(agencyModel);
        holder.mBtnAskPrice.setTag(agencyModel);
        holder.mBtnDial.setTag(agencyModel);
        holder.mLayoutContent.setTag(agencyModel);

        holder.mBtnAskPrice.setEnabled(!mStopSale);

        // Hides the divider under the last row only.
        if (position == getCount() - 1) {
            holder.mViewDivider.setVisibility(View.GONE);
        } else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Injection happens in the constructor. Being an inner class, the holder reads the adapter's
     * current `mListener` at click time, so a listener set later still applies to existing rows.
     */
    class ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.view_right)
        View mViewRight;
        @InjectView(R.id.text_price)
        TextView mTextPrice;
        @InjectView(R.id.image_calculator)
        ImageView mImageCalculator;
        @InjectView(R.id.text_address)
        TextView mTextAddress;
        @InjectView(R.id.layout_content)
        View mLayoutContent;
        @InjectView(R.id.text_elite)
        TextView mTextElite;
        @InjectView(R.id.btn_ask_price)
        Button mBtnAskPrice;
        @InjectView(R.id.btn_dial)
        Button mBtnDial;
        @InjectView(R.id.view_divider)
        View mViewDivider;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Forwards the tagged agency; nothing happens without a listener.
         */
        @OnClick(R.id.view_right)
        public void openCalculator(View view) {
            CarSaleAgencySetModel.CarSaleAgencyModel agency = (CarSaleAgencySetModel.CarSaleAgencyModel) view.getTag();
            if (null != mListener) {
                mListener.openCalculator(agency);
            }
        }

        /**
         * The listener is told first, but the phone dialog opens whether or not a listener is set,
         * using the agency's telephone and `isExt` flag.
         */
        @OnClick(R.id.btn_dial)
        public void dial(View view) {
            if (null != mListener) {
                mListener.callPhone();
            }
            CarSaleAgencySetModel.CarSaleAgencyModel agency = (CarSaleAgencySetModel.CarSaleAgencyModel) view.getTag();
            Context context = view.getContext();
            PhoneUtils.showPhoneDialog(context, agency.getTelephone(), agency.isExt());
        }

        /**
         * Forwards the tagged agency. Clicks cannot arrive while stop-sale has disabled the
         * button.
         */
        @OnClick(R.id.btn_ask_price)
        public void askPrice(View view) {
            CarSaleAgencySetModel.CarSaleAgencyModel agency = (CarSaleAgencySetModel.CarSaleAgencyModel) view.getTag();
            if (null != mListener) {
                mListener.askPrice(agency);
            }
        }
    }

    /**
     * Null until `setOnClickListener` is called; each handler checks for null before calling it.
     */
    private OnClickListener mListener;

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for row clicks. `callPhone` gets no agency, because `dial` shows the dialog
     * itself.
     */
    public interface OnClickListener {
        void openCalculator(CarSaleAgencySetModel.CarSaleAgencyModel model);

        void askPrice(CarSaleAgencySetModel.CarSaleAgencyModel model);

        void callPhone();
    }

}
