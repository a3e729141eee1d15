package unnamed;

/** Told that the JavaScript engine loaded. */
public interface EngineLoadListener {
    void zza();
}
