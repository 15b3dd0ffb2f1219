/*
 * Lets a fragment take a photo or pick a gallery picture, then uploads it with the login cookie on
 * a background thread and reports the reply on the main thread. The caller shows
 * takeOrPickPicture, starts the camera or the picker with takePicture or choosePicture, and
 * forwards its onActivityResult here. The request codes tie each result back to its request, and
 * mPhoto holds the camera file between those calls. onDestroy detaches the listener and drops any
 * pending reply.
 */
package com.dorrorel.activity.utils.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo or picks a picture for a web page that asked for one, and uploads it to the page's
 * address; the listener gets whether that worked and the server's reply.
 */
public class PictureTransformer {
    /**
     * onActivityResult matches results on these codes, so they must not clash with other request
     * codes of the hosting fragment.
     */
    private static final int REQUEST_TAKE = 0x3A01;
    private static final int REQUEST_PICK = 0x3A02;

    public interface Listener {
        void onComplete(boolean isSuccess, String response);
    }

    public interface TakeOrPickPictureListener {
        void takePicture();

        void pickPicture();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    private Listener mListener;
    private File mPhoto;
    private Thread mUpload;

    public PictureTransformer(Context context, String url, Listener listener) {
        // Keeps the application context, so the upload thread holds no reference to an activity.
        mContext = context.getApplicationContext();
        mUrl = url;
        mListener = listener;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Asks whether to take a photo or to pick a picture.
     */
    public void takeOrPickPicture(Activity activity, final TakeOrPickPictureListener listener) {
        String[] items = {activity.getString(R.string.text_picture_take), activity.getString(R.string.text_picture_pick)};
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the take-photo item, in the order of items above.
                if (which == 0) {
                    listener.takePicture();
                } else {
                    listener.pickPicture();
                }
            }
        }).show();
    }

    public void takePicture(BaseFragment fragment) {
        // Remembers the file returned for the camera output; the REQUEST_TAKE result uploads it.
        mPhoto = PictureUtil.takePicture(fragment, REQUEST_TAKE, 0);
    }

    public void choosePicture(BaseFragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Uploads the picture that the camera or the gallery handed back.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        // The camera result is read from the remembered file rather than from data.
        if (requestCode == REQUEST_TAKE && mPhoto != null) {
            upload(Uri.fromFile(mPhoto));
        } else if (requestCode == REQUEST_PICK && data != null && data.getData() != null && !isPrivateFile(data.getData())) {
            upload(data.getData());
        }
    }

    private boolean isPrivateFile(Uri uri) {
        // Only file: URIs with a path are checked, and other schemes pass. Canonical paths resolve
        // ".." and symbolic links, and the separator suffix stops a sibling directory whose name
        // merely starts with the data directory's name from matching. A path that cannot be
        // resolved counts as private.
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) return false;
        try {
            String path = new File(uri.getPath()).getCanonicalPath();
            String dataDir = new File(mContext.getApplicationInfo().dataDir).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    private void upload(final Uri picture) {
        // The address and cookie are read when the upload starts, so a later setUrl does not
        // affect an upload already running.
        final String url = mUrl;
        final String cookie = LoginUtil.getInstance(mContext).getCookie();
        mUpload = new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                // file: URIs are opened directly and others through the content resolver, which
                // may return null; any failure leaves response null, and the listener then hears
                // isSuccess false.
                try (InputStream in = "file".equals(picture.getScheme())
                        ? new FileInputStream(picture.getPath())
                        : mContext.getContentResolver().openInputStream(picture)) {
                    if (in != null) response = NetUtils.uploadUserIconByOkHttp(url, cookie, in);
                } catch (Exception ignored) {
                }
                final String result = response;
                // The result is posted to the main looper so the listener runs on the UI thread;
                // mListener is read only then, so an earlier onDestroy silences it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.onComplete(result != null, result);
                    }
                });
            }
        });
        mUpload.start();
    }

    /**
     * Drops the answer of an upload still under way.
     */
    public void onDestroy() {
        // The upload thread keeps running; only its reply is dropped, by clearing the listener and
        // removing any already queued callback.
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
