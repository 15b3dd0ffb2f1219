/*
 * Backs a four-column RecyclerView grid of images and videos, with an optional camera tile, and
 * tracks which media the user has checked. mMedias holds the displayed items and mCheckedMedias
 * holds the checked ones in the order chosen; a tile's badge number is that order, drawn by
 * setCheckText. The two holder classes wire their click handlers in their constructors. In multi
 * mode the check view toggles selection up to mMaximum and a tile click asks for a preview, while
 * in single mode a tile click replaces the selection. User clicks are reported through
 * MediaBoxAdapterListener, and the update, resume and check methods keep both lists and the views
 * in step.
 */
package com.dorrorel.lib.media.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.media.data.MediaVideo;
import com.dorrorel.lib.media.utils.MediaBoxUtil;
import com.dorrorel.lib.media.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediaBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MediaBoxAdapter";
    /**
     * Order is selection order: a checked media's badge shows its index here plus one, and a
     * removal renumbers every entry after it.
     */
    private List<Media> mCheckedMedias = new ArrayList<>();
    private List<Media> mMedias = new ArrayList<>();
    /**
     * Side of a square tile in pixels, set once in the constructor from the screen width.
     */
    private int mSize;
    private int mPadding;
    /**
     * Decode size passed to Fresco's ResizeOptions, so thumbnails are downsampled to about the
     * tile size.
     */
    private int mImageSize;
    private int mCheckedResId, mNotCheckedResId;
    private boolean mSingle;
    private boolean isFromSelectVideo;
    /**
     * Defaults to 0, and a check is refused whenever the checked count is at least this value, so
     * in multi mode nothing can be checked until setMaximum gives a positive value.
     */
    private int mMaximum;
    /**
     * Zero or less disables the duration limit; otherwise longer videos are masked and their check
     * view is hidden.
     */
    private long mMaxDuration;
    /**
     * Every non-camera item uses the default view type from super.getItemViewType, which is 0.
     */
    private static final int ITEM_TYPE_CAMERA = 1;
    private MediaBoxAdapterListener mListener;

    /**
     * Callbacks for user actions on tiles; each one is invoked from a click handler and only when
     * a listener is set.
     */
    public interface MediaBoxAdapterListener {
        void onPreviewClicked(View v, int pos, Media Media);

        void onMediaChecked(View v, int pos, Media Media);

        void onSingleMediaChecked(View v, int pos, Media Media);

        void onTakePhotoClick(View v);

        /**
         * Called instead of adding when the check view is tapped while the checked count is
         * already at mMaximum.
         */
        void onCheckedItemsFulled(View v, int pos, Media media);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    public MediaBoxAdapter(Context context, List<? extends Media> medias) {
        if (medias != null && !medias.isEmpty()) {
            mMedias.addAll(medias);
        }

        int totalWidth = Utils.getScreenWidth(context);
        mPadding = Utils.dip2px(2);
        // Four columns across the screen minus dip2px(10) of margin on each side; if dip2px(10)
        // returns 30 and the screen is 1080 px wide, each tile is (1080 - 60) / 4 = 255 px.
        mSize = (int) ((totalWidth - Utils.dip2px(10) * 2) / 4f);
        // Also subtracts twice the padding for each of the four columns and adds one padding back;
        // with padding 6 on the same screen this is (1080 - 60 - 48 + 6) / 4 = 244.5, truncated to
        // 244.
        mImageSize = (int) ((totalWidth - Utils.dip2px(10) * 2 - mPadding * 2 * (4) + mPadding) / 4f);

        mCheckedResId = R.drawable.media_drawable_checked;
        mNotCheckedResId = R.drawable.media_drawable_not_checked;
    }

    /**
     * mSingle is set after the delegated constructor but before any holder exists, and each holder
     * reads it when created to decide whether its check view is shown and wired.
     */
    public MediaBoxAdapter(Context context, boolean single, List<Media> checkedMedias, List<? extends Media> medias) {
        this(context, medias);
        mSingle = single;
        if (checkedMedias != null && !checkedMedias.isEmpty()) {
            mCheckedMedias.addAll(checkedMedias);
        }
    }

    /**
     * Replaces all items but leaves the checked list untouched, unlike resume.
     */
    public void update(List<? extends Media> medias) {
        mMedias.clear();
        if (medias != null && !medias.isEmpty())
            mMedias.addAll(medias);
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the first matching tile, found with indexOf and so by Media.equals; an item not
     * in the list is ignored.
     */
    public void onThumbnailCaptured(Media mediaFile) {
        if (mMedias != null) {
            int pos = mMedias.indexOf(mediaFile);
            if (pos != -1) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * retainAll keeps the selection order, so the surviving badges close up; e.g. checked A, B, C
     * with B gone leave A as 1 and C as 2.
     */
    public void onMediaFilesChecked(List<? extends Media> actualCheckedFiles) {
        mCheckedMedias.retainAll(actualCheckedFiles);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items and then drops any checked media that are no longer among them, so no
     * checked entry is left without a tile.
     */
    public void resume(List<? extends Media> Medias) {
        mMedias.clear();
        if (Medias != null && !Medias.isEmpty()) {
            mMedias.addAll(Medias);
        }
        mCheckedMedias.retainAll(mMedias);
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection as a whole; a null or empty list clears it.
     */
    public void updateCheckedMedias(List<? extends Media> checkedMedias) {
        mCheckedMedias.clear();
        if (checkedMedias != null && !checkedMedias.isEmpty())
            mCheckedMedias.addAll(checkedMedias);
        notifyDataSetChanged();
    }

    public void add(List<? extends Media> mediaFiles) {
        if (mediaFiles == null || mediaFiles.isEmpty()) return;
        // Items are appended, so the first new position is the old count.
        int offset = getItemCount();
        mMedias.addAll(mediaFiles);
        notifyItemRangeInserted(offset, mediaFiles.size());
    }

    /**
     * Inserts a newly captured media at the head of the grid, after the camera tile if there is
     * one, and checks it; the duplicate test compares the path only with the item currently at
     * that head position.
     */
    public void addFirstWithChecked(Media mediaFile) {
        if (mediaFile == null) {
            return;
        }

        // The new media goes after an optional leading camera entry.
        int offset = !mMedias.isEmpty() && mMedias.get(0).isCamera() ? 1 : 0;
        // E.g. with a camera tile first, offset is 1, and the call returns early when item 1
        // already has the same path.
        if (offset < mMedias.size() && mediaFile.getPath().equals(mMedias.get(offset).getPath())) {
            return;
        }

        mMedias.add(offset, mediaFile);
        // Appended to the checked list, so it gets the highest badge number.
        mCheckedMedias.add(mediaFile);

        notifyItemInserted(offset);

        // Rebinds every other checked tile still in the list so its badge is redrawn after the
        // insertion; the new item is skipped because notifyItemInserted already binds it.
        for (Media checkedMedia :
                mCheckedMedias) {
            int position = mMedias.indexOf(checkedMedia);

            if (position != offset && position != -1) {
                notifyItemChanged(position);
            }
        }
    }

    public void setMediaBoxAdapterListener(MediaBoxAdapterListener listener) {
        mListener = listener;
    }

    public void setMaximum(int maximum) {
        mMaximum = maximum;
    }

    public void setMaxDuration(long maxDuration) {
        this.mMaxDuration = maxDuration;
    }

    public void setFromSelectVideo(boolean isFromSelectVideo) {
        this.isFromSelectVideo = isFromSelectVideo;
    }

    public int getCheckedMediaCount() {
        return mCheckedMedias.size();
    }

    /**
     * Returns the adapter's own list object, not a copy, so changes made through it alter the
     * selection and the badges.
     */
    public List<Media> getCheckedMedias() {
        return mCheckedMedias;
    }

    public List<Media> getMedias() {
        return mMedias == null ? new ArrayList<Media>() : mMedias;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Camera tiles get their own layout and holder; onBindViewHolder then only sets their
        // padding.
        if (viewType == ITEM_TYPE_CAMERA) {
            return new MediaBoxCameraHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_media_box_camera, parent, false));
        }
        return new MediaBoxHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_media_box, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Media media = mMedias.get(position);
        if (holder instanceof MediaBoxHolder) {
            MediaBoxHolder mediaBoxHolder = (MediaBoxHolder) holder;
            // GIF images show a label, the check view follows mSingle, and the mask is hidden
            // because only videos use it.
            if (media instanceof MediaImage){
                if (((MediaImage) media).getImageType() == MediaImage.IMAGE_TYPE.GIF) {
                    mediaBoxHolder.mImageInfoText.setText(holder.itemView.getResources().getString(R.string.media_text_gif_picture));
                    mediaBoxHolder.mImageInfoView.setVisibility(View.VISIBLE);
                } else {
                    mediaBoxHolder.mImageInfoView.setVisibility(View.INVISIBLE);
                }
                mediaBoxHolder.mVideoInfoView.setVisibility(View.INVISIBLE);
                mediaBoxHolder.mMask.setVisibility(View.INVISIBLE);
                mediaBoxHolder.mCheckView.setVisibility(mSingle ? View.INVISIBLE : View.VISIBLE);
            }else if (media instanceof MediaVideo){
                mediaBoxHolder.mVideoDurationText.setText(MediaBoxUtil.formatTimeWithMin(((MediaVideo)media).getDuration()));
                mediaBoxHolder.mVideoSizeText.setText(MediaBoxUtil.getSizeByUnit(media.getSize()));
                mediaBoxHolder.mVideoInfoView.setVisibility(View.VISIBLE);
                mediaBoxHolder.mImageInfoView.setVisibility(View.INVISIBLE);

                if (isFromSelectVideo && mSingle && mMaximum > 5){
                    mediaBoxHolder.mMask.setVisibility(View.VISIBLE);
                }

                // With a limit set, a video longer than mMaxDuration is masked and its check view
                // hidden; e.g. with limit 15000, a duration of 20000 is masked and a duration of
                // 10000 is shown.
                if (mMaxDuration > 0){
                    if (mMaxDuration < ((MediaVideo) media).getDuration()){
                        mediaBoxHolder.mMask.setVisibility(View.VISIBLE);
                        mediaBoxHolder.mCheckView.setVisibility(View.INVISIBLE);
                    }else {
                        mediaBoxHolder.mMask.setVisibility(View.INVISIBLE);
                        mediaBoxHolder.mCheckView.setVisibility(mSingle ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }

            final Uri uri;
            // Videos are drawn from their thumbnail file and fall back to the placeholder drawable
            // while the thumbnail path is empty; images are drawn from their own file.
            if (media instanceof MediaVideo){
                String thumbnail = ((MediaVideo)media).getThumbnail();

                uri = TextUtils.isEmpty(thumbnail) ? UriUtil.getUriForResourceId(R.drawable.media_ic_place_holder) : UriUtil.getUriForFile(new File(thumbnail));
            }else{
                uri = UriUtil.getUriForFile(new File(media.getPath()));
            }

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(new ResizeOptions(mImageSize, mImageSize)).build();
            // Passing the old controller lets Fresco reuse it for the recycled view, and with
            // autoplay off GIF tiles stay still.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(mediaBoxHolder.mImage.getController())
                    .setAutoPlayAnimations(false).build();
            mediaBoxHolder.mImage.setController(controller);
            // Single mode has no badge, so setCheckText runs only in multi mode.
            if (!mSingle) {
                setCheckText(mediaBoxHolder, media);
            }

        }

        // last column of the 4-column grid gets no right padding
        if (position % 4 == 3) {
            // The column is position modulo 4 with the camera tile counted, so when a camera tile
            // comes first, the third media sits at position 3 and is treated as the last column.
            holder.itemView.setPadding(mPadding, mPadding, 0, mPadding);
        } else {
            holder.itemView.setPadding(mPadding, mPadding, mPadding, mPadding);
        }
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The camera tile is an entry in mMedias marked by isCamera, so it counts in positions and
        // in getItemCount.
        boolean isCamera = mMedias.get(position).isCamera();

        if (isCamera) {
            return ITEM_TYPE_CAMERA;
        }
        return super.getItemViewType(position);
    }

    /**
     * Tile for one media; the constructor sizes the views and subscribes to the click streams
     * once, and each handler uses getAdapterPosition to act on the item bound at click time.
     */
    private class MediaBoxHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImage;
        private View mCheckView;
        private TextView mCheckText;
        private View mImageInfoView;
        private TextView mImageInfoText;
        private View mVideoInfoView;
        private TextView mVideoDurationText;
        private TextView mVideoSizeText;
        private FrameLayout mMask;

        public MediaBoxHolder(final View itemView) {
            super(itemView);
            mImage = (SimpleDraweeView) itemView.findViewById(R.id.image);
            mCheckView = itemView.findViewById(R.id.check_view);
            mCheckText = (TextView) itemView.findViewById(R.id.check_text);
            mImageInfoView = itemView.findViewById(R.id.image_info_view);
            mImageInfoText = (TextView) itemView.findViewById(R.id.image_info_text);
            mVideoInfoView = itemView.findViewById(R.id.video_info_view);
            mVideoDurationText = (TextView) itemView.findViewById(R.id.video_duration_text);
            mVideoSizeText = (TextView) itemView.findViewById(R.id.video_size_text);
            mMask = (FrameLayout) itemView.findViewById(R.id.mask);

            if (mSingle) {
                mCheckView.setVisibility(View.INVISIBLE);
            } else {
                mCheckView.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(mSize, mSize);
            } else {
                layoutParams.width = mSize;
                layoutParams.height = mSize;
            }
            itemView.setLayoutParams(layoutParams);

            // The image is inset by the padding on both sides, e.g. 255 - 2 * 6 = 243 px.
            int imageSize = mSize - mPadding * 2;
            layoutParams = mImage.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            } else {
                layoutParams.width = imageSize;
                layoutParams.height = imageSize;
            }
            mImage.setLayoutParams(layoutParams);

            // Only multi mode subscribes to check-view clicks.
            if (mSingle) {
                mCheckView.setVisibility(View.INVISIBLE);
            } else {
                mCheckView.setVisibility(View.VISIBLE);
                RxView.clicks(mCheckView)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object v) throws Exception {
                                // A holder that is being removed or not yet laid out has no
                                // position, and the tap is ignored.
                                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                final Media media = mMedias.get(getAdapterPosition());
                                // remove returns whether the media was checked, so one call both
                                // tests and unchecks it.
                                boolean beRemoved = mCheckedMedias.remove(media);
                                if (beRemoved) {
                                    // After an uncheck, this tile's badge is cleared and each
                                    // still-checked media with a visible holder is renumbered in
                                    // place; off-screen ones have no holder and get their number
                                    // on the next bind.
                                    if (mMedias.indexOf(media) != -1) {
                                        setCheckText(MediaBoxHolder.this, media);

                                        ViewParent parent = itemView.getParent();
                                        if (parent instanceof RecyclerView) {
                                            final RecyclerView recyclerView = (RecyclerView) parent;
                                            // renumber the remaining checked items that are visible
                                            Observable.fromIterable(mCheckedMedias)
                                                    .subscribe(new Consumer<Media>() {
                                                        @Override
                                                        public void accept(
                                                                Media media) throws Exception {
                                                            int position = mMedias.indexOf(media);
                                                            RecyclerView.ViewHolder holder =
                                                                    recyclerView.findViewHolderForAdapterPosition(
                                                                            position);
                                                            if (holder instanceof MediaBoxHolder) {
                                                                setCheckText(
                                                                        (MediaBoxHolder) holder,
                                                                        media);
                                                            }
                                                        }
                                                    });
                                        }
                                    }

                                } else {
                                    // Checking is refused once the limit is reached; e.g. mMaximum
                                    // 9 with 9 already checked reports onCheckedItemsFulled and
                                    // leaves the list unchanged.
                                    if (mCheckedMedias.size() >= mMaximum) {
                                        if (mListener != null)
                                            mListener.onCheckedItemsFulled(mCheckView,
                                                    getAdapterPosition(), media);
                                    } else {
                                        mCheckedMedias.add(media);
                                        setCheckText(MediaBoxHolder.this, media);
                                    }
                                }

                                // Fired after every tap, whether the media was unchecked, checked
                                // or refused as full.
                                if (mListener != null)
                                    mListener.onMediaChecked(mCheckView, getAdapterPosition(),
                                            media);
                            }
                        });
            }

            // throttleFirst passes the first click and drops further ones within 300 ms, and
            // clicks are dropped entirely while no listener is set.
            RxView.clicks(itemView)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .filter(new Predicate<Object>() {
                        @Override
                        public boolean test(Object o) throws Exception {
                            return mListener != null;
                        }
                    })
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int position = getAdapterPosition();
                            if (position != -1) {
                                Media media = mMedias.get(position);
                                // In single mode the tap itself is the selection, so the checked
                                // list becomes just this media before the listener runs.
                                if (mSingle) {
                                    mCheckedMedias.clear();
                                    mCheckedMedias.add(media);
                                    mListener.onSingleMediaChecked(itemView, position, media);
                                } else {
                                    mListener.onPreviewClicked(itemView, position, media);
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Tile for the camera entry, sized like a media tile, reporting throttled clicks as
     * onTakePhotoClick.
     */
    private class MediaBoxCameraHolder extends RecyclerView.ViewHolder {

        public MediaBoxCameraHolder(final View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(mSize, mSize);
            } else {
                layoutParams.width = mSize;
                layoutParams.height = mSize;
            }
            itemView.setLayoutParams(layoutParams);

            RxView.clicks(itemView)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (mListener != null) mListener.onTakePhotoClick(itemView);
                        }
                    });
        }
    }

    /**
     * The badge number is the index in mCheckedMedias plus one; an unchecked media gets no text
     * and the not-checked background.
     */
    private void setCheckText(MediaBoxHolder holder, Media media) {
        Context context = holder.itemView.getContext();
        int index = mCheckedMedias.indexOf(media);
        if (index != -1) {
            String str = String.valueOf(index + 1);
            // Three or more digits shrink the text to 75% of the primary size; e.g. the 100th
            // checked media shows "100" smaller, while the 99th shows "99" at full size.
            if (str.length() > 2) {
                holder.mCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (context.getResources().getDimensionPixelSize(R.dimen.media_text_size_primary) * 0.75));
            } else {
                holder.mCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.media_text_size_primary));
            }
            holder.mCheckText.setText(str);
            holder.mCheckText.setBackgroundResource(mCheckedResId);
        } else {
            holder.mCheckText.setText(null);
            holder.mCheckText.setBackgroundResource(mNotCheckedResId);
        }
    }

}
