package unnamed;

import android.content.Context;

public final class TaskFactory2 implements RequestFactory {
    public static String cachedValue;
    public final byte index_;
    public final CloseableExecutorService provider;

    public TaskFactory2(Context context, CloseableExecutorService servicePackage) {
        this.index_ = (byte) 3;
        this.provider = servicePackage;
    }

    public TaskFactory2(CloseableExecutorService servicePackage, byte index) {
        this.index_ = index;
        this.provider = servicePackage;
    }

    @Override
    public final CameraFuture createRequest() {
        switch (index_) {
            case 0: {
                FactoryTask task = new FactoryTask((byte) 3);
                return ((ExecutorAdapter) provider).submit(task);
            }
            case 1: {
                FactoryTask task = FactoryTask.TASK_20;
                return ((ExecutorAdapter) provider).submit(task);
            }
            case 2: {
                FactoryTask task = FactoryTask.TASK_24;
                return ((ExecutorAdapter) provider).submit(task);
            }
            case 3: {
                FactoryTask task = new FactoryTask(this);
                return ((ExecutorAdapter) provider).submit(task);
            }
            case 4: {
                FactoryTask task = new FactoryTask((byte) 7);
                return ((ExecutorAdapter) provider).submit(task);
            }
            default: {
                FactoryTask task = FactoryTask.TASK_51;
                return ((ExecutorAdapter) provider).submit(task);
            }
        }
    }

    @Override
    public final int getRequestCode() {
        switch (index_) {
            case 0:
                return 55;
            case 1:
                return 20;
            case 2:
                return 24;
            case 3:
                return 27;
            case 4:
                return 45;
            default:
                return 51;
        }
    }
}
