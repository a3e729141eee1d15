package unnamed;

/** Progress and end of a file transfer (an attachment upload). */
public interface DownloadCallback {
    void onProgress(long current, long total);

    void onSuccess(String result);

    void onError(String error);
}
