/*
 * Feeds the image strip of a participate/reply form: up to nine local image paths, plus a trailing
 * "add" tile whenever fewer than nine are present. displayPaths holds both the paths and the
 * placeholder sentinel. Taps on images, delete buttons and the add tile are forwarded to a
 * ParticipateView.ImagesListener. Deleting is done inside the adapter, which then tells the
 * listener.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.activity.R;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParticipateImagesAdapter extends SmartRecyclerAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Image paths in display order, followed by PLACE_HOLDER when there is room for another image.
     */
    private final List<String> displayPaths = new ArrayList<>();
    /**
     * Any entry equal to this string is shown as the add tile rather than an image.
     */
    private final String PLACE_HOLDER = "place_holder";

    private static final int TYPE_PLACE_HOLDER = 1;
    private static final int TYPE_IMAGES = 2;

    private ParticipateView.ImagesListener listener;

    public ParticipateImagesAdapter(List<String> paths) {
        initImages(paths);
    }

    public void setListener(ParticipateView.ImagesListener listener) {
        this.listener = listener;
    }

    public void update(List<String> paths) {
        initImages(paths);
        notifyDataSetChanged();
    }

    /**
     * Counts only real images, e.g. three paths plus the placeholder give 3.
     */
    public int getImageCount() {
        if (displayPaths.contains(PLACE_HOLDER)) {
            return displayPaths.size() - 1;
        }
        return displayPaths.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == TYPE_PLACE_HOLDER) {
            return new PlaceHolder(inflater.inflate(R.layout.item_add_picture, parent, false));
        }
        return new ImageHolder(inflater.inflate(R.layout.item_participate_pictures, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The add tile only forwards clicks; it loads no image.
        if (getViewType(position) == TYPE_PLACE_HOLDER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddImageClicked(view);
                    }
                }
            });
            return;
        }
        final ImageHolder h = (ImageHolder) holder;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, because deletions move items
                // after they were bound.
                int adapterPosition = h.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (view == h.sdv) {
                    if (listener != null) {
                        listener.onImageClicked(view, adapterPosition, getItem(adapterPosition));
                    }
                } else if (view == h.ivDelete) {
                    if (listener != null) {
                        // Removal only happens when a listener is set. The listener is told which
                        // path and position were removed before the view is notified.
                        String path = displayPaths.remove(adapterPosition);
                        listener.onImageDeleted(view, adapterPosition, path);
                        notifyItemRemoved(adapterPosition);

                        // Going from nine images to eight brings the add tile back at the end; if
                        // it is already present, nothing is added.
                        if (displayPaths.size() < 9 && !displayPaths.contains(PLACE_HOLDER)) {
                            displayPaths.add(PLACE_HOLDER);
                            notifyItemInserted(displayPaths.size() - 1);
                        }
                    }
                }
            }
        };

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + getItem(position)))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(h.sdv.getController())
                .setImageRequest(request)
                .build();
        h.sdv.setController(controller);

        h.sdv.setOnClickListener(clickListener);
        h.ivDelete.setOnClickListener(clickListener);
    }

    @Override
    public String getItem(int position) {
        return displayPaths.get(position);
    }

    @Override
    public int getCount() {
        return displayPaths.size();
    }

    @Override
    public int getViewType(int position) {
        if (displayPaths.get(position).equals(PLACE_HOLDER)) {
            return TYPE_PLACE_HOLDER;
        }
        return TYPE_IMAGES;
    }

    /**
     * Nine or more paths are all kept with no placeholder; fewer get the add tile appended, so an
     * empty or null list shows only the add tile.
     */
    private void initImages(List<String> paths) {
        this.displayPaths.clear();
        if (paths != null && !paths.isEmpty()) {
            displayPaths.addAll(paths);
        }
        if (displayPaths.size() < 9) {
            displayPaths.add(PLACE_HOLDER);
        }
    }

    private class PlaceHolder extends RecyclerView.ViewHolder {

        PlaceHolder(View itemView) {
            super(itemView);
        }
    }

    private class ImageHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        ImageView ivDelete;

        ImageHolder(View itemView) {
            super(itemView);
            sdv = itemView.findViewById(com.dorrorel.comp.db.R.id.sdv);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
