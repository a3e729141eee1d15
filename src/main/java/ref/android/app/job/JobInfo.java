package ref.android.app.job;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.job.JobInfo, bound by name at run time (see ref.RefClass). */
public class JobInfo {
    public static Class<?> TYPE = RefClass.load(JobInfo.class, "android.app.job.JobInfo");
    public static RefField<Integer> jobId;
    public static RefField<android.content.ComponentName> service;
}
