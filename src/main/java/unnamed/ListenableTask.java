package unnamed;

import com.google.common.util.concurrent.ExecutionList;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

// A FutureTask that runs its listeners once it is done.
public class ListenableTask<V> extends FutureTask<V> implements CameraFuture<V> {
    public final ExecutionList executionList = new ExecutionList();

    public ListenableTask(Callable<V> callable) {
        super(callable);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        this.executionList.add(listener, executor);
    }

    @Override
    protected void done() {
        this.executionList.execute();
    }
}
