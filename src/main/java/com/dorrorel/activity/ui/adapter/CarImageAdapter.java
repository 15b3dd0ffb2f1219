/*
 * Drives a RecyclerView of car images grouped by category, in a single list that mixes category
 * headers and image entries. The constructor either builds a sectioned list or flattens every
 * category's children with no headers. getItemViewType classifies each position by whether its
 * object is a SectionHeader, and the two create and bind paths inflate and fill a header or an
 * image cell to match. Clicks on a header's view-more link or on an image go to the required
 * listener. getImages gathers the large-image URLs of every image entry in list order.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarImageCategoryModel;
import com.dorrorel.activity.ui.adapter.base.BaseStickyAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.util.ArrayList;
import java.util.List;

public class CarImageAdapter extends BaseStickyAdapter {

    /**
     * The returned view type decides both the layout inflated and the cast made during binding, so
     * the two paths must agree.
     */
    public static final int VIEW_TYPE_SECTION = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Marked NonNull, so the click handlers call it without a null check.
     */
    @NonNull
    private Listener listener;
    /**
     * Holds header objects and CarImageModel entries side by side. Adapter positions index it
     * directly.
     */
    private List<Object> items;

    /**
     * With section true, the list comes from build. Otherwise the children of each category are
     * concatenated in order with no headers, so every position is an image. In that branch a null
     * categoryModels fails in the loop.
     */
    public CarImageAdapter(List<CarImageCategoryModel> categoryModels, boolean section, @NonNull Listener listener) {
        if (section)
            items = build(categoryModels);
        else {
            items = new ArrayList<>();
            for (CarImageCategoryModel model : categoryModels) {
                items.addAll(model.getChildren());
            }
        }
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_SECTION) {
            View itemView = inflater.inflate(R.layout.layout_pinner_car_image, parent, false);
            holder = new SectionHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_grid_car_series_image_refactor, parent, false);
            holder = new ItemHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // The branch taken and the casts below depend on getItemViewType. A header must be a
        // CarImageCategoryModel, and every other entry must be a CarImageModel.
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_SECTION) {
            final CarImageCategoryModel item = (CarImageCategoryModel) getItem(position);
            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.mTextPinner.setText(item.text());
            sectionHolder.mTvCountMask.setText(context
                    .getString(R.string.text_image_count_mask, item.getImageCount()));
            // The link hides when the count is below 6: 5 images hides it and 6 shows it.
            // INVISIBLE keeps its space, so the header layout does not shift.
            sectionHolder.mTvViewMore.setVisibility(item.getImageCount() < 6 ? View.INVISIBLE : View.VISIBLE);
            sectionHolder.mTvViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    listener.onMoreClicked(item);
                }
            });
        } else {
            final CarImageCategoryModel.CarImageModel carImageModel = (CarImageCategoryModel.CarImageModel) getItem(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            int placeholder = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small,
                    R.drawable.ic_place_holder_default_small_white);
            // For an empty URL, any pending Picasso load aimed at this recycled view is cancelled
            // first. Without that, an older request could finish later and replace the placeholder
            // with another entry's image.
            if (TextUtil.isEmpty(carImageModel.getImageNormal())) {
                Picasso.with(context).cancelRequest(itemHolder.mImage);
                itemHolder.mImage.setImageResource(placeholder);
            } else {
                // The corner radius is read from the dimension resource in pixels and passed to
                // the rounding transformation for the loaded image.
                int radius = context.getResources().getDimensionPixelSize(R.dimen.radius);
                Picasso.with(context).load(carImageModel.getImageNormal())
                        .placeholder(placeholder)
                        .error(placeholder)
                        .fit()
                        .transform(new RadiusTransformation(radius, 0))
                        .into(itemHolder.mImage);
            }
            // The handler is reattached on every bind, so a recycled cell reports its current
            // entry.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    listener.onItemClicked(carImageModel);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Any SectionHeader object counts as a header, and everything else counts as an image
        // entry.
        return item instanceof SectionHeader ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    /**
     * Headers are skipped, so an index into the result is not an adapter position. For example,
     * [header, a, b, header, c] gives a, b and c at indices 0, 1 and 2, though they sit at
     * positions 1, 2 and 4.
     */
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            Object o = items.get(i);
            if (o instanceof CarImageCategoryModel.CarImageModel) {
                images.add(((CarImageCategoryModel.CarImageModel) o).getImageBig());
            }
        }
        return images;
    }

    /**
     * onItemClicked receives the tapped image entry. onMoreClicked receives the category whose
     * view-more link was tapped.
     */
    public interface Listener {
        void onItemClicked(CarImageCategoryModel.CarImageModel carImageModel);

        void onMoreClicked(CarImageCategoryModel categoryModel);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image)
        ImageView mImage;

        /**
         * Binds mImage on construction through ButterKnife, so onBindViewHolder can use it right
         * away.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public static class SectionHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_pinner)
        TextView mTextPinner;
        @InjectView(R.id.tv_count_mask)
        TextView mTvCountMask;
        @InjectView(R.id.tv_view_more)
        TextView mTvViewMore;

        /**
         * Binds all three header text views on construction, before any bind call.
         */
        public SectionHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
