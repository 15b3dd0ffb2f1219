/*
 * Singleton Handler that dispatches publish events. Each message carries the action in what, a
 * PublishPostModel in obj and a notification id in arg1. For each action it first updates
 * PublishNotification and then calls every registered PublishCallBack, and failure and success
 * also post a DraftEvent on the bus. getInstance sets the context on each call, and callbacks stay
 * registered until removeCallBack.
 */
package com.dorrorel.activity.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.ui.fragment.DraftBoxFragment;
import com.dorrorel.activity.utils.BusProvider;

import java.util.ArrayList;

/**
 * 用于分配发帖的全局消息,以及分配通知栏消息
 * <p/>
 * 分配发帖回调需要使用到的{@link PublishCallBack}
 * <p/>
 * 该类为单例模式,保持完全一致的通知栏参数,为一个内部全局消息分配者;提供了{@link #getInstance(Context)}方法;
 */
public class PublishHandler extends Handler {
    /**
     * Values for Message.what, numbered 1 to 6 from ACTION_START through ACTION_SUCCESS.
     */
    public static final int ACTION_START = 1;
    public static final int ACTION_PROGRESS = ACTION_START + 1;
    public static final int ACTION_STOPPED = ACTION_PROGRESS + 1;
    public static final int ACTION_PAUSED = ACTION_STOPPED + 1;
    public static final int ACTION_FAILED = ACTION_PAUSED + 1;
    public static final int ACTION_SUCCESS = ACTION_FAILED + 1;
    private Context mContext;
    private ArrayList<PublishCallBack> mCallbacks = new ArrayList<>();

    private PublishHandler() {
    }

    /**
     * Every call replaces mContext, so the context from the most recent caller is the one used for
     * notifications.
     */
    public static PublishHandler getInstance(Context context) {
        return Holder.INSTANCE.init(context);
    }

    private PublishHandler init(Context context) {
        mContext = context;
        // A null context falls back to the application context.
        if (mContext == null)
            mContext = MyApplication.getContext();
        return this;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a PublishPostModel or null, or the cast on the next lines throws
        // ClassCastException.
        super.handleMessage(msg);
        int action = msg.what;
        PublishPostModel postModel = (PublishPostModel) msg.obj;
        int notifyID = msg.arg1;
        // Values of what outside 1 to 6 match no case and are ignored.
        switch (action) {
            case ACTION_PROGRESS:
                PublishNotification.getInstance(mContext)
                        .progress(postModel, notifyID);
                // A callback must not add or remove callbacks while this runs, since changing the
                // ArrayList during the for-each throws ConcurrentModificationException.
                for (PublishCallBack callBack : mCallbacks)
                    callBack.onProgress(postModel);
                break;
            case ACTION_START:
                PublishNotification.getInstance(mContext)
                        .progressStart(postModel, notifyID);
                for (PublishCallBack callBack : mCallbacks)
                    callBack.onStart(postModel);
                break;
            // Stopped, paused, failed and success all end the progress notification. Only the
            // callback method differs.
            case ACTION_STOPPED:
                PublishNotification.getInstance(mContext)
                        .progressEnd(postModel, notifyID);
                for (PublishCallBack callBack : mCallbacks)
                    callBack.onStop(postModel);
                break;
            case ACTION_PAUSED:
                PublishNotification.getInstance(mContext)
                        .progressEnd(postModel, notifyID);
                for (PublishCallBack callBack : mCallbacks)
                    callBack.onPause(postModel);
                break;
            case ACTION_FAILED:
                PublishNotification.getInstance(mContext)
                        .progressEnd(postModel, notifyID);
                for (PublishCallBack callBack : mCallbacks)
                    callBack.onFailed(postModel);
                // Failure and success also post DraftEvent through BusProvider.
                BusProvider.getInstance().post(new DraftBoxFragment.DraftEvent());
                break;
            case ACTION_SUCCESS:
                PublishNotification.getInstance(mContext)
                        .progressEnd(postModel, notifyID);
                for (PublishCallBack callBack : mCallbacks)
                    callBack.onSuccess(postModel);
                BusProvider.getInstance().post(new DraftBoxFragment.DraftEvent());
                break;
        }
    }

    public void addCallBack(PublishCallBack callBack) {
        // Duplicates are skipped by equals, so a callback receives each event at most once.
        if (!mCallbacks.contains(callBack))
            mCallbacks.add(callBack);
    }

    public void removeCallBack(PublishCallBack callBack) {
        mCallbacks.remove(callBack);
    }

    /**
     * Holder is loaded on the first getInstance call. Handler's no-argument constructor binds to
     * the current thread's Looper, so that first call must come from a thread that has one.
     */
    private static class Holder {
        public static final PublishHandler INSTANCE = new PublishHandler();
    }

}
