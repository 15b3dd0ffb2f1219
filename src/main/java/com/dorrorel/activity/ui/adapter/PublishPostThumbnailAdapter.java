/*
 * Shows a RecyclerView strip of image thumbnails for a post, backed by an ImageModel list that add
 * can extend. onBindViewHolder checks that each image file still exists. If it does, the image is
 * loaded through Picasso with its orientation and a fixed square size; if not, a themed drawable
 * is shown. Taps reach the holder's onItemClick and are forwarded with the row position to the
 * listener set by setOnItemClickListener.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

public class PublishPostThumbnailAdapter extends RecyclerView.Adapter<PublishPostThumbnailAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, so add writes into that same list.
     */
    private ArrayList<ImageModel> mData;
    private Context mContext;
    private OnItemClickListener mListener;

    public PublishPostThumbnailAdapter(Context context, ArrayList<ImageModel> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's own layout_width and layout_height are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_thumbnail_publis_post, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ImageModel imageModel = mData.get(position);
        // A missing file shows the bad-image drawable centred inside. An existing file with a null
        // uri shows the small themed default image instead.
        if (PictureUtil.checkExists(imageModel.getImagePath())) {
            Uri uri = imageModel.getImageUri();
            int orientation = imageModel.getOrientation();
            int resId = UiUtils.getThemedResourceId(mContext,
                    R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);

            // Picasso resizes to this square and centre-crops, so large photos are not decoded at
            // full size.
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.image_size_of_publish_post);

            viewHolder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (uri == null) {
                viewHolder.mImage.setImageResource(resId);
            } else {
                Picasso.with(mContext)
                        .load(uri)
                        .rotate(orientation)
                        .placeholder(resId)
                        .error(resId)
                        .centerCrop()
                        .resize(size, size).into(viewHolder.mImage);
            }
        } else {
            int resId = UiUtils.getThemedResourceId(mContext,
                    R.attr.ic_bad_image_place_holder, R.drawable.ic_bad_image_place_holder_white);
            viewHolder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.mImage.setImageResource(resId);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Creates the list on the first add if none was given, then redraws all rows.
     */
    public void add(ImageModel data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image)
        ImageView mImage;

        @OnClick(R.id.image)
        public void onItemClick() {
            // ViewHolder is an inner class, so it reads the adapter's mListener. getPosition is
            // read at click time, and a tap does nothing while no listener is set.
            if (mListener != null) {
                mListener.onItemClick(getPosition());
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
