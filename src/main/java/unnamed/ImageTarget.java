/*
 * Receives an image load's lifecycle (started, result with transition, failed, cleared), holds the
 * request bound to it and registers dimension callbacks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends is2 {
    void registerCallback(DimensionCallback callback);

    void onResult(Object result, TransitionInfo transition);

    void onCleared(Drawable drawable);

    LoadRequest getRequest();

    void onStarted(Drawable drawable);

    void unregisterCallback(DimensionCallback callback);

    void setRequest(LoadRequest request);

    void onFailed(Drawable drawable);
}
