/*
 * Holds the pictures the user has picked and shows them as a RecyclerView list, each item with a
 * delete control. add, remove and clear edit the shared ArrayList and redraw the whole list.
 * PictureViewerAdapter calls contains to mark grid cells. onBindViewHolder stores the bound
 * position on the delete view's tag and on the model. A click on that view removes the item at
 * that index, reports it to the PictureRemovedListener and then redraws the list.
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
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

public class PictureViewerSelectedAdapter extends RecyclerView.Adapter<PictureViewerSelectedAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is stored without copying, so changes made here show through getData and
     * the caller's reference. getItemCount, remove, clear and contains treat null as empty, and
     * add creates the list on first use.
     */
    private ArrayList<ImageModel> mData;

    public PictureViewerSelectedAdapter(Context context, ArrayList<ImageModel> data) {
        super();
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_viewer_selected, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageModel model = mData.get(position);
        Uri imageUri = model.getImageUri();
        int orientation = model.getOrientation();

        int defId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        // Without a URI the placeholder is set directly, so a recycled holder does not keep
        // showing the previous item's picture.
        if (imageUri != null) {
            Picasso.with(mContext).load(imageUri)
                    .rotate(orientation).placeholder(defId).error(defId)
                    .centerCrop().fit().into(holder.mImage);
        } else {
            holder.mImage.setImageResource(defId);
        }
        // The tag holds the bound position, which delete() uses as the index to remove.
        holder.mViewPictureViewerSelected.setTag(position);
        // Each bind overwrites the model's stored position, so it reflects the index from the most
        // recent bind.
        model.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void add(ImageModel model) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(model);
        // A full refresh rebinds every item, which also updates every delete tag and model
        // position to the new indexes.
        notifyDataSetChanged();
    }

    public void remove(ImageModel model) {
        if (mData != null) {
            // remove(Object) matches by ImageModel.equals and drops only the first match, so
            // duplicates remain.
            mData.remove(model);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * This is a linear scan by ImageModel.equals that stops at the first match. For example, with
     * three items and a match at index 1, it stops after two comparisons.
     */
    public boolean contains(ImageModel model) {
        boolean contained = false;
        int len = mData == null ? 0 : mData.size();
        for (int i = 0; i < len; i++) {
            ImageModel item = mData.get(i);
            if (item.equals(model)) {
                contained = true;
                break;
            }
        }
        return contained;
    }

    public ArrayList<ImageModel> getData() {
        return mData;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.view_picture_viewer_selected)
        View mViewPictureViewerSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @OnClick(R.id.view_picture_viewer_selected)
        public void delete(View v) {
            // The tag is the position from the last bind, and the int overload of ArrayList.remove
            // returns the removed model for the listener. The notify afterwards rebinds the rest.
            // For example, removing index 1 of 3 makes the old index-2 item carry tag 1.
            int position = (int) v.getTag();
            ImageModel model = mData.remove(position);
            if (mListener != null) {
                mListener.onPictureRemove(model);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Optional. When it is null, delete removes the item without notifying anyone.
     */
    private PictureRemovedListener mListener;

    public void setPictureRemovedListener(PictureRemovedListener listener) {
        mListener = listener;
    }

    public interface PictureRemovedListener {
        void onPictureRemove(ImageModel model);
    }
}
