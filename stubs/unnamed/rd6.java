// Stand-in for the ads SDK's flag keys kept under their short names (rd6): e = the engine load
// timeout in ms, S8 and U8 = how an engine creation error is reported.
package unnamed;

public final class rd6 {
    public static final Object e = new Object();
    public static final Object S8 = new Object();
    public static final Object U8 = new Object();

    private rd6() {}
}
