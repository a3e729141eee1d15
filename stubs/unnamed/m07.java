// Stand-in for the ads SDK's "load HTML into the engine" step kept under its short name (m07):
// without a web view the HTML is dropped.
package unnamed;

public class m07 implements Runnable {
    public final tk6 a;
    public final String b;
    public final byte c;

    public m07(tk6 engine, String html, byte kind) {
        this.a = engine;
        this.b = html;
        this.c = kind;
    }

    @Override
    public void run() {
        nv6 view = a.a;
        if (view != null) {
            view.loadData(b, "text/html", "UTF-8");
        }
    }
}
