package unnamed;

/**
 * An ad load in progress; its reports run on executor (a TaskExecutor).
 */
public class AdLoader {
    public final Object executor;

    public AdLoader(Object executor) {
        this.executor = executor;
    }
}
