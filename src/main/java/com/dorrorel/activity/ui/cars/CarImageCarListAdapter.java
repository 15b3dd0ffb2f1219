/*
 * Feeds a sectioned RecyclerView with one header row followed by car rows, and tracks which car id
 * is currently marked. The constructor puts a CarImageSetModel placeholder at index 0 of the
 * input, passes that list through build(), and keeps the result. getViewType then treats position
 * 0 as the header and every other position as a car row. Each row type has a holder whose
 * onBindView fills text, theme colours and the indicator from the adapter's mCheckedId and item
 * click listener, so setCheckedId and setOnItemClick need to be called before rows bind.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarImageSetModel;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class CarImageCarListAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = VIEW_TYPE_HEADER + 1;
    /**
     * Id of the synthetic Car sent by a header click; it is not above zero, which is the same
     * condition that shows the header's indicator.
     */
    private static final int ALL_CAR_ID = 0;

    protected final List<Object> mItems;
    /**
     * Read only when a row binds; setting it does not refresh rows already on screen.
     */
    private long mCheckedId;

    /**
     * A listener implementing this also receives header clicks; a plain OnItemClickListener leaves
     * the header unclickable.
     */
    public interface ClickListener extends OnItemClickListener<Object> {
        void onAllCarClick(Car item);
    }

    public CarImageCarListAdapter(List mItems) {
        this.mItems = new ArrayList<>();

        if (null == mItems) {
            mItems = new ArrayList<>();
        }
        // The header placeholder is inserted into the caller's list itself, so a non-null argument
        // grows by one element.
        mItems.add(0, new CarImageSetModel());
        final List<Object> items = build(mItems);
        this.mItems.clear();
        this.mItems.addAll(items);
    }

    public void setCheckedId(long checkedId) {
        mCheckedId = checkedId;
    }

    /**
     * Linear scan for the first Car whose id equals checkedId. With that Car at index 3 it returns
     * 3; with no match it returns 0, the header position.
     */
    public int indexOfCheckedId(long checkedId) {
        for (int i = 0; i < mItems.size(); i++) {
            final Object item = mItems.get(i);
            if (item instanceof Car && checkedId == ((Car) item).getId()) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    @Override protected int getSectionLayoutId() {
        return R.layout.layout_section_secondary_background;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new ViewHeaderHolder(inflater.inflate(R.layout.item_car_image_car_header, parent, false));
        }
        return new ViewNormalHolder(inflater.inflate(R.layout.item_car_result_car_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The holder is not touched when the item's class does not fit the row type.
        if (getViewType(position) == VIEW_TYPE_HEADER) {
            if (getItem(position) instanceof CarImageSetModel)
                ((ViewHeaderHolder) holder).onBindView(context, (CarImageSetModel) getItem(position));
        } else {
            if (getItem(position) instanceof Car)
                ((ViewNormalHolder) holder).onBindView(context, (Car) getItem(position));
        }
    }

    class ViewHeaderHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarImageSetModel> {
        @BindView(R.id.view_indicator) View mViewIndicator;
        @BindView(com.dorrorel.data.R.id.tv_name) TextView mTvName;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarImageSetModel item) {
            mTvName.setText(context.getString(R.string.text_all_car_series));

            final OnItemClickListener<Object> itemClickListener = getItemClickListener();
            // The click listener is set or cleared on every bind, so a recycled header never keeps
            // a stale handler.
            if (itemClickListener instanceof ClickListener) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Car car = new Car();
                        car.setId(ALL_CAR_ID);
                        ((ClickListener) itemClickListener).onAllCarClick(car);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }

            mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            // The header is marked when no car is checked, that is when mCheckedId is 0 or
            // negative, such as the -1 the fragment uses by default.
            mViewIndicator.setVisibility(mCheckedId > 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    class ViewNormalHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Car> {

        @BindView(com.dorrorel.data.R.id.tv_name) TextView mTvName;

        @BindView(com.dorrorel.comp.club.R.id.tv_level) TextView mTvLevel;
        @BindView(com.dorrorel.comp.club.R.id.tv_price) TextView mTvPrice;

        @BindView(R.id.view_indicator) View mViewIndicator;


        public ViewNormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Car item) {
            mTvPrice.setVisibility(View.GONE);

            mTvName.setText(item.getName());
            // The level line is the engine and then the transmission, joined by one space: "X" and
            // "Y" give "X Y".
            mTvLevel.setText(item.getEngine() + " " + item.getTransmission());

            mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            mTvLevel.setTextColor(ThemeUtil.getColor(context, R.attr.color_orange, R.color.color_orange));

            // Only the row whose Car id equals mCheckedId shows its indicator, which complements
            // the header's test on mCheckedId > 0.
            mViewIndicator.setVisibility(mCheckedId == item.getId() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getViewType(int position) {
        // The header type depends on position alone, matching the placeholder the constructor puts
        // at index 0.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }
}
