package ref.android.app.job;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.job.IJobScheduler. */
public class IJobScheduler {
    public static Class<?> TYPE = RefClass.load(IJobScheduler.class, "android.app.job.IJobScheduler");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.job.IJobScheduler$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
