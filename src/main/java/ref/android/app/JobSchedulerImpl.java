package ref.android.app;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.app.JobSchedulerImpl, bound by name at run time (see ref.RefClass). */
public class JobSchedulerImpl {
    public static Class<?> TYPE = RefClass.load(JobSchedulerImpl.class, "android.app.JobSchedulerImpl");
    public static RefField<IInterface> mBinder;
}
