/*
 * Backs a four-column grid picker of local image paths with an optional leading camera tile,
 * tracking which images are chosen and in what order. mImages holds the grid items, including the
 * camera sentinel when enabled, and mChosenImages holds the chosen paths in selection order.
 * Callers push data through setImages, setChosenImages, takePhotoComplete and onImagesRemoved.
 * Taps on a cell's check view are reported back through an ImageClickListener. checkState draws
 * each cell's check badge with the path's 1-based position in mChosenImages, so removing one
 * choice changes the numbers shown on the later ones.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends SmartRecyclerAdapter<String, RecyclerView.ViewHolder> {

    /**
     * View types returned by getViewType: the camera tile versus an ordinary image cell.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Sentinel entry kept in mImages to mark the camera tile; getViewType matches it ignoring
     * case, and getImages strips it out.
     */
    private final String CAMERA_IMAGE = "CAMERA_IMAGE";
    private final int mItemSize;

    private boolean isCameraEnable = true;
    private boolean isCheckboxEnable = true;

    private List<String> mImages = new ArrayList<>();
    /**
     * Order matters: an image's index here plus one is the number shown on its badge.
     */
    private List<String> mChosenImages = new ArrayList<>();
    /**
     * Stays 0 until setMaxCount is called, in which case every attempt to add a choice goes to
     * onImagesExceed.
     */
    private int mMaxCount;

    public interface ImageClickListener extends OnItemClickListener<String> {
        void onImageSelected();

        void onImagesExceed(int maxCount);

        int getMinWidth();

        RecyclerView getRecyclerView();

        void showMessage(String message);
    }

    /**
     * Both lists are copied, so later changes to the caller's lists do not reach the adapter; with
     * the camera enabled the sentinel goes to index 0.
     */
    public ImagePickerAdapter(List<String> images, List<String> chosenImages, boolean isCameraEnable) {
        if (images != null && !images.isEmpty()) mImages.addAll(images);
        if (chosenImages != null && !chosenImages.isEmpty()) mChosenImages.addAll(chosenImages);
        this.isCameraEnable = isCameraEnable;
        if (isCameraEnable) {
            mImages.add(0, CAMERA_IMAGE);
        }
        // Example for the size below: a 1080 px wide screen at density 3 gives 10dp = 30 px and
        // 4dp = 12 px, so (1080 - 60 - 48) / 4 = 243 px per cell.
        Context context = XcarKt.sGetApplicationContext();
        // four columns: screen width minus 10dp side paddings and 4dp gaps
        mItemSize = (int) ((UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 10F) * 2 - UIUtils.dip2px(context, 4F) * 4) / 4F);
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    /**
     * Replaces the grid contents and re-adds the camera sentinel at index 0 only if the camera is
     * currently enabled; mChosenImages is left as is.
     */
    public void setImages(List<String> images) {
        mImages.clear();
        if (images != null && !images.isEmpty()) {
            mImages.addAll(images);
        }
        if (isCameraEnable()) {
            mImages.add(0, CAMERA_IMAGE);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts the new photo right after the camera tile and marks it chosen without checking
     * mMaxCount. With the camera absent, indexOf gives -1, so the photo lands at index 0.
     */
    public void takePhotoComplete(String path) {
        int indexOf = mImages.indexOf(CAMERA_IMAGE);
        mImages.add(indexOf + 1, path);
        mChosenImages.add(path);
        notifyItemInserted(indexOf + 1);
    }

    /**
     * Replaces the chosen set and refreshes every visible cell whose state may differ: those
     * dropped from the old set lose their badge, and every path in the new set is rebound, since
     * its number may have shifted. A null or empty list clears all choices.
     */
    public void setChosenImages(List<String> images) {
        List<String> uncheckImages = new ArrayList<>();
        if (images != null && !images.isEmpty()) {
            for (String s : mChosenImages) {
                if (!images.contains(s)) {
                    uncheckImages.add(s);
                }
            }
            mChosenImages.clear();
            mChosenImages.addAll(images);
        } else {
            uncheckImages.addAll(mChosenImages);
            mChosenImages.clear();
        }
        if (!uncheckImages.isEmpty()) {
            for (String s : uncheckImages) {
                int indexOf = mImages.indexOf(s);
                if (indexOf != -1) {
                    notifyItemChanged(indexOf);
                }
            }
        }
        if (mChosenImages != null && !mChosenImages.isEmpty()) {
            for (String s : mChosenImages) {
                int indexOf = mImages.indexOf(s);
                if (indexOf != -1) {
                    notifyItemChanged(indexOf);
                }
            }
        }
    }

    /**
     * Returns a new list without the camera sentinel, so the caller can modify it freely.
     */
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        images.addAll(mImages);
        images.remove(CAMERA_IMAGE);
        return images;
    }

    /**
     * Returns the adapter's own list rather than a copy; changes made by the caller alter the
     * badges and numbering.
     */
    public List<String> getChosenImages() {
        return mChosenImages;
    }

    public boolean isCamera(int position) {
        return getViewType(position) == TYPE_CAMERA;
    }

    public void showCheckBox(boolean isCheckboxEnable) {
        this.isCheckboxEnable = isCheckboxEnable;
    }

    /**
     * Only removes the camera tile; turning the flag back on adds nothing here, and the sentinel
     * comes back on the next setImages call.
     */
    public void setCameraEnable(boolean enable) {
        if (isCameraEnable == enable)
            return;
        isCameraEnable = enable;
        int index = mImages.indexOf(CAMERA_IMAGE);
        if (index != -1) {
            mImages.remove(index);
            notifyItemRemoved(index);
        }
    }

    public boolean isCameraEnable() {
        return isCameraEnable;
    }

    /**
     * Drops the paths from the chosen set only; they stay in the grid. The full rebind renumbers
     * all the badges.
     */
    public void onImagesRemoved(List<String> removedImages) {
        mChosenImages.removeAll(removedImages);
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).equalsIgnoreCase(CAMERA_IMAGE) ? TYPE_CAMERA : TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public String getItem(int position) {
        return mImages.get(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, final int viewType) {
        if (viewType == TYPE_CAMERA) {
            return new CameraHolder(inflater.inflate(R.layout.item_pic_select_camera, parent, false));
        }
        return new ImageHolder(inflater.inflate(R.layout.item_pic_select_image, parent, false));
    }

    @Override
    protected void onBindViewHolder(final Context context, RecyclerView.ViewHolder basicHolder, int position) {
        if (basicHolder instanceof ImageHolder) {
            final String rawPath = getItem(position);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + Uri.parse("file://" + rawPath).getPath()))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(new ResizeOptions(mItemSize, mItemSize)).build();

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setImageRequest(request);

            ImageHolder holder = (ImageHolder) basicHolder;
            AbstractDraweeController controller = builder.setOldController(holder.mImage.getController())
                    .setAutoPlayAnimations(true).build();
            holder.mImage.setController(controller);

            // The listener captures rawPath and basicHolder from this bind; each rebind installs a
            // new one, so the captured values match the current item.
            holder.mViewCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener<String> itemClickListener = getItemClickListener();
                    if (itemClickListener instanceof ImageClickListener) {
                        // Deselecting shifts the numbers of later choices, so every visible cell
                        // that is still chosen is redrawn. Off-screen cells get the right number
                        // when they are bound again.
                        if (mChosenImages.contains(rawPath)) {
                            mChosenImages.remove(rawPath);
                            for (String s : mChosenImages) {
                                int indexOf = mImages.indexOf(s);
                                if (indexOf != -1) {
                                    ImageHolder holder = (ImageHolder) ((ImageClickListener) itemClickListener).getRecyclerView().findViewHolderForAdapterPosition(indexOf);
                                    if (holder != null) {
                                        checkState(context, holder, s);
                                    }
                                }
                            }
                        } else {
                            ImageClickListener imageClickListener = (ImageClickListener) itemClickListener;
                            // A value of -1 turns the size check off. Otherwise the path must
                            // carry a width query parameter, e.g. "/a.jpg?width=800" passes for a
                            // minimum of 800 and fails for 1000.
                            int minWidth = imageClickListener.getMinWidth();
                            if (minWidth != -1) {
                                Uri uri = Uri.parse("file://" + rawPath);
                                int width = 0;
                                try {
                                    // A missing or non-numeric parameter throws, leaving width at
                                    // 0, so such images pass only when the minimum is 0 or less.
                                    width = Integer.parseInt(uri.getQueryParameter("width"));
                                } catch (Exception e) {
                                }
                                if (width >= minWidth) {
                                } else {
                                    imageClickListener.
                                            showMessage(XcarKt.sGetApplicationContext().
                                                    getString(R.string.text_picture_image_is_too_small, minWidth));
                                    return;
                                }
                            }
                            // At the limit the choice is refused and reported. The cell is still
                            // redrawn below and onImageSelected still fires.
                            if (mChosenImages.size() >= mMaxCount) {
                                imageClickListener.onImagesExceed(mMaxCount);
                            } else {
                                mChosenImages.add(rawPath);
                            }
                        }
                        checkState(context, (ImageHolder) basicHolder, rawPath);
                        ((ImageClickListener) itemClickListener).onImageSelected();
                    }
                }
            });

            checkState(context, holder, rawPath);
        }
    }

    /**
     * Shows or hides the check view according to isCheckboxEnable. An unchosen path gets an empty
     * label with the unchecked drawable; a chosen one gets its 1-based selection number with the
     * checked drawable, both taken from the theme with the default drawable as fallback.
     */
    private void checkState(Context context, ImageHolder holder, String rawPath) {
        if (isCheckboxEnable) {
            holder.mViewCheck.setVisibility(View.VISIBLE);
            int indexOf = mChosenImages.indexOf(rawPath);
            if (indexOf == -1) {
                holder.mTvNumber.setText(null);
                holder.mTvNumber.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_not_checked, R.drawable.drawable_not_checked));
            } else {
                ++indexOf;
                String numberText = String.valueOf(indexOf);
                // Three digits or more, i.e. from the 100th choice on, shrink the text to 75% of
                // the primary size so it fits the badge; shorter numbers reset the size, because
                // recycled cells keep the size they had before.
                if (numberText.length() > 2) {
                    holder.mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (float) (context.getResources().getDimensionPixelSize(R.dimen.text_size_primary) * 0.75));
                } else {
                    holder.mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(R.dimen.text_size_primary));
                }
                holder.mTvNumber.setText(String.valueOf(indexOf));
                holder.mTvNumber.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_checked, R.drawable.drawable_checked));
            }
        } else {
            holder.mViewCheck.setVisibility(View.INVISIBLE);
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(com.app.xcar.R.id.image)
        SimpleDraweeView mImage;
        @BindView(R.id.view_check)
        View mViewCheck;
        @BindView(R.id.tv_number)
        TextView mTvNumber;

        ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Forces the image view to a square of mItemSize so the four columns fit the width
            // computed in the adapter's constructor.
            ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(mItemSize, mItemSize);
            } else {
                layoutParams.width = mItemSize;
                layoutParams.height = mItemSize;
            }
            mImage.setLayoutParams(layoutParams);
        }
    }

    private class CameraHolder extends RecyclerView.ViewHolder {

        CameraHolder(View itemView) {
            super(itemView);
        }
    }
}
