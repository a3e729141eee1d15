package unnamed;

import java.util.concurrent.Executor;

/** The steps of an ad request; every step runs on the pipeline's serial dispatcher. */
public class AdRequestPipeline {
    public final SerialExecutor dispatcher;

    public AdRequestPipeline(Executor executor) {
        this.dispatcher = new SerialExecutor(executor);
    }
}
