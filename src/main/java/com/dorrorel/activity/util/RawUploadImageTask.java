/*
 * Uploads a local image file off the main thread. The path becomes a file Uri at construction.
 * doInBackground passes the URL and Uri with fixed numeric arguments to PictureUtil.rawUploadImage
 * and returns its string, or returns null when the URL is empty or no Uri was made.
 */
package com.dorrorel.activity.util;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

public class RawUploadImageTask extends AsyncTask<Void, Void, String> {

    private String mUrl;
    private Uri mUri;

    public RawUploadImageTask(String url, String uri) {
        mUrl = url;
        mUri = parse(uri);
    }

    @Override
    protected String doInBackground(Void... params) {

        return TextUtil.isEmpty(mUrl) || checkEmpty(mUri) ?
                null : PictureUtil.rawUploadImage(mUrl, mUri, 900, 900, 200, null);
    }

    private Uri parse(String file) {
        try {
            return Uri.fromFile(new File(file));
        } catch (Exception e) {
            e.printStackTrace();
            return Uri.EMPTY;
        }
    }

    private boolean checkEmpty(Uri uri) {
        return uri == null || uri == Uri.EMPTY;
    }

}
