/*
 * Shows the sort screen's items as square grid cards and lets the drag-and-drop library reorder
 * them. Types 1 and 2 become text cards, and types 3 and 4 become thumbnail cards. Binding reads
 * each entry from the AbstractDataProvider it was given, and onMoveItem writes each reorder back
 * into that same provider, so the adapter keeps no item list of its own. Item ids from the
 * provider serve as stable ids. Drag start and drag finish both rebind every row.
 */
package com.dorrorel.activity.ui.travel.editor.sort;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;

import java.io.File;

public class TravelDraggableSortAdapter extends RecyclerView.Adapter<AbstractDraggableItemViewHolder> implements DraggableItemAdapter<AbstractDraggableItemViewHolder> {

    public static final int DRAG_VIEW_TYPE_PARAGRAPH_TITLE = 1;
    public static final int DRAG_VIEW_TYPE_TEXT = 2;
    public static final int DRAG_VIEW_TYPE_IMAGE = 3;
    public static final int DRAG_VIEW_TYPE_VIDEO = 4;

    private AbstractDataProvider mProvider;
    /**
     * The default mode removes the dragged item and reinserts it, shifting the items in between,
     * while any other mode exchanges only the two positions (see onMoveItem).
     */
    private int mItemMoveMode = RecyclerViewDragDropManager.ITEM_MOVE_MODE_DEFAULT;

    public TravelDraggableSortAdapter(AbstractDataProvider provider) {
        mProvider = provider;

        // The drag-and-drop wrapper tracks items by stable id while they move, so each item's
        // getId must be unique within the list.
        setHasStableIds(true);
    }

    public void setItemMoveMode(int itemMoveMode) {
        mItemMoveMode = itemMoveMode;
    }

    @Override
    public long getItemId(int position) {
        return mProvider.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return mProvider.getItem(position).getViewType();
    }

