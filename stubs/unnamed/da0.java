// Stand-in for a cancellable coroutine continuation kept under its short name (da0): resumeWith =
// resume with a value or a Failure, e = cancel with a cause.
package unnamed;

public interface da0 {
    void resumeWith(Object result);

    void e(Throwable cause);
}
