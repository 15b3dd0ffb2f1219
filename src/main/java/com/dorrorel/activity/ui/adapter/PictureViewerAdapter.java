/*
 * Supplies grid cells for device images read from a MediaStore cursor, and marks each cell whose
 * image is also held by the selected-picture adapter. getView turns a cursor row into an
 * ImageModel through getItem. It then loads the thumbnail with Picasso and shows or hides the
 * selection markers using PictureViewerSelectedAdapter.contains. swapCursor replaces the cursor,
 * closes the old one and makes the list redraw. The cursor and the selected adapter are the shared
 * state that drives every cell.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.utils.UiUtils;

public class PictureViewerAdapter extends BaseAdapter {

    /**
     * Owned by this adapter once passed in, because swapCursor closes it when it is replaced. It
     * may be null, which getCount reports as zero rows.
     */
    private Cursor mCursor;

    /**
     * Queried on every getView to decide whether a cell shows its selected markers. This adapter
     * only reads it.
     */
    private PictureViewerSelectedAdapter mSelectedAdapter;

    public PictureViewerAdapter(Cursor cursor,
                                PictureViewerSelectedAdapter selectedAdapter) {
        super();
        mCursor = cursor;
        mSelectedAdapter = selectedAdapter;
    }

    @Override
    public int getCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    @Override
    public ImageModel getItem(int position) {
        ImageModel imageModel = null;
        // moveToPosition returns false for a position outside the cursor; then null is returned
        // and getView leaves the cell's views as they were. The cursor must include the _ID, DATA
        // and BUCKET_DISPLAY_NAME columns.
        if (mCursor.moveToPosition(position)) {
            imageModel = new ImageModel();
            imageModel.setImageId(mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media._ID)));
            imageModel.setImagePath(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            imageModel.setBucketDisplayName(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
        }
        return imageModel;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Context context = parent.getContext();

        ViewHolder holder;
        // A recycled cell already carries its ViewHolder as its tag, so inflating and binding
        // happen once per cell view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture_viewer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        ImageModel imageModel = getItem(position);
        if (imageModel != null) {
            Uri imageUri = imageModel.getImageUri();
            // The theme attribute is tried first, with the white drawable as the fallback. The
            // same id serves as both the placeholder and the error image.
            int defId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
            if (imageUri != null) {
                Picasso.with(context).load(imageUri)
                        .placeholder(defId).error(defId)
                        .rotate(imageModel.getOrientation())
                        .centerCrop().fit().into(holder.mImage);
            }

            // Both branches set both markers, because a recycled cell may still show the selection
            // state of the row it displayed last.
            if (mSelectedAdapter.contains(imageModel)) {
                holder.mViewFrame.setVisibility(View.VISIBLE);
                holder.mViewSelected.setVisibility(View.VISIBLE);
            } else {
                holder.mViewFrame.setVisibility(View.GONE);
                holder.mViewSelected.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public void swapCursor(Cursor data) {
        Cursor old = mCursor;
        mCursor = data;
        // The old cursor is closed once it is no longer referenced. A cursor that is already
        // closed is left alone.
        if (old != null && !old.isClosed()) {
            old.close();
        }

        // A null cursor invalidates the list, since getCount then reports 0, instead of only
        // signalling changed data.
        if (mCursor != null) {
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
    }

    /**
     * Holds the three row views, found once per inflated cell.
     */
    static class ViewHolder {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.view_frame)
        View mViewFrame;
        @InjectView(R.id.view_selected)
        View mViewSelected;

        ViewHolder(View root) {
            ButterKnife.inject(this, root);
        }
    }
}
