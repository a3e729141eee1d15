// Stand-in for a future of the ads SDK kept under its short name (aq1): b = who takes the value or
// the failure once the input future is done.
package unnamed;

public abstract class aq1 {
    public q50 b;

    public abstract boolean cancel(boolean mayInterruptIfRunning);
}
