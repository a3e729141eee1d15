package ref.android.app.job;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.job.JobInfo. */
public class JobInfo {
    public static Class<?> TYPE = RefClass.load(JobInfo.class, "android.app.job.JobInfo");
    public static RefField<Integer> jobId;
    public static RefField<Object> service;
}
