package unnamed;

/** A pending JavaScript engine call; zzd fails it with the error. */
public interface JsEngineFuture {
    void zzd(Throwable error);
}
