/*
 * Lists items matched to a photo in a RecyclerView, with one extra row first that shows the photo
 * and a button to take it again. The constructor copies the results into a private list behind a
 * shared placeholder item. getViewType tells that placeholder apart by reference, and
 * onCreateViewHolder maps its type to the rephotograph holder and any other type to a result
 * holder. Both holders load images through Fresco at a 100dp, 4:3 size and recolour their views
 * from the theme on each bind.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.ReadPictureItem;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArticleReadPictureResultAdatper extends SmartRecyclerAdapter<ReadPictureItem,
        RecyclerView.ViewHolder> {

    /**
     * View-type codes from getViewType; any value other than TYPE_REPHOTOGRAPH gets a result
     * holder.
     */
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_REPHOTOGRAPH = 2;

    /**
     * Shared by both holders: the rephotograph button calls it directly, and onBindViewHolder
     * hands it to setOnItemClick.
     */
    private OnArticleItemClickListener onArticleItemClickListener;

    // Placeholder item shown first in the list, carrying the captured picture
    private ReadPictureItem OBJECT_REPHOTOGRAPH = new ReadPictureItem();
    /**
     * The caller's items are copied in, so later adds or removes on that list are not seen here.
     */
    private List<ReadPictureItem> mList = new ArrayList<>();
    private String mPicturePath;

    /**
     * With results [a, b, c] the list becomes [placeholder, a, b, c], four rows; with a null or
     * empty list it stays empty and no photo row is shown, even when a path is given.
     */
    public ArticleReadPictureResultAdatper(List<ReadPictureItem> list, String path) {
        mList.clear();
        if (list != null && !list.isEmpty()) {
            mList.add(OBJECT_REPHOTOGRAPH);
            mList.addAll(list);
        }
        // The path is set after the placeholder was added; this still reaches the list because it
        // holds the same object. An empty path leaves the placeholder without an image, and its
        // holder then skips loading.
        if (!TextExtensionKt.isEmpty(path)) {
            mPicturePath = path;
            OBJECT_REPHOTOGRAPH.setSeriesImage(path);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return viewType == TYPE_REPHOTOGRAPH ? new ReadPictureResultEmptyHolder(parent.getContext(), parent) :
                new ReadPictureResultHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder vh, int position) {
        // Both holders implement RecyclerHolderBinder; any other holder is left unbound.
        if (vh instanceof RecyclerHolderBinder) {
            if (null != onArticleItemClickListener) {
                // The listener is passed to the base adapter again on every bind, so one set after
                // construction takes effect by the next bind.
                setOnItemClick(onArticleItemClickListener);
            }
            ((RecyclerHolderBinder) vh).onBindView(context, getItem(position));
        }
    }

    @Override
    public ReadPictureItem getItem(int position) {
        // No bounds check: a position outside 0 to getCount() - 1 throws IndexOutOfBoundsException
        // from the list.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    @Override
    public int getViewType(int position) {
        ReadPictureItem item = getItem(position);
        // Compared by reference, so only the adapter's own placeholder instance gets
        // TYPE_REPHOTOGRAPH, even if a result item holds equal data.
        if (null != item && OBJECT_REPHOTOGRAPH == item) {
            return TYPE_REPHOTOGRAPH;
        }
        return TYPE_CONTENT;
    }

    public OnArticleItemClickListener getOnArticleItemClickListener() {
        return onArticleItemClickListener;
    }

    public void setOnArticleItemClickListener(OnArticleItemClickListener onArticleItemClickListener) {
        this.onArticleItemClickListener = onArticleItemClickListener;
    }

    /**
     * Shows one matched item: its image, name, matching rate, guide price and a gift marker.
     */
    public class ReadPictureResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ReadPictureItem> {

        @BindView(R.id.sdv)
        SimpleDraweeView sdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView tvName;
        @BindView(com.dorrorel.activity.R.id.tv_matching_rate)
        TextView tvMatchingRate;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView tvPrice;
        @BindView(com.dorrorel.activity.R.id.view_line)
        View viewLine;
        @BindView(com.dorrorel.activity.R.id.rl_gift)
        RelativeLayout mRlGift;
        /**
         * Target decode size in pixels: 100dp wide and three quarters of that tall.
         */
        private int mWidth;
        private int mHeight;

        public ReadPictureResultHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.layout_article_read_picture_result_item, parent, false));
            ButterKnife.bind(this, itemView);
            mWidth = DimenExtensionKt.dp2px(100);
            // For example, if 100dp is 300px the height is 300 / 4 * 3 = 225; at 262px it is
            // 196.5, cut to 196 by the cast.
            mHeight = (int) ((mWidth / 4.0f) * 3);
        }

        @Override
        public void onBindView(Context context, ReadPictureItem item) {
            // The cover is parsed as a URI string, unlike the placeholder's image, which is a file
            // path.
            String cover = item.getSeriesImage();
            if (!TextExtensionKt.isEmpty(cover)) {
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(cover))
                        .setRotationOptions(RotationOptions.autoRotate())
                        .setResizeOptions(new ResizeOptions(mWidth, mHeight))
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(sdv.getController())
                        .build();
                sdv.setController(controller);
            }

            String name = item.getSeriesName();
            tvName.setText(name);

            // The marker only depends on whether a gift URL exists; the URL itself is not loaded
            // here.
            if (TextExtensionKt.isEmpty(item.getGiftUrl())) {
                mRlGift.setVisibility(View.GONE);
            } else {
                mRlGift.setVisibility(View.VISIBLE);
            }


            String rate = item.getScore();
            // A non-empty score goes into a string resource; an empty one clears the text so a
            // recycled row does not keep another row's rate.
            if (!TextExtensionKt.isEmpty(rate)) {
                tvMatchingRate.setText(context.getResources().getString(com.dorrorel.activity.R.string.text_read_picture_matched, rate));
            } else {
                tvMatchingRate.setText("");
            }

            String price = item.getGuidePrice();
            tvPrice.setText(price);

            // Colours come from theme attributes on each bind, with a colour resource as fallback,
            // so a theme change shows on the next bind.
            tvName.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_article_item, com.dorrorel.activity.R.color.color_text_article_item));
            tvMatchingRate.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_article_match_item, com.dorrorel.activity.R.color.color_text_article_match_item));
            tvPrice.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_red, com.dorrorel.activity.R.color.color_red));
            viewLine.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
        }
    }

    /**
     * Shows the captured photo and the retake button; only the placeholder row uses this holder.
     */
    public class ReadPictureResultEmptyHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ReadPictureItem> {

        @BindView(R.id.sdv)
        SimpleDraweeView sdv;
        @BindView(com.dorrorel.lib.R.id.tv)
        TextView tv;
        @BindView(com.dorrorel.activity.R.id.tv_rephotograph)
        TextView tvRephotograph;
        @BindView(com.dorrorel.activity.R.id.view_line)
        View viewLine;
        private int mWidth;
        private int mHeight;

        public ReadPictureResultEmptyHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.layout_article_read_picture_result_rephotograph, parent, false));
            ButterKnife.bind(this, itemView);
            mWidth = DimenExtensionKt.dp2px(100);
            mHeight = (int) ((mWidth / 4.0f) * 3);
        }

        @Override
        public void onBindView(Context context, ReadPictureItem item) {
            String cover = item.getSeriesImage();
            if (!TextExtensionKt.isEmpty(cover)) {
                // Here the image is a local file path, turned into a file URI before loading.
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(UriUtil.getUriForFile(new File(cover)))
                        .setRotationOptions(RotationOptions.autoRotate())
                        .setResizeOptions(new ResizeOptions(mWidth, mHeight))
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(sdv.getController())
                        .build();
                sdv.setController(controller);
            }
            // Each bind replaces the previous listener; a click calls only
            // onItemRephotographClick, and does nothing when no listener is set.
            tvRephotograph.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enter and exit wrap the callback for the instrumentation library.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (null != onArticleItemClickListener) {
                        onArticleItemClickListener.onItemRephotographClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            tv.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_article_item, com.dorrorel.activity.R.color.color_text_article_item));
            tvRephotograph.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_article_rephotograph, com.dorrorel.activity.R.color.color_text_article_rephotograph));
            tvRephotograph.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.btn_white_frame_to_grey_selector, com.dorrorel.activity.R.drawable.btn_white_frame_to_grey_selector));
            viewLine.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));

        }
    }

    /**
     * Adds the rephotograph callback to the item-click interface, so one listener serves both row
     * kinds.
     */
    public interface OnArticleItemClickListener extends OnItemClickListener<ReadPictureItem> {

        void onItemRephotographClick();
    }
}
