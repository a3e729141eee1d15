package unnamed;

/** Points at a loaded JavaScript engine (null until it loaded). */
public final class EngineRef {
    public Object engine;
}
