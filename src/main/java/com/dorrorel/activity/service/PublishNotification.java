/*
 * Posts and removes upload-progress notifications for a post being published. Each notification is
 * keyed by an id the caller supplies, so repeated calls replace one notification. A lazily created
 * singleton keeps the first context and NotificationManager it sees. Callers run progressStart,
 * then progress as uploads advance, then progressEnd. progress shows a spinning bar when the post
 * has no images; otherwise it shows a filling bar counting the images that already have a response
 * URL.
 */
package com.dorrorel.activity.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.PublishPostModel;

import java.util.ArrayList;

public class PublishNotification {
    // 发布中（%1$s/%2$s）
    public static final String TEXT_IMAGE_PROGRESS = "发布中（%1$s/%2$s）";
    // 发布中
    public static final String TEXT_START = "发布中";

    private Context mContext;
    private NotificationManager mNotificationManager;

    private PublishNotification() {
    }

    private static class Holder {
        public static final PublishNotification INSTANCE = new PublishNotification();
    }

    /**
     * A null context falls back to the application context. Because init only fills fields that
     * are still unset, any context passed after the first call is ignored.
     */
    public static PublishNotification getInstance(Context context) {
        context = context == null ? MyApplication.getContext() : context;
        return Holder.INSTANCE.init(context);
    }

    private PublishNotification init(Context context) {
        if (mContext == null)
            mContext = context;
        if (mNotificationManager == null)
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return this;
    }

    public void progressStart(PublishPostModel post, int id) {
        progressSimple(post, id);
    }

    public void progress(PublishPostModel post, int id) {
        ArrayList<ImageModel> imageModels = post.getImageModels();
        // A null image list counts as zero images, so text-only posts get the indeterminate bar.
        int length = imageModels == null ? 0 : imageModels.size();
        if (length == 0) {
            progressSimple(post, id);
        } else {
            progressPictures(post, id);
        }
    }

    public void progressEnd(PublishPostModel post, int id) {
        // Removes the notification posted under the same id by the progress methods.
        mNotificationManager.cancel(id);
    }

    private void progressSimple(PublishPostModel post, int id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(post.getTitle()).setContentText(TEXT_START)
                .setSmallIcon(R.drawable.ic_notify_arrow)
                .setProgress(0, 0, true);
        builder.setTicker(TEXT_START);
        builder.setContentIntent(getContentIntent());
        builder.setAutoCancel(true);
        // Reusing the id replaces any earlier progress notification rather than stacking a new
        // one.
        mNotificationManager.notify(id, builder.build());
    }

    private void progressPictures(PublishPostModel post, int id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        int uploadedCount = calculateUploadedPictureCount(post);
        int totalCount = post.getImageModels().size();
        String text = String.format(TEXT_IMAGE_PROGRESS, String.valueOf(uploadedCount), String.valueOf(totalCount));
        builder.setContentTitle(post.getTitle());
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_notify_arrow);
        // Determinate bar example: with 3 images where the first 2 have response URLs, max is 3,
        // progress is 2, and the text shows 2 of 3.
        builder.setProgress(totalCount, uploadedCount, false);
        builder.setTicker(text);
        builder.setContentIntent(getContentIntent());
        builder.setAutoCancel(true);
        mNotificationManager.notify(id, builder.build());
    }

    private PendingIntent getContentIntent() {
        Intent intent = new Intent();
        // The intent names no component. Request code 0 with FLAG_ONE_SHOT lets the pending intent
        // be sent at most once.
        return PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Counts images in list order up to the first one whose response URL is null or empty, so
     * uploads are assumed to finish in order. If every image has a URL, the full size is returned.
     */
    private int calculateUploadedPictureCount(PublishPostModel post) {
        ArrayList<ImageModel> imageModels = post.getImageModels();
        int length = imageModels.size();
        for (int i = 0; i < length; i++) {
            ImageModel model = imageModels.get(i);
            String responseUrl = model.getResponseUrl();
            if (TextUtils.isEmpty(responseUrl)) {
                return i;
            }
        }
        return length;
    }
}
