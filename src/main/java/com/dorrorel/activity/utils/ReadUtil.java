/*
 * Keeps, per post type, an in-memory list of read-post records and mirrors changes to storage
 * through a background job queue. One instance is created lazily; ReadJob fills the map through
 * put, add appends a record, trims the list to MAX_COUNT and queues an AddJob that saves and
 * deletes on a job thread. Results return on the main thread through ReadUtilHandler, which calls
 * the listener and, after a read, posts ReadFinishEvent.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.path.android.jobqueue.JobManager;
import com.dorrorel.activity.job.BaseJob;
import com.dorrorel.activity.job.JobUtil;
import com.dorrorel.activity.loader.ReadJob;
import com.dorrorel.activity.model.ReadModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 帖子记录阅读状态
 */
public class ReadUtil {
    private ReadUtil() {
    }

    private static class Holder {
        public static final ReadUtil INSTANCE = new ReadUtil();
    }

    /**
     * Keyed by type; add does nothing for a type until put has stored a list for it.
     */
    private final Map<Integer, List<ReadModel>> mReadMap = new HashMap<>();
    private static final int MAX_COUNT = 500;
    public static final int READ_FINISH = 1;
    public static final int WRITE_FINISH = 2;
    private JobManager mJobManager;
    private boolean mRead;

    public static ReadUtil getInstance(Context context) {
        return Holder.INSTANCE.init(context);
    }

    /**
     * Only the first call's context configures the job manager; contexts from later calls are not
     * used.
     */
    private ReadUtil init(Context context) {
        if (mJobManager == null) {
            mJobManager = JobUtil.configureJobManager(this, context);
        }
        return this;
    }

    public void read(ReadListener listener) {
        // mRead turns true only when the handler gets READ_FINISH, so each call made before the
        // first read finishes queues another ReadJob.
        if (!mRead) {
            ReadJob readJob = new ReadJob(listener);
            readJob.setReadUtil(this);
            mJobManager.addJob(readJob);
        }
    }

    public void put(int type, List<ReadModel> list) {
        mReadMap.put(type, list);
    }

    public void add(int type, int uid, ReadListener listener) {
        ReadModel model = new ReadModel();
        model.setType(type);
        model.setUniqueId(uid);

        List<ReadModel> list = mReadMap.get(type);
        // Duplicates are judged by the list's contains check on ReadModel, not by uid alone as in
        // contains below.
        if (list != null && !list.contains(model)) {
            list.add(model);

            // Trim the oldest entries so the list stays within MAX_COUNT
            ReadModel delete = null;
            // Example: a list of 500 grows to 501, index 0 is removed and handed to AddJob, which
            // deletes it from storage after saving the new record.
            while (list.size() > MAX_COUNT) {
                delete = list.remove(0);
            }
            mJobManager.addJobInBackground(new AddJob(model, delete, listener));
        }
    }

    /**
     * Linear scan matching uniqueId only; an unknown type returns false.
     */
    public boolean contains(int type, int uid) {
        boolean contain = false;
        List<ReadModel> list = mReadMap.get(type);
        if (list != null) {
            for (ReadModel model : list) {
                if (uid == model.getUniqueId()) {
                    contain = true;
                    break;
                }
            }
        }
        return contain;
    }

    public interface ReadListener {
        void onComplete();
    }

    public static class ReadFinishEvent {
    }

    private class AddJob extends BaseJob {
        private ReadModel mAddModel;
        private ReadModel mDeleteModel;
        private ReadListener mListener;
        private Handler mHandler = new ReadUtilHandler(Looper.getMainLooper(), ReadUtil.this);

        public AddJob(ReadModel addModel, ReadModel deleteModel, ReadListener listener) {
            this.mAddModel = addModel;
            this.mDeleteModel = deleteModel;
            this.mListener = listener;
        }

        @Override
        public void onRun() throws Throwable {
            long t = System.currentTimeMillis();
            if (mAddModel != null) {
                mAddModel.save();
                Logger.t("ReadUtil").v("add : " + mAddModel.toString());
            }
            if (mDeleteModel != null) {
                mDeleteModel.delete();
                Logger.t("ReadUtil").v("delete : " + mDeleteModel.toString());
            }

            Logger.t("ReadUtil").d("耗费时间:" + (System.currentTimeMillis() - t));
            // The handler runs on the main looper, so onComplete runs on the UI thread although
            // onRun runs on a job thread; a null listener gets no callback.
            Message message = Message.obtain(mHandler);
            message.what = WRITE_FINISH;
            message.obj = mListener;
            mHandler.sendMessage(message);
        }
    }

    public static class ReadUtilHandler extends Handler {
        private ReadUtil mUtil;

        public ReadUtilHandler(Looper looper) {
            super(looper);
        }

        public ReadUtilHandler(Looper looper, ReadUtil util) {
            this(looper);
            this.mUtil = util;
        }

        @Override
        public void handleMessage(Message msg) {
            // READ_FINISH marks loading done and notifies subscribers on the bus; WRITE_FINISH
            // only reaches the listener check below.
            if (msg.what == READ_FINISH) {
                if (mUtil != null) {
                    mUtil.mRead = true;
                }
                BusProvider.getInstance().post(new ReadFinishEvent());
            }
            if (msg.obj instanceof ReadListener) {
                ((ReadListener) msg.obj).onComplete();
            }
        }
    }
}
