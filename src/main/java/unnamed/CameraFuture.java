package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

// A future that also takes completion listeners (Guava's ListenableFuture under the app's name).
public interface CameraFuture<V> extends ListenableFuture<V> {
}
