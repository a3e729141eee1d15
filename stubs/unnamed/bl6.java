// Stand-in for the ads SDK's engine result kept under its short name (bl6): u = fail with a cause,
// t = reject.
package unnamed;

public interface bl6 {
    void u(String where, Throwable error);

    void t();
}
