// Stand-in for Pine's settings (top.canyie.pine.PineConfig); see Pine.java.
package top.canyie.pine;

public final class PineConfig {
    public static boolean debug;
    public static boolean debuggable;

    private PineConfig() {
    }
}