    @Override
    public AbstractDraggableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Paragraph titles and plain text share one layout and holder, and only the label set in
        // onBindViewHolder tells them apart.
        if (viewType == DRAG_VIEW_TYPE_PARAGRAPH_TITLE || viewType == DRAG_VIEW_TYPE_TEXT) {
            View v = inflater.inflate(R.layout.travel_editor_sort_text, parent, false);
            return new TextViewHolder(v);
        } else if (viewType == DRAG_VIEW_TYPE_IMAGE || viewType == DRAG_VIEW_TYPE_VIDEO) {
            View v = inflater.inflate(R.layout.travel_editor_sort_media, parent, false);
            return new MediaViewHolder(v);
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AbstractDraggableItemViewHolder viewHolder, int position) {
        final AbstractDataProvider.Data item = mProvider.getItem(position);

        // The holder class picks the branch, and the item's own view type then picks the label or
        // the play icon. onCreateViewHolder maps the same types, so a TextViewHolder only ever
        // receives type 1 or 2.
        if (viewHolder instanceof TextViewHolder) {
            if (item.getViewType() == DRAG_VIEW_TYPE_PARAGRAPH_TITLE) {
                final TextViewHolder holder = (TextViewHolder) viewHolder;

                holder.tvTitle.setText("标题");
                holder.tvText.setText(item.getContent());

            } else if (item.getViewType() == DRAG_VIEW_TYPE_TEXT) {
                final TextViewHolder holder = (TextViewHolder) viewHolder;

                holder.tvTitle.setText("文本");
                holder.tvText.setText(item.getContent());
            }

        } else if (viewHolder instanceof MediaViewHolder) {
            if (item.getViewType() == DRAG_VIEW_TYPE_IMAGE) {
                final MediaViewHolder holder = (MediaViewHolder) viewHolder;

                // Visibility is set in both branches because holders are recycled between image
                // and video items. Without the reset, an image could show a stale play icon.
                holder.ivPlay.setVisibility(View.GONE);

            } else if (item.getViewType() == DRAG_VIEW_TYPE_VIDEO) {
                final MediaViewHolder holder = (MediaViewHolder) viewHolder;

                holder.ivPlay.setVisibility(View.VISIBLE);
            }

            // Choosing the image source: a string starting with "http" loads remotely, and an
            // existing local path loads from the file. Empty content or a missing file falls back
            // to the placeholder drawable. For example, a local path whose file was deleted shows
            // the placeholder.
            Uri imgUri;
            String imgUrl = item.getContent();
            if (!TextUtils.isEmpty(imgUrl)) {
                if (imgUrl.startsWith("http")) {
                    imgUri = Uri.parse(imgUrl);

                } else {
                    File file = new File(imgUrl);
                    if (file.exists()) {
                        imgUri = UriUtil.getUriForFile(file);
                    } else {
                        // The placeholder is looked up through the theme attribute, and the
                        // drawable of the same name is passed as the alternative.
                        int resId = ThemeUtil.getResourcesId(XcarKt.sGetApplicationContext(), R.attr.ic_place_holder, R.drawable.ic_place_holder);
                        imgUri = FrescoUtil.uri(resId);
                    }
                }
            } else {
                int resId = ThemeUtil.getResourcesId(XcarKt.sGetApplicationContext(), R.attr.ic_place_holder, R.drawable.ic_place_holder);
                imgUri = FrescoUtil.uri(resId);
            }

            // Decoding is downsampled toward 50dp square, which keeps memory low for these small
            // thumbnails.
            final ImageRequest req = ImageRequestBuilder.newBuilderWithSource(imgUri)
                    .setResizeOptions(new ResizeOptions(DimenExtensionKt.dp2px(Integer.valueOf(50)), DimenExtensionKt.dp2px(Integer.valueOf(50)))).build();
            final PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(req);
            final MediaViewHolder holder = (MediaViewHolder) viewHolder;
            // Handing over the old controller lets Fresco reuse it when a recycled holder is
            // rebound. Animated images are left still rather than auto-played.
            final AbstractDraweeController controller = builder.setOldController(holder.sdv.getController())
                    .setAutoPlayAnimations(false).build();
            holder.sdv.setController(controller);
        }
    }

    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Example with A B C D, dragging 0 to 2: move mode gives B C A D, and swap mode gives C B
        // A D.
        if (mItemMoveMode == RecyclerViewDragDropManager.ITEM_MOVE_MODE_DEFAULT) {
            mProvider.moveItem(fromPosition, toPosition);
        } else {
            mProvider.swapItem(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDragStarted(int position) {
        // Every row is rebound when a drag starts. An analytics event then records the drag, using
        // the stored city id, which defaults to 475 when unset.
        notifyDataSetChanged();
        TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                .add("action_id", "" + SharePreferenceUtil.getLongValue(XcarKt.sGetApplicationContext(), "choose_city_id", 475L))
                .add("button_name", "拖动")
                .add("page_name", "排序页_游记")
                .build(), "function_button_click");
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop position is accepted.
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(AbstractDraggableItemViewHolder holder, int position, int x, int y) {
        // Any item can start a drag from any touch point.
        return true;
    }

    /**
     * With no range, a dragged item can travel across the whole list.
     */
    @Override
    public ItemDraggableRange onGetItemDraggableRange(AbstractDraggableItemViewHolder holder, int position) {
        // no drag-sortable range specified
        return null;
    }

    public static class MediaViewHolder extends AbstractDraggableItemViewHolder {

        public RelativeLayout container;
        public SimpleDraweeView sdv;
        public ImageView ivPlay;

        public MediaViewHolder(View v) {
            super(v);

            // The cell side is the screen width minus 44dp, split into four columns to match the
            // fragment's four-column grid. Example: a 1080px screen at density 3 loses 132px,
            // giving a cell of (1080 - 132) / 4 = 237px square.
            int itemW = (ContextExtensionKt.getScreenWidth(itemView.getContext()) - DimenExtensionKt.dp2px(11 * 4)) / 4;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Inflating against the parent normally supplies layout params. The null branch still
            // produces square params, so the cell size is applied either way.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.MarginLayoutParams(itemW, itemW);
            } else {
                layoutParams.width = itemW;
                layoutParams.height = itemW;
            }
            itemView.setLayoutParams(layoutParams);

            container = v.findViewById(R.id.container);
            sdv = v.findViewById(R.id.sdv);
            ivPlay = v.findViewById(R.id.iv);
        }
    }

    public static class TextViewHolder extends AbstractDraggableItemViewHolder {

        public RelativeLayout container;
        public TextView tvTitle;
        public TextView tvText;

        public TextViewHolder(View v) {
            super(v);

            // Same square sizing as MediaViewHolder, so text and media cards line up in the grid.
            int itemW = (ContextExtensionKt.getScreenWidth(itemView.getContext()) - DimenExtensionKt.dp2px(11 * 4)) / 4;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.MarginLayoutParams(itemW, itemW);
            } else {
                layoutParams.width = itemW;
                layoutParams.height = itemW;
            }
            itemView.setLayoutParams(layoutParams);

            container = v.findViewById(R.id.container);
            tvTitle = v.findViewById(R.id.title);
            tvText = v.findViewById(R.id.text);
        }
    }
}
