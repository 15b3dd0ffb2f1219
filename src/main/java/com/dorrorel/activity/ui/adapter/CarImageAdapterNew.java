/*
 * Flattens the images of an array of categories into one list and shows them in a list view three
 * to a row, with each row built from a recycled layout that has three image slots. build appends
 * each category's images to mData, and addMore calls it in append mode and refreshes, so new rows
 * appear at the end. getCount and getItem slice mData into rows of COLUMNS. getView sizes every
 * slot from a width computed once in the constructor, loads images through Picasso with a
 * rounded-corner transform, and reports clicks as a flat index into mData. getData returns the
 * large-image URLs in mData order and skips entries that have no large image.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarImageCategoryModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.util.ArrayList;
import java.util.List;

public class CarImageAdapterNew extends BaseAdapter {

    /**
     * Images per row: getCount, getItem and the click indexes all divide or multiply by this
     * value.
     */
    private static final int COLUMNS = 3;

    /**
     * Holds every image from all categories in display order, so row r covers entries r*3 to
     * r*3+2.
     */
    protected List<CarImageCategoryModel.CarImageModel> mData = new ArrayList<>();

    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;
    /**
     * Placeholder drawable id, resolved from the current theme with a fallback resource.
     */
    private int mResId;

    /**
     * Pixel size given to every slot, computed once from the screen width so that all rows use the
     * same slot size.
     */
    private int mItemViewWidth;
    private int mItemViewHeight;
    /**
     * 原来那份数据的引用
     */
    private CarImageCategoryModel[] mCategories;

    /**
     * Keeps the caller's array itself, because build in append mode later writes into its first
     * category.
     */
    public CarImageAdapterNew(CarImageCategoryModel[] data, Context context) {
        mCategories = data;
        build(data, false);

        mResId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);

        // The width left after two grid paddings and two spacings is split into three; with a 1080
        // px screen, 30 px padding and 15 px spacing this gives (1080 - 60 - 30) / 3 = 330.
        mItemViewWidth = (int) ((UiUtils.getScreenWidth(context)
                - context.getResources().getDimensionPixelSize(R.dimen.car_series_image_grid_padding) * 2
                - context.getResources().getDimensionPixelSize(R.dimen.car_series_horizontal_spacing) * 2) / 3f);
        // Gives a 4:3 slot, so a width of 330 yields 330 / 4 * 3 = 247.5, truncated to 247.
        mItemViewHeight = (int) (mItemViewWidth / 4f * 3);
    }

    /**
     * Skips categories whose image list is null. When change is true, each image list is also
     * appended to the first stored category's list, so that category accumulates loaded-more
     * images; this requires mCategories to be non-empty with a modifiable first list.
     */
    public void build(CarImageCategoryModel[] data, boolean change) {
        for (CarImageCategoryModel category : data) {
            List<CarImageCategoryModel.CarImageModel> images = category.getImages();
            if (null == images)
                continue;
            if (change) {
                // 加载更多
                mCategories[0].getImages().addAll(images);
            }
            // Nothing here clears mData, so building the same categories twice lists their images
            // twice.
            mData.addAll(images);
        }
    }

    /**
     * Returns a new list of large-image URLs, skipping null models and null URLs; its positions
     * match mData only when no entry is skipped.
     */
    public List<String> getData() {
        List<String> data = new ArrayList<>();
        int count = mData == null ? 0 : mData.size();
        for (int i = 0; i < count; i++) {
            CarImageCategoryModel.CarImageModel imageModel = mData.get(i);
            if (imageModel != null && imageModel.getImageBig() != null) {
                data.add(imageModel.getImageBig());
            }
        }
        return data;
    }

    /**
     * Appends the new categories and redraws so the extra rows are counted.
     */
    public void addMore(@NonNull CarImageCategoryModel[] data) {
        build(data, true);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mClickListener = l;
    }

    /**
     * Overwrites the size in the view's existing layout params, so the view must already have
     * params, as children of an inflated layout do.
     */
    public void calculateItemSize(@NonNull View parent) {
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = mItemViewWidth;
        layoutParams.height = mItemViewHeight;
        parent.setLayoutParams(layoutParams);
    }

    /**
     * Ceiling division of the image count: 7 images give 7 / 3 = 2 plus 1 for the remainder, so 3
     * rows; an empty list gives 0 rows.
     */
    public int calculateCount() {
        int count = mData.size() / COLUMNS;
        if (mData.size() % COLUMNS != 0)
            ++count;
        return count;
    }

    @Override
    public int getCount() {
        return calculateCount();
    }

    @Override
    public CarImageCategoryModel.CarImageModel[] getItem(int position) {
        int from = position * COLUMNS;
        int to = from + COLUMNS;
        if (to >= mData.size())
            to = mData.size();

        List<CarImageCategoryModel.CarImageModel> data = mData.subList(from, to);
        return data.toArray(new CarImageCategoryModel.CarImageModel[data.size()]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Creates the inflater lazily from the first parent's context and reuses it for every later
     * row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }

        ViewHolder holder;
        // Runs only for a new row view. It hides the more-images overlay in each slot, caches the
        // three image views in the holder and sizes the slots; recycled views take their holder
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_listview_car_images, parent, false);
            holder = new ViewHolder();
            View item = convertView.findViewById(R.id.item1);
            item.findViewById(R.id.view_more_images).setVisibility(View.GONE);
            holder.image1 = (ImageView) item.findViewById(R.id.image);
            calculateItemSize(item);

            item = convertView.findViewById(R.id.item2);
            item.findViewById(R.id.view_more_images).setVisibility(View.GONE);
            holder.image2 = (ImageView) item.findViewById(R.id.image);
            calculateItemSize(item);

            item = convertView.findViewById(R.id.item3);
            item.findViewById(R.id.view_more_images).setVisibility(View.GONE);
            holder.image3 = (ImageView) item.findViewById(R.id.image);
            calculateItemSize(item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A row holds 1 to 3 images. Any count other than 2 or 3 shows only the first slot.
        final CarImageCategoryModel.CarImageModel[] data = getItem(position);
        final int count = data.length;
        if (count == 3) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.VISIBLE);
        } else if (count == 2) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.GONE);
        } else {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind because a recycled view can show a different row.
        // The index is position * 3 plus the slot, so slot 1 of row 2 reports 7.
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (mClickListener != null) {
                    int imageId = position * COLUMNS;
                    mClickListener.onClick(imageId);
                }
            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (mClickListener != null) {
                    int imageId = position * COLUMNS + 1;
                    mClickListener.onClick(imageId);
                }
            }
        });
        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (mClickListener != null) {
                    int imageId = position * COLUMNS + 2;
                    mClickListener.onClick(imageId);
                }
            }
        });

        // Only slots that hold an image are loaded here; hidden slots keep whatever they showed
        // before.
        for (int idx = 0; idx < count; idx++) {
            CarImageCategoryModel.CarImageModel image = data[idx];
            ImageView imageView;
            if (idx == 0) {
                imageView = holder.image1;
            } else if (idx == 1) {
                imageView = holder.image2;
            } else {
                imageView = holder.image3;
            }

            // Images with id -1 get no load call; their view is cleared and any pending load cancelled.
            if (image.getImageId() != -1) {
                // An empty normal URL shows the themed placeholder instead of loading.
                if (TextUtils.isEmpty(image.getImageNormal())) {
                    // Cancels any load still pending from the row's earlier use, so that it cannot
                    // replace the placeholder once it finishes.
                    Picasso.with(parent.getContext()).cancelRequest(imageView);
                    imageView.setImageResource(mResId);
                } else {
                    // The corner radius is read from resources on every bind and passed to the
                    // rounding transform.
                    int radius = parent.getContext().getResources().getDimensionPixelSize(R.dimen.radius);
                    Picasso.with(parent.getContext())
                            .load(image.getImageNormal())
                            .placeholder(mResId)
                            .error(mResId)
                            .fit()
                            .transform(new RadiusTransformation(radius, 0))
                            .into(imageView);
                }
            } else {
                Picasso.with(parent.getContext()).cancelRequest(imageView);
                imageView.setImageDrawable(null);
            }
        }

        return convertView;
    }

    /**
     * Caches the three slot image views of a row view through its tag.
     */
    class ViewHolder {
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
    }

    /**
     * Receives the flat index of the tapped image in mData order.
     */
    public interface OnItemClickListener {

        void onClick(int index);
    }
}
