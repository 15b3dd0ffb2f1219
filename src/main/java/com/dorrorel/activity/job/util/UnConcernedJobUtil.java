/*
 * Process-wide singleton that hands jobs to a JobManager, which it creates from the application
 * context on the first addJobInBackground call rather than at construction.
 */
package com.dorrorel.activity.job.util;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.job.JobUtil;

public class UnConcernedJobUtil {

    private JobManager mJobManager;

    private UnConcernedJobUtil() {}

    /**
     * The holder class is loaded only on the first call here, so class initialization builds the
     * single instance lazily.
     */
    public static UnConcernedJobUtil getInstance() {
        return Holder.INSTANCE;
    }

    public void addJobInBackground(Job job) {
        createJobManagerIfNotExists();
        mJobManager.addJobInBackground(job);
    }

    private void createJobManagerIfNotExists() {
        if (null == mJobManager) {
            mJobManager = JobUtil.configureJobManager(this, MyApplication.getContext());
        }
    }

    private static class Holder {
        public static final UnConcernedJobUtil INSTANCE = new UnConcernedJobUtil();
    }
}
