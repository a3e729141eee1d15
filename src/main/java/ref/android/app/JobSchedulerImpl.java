package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.JobSchedulerImpl. */
public class JobSchedulerImpl {
    public static Class<?> TYPE = RefClass.load(JobSchedulerImpl.class, "android.app.JobSchedulerImpl");
    public static RefField<android.os.IInterface> mBinder;
}
