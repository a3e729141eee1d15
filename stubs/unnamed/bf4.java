// Stand-in for the ads SDK's page-loaded hook kept under its short name (bf4): wraps the listener
// (kind 15 = engine loaded).
package unnamed;

public class bf4 {
    public final Object a;
    public final byte b;

    public bf4(Object listener, byte kind) {
        this.a = listener;
        this.b = kind;
    }
}
