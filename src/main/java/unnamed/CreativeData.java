package unnamed;

/** The future result of an ad step (a creative, a signal, settings). */
public interface CreativeData extends com.google.common.util.concurrent.ListenableFuture {
}
