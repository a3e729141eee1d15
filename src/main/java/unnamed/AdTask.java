package unnamed;

/** The outcome of one ad pipeline step, handed on to the ad info. */
public final class AdTask {
    public final Object result;

    public AdTask(Object result) {
        this.result = result;
    }
}
