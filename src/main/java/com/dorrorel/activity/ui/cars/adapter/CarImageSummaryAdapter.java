/*
 * Shows car images grouped by category in a three-column grid, with a header row for each
 * category. The constructor and update copy the categories into mImageCategoryList and fill mItems
 * from build, and the row methods read mItems by position. Image rows are cast to CarImageModel
 * and bound through ImageHolder. onBindSection casts each header to CarImageCategoryModel to set
 * its count text, its more link and its colors. createLayoutManager supplies the grid in which
 * headers span the full row width.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageModel;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class CarImageSummaryAdapter extends SuperSlimAdapterImpl<CarImageSummaryAdapter.ImageHolder> {
    private final List<Object> mItems;
    private final List<CarImageCategoryModel> mImageCategoryList;

    /**
     * A null or empty list leaves both lists empty, which gives an adapter with no rows.
     */
    public CarImageSummaryAdapter(List<CarImageCategoryModel> imageList) {
        super();
        mItems = new ArrayList<>();
        mImageCategoryList = new ArrayList<>();

        if (imageList != null && imageList.size() > 0) {
            mImageCategoryList.addAll(imageList);
            mItems.addAll(build(imageList));
        }
    }

    public void update(List<CarImageCategoryModel> list) {
        // Both lists are cleared first, so passing null or an empty list empties the adapter
        // instead of keeping the old rows.
        mItems.clear();
        mImageCategoryList.clear();

        if (list != null && list.size() > 0) {
            mImageCategoryList.addAll(list);
            List<Object> data = build(list);

            mItems.addAll(data);
        }

        // Refreshes every row at once, since no finer set of changes is computed.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller alter it
     * directly and are wiped by the next update.
     */
    public List<CarImageCategoryModel> getImageCategoryList() {
        return mImageCategoryList;
    }

    @Override
    protected ImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ImageHolder(inflater.inflate(R.layout.item_car_image_summary, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ImageHolder holder, int position) {
        // Any non-header row must hold a CarImageModel, or this cast throws.
        CarImageModel bean = (CarImageModel) getItem(position);
        holder.onBindView(context, bean);
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    protected SectionHolder onBindSection(SectionHolder holder, SectionHeader section) {
        holder = super.onBindSection(holder, section);
        Context context = holder.itemView.getContext();

        LinearLayout more = holder.itemView.findViewById(R.id.view_more);
        TextView tvCount = holder.itemView.findViewById(com.dorrorel.comp.club.R.id.tv_count);
        CarImageCategoryModel model = (CarImageCategoryModel) section;

        // The more link shows only when there are more than six images: a count of 7 shows it and
        // a count of 6 hides it. INVISIBLE keeps the link's space, so the header layout does not
        // shift.
        if (model.getImageCount() > 6)
            more.setVisibility(View.VISIBLE);
        else
            more.setVisibility(View.INVISIBLE);

        tvCount.setText(context.getString(R.string.text_category_image_count, model.getImageCount()));

        OnItemClickListener<Object> itemClickListener = getItemClickListener();
        // The more click is wired only when the item listener also implements ClickMoreListener;
        // the click passes this header's category and the clicked view.
        if (itemClickListener instanceof ClickMoreListener)
            more.setOnClickListener(v -> ((ClickMoreListener) itemClickListener).onMoreClick(model, v));

        // Colors are set on every bind from theme attributes, with a color resource passed
        // alongside, so recycled headers follow the current theme.
        holder.mTvSection.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        holder.itemView.findViewById(R.id.iv_vertical_line).setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        ((TextView) holder.itemView.findViewById(com.dorrorel.comp.geo.R.id.tv_more)).setTextColor(ThemeUtil.getColor(context, R.attr.color_btn_text_blue_selector, R.color.color_btn_text_blue_selector));
        holder.itemView.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_normal, R.color.color_background_normal));

        return holder;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every view type other than the header type takes one of the three spans, so
                // images fill rows of three under each full-width header.
                int type = getItemViewType(position);
                // section header rows span all three columns
                if (type == -2147483647)
                    return 3;

                return 1;
            }
        });
        return layoutManager;
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.item_car_image_summary_type_section;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    public interface ClickMoreListener extends OnItemClickListener<Object> {
        void onMoreClick(CarImageCategoryModel v, View view);
    }

    class ImageHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarImageModel> {
        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;

        ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, CarImageModel bean) {
            // Loads the small image variant into the drawee view from its URI string.
            mSdv.setImageURI(bean.getImageSmall());
        }
    }
}
