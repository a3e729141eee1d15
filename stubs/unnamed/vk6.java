// Stand-in for the ads SDK's /jsLoaded handler kept under its short name (vk6).
package unnamed;

public class vk6 {
    public final gz1 a;
    public final long b;
    public final bl6 c;
    public final tk6 d;

    public vk6(gz1 factory, long startTime, bl6 result, tk6 engine) {
        this.a = factory;
        this.b = startTime;
        this.c = result;
        this.d = engine;
    }
}
