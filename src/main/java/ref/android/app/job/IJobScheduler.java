package ref.android.app.job;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.job.IJobScheduler, bound by name at run time (see ref.RefClass). */
public class IJobScheduler {
    public static Class<?> TYPE = RefClass.load(IJobScheduler.class, "android.app.job.IJobScheduler");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.job.IJobScheduler$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
