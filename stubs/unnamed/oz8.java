// Stand-in for a measurement (analytics) SDK service kept under its short name (oz8): B() = checks
// it is set up, o() = its worker, where v1 queues a runnable.
package unnamed;

public abstract class oz8 {
    public abstract void B();

    public abstract Worker o();

    public interface Worker {
        void v1(Runnable runnable);
    }
}
