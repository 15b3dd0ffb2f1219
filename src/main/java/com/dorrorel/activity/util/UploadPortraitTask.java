/*
 * Uploads a portrait image on an AsyncTask background thread and reports the result over EventBus.
 * Callers set the image with uploadImage, which returns the task so execute can be chained.
 * Subscribers should be registered beforehand so they receive the posted ImageResponse. A null uri
 * makes the task do nothing.
 */
package com.dorrorel.activity.util;

import android.net.Uri;
import android.os.AsyncTask;

import com.dorrorel.activity.API;
import com.dorrorel.data.entity.ImageResponse;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UploadPortraitTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "UploadPortraitTask";

    private Uri uri;

    private EventBus mBus;

    public UploadPortraitTask(EventBus bus) {
        mBus = bus;
    }

    public UploadPortraitTask uploadImage(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Checks first because EventBus refuses to register the same subscriber twice.
     */
    public void register(Object object) {
        if (!mBus.isRegistered(object)) {
            mBus.register(object);
        }
    }

    public void unRegister(Object object) {
        if (mBus.isRegistered(object)) {
            mBus.unregister(object);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (uri != null) {
            ImageResponse response = PictureUtil.uploadImage(API.UPLOAD_USER_PORTRAIT, uri, 1080, 1080, 400);
            // The response is posted from the background thread, so each subscriber's thread mode
            // decides where it is handled.
            mBus.post(response);
            String scheme = uri.getScheme();
            // Only file uris are deleted after the upload; uris with other schemes are left in
            // place.
            if (scheme.equals("file")) {
                String path = uri.getPath();
                if (!TextUtil.isEmpty(path)) {
                    deleteAllFilesOfDir(new File(path));
                }
            }
        }
        return null;
    }

    /**
     * Deletes a single file, or every file beneath a directory by recursion; the directories
     * themselves stay.
     */
    private void deleteAllFilesOfDir(File path) {
        if (!path.exists()) {
            return;
        }
        if (path.isFile()) {
            path.delete();
            return;
        }
        File[] files = path.listFiles();
        for (int i = 0; i < files.length; i++) {
            deleteAllFilesOfDir(files[i]);
        }
    }
}
