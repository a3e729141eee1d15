package unnamed;

/** A step of an ad request pipeline, run on an executor; the byte picks the step. */
public final class PipelineTask implements Runnable {
    public final AdRequestPipeline pipeline;
    public final byte kind;

    public PipelineTask(AdRequestPipeline pipeline, byte kind) {
        this.pipeline = pipeline;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
