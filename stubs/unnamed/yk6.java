// Stand-in for the ads SDK's engine load timeout kept under its short name (yk6): when it fires,
// the engine has not told it loaded, so the result is rejected.
package unnamed;

import java.util.ArrayList;

public class yk6 implements Runnable {
    public final gz1 a;
    public final bl6 b;
    public final tk6 c;
    public final ArrayList d;
    public final long e;
    public final byte f;

    public yk6(gz1 factory, bl6 result, tk6 engine, ArrayList controlEvents, long startTime, byte kind) {
        this.a = factory;
        this.b = result;
        this.c = engine;
        this.d = controlEvents;
        this.e = startTime;
        this.f = kind;
    }

    @Override
    public void run() {
        b.t();
    }
}
