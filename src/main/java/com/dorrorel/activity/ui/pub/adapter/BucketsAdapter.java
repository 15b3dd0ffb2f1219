/*
 * Lists image folders (buckets), showing each bucket's cover, name, path and item count in a
 * BaseAdapter. setBuckets replaces the contents, getView recycles rows through a holder stored in
 * the view tag, and a separately tracked selection index picks the current bucket for
 * getCurrentItem.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.activity.R;
import com.dorrorel.data.entity.Bucket;

import java.util.ArrayList;
import java.util.List;

public class BucketsAdapter extends BaseAdapter {
    private List<Bucket> mBuckets = new ArrayList<>();
    private LayoutInflater mInflater;
    private int mCurrentItemPosition = 0;

    public BucketsAdapter(Context context) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears first, so passing null or an empty list leaves the adapter empty; entries are copied
     * into the adapter's own list, so later changes to the caller's list have no effect here.
     */
    public void setBuckets(List<Bucket> buckets) {
        mBuckets.clear();
        if (buckets != null && buckets.size() > 0) {
            mBuckets.addAll(buckets);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBuckets.size();
    }

    @Override
    public Bucket getItem(int position) {
        return mBuckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across setBuckets.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pic_select_folder, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            // Rows created in the branch above carry their holder in the tag, set by the
            // ViewHolder constructor.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.onBindView(getItem(position));
        return convertView;
    }


    public void setSelectIndex(int i) {
        if (mCurrentItemPosition == i)
            return;
        mCurrentItemPosition = i;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mCurrentItemPosition;
    }

    public Bucket getCurrentItem() {
        // Returns null when the selection lies past the end, e.g. index 3 after setBuckets with
        // two buckets.
        if (mBuckets != null && mCurrentItemPosition < mBuckets.size()) {
            return mBuckets.get(mCurrentItemPosition);
        }
        return null;
    }

    class ViewHolder {
        SimpleDraweeView cover;
        TextView name;
        TextView path;
        TextView size;

        ViewHolder(View view) {
            cover = view.findViewById(R.id.cover);
            name = view.findViewById(com.dorrorel.comp.chat.R.id.name);
            path = view.findViewById(R.id.path);
            size = view.findViewById(R.id.size);
            view.setTag(this);
        }

        void onBindView(Bucket bucket) {
            // A null bucket leaves the row showing whatever it held before.
            if (bucket == null)
                return;
            name.setText(bucket.getName());
            path.setText(bucket.getPath());
            size.setText(String.valueOf(bucket.getCount()));
            displayImage(bucket.getDisplayPath(), cover);
        }
    }

    private void displayImage(@Nullable String displayPath,
                              SimpleDraweeView draweeView) {
        // The display path is treated as a local file, decoded at a square size taken from
        // item_message_heights and rotated according to its orientation metadata.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + displayPath))
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(new ResizeOptions(
                        draweeView.getResources().getDimensionPixelSize(R.dimen.item_message_heights),
                        draweeView.getResources().getDimensionPixelSize(R.dimen.item_message_heights)))
                .build();
        // Passing the old controller lets Fresco reuse it when a recycled row gets a new image.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController()).build();
        draweeView.setController(draweeController);
    }
}
