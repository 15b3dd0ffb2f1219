/*
 * Queries the device's external image store for the photos in one bucket, newest first, and posts
 * the open cursor on the shared BusProvider bus inside a PictureViewerEvent.
 */
package com.dorrorel.activity.job;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorrorel.activity.utils.BusProvider;

public class PictureViewerJob extends BaseJob {
    private Context context;
    private Cursor mCursor;

    private int bucketId;

    public PictureViewerJob(Context context, int bucketId) {
        this.context = context;
        this.bucketId = bucketId;
    }

    @Override
    public void onRun() throws Throwable {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        // The bucket id is bound through the ? placeholder rather than joined into the selection
        // string.
        String[] whereArg = new String[]{String.valueOf(bucketId)};
        String where = MediaStore.Images.Media.BUCKET_ID + "=?";
        String order = MediaStore.Images.Media.DATE_ADDED + " DESC";
        mCursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, whereArg, order);

        PictureViewerEvent event = new PictureViewerEvent();
        // onRun does not close the cursor, so whoever handles the event must close it; here only
        // onCancel closes it, and only while it is still open.
        event.cursor = mCursor;
        BusProvider.getInstance().post(event);
    }

    @Override
    protected void onCancel() {
        if(mCursor != null && !mCursor.isClosed()){
            mCursor.close();
        }
    }

    public static class PictureViewerEvent {
        public Cursor cursor;
    }
}
