// Stand-in for the ads SDK's value taker kept under its short name (q50): a = takes the value,
// b = takes the failure.
package unnamed;

public interface q50 {
    void a(Object value);

    void b(Throwable cause);
}
