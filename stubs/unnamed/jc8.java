// Stand-in for the ads SDK's "load an HTML wrapper into the engine" step kept under its short name
// (jc8): without a web view the page is dropped.
package unnamed;

public class jc8 implements Runnable {
    public final tk6 a;
    public final String b;
    public final byte c;

    public jc8(tk6 engine, String page, byte kind) {
        this.a = engine;
        this.b = page;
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
