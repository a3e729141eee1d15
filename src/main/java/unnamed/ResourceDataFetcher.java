/*
 * Loads one resource on the calling thread through the given loader and reports it to the
 * callback. The result is kept in data so cleanup can close it later.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/**
 * Loads the data of a resource through a {@link ResourceLoader}.
 */
public final class ResourceDataFetcher implements AsyncFetcher {
  public final Resources.Theme theme;
  public final Resources resources;
  public final ResourceLoader loader;
  public final int resourceId;
  public Object data;

  public ResourceDataFetcher(Resources.Theme theme, Resources resources, ResourceLoader loader,
      int resourceId) {
    this.theme = theme;
    this.resources = resources;
    this.loader = loader;
    this.resourceId = resourceId;
  }

  @Override
  public final Class getDataClass() {
    return loader.getDataClass();
  }

  @Override
  public final void loadData(LoadPriority priority, ExceptionResultCallback callback) {
    try {
      // The priority argument is not used.
      data = loader.load(resources, resourceId, theme);
      callback.onResult(data);
    } catch (Resources.NotFoundException e) {
      // Only a missing resource becomes a failure; other exceptions from the loader propagate out
      // of loadData.
      callback.onFailure2(e);
    }
  }

  @Override
  public final void cleanup() {
    if (data != null) {
      try {
        // An IOException from closing is swallowed so it does not escape cleanup.
        loader.close(data);
      } catch (IOException ignored) {
        // Ignored exception
      }
    }
  }

  @Override
  public final void cancel() {
    // No-op.
  }

  @Override
  public final int getDataSource() {
    return 1;
  }
}
