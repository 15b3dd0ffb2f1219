/*
 * Reads device images from MediaStore on background AsyncTasks. buckets() builds the album list
 * with a combined entry first, images() lists the image paths of one bucket or of all of them, and
 * checkFiles() finds chosen images whose files are gone and reloads the list. Each kind of task is
 * kept in its own field and cancelled before it is replaced, and onDestroy cancels all three.
 * Results reach ImagePickerFragment through stashOrRun.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.ImagePickerFragment;
import com.dorrorel.activity.ui.pub.ImagePickerManager;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.Bucket;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImagePickerPresenter extends BasePresenter<ImagePickerFragment> {
    /**
     * One task per query kind, so starting a new bucket, image or check task cancels only an
     * earlier task of the same kind.
     */
    private AsyncTask<Void, Void, List<Bucket>> mBucketTask;
    private AsyncTask<Void, Void, List<String>> mImageTask;
    private AsyncTask<Void, Void, List<String>> mCheckTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
    }

    public void buckets() {
        cancelBucketsTask();
        mBucketTask = new AsyncTask<Void, Void, List<Bucket>>() {

            @Override
            protected List<Bucket> doInBackground(Void... params) {
                ContentResolver resolver = XcarKt.sGetApplicationContext().getContentResolver();
                // This first query returns one row per image, sorted by display name. It is used
                // only to find the distinct bucket ids and their names.
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.SIZE},
                        null, null, MediaStore.Images.ImageColumns.DISPLAY_NAME + " ASC");

                // LinkedHashMap keeps buckets in the order their first image appeared, and the
                // containsKey check skips the later rows of a bucket already built.
                Map<Integer, Bucket> buckets = new LinkedHashMap<>();
                String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
                if (null != cursor) {
                    while (cursor.moveToNext()) {
                        int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                        if (buckets.containsKey(bucketId)) {
                            continue;
                        }

                        Bucket bucket = new Bucket();
                        bucket.setId(bucketId);
                        bucket.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)));

                        String display_column_width = MediaStore.MediaColumns.WIDTH;
                        String display_column_height = MediaStore.MediaColumns.HEIGHT;
                        // The per-bucket query keeps only images with positive size, width and
                        // height, newest first. Its row count becomes the bucket count, and its
                        // first row is the cover.
                        String display_selection = MediaStore.Images.ImageColumns.BUCKET_ID + "=?" + " AND "
                                + MediaStore.Images.ImageColumns.SIZE + ">0 AND "
                                + display_column_width + ">0 AND "
                                + display_column_height + ">0";
                        String[] display_selectionArgs = new String[] {String.valueOf(bucketId)};

                        Cursor imagesCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] {MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                                display_selection, display_selectionArgs, orderBy);

                        if (null != imagesCursor) {
                            // If the filtered query has no rows, the count is 0 and the display id
                            // and path stay unset.
                            bucket.setCount(imagesCursor.getCount());
                            if (imagesCursor.moveToFirst()) {
                                bucket.setDisplayId(imagesCursor.getInt(imagesCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)));
                                bucket.setDisplayPath(imagesCursor.getString(imagesCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                            }
                            imagesCursor.close();
                        }
                        buckets.put(bucketId, bucket);
                    }
                    cursor.close();
                }

                List<Bucket> result = new ArrayList<>();
                for (Map.Entry<Integer, Bucket> entry : buckets.entrySet()) {
                    result.add(entry.getValue());
                }

                // A combined entry, named from the camera string resource and given no id. Each
                // bucket's count is added to it in turn, and its cover comes from the first bucket
                // in the list.
                Bucket bucket = new Bucket();
                bucket.setName(XcarKt.sGetApplicationContext().getString(R.string.text_image_select_camera));
                if (result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        Bucket b = result.get(i);
                        if (i == 0) {
                            bucket.setDisplayPath(b.getDisplayPath());
                            bucket.setDisplayId(b.getDisplayId());
                        }
                        bucket.setCount(bucket.getCount() + b.getCount());
                    }
                }
                // Inserted at index 0 even when no bucket was found, so the returned list always
                // has at least this entry.
                result.add(0, bucket);

                return result;
            }

            @Override
            protected void onPostExecute(final List<Bucket> buckets) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onBucketsSuccess(buckets);
                    }
                });
            }
        };
        mBucketTask.execute();
    }

    public void images(final boolean all, final int bucketId) {
        cancelImagesTask();
        mImageTask = new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                Cursor cursor = null;
                String column_id = MediaStore.Images.Media._ID;
                String display_column_path = MediaStore.Images.Media.DATA;
                String column_bucket_id = MediaStore.Images.Media.BUCKET_ID;
                String column_bucket_name = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
                String column_width = MediaStore.MediaColumns.WIDTH;
                String column_height = MediaStore.MediaColumns.HEIGHT;

                String[] projection = new String[] {column_id, display_column_path, column_bucket_id, column_bucket_name, column_width, column_height};
                String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
                String[] selectionArgs = new String[] {String.valueOf(bucketId)};
                // When all is true, bucketId and selectionArgs are not used; both branches apply
                // the same size and dimension filter and the newest-first order.
                if (all) {
                    String selection = MediaStore.Images.ImageColumns.SIZE + ">0 AND " + column_width + ">0 AND " + column_height + ">0";
                    cursor = MediaStore.Images.Media.query(XcarKt.sGetApplicationContext().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection, selection, null, orderBy);
                } else {
                    String selection = MediaStore.Images.ImageColumns.BUCKET_ID + "=?" + " AND "
                            + MediaStore.Images.ImageColumns.SIZE + ">0 AND "
                            + column_width + ">0 AND "
                            + column_height + ">0";
                    cursor = MediaStore.Images.Media.query(XcarKt.sGetApplicationContext().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection, selection, selectionArgs, orderBy);
                }

                List<String> pictures = new ArrayList<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(display_column_path));
                        int width = cursor.getInt(cursor.getColumnIndex(column_width));
                        int height = cursor.getInt(cursor.getColumnIndex(column_height));
                        File file = new File(path);
                        // Rows whose file is missing or empty are skipped. Each kept path gets the
                        // width and height as a query suffix; for example, /x/a.jpg at 800 by 600
                        // becomes "/x/a.jpg?width=800&height=600".
                        if (file.exists() && file.length() > 0) {
                            pictures.add(path + "?width=" + width + "&height=" + height);
                        }
                    }
                    cursor.close();
                }
                return pictures;
            }

            @Override
            protected void onPostExecute(final List<String> images) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onImagesSuccess(images);
                    }
                });
            }
        };
        mImageTask.execute();
    }

    public void checkFiles(final List<String> chosenImages, final int bucketId) {
        cancelCheckTask();
        mCheckTask = new AsyncTask<Void, Void, List<String>>() {

            @Override
            protected List<String> doInBackground(Void... params) {
                List<String> removedFiles = new ArrayList<>();
                // A null chosen list gives an empty result, so nothing is reported.
                if (null != chosenImages) {
                    for (String path : chosenImages) {
                        // Each chosen entry is passed through ImagePickerManager.getPath before
                        // its file is tested. The returned list keeps the entries as given.
                        File file = new File(ImagePickerManager.getPath(path));
                        if (!file.exists()) {
                            removedFiles.add(path);
                        }
                    }
                }
                return removedFiles;
            }

            @Override
            protected void onPostExecute(final List<String> removedImages) {
                // Nothing happens unless at least one file is gone. The list is then reloaded, as
                // all images when bucketId is 0 or as that bucket otherwise, before the view is
                // told which entries were removed.
                if (!removedImages.isEmpty()) {
                    images(bucketId == 0, bucketId);
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onImagesRemoved(removedImages);
                        }
                    });
                }
            }
        };
        mCheckTask.execute();
    }

    private void cancel() {
        cancelBucketsTask();
        cancelImagesTask();
        cancelCheckTask();
    }

    private void cancelBucketsTask() {
        // The field is cleared after cancelling, so the next call skips the check entirely; a task
        // that is already cancelled is left in the field.
        if (null != mBucketTask && !mBucketTask.isCancelled()) {
            mBucketTask.cancel(true);
            mBucketTask = null;
        }
    }

    private void cancelImagesTask() {
        if (null != mImageTask && !mImageTask.isCancelled()) {
            mImageTask.cancel(true);
            mImageTask = null;
        }
    }

    private void cancelCheckTask() {
        if (null != mCheckTask && !mCheckTask.isCancelled()) {
            mCheckTask.cancel(true);
            mCheckTask = null;
        }
    }
}
