/*
 * Shows media buckets in an AdapterView, one row per bucket with a cover thumbnail, its name and
 * its item count. The adapter keeps its own list, which update replaces before notifying
 * observers. getView inflates a new row or reuses a recycled one, and the inner ViewHolder, stored
 * as the row's tag, loads the cover through Fresco and fills in the text views.
 */
package com.dorrorel.lib.media.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.lib.R;
import com.dorrorel.lib.media.data.MediaBucket;
import com.dorrorel.lib.media.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaBoxBucketAdapter extends BaseAdapter {
    /**
     * Holds the adapter's own list: the constructor and update copy the caller's elements into it,
     * so later changes to the caller's list do not reach the adapter until update is called.
     */
    private List<MediaBucket> mBuckets;
    private LayoutInflater mLayoutInflater;

    public MediaBoxBucketAdapter(Context context, List<MediaBucket> buckets) {
        mLayoutInflater = LayoutInflater.from(context);
        mBuckets = new ArrayList<>();

        if (buckets == null || buckets.isEmpty()) return;
        mBuckets.addAll(buckets);
    }

    public void update(List<MediaBucket> buckets) {
        // A null argument is ignored and the current rows stay on screen, while an empty list
        // clears them.
        if (buckets != null) {
            mBuckets.clear();
            mBuckets.addAll(buckets);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mBuckets.size();
    }

    @Override
    public MediaBucket getItem(int position) {
        return mBuckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row already carries its ViewHolder as a tag, set in the ViewHolder
        // constructor, so only new rows pay for inflation and view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.media_item_media_box_bucket, parent, false);
            vh = new ViewHolder(convertView);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.onBind(getItem(position));
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView cover;
        TextView name;
        TextView path;
        TextView size;

        ViewHolder(View convertView) {
            cover = convertView.findViewById(R.id.cover);
            name = convertView.findViewById(R.id.name);
            path = convertView.findViewById(R.id.path);
            size = convertView.findViewById(R.id.size);
            // The path view is hidden on every row, so a row shows only the cover, the name and
            // the count.
            path.setVisibility(View.GONE);
            convertView.setTag(this);
        }

        void onBind(MediaBucket item) {
            String coverPath = item.getCover();
            // An empty or null cover path falls back to the placeholder drawable. Otherwise the
            // file is decoded, rotated according to its EXIF orientation and downsampled to about
            // 60dp square.
            ImageRequest bucketReq = ImageRequestBuilder.newBuilderWithSource(
                    TextUtils.isEmpty(coverPath) ?
                            UriUtil.getUriForResourceId(R.drawable.media_ic_place_holder) :
                            UriUtil.getUriForFile(new File(coverPath)))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(new ResizeOptions(Utils.dip2px(60), Utils.dip2px(60)))
                    .build();
            // Passing the view's current controller lets Fresco reuse it when a recycled row is
            // bound again, and animated covers stay on their first frame.
            AbstractDraweeController bucketCtrl = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(bucketReq)
                    .setOldController(cover.getController())
                    .setAutoPlayAnimations(false)
                    .build();
            cover.setController(bucketCtrl);
            name.setText(item.getName());
            // The count is turned into a String because setText(int) would treat the number as a
            // string resource id.
            size.setText(String.valueOf(item.getCount()));
        }
    }
}
