/*
 * Autosaves a post being edited into a local database through ActiveAndroid. After init supplies a
 * context, set stores the model and schedules a Handler runnable that writes the post with its
 * images every 20 seconds and posts a notification, unless onStop has paused it. onStop also
 * writes once at once, and onStart resumes. destroy removes the runnable and drops the model. The
 * static writeToDatabase, delete and deleteAll also work without the singleton.
 */
package com.dorrorel.activity.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.core.app.NotificationCompat;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.PublishPostModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DraftManager {

    public static final String TAG = DraftManager.class.getSimpleName();

    /**
     * Milliseconds before the first run after set, and between each later run.
     */
    private static final int TIME = 20000;//自动保存草稿时间 每隔20s保存一次数据

    private PublishPostModel mData;

    private NotificationManager mNotificationManager;

    private Handler mHandler;

    private Runnable mRunnable;

    private Context mContext;

    /**
     * While true, the runnable still reschedules itself but skips the write and the notification.
     */
    private boolean mStopped;

    private DraftManager() {
        // A Handler built without a Looper uses the looper of the thread that first calls
        // getInstance, so autosaves run on that thread.
        mHandler = new Handler();
    }

    public static DraftManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Only the first context and notification manager are kept. init must run before set, because
     * showNotification, onStop and destroy use them.
     */
    public DraftManager init(Context context) {
        if (mContext == null) {
            mContext = context;
        }
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return this;
    }

    public void set(PublishPostModel data) {
        mData = data;

        if (mRunnable == null) {
            mRunnable = new Runnable() {

                @Override
                public void run() {
                    if (!mStopped) {
                        DraftManager.this.write();
                        DraftManager.this.showNotification();
                    }
                    // Rescheduling at the end of every run keeps autosave going until destroy
                    // removes the callback.
                    mHandler.postDelayed(mRunnable, TIME);
                }
            };
        }

        mHandler.postDelayed(mRunnable, TIME);
    }

    public void set(PublishPostModel data, String text) {
        set(data);
    }

    public PublishPostModel get() {
        return mData;
    }

    /**
     * Because the runnable is set to null, a later set builds a new one; the context and
     * notification manager stay.
     */
    public void destroy() {
        mHandler.removeCallbacks(mRunnable);
        mNotificationManager.cancel(hashCode());
        mRunnable = null;
        mData = null;
    }

    public void write() {
        if (mData != null)
            writeToDatabase(mData);
    }

    /**
     * Saves the post with the current time and reconciles its image rows. Each non-null image in
     * the model is saved under the post's unique id, and stored images left unmatched are deleted.
     * Everything runs in one transaction closed in finally, so an exception rolls it all back.
     */
    public static void writeToDatabase(PublishPostModel data) {
        ActiveAndroid.beginTransaction();
        try {
            data.setMillis(System.currentTimeMillis());
            data.save();

            ArrayList<ImageModel> imageModels = data.getImageModels();
            // A null image list counts as empty, so every stored image of the post is deleted.
            int count = imageModels == null ? 0 : imageModels.size();

            // Rows already stored for this post; whatever is still in this list after the loop
            // gets deleted.
            List<ImageModel> images = ImageModel.getAll(data.getUniqueId());
            for (int i = 0; i < count; i++) {

                ImageModel image = imageModels.get(i);
                if (image != null) {
                    image.clearId();
                    image.setUniqueId(data.getUniqueId());
                    image.save();

                    images.remove(image);
                }
            }

            for (ImageModel image : images) {
                image.delete();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Image rows go before the post row, both matched by unique id, inside one transaction.
     */
    public static void delete(PublishPostModel data) {
        ActiveAndroid.beginTransaction();
        try {
            new Delete().from(ImageModel.class).where("unique_id_post=?", data.getUniqueId()).execute();
            new Delete().from(PublishPostModel.class).where("unique_id=?", data.getUniqueId()).execute();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * If any delete throws, none of the listed posts is removed, since success is only marked
     * after the loop.
     */
    public static void deleteAll(List<PublishPostModel> data) {
        ActiveAndroid.beginTransaction();
        try {
            for (PublishPostModel publishPostModel : data) {
                new Delete().from(ImageModel.class).where("unique_id_post=?", publishPostModel.getUniqueId()).execute();
                new Delete().from(PublishPostModel.class).where("unique_id=?", publishPostModel.getUniqueId()).execute();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public void onStart() {
        mStopped = false;
    }

    /**
     * Pausing writes the current model once and removes the autosave notification.
     */
    public void onStop() {
        mStopped = true;
        write();
        mNotificationManager.cancel(hashCode());
    }

    @SuppressWarnings("deprecation")
    private void showNotification() {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(Long.valueOf(System.currentTimeMillis()));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(mContext.getString(R.string.text_already_saved_automatically) + "，" + time);
        builder.setTicker(mContext.getString(R.string.text_already_saved_automatically) + "，" + time).setSmallIcon(R.drawable.ic_stat_notification);
        builder.setContentIntent(getContentIntent());
        builder.setAutoCancel(true);
        // The id is this instance's hashCode, the same id that onStop and destroy cancel.
        mNotificationManager.notify(hashCode(), builder.build());
        mNotificationManager.cancel(hashCode());
    }

    private PendingIntent getContentIntent() {

        Intent notificationIntent = new Intent();
        return PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    private static class Holder {
        public static final DraftManager INSTANCE = new DraftManager();
    }
}
