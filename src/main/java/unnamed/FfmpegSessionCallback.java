package unnamed;

public interface FfmpegSessionCallback {
    void onProgress(final int progress);

    void onError(final String error);

    void onCancel();

    void onSuccess();
}
