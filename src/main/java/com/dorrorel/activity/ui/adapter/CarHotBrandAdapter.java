/*
 * Feeds a grid with one cell per hot brand, showing the brand icon and name. getView reuses
 * recycled cells through the holder kept in the view's tag and fills it from the model at that
 * position. A non-empty icon URL is loaded with Picasso behind a themed placeholder that is also
 * used on error. An empty URL loads the placeholder itself. Holders bind their views through
 * ButterKnife when they are constructed.
 */
package com.dorrorel.activity.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarHotBrandModel;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

public class CarHotBrandAdapter extends BaseAdapter {
    private ArrayList<CarHotBrandModel> mCarModelList;

    public CarHotBrandAdapter(ArrayList<CarHotBrandModel> models) {
        this.mCarModelList = models;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never called on it.
        return mCarModelList == null ? 0 : mCarModelList.size();
    }

    @Override
    public CarHotBrandModel getItem(int position) {
        return mCarModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotBrandViewHolder viewHolder;
        if (convertView == null) {
            // The cell is inflated against the grid with attachToRoot false, so the grid applies
            // the root's layout parameters and adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_hot_brand, parent, false);
            viewHolder = new HotBrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotBrandViewHolder) convertView.getTag();
        }

        int defaultPicId = UiUtils.getThemedResourceId(parent.getContext(), R.attr.ic_place_holder_default_small,
                R.drawable.ic_place_holder_default_small_white);
        CarHotBrandModel model = getItem(position);
        // TextUtils.isEmpty treats both null and "" as having no icon. That branch then loads the
        // placeholder drawable with centerCrop, while real icons use centerInside. Only the URL
        // request is tagged with the context, so only it can be paused or cancelled by that tag.
        if (!TextUtils.isEmpty(model.getBrandIcon())) {
            Picasso.with(parent.getContext())
                    .load(model.getBrandIcon())
                    .placeholder(defaultPicId)
                    .centerInside()
                    .fit()
                    .error(defaultPicId)
                    .tag(parent.getContext())
                    .into(viewHolder.mImageView);
        } else {
            Picasso.with(parent.getContext())
                    .load(defaultPicId)
                    .placeholder(defaultPicId)
                    .error(defaultPicId)
                    .fit()
                    .centerCrop()
                    .into(viewHolder.mImageView);
        }
        viewHolder.mTvName.setText(model.getBrandName());

        return convertView;
    }

    public static class HotBrandViewHolder {

        @InjectView(R.id.image_icon)
        ImageView mImageView;
        @InjectView(R.id.text_name)
        TextView mTvName;

        /**
         * Binds both fields through ButterKnife on construction, so a holder is ready as soon as
         * getView stores it in the tag.
         */
        HotBrandViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
