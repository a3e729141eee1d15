// Stand-in for the ads SDK's web view size kept under its short name (cx6).
package unnamed;

public class cx6 {
    public final int a;
    public final int b;
    public final int c;

    public cx6(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
