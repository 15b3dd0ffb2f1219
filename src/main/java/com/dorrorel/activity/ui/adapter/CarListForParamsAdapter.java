/*
 * Lists cars grouped under sticky headers and lets the user pick one, showing the car whose id
 * equals carId in the color_c2c2c2 colors. The constructor flattens the sub-series through the
 * base class's build into data, mixing SectionHeader and Car entries, and getItemViewType tells
 * them apart. Binding fills the name, the engine and transmission, and either the price or the
 * no-price label. A tap forwards the car to the listener, then stores its id in carId and redraws,
 * so the picked row takes the alternate colors and the previous one gets the normal colors back.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SubSeriesForParams;
import com.dorrorel.activity.ui.adapter.base.BaseStickyAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.utils.NumberUtils;
import com.dorrorel.activity.utils.UiUtils;

import java.util.List;

public class CarListForParamsAdapter extends BaseStickyAdapter {
    /**
     * May be null; taps then do nothing at all, and carId is not updated either.
     */
    private Listener listener;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CHILD = 1;

    /**
     * Flattened rows of SectionHeader and SubSeriesForParams.Car entries, in the order build
     * produces.
     */
    private List<?> data;
    /**
     * Id of the current car; isEnable compares every car row against it.
     */
    private int carId;

    public CarListForParamsAdapter(List<SubSeriesForParams> data, int carId, Listener listener) {
        this.data = build(data);
        this.listener = listener;
        this.carId = carId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_HEADER) {
            viewHolder = new Header(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pinner_car_list, parent, false));
        } else {
            viewHolder = new Item(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_list_for_params, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Used only to resolve the themed text colors below.
        final Context context = holder.itemView.getContext();

        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            SectionHeader header = (SectionHeader) data.get(position);
            ((Header) holder).mText.setText(header.text());

            setParams(holder.itemView, header, true);
        } else {
            final SubSeriesForParams.Car item = (SubSeriesForParams.Car) data.get(position);

            ((Item) holder).mTextName.setText(item.getCarName());
            ((Item) holder).mTextParams.setText(item.getEngine() + " " + item.getTransmission());
            // The price text is shown only when the digits extracted from the guide price come to
            // a nonzero value; otherwise the no-price label is shown instead.
            if (NumberUtils.extractDigitsFromString(item.getGuidePrice()) == 0d) {
                ((Item) holder).mTextPrice.setVisibility(View.GONE);
                ((Item) holder).mTextNoPrice.setVisibility(View.VISIBLE);
            } else {
                ((Item) holder).mTextPrice.setVisibility(View.VISIBLE);
                ((Item) holder).mTextNoPrice.setVisibility(View.GONE);
                ((Item) holder).mTextPrice.setText(item.getGuidePrice());
            }

            setParams(holder.itemView, item, false);
            ((Item) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (listener != null) {
                        listener.onSelect(item);
                        carId = item.getCarId();
                        CarListForParamsAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            // Only the name, parameter and price colors change here; the no-price label keeps its
            // color from the layout.
            boolean isEnable = isEnable(position);
            if (isEnable) {
                ((Item) holder).mTextName.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_grey_of_content, R.color.text_color_grey_of_content_white));
                ((Item) holder).mTextParams.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_f3691f, R.color.color_f3691f));
                ((Item) holder).mTextPrice.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_f3691f, R.color.color_f3691f));
            } else {
                ((Item) holder).mTextName.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_c2c2c2, R.color.color_c2c2c2));
                ((Item) holder).mTextParams.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_c2c2c2, R.color.color_c2c2c2));
                ((Item) holder).mTextPrice.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_c2c2c2, R.color.color_c2c2c2));
            }

        }
    }

    /**
     * Headers always count as enabled. A car is enabled unless its id equals carId, so for example
     * with carId 5 only cars with id 5 are disabled.
     */
    public boolean isEnable(int position) {
        Object object = data.get(position);
        if (object instanceof SubSeriesForParams.Car) {
            return ((SubSeriesForParams.Car) object).getCarId() != carId;
        }

        return true;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The local variable shadows the field of the same name.
        Object data = this.data.get(position);
        return data instanceof SectionHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CHILD;
    }

    class Header extends RecyclerView.ViewHolder {
        public Header(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @InjectView(R.id.text_pinner)
        TextView mText;
    }

    class Item extends RecyclerView.ViewHolder {
        public Item(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.text_params)
        TextView mTextParams;
        @InjectView(R.id.text_price)
        TextView mTextPrice;
        @InjectView(R.id.text_no_price)
        TextView mTextNoPrice;
    }

    /**
     * Called with the tapped car before the adapter records it as the current one.
     */
    public interface Listener {
        void onSelect(SubSeriesForParams.Car car);
    }
}
