package com.dorrorel.activity.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * Background job run by a JobManager from JobUtil: not persisted, no network requirement, and a
 * failed run is not retried unless a subclass says so.
 */
public abstract class BaseJob extends Job {

    private static final int PRIORITY = 1;

    protected BaseJob() {
        super(new Params(PRIORITY));
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
