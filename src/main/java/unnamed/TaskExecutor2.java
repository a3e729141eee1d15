/*
 * Runs work with a FutureCompleter and returns its result.
 */
package unnamed;

public interface TaskExecutor2 {
    Object execute(FutureCompleter callback) throws TaskException, CodedException;
}
