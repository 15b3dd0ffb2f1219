/*
 * Shows color groups in a RecyclerView with sticky section headers, starting with a default entry.
 * The constructor and update both copy the group list, insert ColorModel.DEFAULT_INSTANCE at its
 * front, and flatten it through the base class's build into items, which mixes section headers and
 * colors. getItemViewType chooses the holder by whether an entry is a SectionHeader. Binding marks
 * the color equal to currentColor as selected, or position 0 when no color is set, and passes taps
 * to the listener. A tap does not change currentColor; the highlight moves only when update is
 * called with a color.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ColorGroupModel;
import com.dorrorel.activity.model.ColorModel;
import com.dorrorel.activity.ui.adapter.base.BaseStickyAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.fragment.CarImageColorsFragment;

import java.util.ArrayList;
import java.util.List;

public class CarImageColorsAdapter extends BaseStickyAdapter {

    /**
     * Type of SectionHeader entries, bound with SectionHolder.
     */
    private static final int VIEW_TYPE_SECTION = 0;

    /**
     * Type of all other entries, which are bound as ColorModel with ItemHolder.
     */
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Flattened rows produced by build; declared with a wildcard because it mixes headers and
     * colors.
     */
    @NonNull
    private List<?> items;
    @NonNull
    private CarImageColorsFragment.ColorSelectedListener listener;
    /**
     * Null means nothing is chosen, so the entry at position 0 is shown as selected.
     */
    @Nullable
    ColorModel currentColor;

    public CarImageColorsAdapter(@NonNull List<ColorGroupModel> data,
                                 @NonNull CarImageColorsFragment.ColorSelectedListener listener) {
        // Copies the list so that inserting the default entry leaves the caller's list unchanged.
        List<ColorGroupModel> res = new ArrayList<>(data);
        addStickyItem(res);
        items = build(res);
        this.listener = listener;
    }

    /**
     * Replaces both the rows and the selection, then redraws every row.
     */
    public void update(@NonNull List<ColorGroupModel> data, @Nullable ColorModel color) {
        List<ColorGroupModel> res = new ArrayList<>(data);
        addStickyItem(res);
        items = build(res);
        currentColor = color;
        notifyDataSetChanged();
    }

    /**
     * Uses a raw List so that a ColorModel can be inserted into a list of groups. Index 0 puts it
     * ahead of every group.
     */
    private void addStickyItem(@NonNull List res) {
        res.add(0, ColorModel.DEFAULT_INSTANCE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEW_TYPE_SECTION) {
            viewHolder = new SectionHolder(inflater.inflate(R.layout.layout_pinner_grey, parent, false));
        } else {
            viewHolder = new ItemHolder(inflater.inflate(R.layout.car_image_colors_item, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any entry that is not a SectionHeader is cast to ColorModel below, so items may hold
        // only those two kinds.
        final Object item = getItem(position);

        if (getItemViewType(position) == VIEW_TYPE_SECTION) {
            final ColorGroupModel model = (ColorGroupModel) item;
            ((SectionHolder)holder).mTvPinner.setText(model.text());

            setParams(holder.itemView, model, true);
        } else {
            /**
             * RULE COLOR SELECTED
             * if no color is selected, the default item at position 0 is selected
             * otherwise the item equal to the current color is selected
             */
            final ColorModel color = (ColorModel) item;
            ((ItemHolder)holder).mVIndicator.setSelected(currentColor == null && position == 0 || color.equals(currentColor));
            ((ItemHolder)holder).mTvColorName.setSelected((currentColor == null && position == 0) || color.equals(currentColor));

            /**
             * RULE TEXT SHOWING
             * show the color name text label
             */
            ((ItemHolder)holder).mTvColorName.setText(color.getColorName());
            /**
             * RULE COLOR DRAWABLE
             * if it is the default color, will not show color drawable, else show THE color
             */
            if (!color.isDefaultInstance()) {
                ((ItemHolder)holder).mIvColor.setImageDrawable(new ColorDrawable(color.getColor()));
                ((ItemHolder)holder).mIvColor.setVisibility(View.VISIBLE);
            } else {
                ((ItemHolder)holder).mIvColor.setVisibility(View.INVISIBLE);
            }

            setParams(holder.itemView, color, false);

            // Passes the bound model itself to the listener; the listener is required to be
            // non-null by the constructor's annotation.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    listener.onColorSelected((ColorModel) item);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        return (object instanceof SectionHeader) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    /**
     * No bounds check, so a position outside items throws from List.get.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fields must not be private, because ButterKnife.inject fills them through the generated
     * injector.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.iv_color)
        ImageView mIvColor;
        @InjectView(R.id.tv_color_name)
        TextView mTvColorName;
        @InjectView(R.id.v_indicator)
        View mVIndicator;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holds the header text view, filled by ButterKnife.inject.
     */
    public static class SectionHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_pinner)
        TextView mTvPinner;
        public SectionHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
