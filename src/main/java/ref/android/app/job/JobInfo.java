package ref.android.app.job;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.job.JobInfo. */
public class JobInfo {
    public static Class<?> TYPE = RefClass.load(JobInfo.class, "android.app.job.JobInfo");
    public static RefField<Integer> jobId;
    public static RefField<android.content.ComponentName> service;
}
