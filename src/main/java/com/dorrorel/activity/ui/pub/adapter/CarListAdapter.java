/*
 * Shows cars grouped by sub-series in a sectioned list, with section headers drawn from the
 * section layout and text id given below. The constructor and update turn the sub-series into the
 * flat items list. Three setters hold display state (checked id, path source, chosen ids) that is
 * read only while rows bind, so they must be set before the list binds or refreshes. With path
 * source 1 or -1 the checked car's name turns blue; otherwise cars whose ids are in chosenIds are
 * greyed and made unclickable.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends SuperSlimAdapterImpl<CarListAdapter.CarListHolder> {

    private final List<Object> items = new ArrayList<>();
    /**
     * Minus one means no car is checked; indexOfCheckedId treats any value of zero or below the
     * same way.
     */
    private long checkedId = -1;
    private int pathSource;
    /**
     * May stay null; containsId then reports no match, so no row is greyed.
     */
    private long[] chosenIds;

    public CarListAdapter(List<CarSubSeries> subSeries) {
        List<Object> objects = build(subSeries);
        items.addAll(objects);
    }

    /**
     * Replaces every item and redraws the whole list, so positions found earlier by
     * indexOfCheckedId may no longer hold.
     */
    public void update(List<CarSubSeries> subSeries) {
        items.clear();
        List<Object> objects = build(subSeries);
        items.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * None of the setters notify the adapter; new values only show on rows bound afterwards.
     */
    public void setCheckedId(long checkedId) {
        this.checkedId = checkedId;
    }

    public void setPathSource(int pathSource) {
        this.pathSource = pathSource;
    }

    public void setChosenIds(long[] chosenIds) {
        this.chosenIds = chosenIds;
    }

    /**
     * Returns the position of the first Car with this id, or 0 when the id is zero or negative or
     * no Car matches. For example, id 0 returns 0 without scanning, and an unknown id also returns
     * 0, so a caller cannot tell the first row from no match.
     */
    public int indexOfCheckedId(long checkedId) {
        if (checkedId <= 0) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof Car && checkedId == ((Car) o).getId()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A negative position yields null, which makes onBindViewHolder return early; a position
        // past the end still throws from the list.
        if (position < 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    protected CarListHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context rather than the passed inflater, and not
        // attached, since the RecyclerView attaches it.
        return new CarListHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_result_car_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarListHolder holder, int position) {
        // The cast assumes the item at a bound position is a Car.
        Car car = (Car) getItem(position);
        if (car == null) return;
        holder.onBindView(context, car);
        // path sources 1 and -1 show the checked car instead of greying out already chosen ones
        if (pathSource == 1 || pathSource == -1) {
            holder.itemView.setClickable(true);
        } else if (containsId(car.getId())) {
            holder.itemView.setClickable(false);
            holder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
            holder.mTvPrice.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
            holder.mTvLevel.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
        } else {
            holder.itemView.setClickable(true);
            holder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            // The price colour follows the car's sale type instead of a theme colour.
            holder.mTvPrice.setTextColor(SaleTypeUtil.getColor(context, car.getSaleType()));
            holder.mTvLevel.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
        }
    }

    /**
     * Casts without a null check, so it expects a valid position holding a Car.
     */
    private boolean isChecked(int position) {
        Car car = (Car) getItem(position);
        return car.getId() == checkedId;
    }

    private boolean containsId(long id) {
        return containsId(chosenIds, id);
    }

    /**
     * Linear scan; null or empty arrays count as not chosen.
     */
    private boolean containsId(long[] ids, long id) {
        if (ids == null || ids.length == 0) {
            return false;
        }
        for (long temp : ids) {
            if (temp == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_white_background;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    /**
     * An inner class, so the holder can read the adapter's pathSource and call isChecked.
     */
    class CarListHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Car> {
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView mTvPrice;
        @BindView(com.dorrorel.comp.club.R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.view_indicator)
        View mViewIndicator;
        @BindView(R.id.iv_price_issaving)
        ImageView mIvSaving;

        CarListHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching view binding, which throws if a view
            // is missing.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Car car) {
            mTvName.setText(TextExtensionKt.isEmpty(car.getName()) ? "" : car.getName());
            mTvPrice.setText(TextExtensionKt.isEmpty(car.getPrice()) ? "" : car.getPrice());
            // Builds the spec line from engine and transmission. For example, "1.5T" and "CVT"
            // give "1.5T CVT", engine alone gives "1.5T " with a trailing space, and neither gives
            // an empty string.
            String param = "";
            if (!TextExtensionKt.isEmpty(car.getEngine())) {
                param += car.getEngine() + " ";
            }
            if (!TextExtensionKt.isEmpty(car.getTransmission())) {
                param += car.getTransmission();
            }
            mTvLevel.setText(param);

            mViewIndicator.setVisibility(View.INVISIBLE);
            if (pathSource == 1 || pathSource == -1) {
                // The row's position comes from getAdapterPosition, so the highlight matches the
                // holder's current place in the list.
                if (isChecked(getAdapterPosition())) {
                    mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                } else {
                    mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                }
            }
            // GONE hides the icon without keeping its space.
            mIvSaving.setVisibility(car.isSaving() ? View.VISIBLE : View.GONE);
        }
    }
}
