/*
 * Drives a save-picture request once Dexter has handled the permission prompt. On grant, it first
 * tries to copy the already-cached image on an IO thread, then passes the resulting marker to
 * DownloadResultConsumer on the main thread. On denial, it reports failure to the listener
 * registered under the key.
 */
package com.dorrorel.activity.util.fresco;

import android.content.Context;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dorrorel.activity.util.PictureUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PermissionDownloadListener implements PermissionListener {
    public final Context context;
    /**
     * The two markers are compared by reference, so callers must pass distinct instances.
     */
    public final Object successResult;
    public final Object failureResult;
    public final String url;
    /**
     * Lookup key for FrescoUtil.getListenerOf, used both on denial and when the copy result
     * arrives.
     */
    public final Object key;
    public final FrescoUtil util;

    public PermissionDownloadListener(FrescoUtil util, String url, Context context, Object successResult, Object failureResult, Object downloadListenerKey) {
        this.util = util;
        this.url = url;
        this.context = context;
        this.successResult = successResult;
        this.failureResult = failureResult;
        this.key = downloadListenerKey;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Only an onNext handler is given, so an error thrown by the subscriber never reaches the
        // listener.
        Observable
                .create(new CachedFileSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadResultConsumer(this));
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        PictureUtil.Listener downloadListener = FrescoUtil.getListenerOf(util, key);
        if (downloadListener != null) {
            downloadListener.onFailure(1);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues straight to the system prompt without showing any rationale.
        token.continuePermissionRequest();
    }

}
