/*
 * Shows a fixed list of car image colors in a recycler list, one row per CarImageColorModel. The
 * list is copied once in the constructor and never changed afterwards, so getItem, getCount and
 * binding all read the same snapshot. Each row's holder binds its views through annotations and
 * draws the color name, the selection mark and the color swatch from its model.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarImageColorModel;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarColorListAdapter extends SmartRecyclerAdapter<CarImageColorModel, CarColorListAdapter.ColorHolder> {
    private final List<CarImageColorModel> mColorList = new ArrayList<>();

    /**
     * A null list gives an empty adapter with a count of zero rather than an exception.
     */
    public CarColorListAdapter(List<CarImageColorModel> colorList) {
        if (colorList != null) {
            mColorList.addAll(colorList);
        }
    }

    @Override
    protected ColorHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ColorHolder(inflater.inflate(R.layout.item_car_color_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ColorHolder holder, int position) {
        holder.onBindView(context, mColorList.get(position));
    }

    @Override
    public CarImageColorModel getItem(int position) {
        return mColorList.get(position);
    }

    @Override
    public int getCount() {
        return mColorList.size();
    }

    class ColorHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarImageColorModel> {
        @BindView(R.id.tv_color)
        TextView mTvColor;
        /**
         * tv_name comes from com.dorrorel.data.R, not the app's R.
         */
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.rl_color)
        RelativeLayout mRvColor;
        @BindView(R.id.image_radio)
        ImageView mImageRadio;

        public ColorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarImageColorModel model) {
            mTvName.setText(model.getColorName());
            // An unselected model removes the radio mark from the layout entirely instead of only
            // making it invisible.
            mImageRadio.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
            // A color id of 0 hides the whole swatch area and skips parsing the color.
            if (model.getColorId() == 0) {
                mRvColor.setVisibility(View.GONE);
            } else {
                mRvColor.setVisibility(View.VISIBLE);
                // An empty color string leaves the swatch background unchanged. A non-empty one
                // must be in a form Color.parseColor accepts, such as "#FF0000", or it throws
                // IllegalArgumentException.
                if (!TextUtil.isEmpty(model.getColor())) {
                    mTvColor.setBackgroundColor(Color.parseColor(model.getColor()));
                }
            }
        }
    }
}
