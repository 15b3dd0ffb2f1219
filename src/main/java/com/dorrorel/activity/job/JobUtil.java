package com.dorrorel.activity.job;

import android.content.Context;

import com.dorrorel.configuration.XcarKt;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

/**
 * JobManagers for background jobs: one shared by the app, or one per page (named after the page's
 * class, so its queue is kept apart).
 */
public class JobUtil {

    private static JobManager sJobManager;

    public static synchronized JobManager getInstance() {
        if (sJobManager == null) {
            sJobManager = configureJobManager(JobUtil.class, XcarKt.sGetApplicationContext());
        }
        return sJobManager;
    }

    public static JobManager configureJobManager(Object owner, Context context) {
        Class<?> ownerClass = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Configuration configuration = new Configuration.Builder(context.getApplicationContext())
                .id(ownerClass.getName())
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build();
        return new JobManager(context.getApplicationContext(), configuration);
    }
}
