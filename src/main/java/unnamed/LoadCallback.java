package unnamed;

/** Told whether a load finished or failed. */
public interface LoadCallback {
    void onLoaded();

    void onFailed(ErrorInfo error);
}
