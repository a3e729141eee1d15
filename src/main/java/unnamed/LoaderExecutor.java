package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/** The executor a media loader runs on; shutdownAction ends delegate when the loader is released. */
public final class LoaderExecutor implements Executor {
    public final ExecutorService delegate;
    public final String name;
    public final Consumer shutdownAction;

    public LoaderExecutor(ExecutorService delegate, String name) {
        this.delegate = delegate;
        this.name = name;
        this.shutdownAction = new Consumer() {
            @Override
            public void accept(Object executor) {
                ((ExecutorService) executor).shutdown();
            }
        };
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
