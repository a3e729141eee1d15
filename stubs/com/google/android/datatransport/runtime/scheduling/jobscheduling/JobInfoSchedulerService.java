// Stand-in for Google data transport (Firebase) (com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService). Only the members the app's code calls; no events are uploaded from this machine.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    public static int a;

    /** Nothing is ever queued for upload here: a job has no work. */
    @Override
    public boolean onStartJob(JobParameters params) { return false; }

    @Override
    public boolean onStopJob(JobParameters params) { return false; }
}
