// Stand-in for YImagePicker's ImagePicker (com.ypx.imagepicker, not served): reads the device's
// images and videos of the given types from MediaStore, newest first. The folder list always
// starts with the all-media set (id ImageSet.ID_ALL_MEDIA), followed by one set per bucket.
package com.ypx.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.ImageSet;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.MediaItemsDataSource;
import com.ypx.imagepicker.data.MediaSetsDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ImagePicker {

    private static final String COLUMN_BUCKET_ID = "bucket_id";
    private static final String COLUMN_BUCKET_NAME = "bucket_display_name";

    /**
     * Queries MediaStore on the calling thread and calls the provider before returning, unlike
     * YImagePicker, which loads the folders through a LoaderManager and answers the provider
     * later.
     */
    public static void provideMediaSets(FragmentActivity activity, Set<MimeType> mimeTypes, MediaSetsDataSource.MediaSetProvider provider) {
        ArrayList<ImageItem> items = new ArrayList<>();
        ArrayList<String> buckets = new ArrayList<>();
        ArrayList<String> bucketNames = new ArrayList<>();
        query(activity, mimeTypes, null, items, buckets, bucketNames);

        ImageSet all = new ImageSet();
        all.id = ImageSet.ID_ALL_MEDIA;
        all.count = items.size();
        all.coverPath = items.isEmpty() ? null : items.get(0).path;
        Map<String, ImageSet> sets = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            String bucket = buckets.get(i);
            ImageSet set = sets.get(bucket);
            if (set == null) {
                set = new ImageSet();
                set.id = bucket;
                set.name = bucketNames.get(i);
                set.coverPath = items.get(i).path;
                sets.put(bucket, set);
            }
            set.count++;
        }
        ArrayList<ImageSet> result = new ArrayList<>();
        result.add(all);
        result.addAll(sets.values());
        if (provider != null) {
            provider.providerMediaSets(result);
        }
    }

    /**
     * Runs its MediaStore query on the calling thread and calls the provider before returning,
     * unlike YImagePicker, which loads the items through a LoaderManager and answers the provider
     * later.
     */
    public static void provideMediaItemsFromSet(FragmentActivity activity, ImageSet set, Set<MimeType> mimeTypes, MediaItemsDataSource.MediaItemProvider provider) {
        ArrayList<ImageItem> items = new ArrayList<>();
        String bucket = set == null || ImageSet.ID_ALL_MEDIA.equals(set.id) ? null : set.id;
        query(activity, mimeTypes, bucket, items, new ArrayList<>(), new ArrayList<>());
        if (provider != null) {
            provider.providerMediaItems(items, set);
        }
    }

    private static void query(Context context, Set<MimeType> mimeTypes, String bucketId,
                              ArrayList<ImageItem> items, ArrayList<String> buckets, ArrayList<String> bucketNames) {
        if (context == null || mimeTypes == null || mimeTypes.isEmpty()) {
            return;
        }
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        ArrayList<String> args = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.getMimeTypeName());
        }
        selection.append(")");
        if (bucketId != null) {
            selection.append(" AND ").append(COLUMN_BUCKET_ID).append("=?");
            args.add(bucketId);
        }
        String[] projection = {
                MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.DATE_MODIFIED,
                COLUMN_BUCKET_ID, COLUMN_BUCKET_NAME};
        Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection.toString(), args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.id = c.getLong(0);
                item.path = c.getString(1);
                item.displayName = c.getString(2);
                item.mimeType = c.getString(3);
                item.width = c.getInt(4);
                item.height = c.getInt(5);
                item.duration = c.getLong(6);
                item.time = c.getLong(7);
                items.add(item);
                buckets.add(c.getString(8));
                bucketNames.add(c.getString(9));
            }
        } finally {
            c.close();
        }
    }
}
