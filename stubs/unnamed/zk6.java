// Stand-in for the ads SDK's "engine loaded" listener kept under its short name (zk6): holds the
// factory, the control events, the start time, the result and the engine.
package unnamed;

import java.util.ArrayList;

public class zk6 {
    public final gz1 a;
    public final ArrayList b;
    public final long c;
    public final bl6 d;
    public final tk6 e;

    public zk6(gz1 factory, ArrayList controlEvents, long startTime, bl6 result, tk6 engine) {
        this.a = factory;
        this.b = controlEvents;
        this.c = startTime;
        this.d = result;
        this.e = engine;
    }
}
