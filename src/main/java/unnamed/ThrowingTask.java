package unnamed;

/** A piece of work that may fail with a RenderException. */
public interface ThrowingTask {
    void execute() throws RenderException;
}
