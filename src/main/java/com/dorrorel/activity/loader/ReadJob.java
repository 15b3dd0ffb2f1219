/*
 * Background job that loads the ReadModel entries for keys 1 and 2 into a shared ReadUtil and then
 * notifies the main thread. After both puts it posts a message with what 1, carrying the listener,
 * to a ReadUtilHandler on the main looper. setReadUtil must be called before the job runs.
 */
package com.dorrorel.activity.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrorel.activity.job.BaseJob;
import com.dorrorel.activity.model.ReadModel;
import com.dorrorel.activity.utils.ReadUtil;

public class ReadJob extends BaseJob {

    private final Handler mHandler = new ReadUtil.ReadUtilHandler(Looper.getMainLooper());

    private final ReadUtil.ReadListener mListener;

    private ReadUtil mUtil;

    public ReadJob(ReadUtil.ReadListener listener) {
        mListener = listener;
    }

    public void setReadUtil(ReadUtil util) {
        mUtil = util;
    }

    @Override
    public void onRun() throws Throwable {
        mUtil.put(1, ReadModel.getAll(1));
        mUtil.put(2, ReadModel.getAll(2));

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = mListener;
        mHandler.sendMessage(msg);
    }
}
